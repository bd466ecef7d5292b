package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the product details screen.
 */
@Module(includes = {
        BaseAddressBarActivityBuildersModule.class,
        ProductDetailsBuildersModule_ContributeMenuToppingFragment.class,
        ProductDetailsBuildersModule_ContributePreOrderFragment.class,
        ProductDetailsBuildersModule_ContributePreOrderItemListFragment.class
})
public abstract class ProductDetailsBuildersModule {
}
