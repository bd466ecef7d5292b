package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the address bar screens.
 */
@Module(includes = {
        BaseAddressBarActivityBuildersModule_ContributeAddressBarFragment.class,
        BaseAddressBarActivityBuildersModule_ContributeAreaPickerQuickSearchFragment.class
})
public abstract class BaseAddressBarActivityBuildersModule {
}
