/*
 * Registers a subcomponent that only injects RestaurantCouponListFragment, keyed by its class in
 * the map the injector reads when the fragment asks to be injected.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.RestaurantCouponListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of the RestaurantCouponListFragment subcomponent into the fragment
 * injector map of the vendor menu screen.
 */
@Module(subcomponents = RestaurantDetailsBuildersModule_ContributeRestaurantCouponListFragment.RestaurantCouponListFragmentSubcomponent.class)
public abstract class RestaurantDetailsBuildersModule_ContributeRestaurantCouponListFragment {

    private RestaurantDetailsBuildersModule_ContributeRestaurantCouponListFragment() {
    }

    /**
     * The key must equal the fragment's exact runtime class, so a subclass would be looked up
     * under its own key and would not find this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(RestaurantCouponListFragment.class)
    public abstract AndroidInjector.Factory<?> bindRestaurantCouponListFragmentInjectorFactory(RestaurantCouponListFragmentSubcomponent.Factory factory);

    /**
     * It lists no modules, so it adds only the fragment instance to the parent component's
     * bindings.
     */
    @Subcomponent
    public interface RestaurantCouponListFragmentSubcomponent extends AndroidInjector<RestaurantCouponListFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantCouponListFragment> {
        }
    }
}
