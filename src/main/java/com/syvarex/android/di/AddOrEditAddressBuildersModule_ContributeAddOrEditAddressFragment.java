/*
 * Lets dagger-android inject AddOrEditAddressFragment. The module installs a subcomponent for that
 * fragment and binds the subcomponent's factory into a map keyed by the fragment's class, which is
 * where the injection lookup finds it.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.AddOrEditAddressFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddOrEditAddressBuildersModule_ContributeAddOrEditAddressFragment.AddOrEditAddressFragmentSubcomponent.class)
public abstract class AddOrEditAddressBuildersModule_ContributeAddOrEditAddressFragment {

    @Subcomponent
    public interface AddOrEditAddressFragmentSubcomponent extends AndroidInjector<AddOrEditAddressFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddOrEditAddressFragment> {}
    }

    /**
     * Dagger rejects two entries with the same class key in one component, so each fragment class
     * can be bound only once per graph.
     */
    @Binds
    @IntoMap
    @ClassKey(AddOrEditAddressFragment.class)
    public abstract AndroidInjector.Factory<?> bindAddOrEditAddressFragmentInjectorFactory(AddOrEditAddressFragmentSubcomponent.Factory builder);

    private AddOrEditAddressBuildersModule_ContributeAddOrEditAddressFragment() {}
}
