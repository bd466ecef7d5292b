/*
 * Registers a subcomponent that only injects RestaurantFoodSearchFragment, keyed by its class in
 * the map the injector reads when the fragment asks to be injected.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.RestaurantFoodSearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the RestaurantFoodSearchFragment subcomponent into the fragment
 * injector map of the vendor menu screen.
 */
@Module(subcomponents = RestaurantDetailsBuildersModule_ContributeRestaurantFoodSearchFragment.RestaurantFoodSearchFragmentSubcomponent.class)
public abstract class RestaurantDetailsBuildersModule_ContributeRestaurantFoodSearchFragment {

    private RestaurantDetailsBuildersModule_ContributeRestaurantFoodSearchFragment() {
    }

    /**
     * The key is matched against the fragment's exact runtime class, so a subclass of
     * RestaurantFoodSearchFragment would not reach this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(RestaurantFoodSearchFragment.class)
    public abstract AndroidInjector.Factory<?> bindRestaurantFoodSearchFragmentInjectorFactory(RestaurantFoodSearchFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface RestaurantFoodSearchFragmentSubcomponent extends AndroidInjector<RestaurantFoodSearchFragment> {

        /**
         * Dagger implements this factory, and each injected fragment instance gets a new
         * subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantFoodSearchFragment> {
        }
    }
}
