/*
 * Makes AreaPickerQuickSearchFragment injectable: the nested subcomponent performs the member
 * injection, and its factory is bound into the class-keyed injector map that the dispatching
 * injector consults.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.AreaPickerQuickSearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the AreaPickerQuickSearchFragment subcomponent into the fragment injector map.
 */
@Module(
        subcomponents = ZooketDetailsBuildersModule_ContributeAreaPickerQuickSearchFragment.
                AreaPickerQuickSearchFragmentSubcomponent.class)
public abstract class ZooketDetailsBuildersModule_ContributeAreaPickerQuickSearchFragment {

    @Binds
    @IntoMap
    @ClassKey(AreaPickerQuickSearchFragment.class)
    public abstract AndroidInjector.Factory<?> bindAreaPickerQuickSearchFragmentInjectorFactory(AreaPickerQuickSearchFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface AreaPickerQuickSearchFragmentSubcomponent extends AndroidInjector<AreaPickerQuickSearchFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AreaPickerQuickSearchFragment> {
        }
    }

    private ZooketDetailsBuildersModule_ContributeAreaPickerQuickSearchFragment() {
    }

}
