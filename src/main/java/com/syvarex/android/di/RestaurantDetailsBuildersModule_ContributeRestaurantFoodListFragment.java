/*
 * Registers a subcomponent that only injects RestaurantFoodListFragment, keyed by its class in the
 * map the injector reads when the fragment asks to be injected.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.RestaurantFoodListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the RestaurantFoodListFragment subcomponent into the fragment
 * injector map of the vendor menu screen.
 */
@Module(subcomponents = RestaurantDetailsBuildersModule_ContributeRestaurantFoodListFragment.RestaurantFoodListFragmentSubcomponent.class)
public abstract class RestaurantDetailsBuildersModule_ContributeRestaurantFoodListFragment {

    private RestaurantDetailsBuildersModule_ContributeRestaurantFoodListFragment() {
    }

    /**
     * The lookup matches the fragment's exact runtime class, so a subclass of
     * RestaurantFoodListFragment would need its own map entry.
     */
    @Binds
    @IntoMap
    @ClassKey(RestaurantFoodListFragment.class)
    public abstract AndroidInjector.Factory<?> bindRestaurantFoodListFragmentInjectorFactory(RestaurantFoodListFragmentSubcomponent.Factory factory);

    /**
     * It lists no modules, so everything the fragment receives beyond itself must come from the
     * parent component.
     */
    @Subcomponent
    public interface RestaurantFoodListFragmentSubcomponent extends AndroidInjector<RestaurantFoodListFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantFoodListFragment> {
        }
    }
}
