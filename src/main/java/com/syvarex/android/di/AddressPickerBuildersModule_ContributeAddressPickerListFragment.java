/*
 * Makes AddressPickerListFragment injectable. The module declares a subcomponent that injects the
 * fragment and adds that subcomponent's factory to the dagger-android map, keyed by the fragment's
 * class.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.AddressPickerListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddressPickerBuildersModule_ContributeAddressPickerListFragment.AddressPickerListFragmentSubcomponent.class)
public abstract class AddressPickerBuildersModule_ContributeAddressPickerListFragment {

    @Subcomponent
    public interface AddressPickerListFragmentSubcomponent extends AndroidInjector<AddressPickerListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddressPickerListFragment> {}
    }

    /**
     * The fragment's class object is the lookup key at injection time. A fragment missing from
     * this map cannot be injected through dagger-android.
     */
    @Binds
    @IntoMap
    @ClassKey(AddressPickerListFragment.class)
    public abstract AndroidInjector.Factory<?> bindAddressPickerListFragmentInjectorFactory(AddressPickerListFragmentSubcomponent.Factory factory);

    private AddressPickerBuildersModule_ContributeAddressPickerListFragment() {}
}
