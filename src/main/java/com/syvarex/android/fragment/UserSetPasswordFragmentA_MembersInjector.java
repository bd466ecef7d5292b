/*
 * Supplies UserSetPasswordFragmentA's two injected fields from Dagger providers. analyticsHelper
 * is declared in V4Fragment and written through V4Fragment_MembersInjector; viewModelFactory is
 * declared on the fragment itself. The constructor only stores the providers, and values are
 * fetched on each injectMembers call. That call must happen before initializeViewModel builds the
 * view model from the factory.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UserSetPasswordFragmentA_MembersInjector implements MembersInjector<UserSetPasswordFragmentA> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserSetPasswordFragmentA_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserSetPasswordFragmentA> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserSetPasswordFragmentA_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserSetPasswordFragmentA instance) {
    // Writes the parent's field first, then the subclass's field, each from a fresh provider get
    // call.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Marks the exact field this static setter writes. The direct assignment requires that field to
   * stay non-private.
   */
  @InjectedFieldSignature("com.syvarex.android.fragment.UserSetPasswordFragmentA.viewModelFactory")
  public static void injectViewModelFactory(UserSetPasswordFragmentA instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
