/*
 * Registers ProductDetailsActivity in the class-keyed injector factory map. Its subcomponent
 * installs ProductDetailsBuildersModule, so those bindings exist only while that activity is
 * injected.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.ProductDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeProductDetailsActivity.ProductDetailsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeProductDetailsActivity {
    private ActivityBuilder_ContributeProductDetailsActivity() {
    }

    /**
     * The map entry holds the subcomponent factory, so each injection builds a new subcomponent
     * rather than reusing one across activity instances.
     */
    @Binds
    @ClassKey(ProductDetailsActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindProductDetailsActivityFactory(final ProductDetailsActivitySubcomponent.Factory builder);

    @Subcomponent(modules = ProductDetailsBuildersModule.class)
    public interface ProductDetailsActivitySubcomponent extends AndroidInjector<ProductDetailsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProductDetailsActivity> {
        }
    }
}
