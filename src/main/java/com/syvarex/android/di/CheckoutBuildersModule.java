package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the basket and checkout screens.
 */
@Module(includes = {
        BaseAddressBarActivityBuildersModule.class,
        CheckoutBuildersModule_ContributeCheckoutAddressFragment.class,
        CheckoutBuildersModule_ContributeCouponPickerFragment.class,
        CheckoutBuildersModule_ContributeInvoiceCheckoutFragment.class,
        CheckoutBuildersModule_ContributeTakeawayMapFragment.class
})
public abstract class CheckoutBuildersModule {
}
