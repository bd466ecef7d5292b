/*
 * Registers CheckoutActivity in the class-keyed injector factory map. The entry points at a
 * subcomponent that installs CheckoutBuildersModule, so that module's bindings exist only for this
 * activity's injection.
 */
package com.syvarex.android.di;

import com.syvarex.android.checkout.CheckoutActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeCheckoutActivity.CheckoutActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeCheckoutActivity {
    private ActivityBuilder_ContributeCheckoutActivity() {
    }

    @Binds
    @ClassKey(CheckoutActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindCheckoutActivityFactory(final CheckoutActivitySubcomponent.Factory builder);

    /**
     * CheckoutBuildersModule is installed here and in the NewBasketListActivity subcomponent, and
     * each subcomponent resolves its bindings separately.
     */
    @Subcomponent(modules = CheckoutBuildersModule.class)
    public interface CheckoutActivitySubcomponent extends AndroidInjector<CheckoutActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CheckoutActivity> {
        }
    }
}
