/*
 * Maps OrderListActivity to its subcomponent factory so a dispatching injector can inject that
 * activity. The subcomponent installs no modules of its own.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.OrderListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeOrderListActivity.OrderListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeOrderListActivity {
    private ActivityBuilder_ContributeOrderListActivity() {
    }

    @Binds
    @ClassKey(OrderListActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindOrderListActivityFactory(final OrderListActivitySubcomponent.Factory builder);

    /**
     * Only an OrderListActivity can be passed to this injector, because it extends AndroidInjector
     * of that type.
     */
    @Subcomponent
    public interface OrderListActivitySubcomponent extends AndroidInjector<OrderListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OrderListActivity> {
        }
    }
}
