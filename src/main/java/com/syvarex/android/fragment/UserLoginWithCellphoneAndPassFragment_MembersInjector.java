/*
 * Fills the two injectable fields of UserLoginWithCellphoneAndPassFragment. The analytics helper
 * is set through V4Fragment_MembersInjector, and the view model factory is assigned directly
 * through injectViewModelFactory. Unlike the phone step's injector, this one has no user-manager
 * provider. injectMembers must run before initializeViewModel reads viewModelFactory.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UserLoginWithCellphoneAndPassFragment_MembersInjector implements MembersInjector<UserLoginWithCellphoneAndPassFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserLoginWithCellphoneAndPassFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserLoginWithCellphoneAndPassFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserLoginWithCellphoneAndPassFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserLoginWithCellphoneAndPassFragment instance) {
    // Each provider is queried once per injection call, in the same order as the phone step's
    // injector.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.UserLoginWithCellphoneAndPassFragment.viewModelFactory")
  public static void injectViewModelFactory(UserLoginWithCellphoneAndPassFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
