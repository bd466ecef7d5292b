/*
 * Registers AddressMapFragment with dagger-android. It declares an injector subcomponent for the
 * fragment and binds that subcomponent's factory into the class-keyed factory map that injection
 * consults.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.AddressMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddOrEditAddressBuildersModule_ContributeAddressMapFragment.AddressMapFragmentSubcomponent.class)
public abstract class AddOrEditAddressBuildersModule_ContributeAddressMapFragment {

    @Subcomponent
    public interface AddressMapFragmentSubcomponent extends AndroidInjector<AddressMapFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddressMapFragment> {}
    }

    /**
     * The bound factory receives the fragment instance and builds a new subcomponent from it for
     * each injection request.
     */
    @Binds
    @IntoMap
    @ClassKey(AddressMapFragment.class)
    public abstract AndroidInjector.Factory<?> bindAddressMapFragmentInjectorFactory(AddressMapFragmentSubcomponent.Factory builder);

    private AddOrEditAddressBuildersModule_ContributeAddressMapFragment() {}
}
