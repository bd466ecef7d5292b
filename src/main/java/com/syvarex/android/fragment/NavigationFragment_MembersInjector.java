/*
 * Dagger-generated injector that fills NavigationFragment's injected fields from providers. create
 * builds it from four providers, and each injectMembers call takes one value from every provider.
 * The analytics helper is set through the base class injector, and the other three go through the
 * static setters below, which write the package-private fields directly.
 */
package com.syvarex.android.fragment;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks each provider again;
   * whether that yields a new object or a shared one depends on the provider's binding.
   */
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NavigationFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<NavigationFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NavigationFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, viewModelFactoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    // The inherited analytics field is set first through BaseDialogFragment's injector, then this
    // class's own three fields.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * The annotation records which field each static setter fills; because the setters assign the
   * fields directly, those fields cannot be private.
   */
  @InjectedFieldSignature("com.syvarex.android.fragment.NavigationFragment.userManager")
  public static void injectUserManager(NavigationFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.NavigationFragment.viewModelFactory")
  public static void injectViewModelFactory(NavigationFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.NavigationFragment.sharedPreferences")
  public static void injectSharedPreferences(NavigationFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
