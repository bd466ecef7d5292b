/*
 * Registers, in the enclosing Dagger graph, a per-instance subcomponent that injects
 * RestaurantMenuCategoryFragment, so dispatching injection can find its factory by the fragment's
 * class.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.RestaurantMenuCategoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here makes the installing component its parent, so the subcomponent
 * sees that component's bindings.
 */
@dagger.Module(subcomponents = RestaurantDetailsBuildersModule_ContributeRestaurantMenuCategoryFragment.RestaurantMenuCategoryFragmentSubcomponent.class)
public abstract class RestaurantDetailsBuildersModule_ContributeRestaurantMenuCategoryFragment {

    private RestaurantDetailsBuildersModule_ContributeRestaurantMenuCategoryFragment() {
    }

    @ClassKey(RestaurantMenuCategoryFragment.class)
    @Binds
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindRestaurantMenuCategoryFragmentInjector(RestaurantMenuCategoryFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface RestaurantMenuCategoryFragmentSubcomponent extends AndroidInjector<RestaurantMenuCategoryFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantMenuCategoryFragment> {

        }
    }
}
