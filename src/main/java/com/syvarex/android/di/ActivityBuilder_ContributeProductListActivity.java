/*
 * Adds ProductListActivity to the class-keyed injector factory map. The entry points at a
 * subcomponent that installs BaseAddressBarActivityBuildersModule for this activity's injection.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.ProductListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeProductListActivity.ProductListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeProductListActivity {
    private ActivityBuilder_ContributeProductListActivity() {
    }

    @Binds
    @ClassKey(ProductListActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindProductListActivityFactory(final ProductListActivitySubcomponent.Factory builder);

    /**
     * The installed module's bindings are combined with the parent's; a binding declared in both
     * places makes the Dagger build fail.
     */
    @Subcomponent(modules = BaseAddressBarActivityBuildersModule.class)
    public interface ProductListActivitySubcomponent extends AndroidInjector<ProductListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProductListActivity> {
        }
    }
}
