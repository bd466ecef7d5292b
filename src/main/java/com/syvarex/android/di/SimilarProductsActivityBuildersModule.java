package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the similar products screen.
 */
@Module(includes = {
        BaseAddressBarActivityBuildersModule.class,
        SimilarProductsActivityBuildersModule_ContributeMenuToppingFragment.class
})
public abstract class SimilarProductsActivityBuildersModule {
}
