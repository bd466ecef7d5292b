package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the vendor list screen.
 */
@Module(includes = {
        BaseAddressBarActivityBuildersModule.class,
        RestaurantListBuildersModule_ContributeCouponFragment.class,
        RestaurantListBuildersModule_ContributeFiltersFragment.class,
        RestaurantListBuildersModule_ContributeImageViewerFragment.class,
        RestaurantListBuildersModule_ContributeMainPageQuickSearchFragment.class
})
public abstract class RestaurantListBuildersModule {
}
