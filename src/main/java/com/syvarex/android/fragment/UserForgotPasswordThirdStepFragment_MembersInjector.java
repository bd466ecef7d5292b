/*
 * A Dagger-generated injector that sets the fragment's two injected fields from providers. The
 * analytics helper is set through V4Fragment_MembersInjector, and viewModelFactory is set by
 * injectViewModelFactory. Injection must happen before initializeViewModel, which reads
 * viewModelFactory.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UserForgotPasswordThirdStepFragment_MembersInjector implements MembersInjector<UserForgotPasswordThirdStepFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserForgotPasswordThirdStepFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserForgotPasswordThirdStepFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserForgotPasswordThirdStepFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserForgotPasswordThirdStepFragment instance) {
    // The analytics helper is set by V4Fragment_MembersInjector's static method rather than in
    // this class.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    // get() is called on each injection, so the binding decides whether the instance is new or
    // shared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.UserForgotPasswordThirdStepFragment.viewModelFactory")
  public static void injectViewModelFactory(UserForgotPasswordThirdStepFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain field write from the same package, so the field cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
