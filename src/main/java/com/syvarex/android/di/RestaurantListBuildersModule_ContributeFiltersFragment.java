/*
 * Wires FiltersFragment into Dagger Android injection with a subcomponent declaration and a map
 * entry that lets a dispatching injector create that subcomponent from the fragment's class.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.FiltersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = RestaurantListBuildersModule_ContributeFiltersFragment.FiltersFragmentSubcomponent.class)
public abstract class RestaurantListBuildersModule_ContributeFiltersFragment {

    private RestaurantListBuildersModule_ContributeFiltersFragment() {
    }

    @ClassKey(FiltersFragment.class)
    @Binds
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindFiltersFragmentInjector(FiltersFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FiltersFragmentSubcomponent extends AndroidInjector<FiltersFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FiltersFragment> {

        }
    }

}
