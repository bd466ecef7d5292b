/*
 * Writes V4Fragment's injected analyticsHelper field from a Dagger provider. The subclass
 * injectors also call its static injectAnalyticsHelper, so every fragment deriving from V4Fragment
 * gets this field set the same way. The provider is queried once per injectMembers call.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class V4Fragment_MembersInjector implements MembersInjector<V4Fragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public V4Fragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<V4Fragment> create(Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new V4Fragment_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(V4Fragment instance) {
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.V4Fragment.analyticsHelper")
  public static void injectAnalyticsHelper(V4Fragment instance, AnalyticsHelper analyticsHelper) {
    // Assigns the field directly, so V4Fragment.analyticsHelper must stay non-private.
    instance.analyticsHelper = analyticsHelper;
  }
}
