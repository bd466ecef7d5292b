/*
 * Adds OrderDescriptionActivity to the class-keyed injector factory map. Unlike CheckoutActivity's
 * subcomponent, the one declared here installs no modules and uses only parent bindings.
 */
package com.syvarex.android.di;

import com.syvarex.android.checkout.description.OrderDescriptionActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeOrderDescriptionActivity.OrderDescriptionActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeOrderDescriptionActivity {
    private ActivityBuilder_ContributeOrderDescriptionActivity() {
    }

    /**
     * Reusing the OrderDescriptionActivity key in another IntoMap binding for the same map would
     * make the Dagger build fail.
     */
    @Binds
    @ClassKey(OrderDescriptionActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindOrderDescriptionActivityFactory(final OrderDescriptionActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface OrderDescriptionActivitySubcomponent extends AndroidInjector<OrderDescriptionActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OrderDescriptionActivity> {
        }
    }
}
