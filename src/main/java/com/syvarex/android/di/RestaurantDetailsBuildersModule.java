package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the vendor menu screen.
 */
@Module(includes = {
        BaseAddressBarActivityBuildersModule.class,
        RestaurantDetailsBuildersModule_ContributeRestaurantMenuCategoryFragment.class,
        RestaurantDetailsBuildersModule_ContributeRestaurantCouponListFragment.class,
        RestaurantDetailsBuildersModule_ContributeRestaurantCommentListFragment.class,
        RestaurantDetailsBuildersModule_ContributeRestaurantFoodListFragment.class,
        RestaurantDetailsBuildersModule_ContributeRestaurantFoodSearchFragment.class,
        RestaurantDetailsBuildersModule_ContributeMenuToppingFragment.class,
        RestaurantDetailsBuildersModule_ContributePreOrderFragment.class,
        RestaurantDetailsBuildersModule_ContributePreOrderItemListFragment.class
})
public abstract class RestaurantDetailsBuildersModule {
}
