/*
 * Fills the injected fields of a DevSettingsActivity from providers passed in at construction. The
 * fields declared on the base activity levels are set first through their own injectors, and then
 * the three fields declared by DevSettingsActivity itself. Each static inject method assigns one
 * public field directly, so every target field must stay non-private and visible from this
 * package.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.FlavorHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DevSettingsActivity_MembersInjector implements MembersInjector<DevSettingsActivity> {
  /**
   * There is one provider per injected field: four for fields set on the base activity levels and
   * three for this activity's own fields.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<FlavorHelper> flavorHelperProvider;

  /**
   * Only stores the providers; no provider is called until injectMembers runs.
   */
  public DevSettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlavorHelper> flavorHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.flavorHelperProvider = flavorHelperProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<DevSettingsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlavorHelper> flavorHelperProvider) {
    return new DevSettingsActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, userManagerProvider, sharedPreferencesProvider, flavorHelperProvider);
  }

  /**
   * Each provider's get is called once per call, and the base-level fields are assigned before
   * this activity's own. A provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(DevSettingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // Sets userManager, which buildDeviceInfo reads.
    injectUserManager(instance, userManagerProvider.get());
    // Sets sharedPreferences, which both reading and saving the base URL require.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectFlavorHelper(instance, flavorHelperProvider.get());
  }

  /**
   * The annotation names the exact field written below; renaming that field in DevSettingsActivity
   * means updating this string and the assignment.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.DevSettingsActivity.userManager")
  public static void injectUserManager(DevSettingsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.DevSettingsActivity.sharedPreferences")
  public static void injectSharedPreferences(DevSettingsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.DevSettingsActivity.flavorHelper")
  public static void injectFlavorHelper(DevSettingsActivity instance, FlavorHelper flavorHelper) {
    instance.flavorHelper = flavorHelper;
  }
}
