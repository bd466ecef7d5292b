/*
 * Sets BaseDialogFragment's injected analyticsHelper from a Dagger provider, calling get once per
 * injectMembers call. Subclass injectors such as AreaPickerQuickSearchFragment_MembersInjector
 * also call the static injectAnalyticsHelper, so the base field is always filled through this one
 * method.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public BaseDialogFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new BaseDialogFragment_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.BaseDialogFragment.analyticsHelper")
  public static void injectAnalyticsHelper(BaseDialogFragment instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
