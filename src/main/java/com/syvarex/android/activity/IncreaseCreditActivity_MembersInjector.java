/*
 * Fills IncreaseCreditActivity's @Inject fields from seven Dagger providers. injectMembers takes
 * one value from each provider and assigns them in a fixed order. First it sets the
 * support-activity Android injector, then the three BaseActivity fields through BaseActivity's
 * injector, then the activity's own shared preferences, user manager and view-model factory. The
 * activity depends on it having run before initializeViewModel uses the factory.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "cast",
    "deprecation"
})
public final class IncreaseCreditActivity_MembersInjector implements MembersInjector<IncreaseCreditActivity> {
  // get() is called on each provider at every injectMembers call, so the provider's own binding
  // decides whether instances are shared.
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Stores the providers only; no provider is called until injectMembers.
  public IncreaseCreditActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static factory that forwards its arguments to the constructor. Both take the providers in the
  // same order, so the callers' argument order must match.
  public static MembersInjector<IncreaseCreditActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IncreaseCreditActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, sharedPreferencesProvider, userManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IncreaseCreditActivity instance) {
    // Superclass members are injected before the activity's own fields.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation names the field this static method writes, so each field can also be injected
  // on its own without injectMembers.
  @InjectedFieldSignature("com.syvarex.android.activity.IncreaseCreditActivity.sharedPreferences")
  public static void injectSharedPreferences(IncreaseCreditActivity instance,
      SharedPreferences sharedPreferences) {
    // Direct assignment works because the target field is public.
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.IncreaseCreditActivity.userManager")
  public static void injectUserManager(IncreaseCreditActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.IncreaseCreditActivity.viewModelFactory")
  public static void injectViewModelFactory(IncreaseCreditActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
