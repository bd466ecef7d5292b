/*
 * Fills the injectable fields of UserLoginInitFragment from three providers. The analytics helper
 * is set through V4Fragment_MembersInjector, while the user manager and view model factory are
 * assigned directly through the static inject methods. injectMembers must run before the
 * fragment's initializeViewModel, which reads viewModelFactory.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UserLoginInitFragment_MembersInjector implements MembersInjector<UserLoginInitFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserLoginInitFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserLoginInitFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserLoginInitFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserLoginInitFragment instance) {
    // Each provider's get() is called once per injectMembers call; whether that yields a shared or
    // new instance depends on the provider's binding.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this static method writes.
   */
  @InjectedFieldSignature("com.syvarex.android.fragment.UserLoginInitFragment.userManager")
  public static void injectUserManager(UserLoginInitFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.UserLoginInitFragment.viewModelFactory")
  public static void injectViewModelFactory(UserLoginInitFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
