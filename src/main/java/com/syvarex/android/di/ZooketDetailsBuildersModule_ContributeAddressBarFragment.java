/*
 * Declares a Dagger subcomponent for injecting AddressBarFragment and adds its factory to a
 * multibound map keyed by the fragment class, where the dagger.android dispatching injector looks
 * it up when the fragment asks to be injected.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.AddressBarFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the AddressBarFragment subcomponent into the fragment injector map.
 */
@Module(
        subcomponents = ZooketDetailsBuildersModule_ContributeAddressBarFragment.
                AddressBarFragmentSubcomponent.class)
public abstract class ZooketDetailsBuildersModule_ContributeAddressBarFragment {

    /**
     * Dagger rejects duplicate map keys at build time, so this class key must stay unique across
     * the installed modules.
     */
    @Binds
    @IntoMap
    @ClassKey(AddressBarFragment.class)
    public abstract AndroidInjector.Factory<?> bindAddressBarFragmentInjectorFactory(AddressBarFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface AddressBarFragmentSubcomponent extends AndroidInjector<AddressBarFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddressBarFragment> {
        }
    }

    private ZooketDetailsBuildersModule_ContributeAddressBarFragment() {
    }

}
