/*
 * Makes AddressPickerMapFragment injectable. The module installs a subcomponent for it and binds
 * the subcomponent's factory into the class-keyed injector map that dagger-android reads.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.AddressPickerMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddressPickerBuildersModule_ContributeAddressPickerMapFragment.AddressPickerMapFragmentSubcomponent.class)
public abstract class AddressPickerBuildersModule_ContributeAddressPickerMapFragment {

    @Subcomponent
    public interface AddressPickerMapFragmentSubcomponent extends AndroidInjector<AddressPickerMapFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddressPickerMapFragment> {}
    }

    @Binds
    @IntoMap
    @ClassKey(AddressPickerMapFragment.class)
    public abstract AndroidInjector.Factory<?> bindAddressPickerMapFragmentInjectorFactory(AddressPickerMapFragmentSubcomponent.Factory factory);

    /**
     * The private constructor keeps this module from being instantiated, because it holds only
     * abstract binding declarations.
     */
    private AddressPickerBuildersModule_ContributeAddressPickerMapFragment() {}
}
