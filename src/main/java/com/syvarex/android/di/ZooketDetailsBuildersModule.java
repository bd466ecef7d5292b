package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the supermarket screens.
 */
@Module(includes = {
        ZooketDetailsBuildersModule_ContributeAddressBarFragment.class,
        ZooketDetailsBuildersModule_ContributeAreaPickerQuickSearchFragment.class,
        ZooketDetailsBuildersModule_ContributeMenuToppingFragment.class,
        ZooketDetailsBuildersModule_ContributePreOrderFragment.class,
        ZooketDetailsBuildersModule_ContributePreOrderItemListFragment.class
})
public abstract class ZooketDetailsBuildersModule {
}
