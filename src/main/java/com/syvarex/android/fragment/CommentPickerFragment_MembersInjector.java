/*
 * Injects CommentPickerFragment's fields for Dagger. create() wraps an AnalyticsHelper provider,
 * and injectMembers sets that helper on a given fragment instance.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentPickerFragment_MembersInjector implements MembersInjector<CommentPickerFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public CommentPickerFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<CommentPickerFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new CommentPickerFragment_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(CommentPickerFragment instance) {
    // Delegates to V4Fragment_MembersInjector's static injectAnalyticsHelper, drawing a fresh
    // value from the provider on each injection.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
