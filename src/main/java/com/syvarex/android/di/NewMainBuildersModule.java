package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the main screen.
 */
@Module(includes = {
        NewMainBuildersModule_ContributeActiveOrderFragment.class,
        NewMainBuildersModule_ContributeAddressBarFragment.class,
        NewMainBuildersModule_ContributeAreaPickerQuickSearchFragment.class,
        NewMainBuildersModule_ContributeBasketFragment.class,
        NewMainBuildersModule_ContributeCouponFragment.class,
        NewMainBuildersModule_ContributeMainFragment.class,
        NewMainBuildersModule_ContributeMainPageQuickSearchFragment.class,
        NewMainBuildersModule_ContributeNavigationFragment.class,
        NewMainBuildersModule_ContributeReorderFragment.class,
        NewMainBuildersModule_ContributeReorderNavigationFragment.class
})
public abstract class NewMainBuildersModule {
}
