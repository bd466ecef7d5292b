package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the product details screen.
 */
@Module(includes = {

})
public abstract class ProductDetailsBuildersModule {
}
