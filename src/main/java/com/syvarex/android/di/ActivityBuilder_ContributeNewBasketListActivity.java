/*
 * Registers NewBasketListActivity for member injection in the class-keyed factory map. Its
 * subcomponent installs CheckoutBuildersModule, the same module the CheckoutActivity subcomponent
 * installs.
 */
package com.syvarex.android.di;

import com.syvarex.android.checkout.basket.NewBasketListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeNewBasketListActivity.NewBasketListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeNewBasketListActivity {
    private ActivityBuilder_ContributeNewBasketListActivity() {
    }

    @Binds
    @ClassKey(NewBasketListActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindNewBasketListActivityFactory(final NewBasketListActivitySubcomponent.Factory builder);

    /**
     * The module's bindings are visible only inside this subcomponent; other activities registered
     * without it cannot inject them.
     */
    @Subcomponent(modules = CheckoutBuildersModule.class)
    public interface NewBasketListActivitySubcomponent extends AndroidInjector<NewBasketListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewBasketListActivity> {
        }
    }
}
