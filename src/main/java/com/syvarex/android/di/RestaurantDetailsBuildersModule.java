package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the vendor menu screen.
 */
@Module(includes = {
        RestaurantDetailsBuildersModule_ContributeRestaurantMenuCategoryFragment.class
})
public abstract class RestaurantDetailsBuildersModule {
}
