/*
 * Builds OAuthRepository instances for Dagger from five providers, one for each constructor
 * argument. The constructor and the static create only store the providers. Each get call then
 * reads all five providers and passes their values to newInstance, which calls the OAuthRepository
 * constructor. This class keeps no instance, so every get builds a new repository.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvarex.android.api.OAuthSnappFoodService;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.managers.UserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OAuthRepository_Factory implements Factory<OAuthRepository> {
  /**
   * Each provider field feeds exactly one OAuthRepository constructor argument, and get reads them
   * in the order of that constructor's parameter list.
   */
  public final Provider<OAuthSnappFoodService> snappFoodServiceProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<PersistentCookieStore> persistentCookieStoreProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public OAuthRepository_Factory(Provider<OAuthSnappFoodService> snappFoodServiceProvider,
      Provider<Application> applicationProvider, Provider<UserManager> userManagerProvider,
      Provider<PersistentCookieStore> persistentCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.snappFoodServiceProvider = snappFoodServiceProvider;
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.persistentCookieStoreProvider = persistentCookieStoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OAuthRepository get() {
    // The providers are called left to right, and only after all of them return is the repository
    // constructed, so an exception from any provider stops construction.
    return newInstance(snappFoodServiceProvider.get(), applicationProvider.get(), userManagerProvider.get(), persistentCookieStoreProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Does the same as the constructor, offered as a static entry point.
   */
  public static OAuthRepository_Factory create(
      Provider<OAuthSnappFoodService> snappFoodServiceProvider,
      Provider<Application> applicationProvider, Provider<UserManager> userManagerProvider,
      Provider<PersistentCookieStore> persistentCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OAuthRepository_Factory(snappFoodServiceProvider, applicationProvider, userManagerProvider, persistentCookieStoreProvider, sharedPreferencesProvider);
  }

  /**
   * Lets a caller that already holds the five dependencies build the repository directly, without
   * going through providers.
   */
  public static OAuthRepository newInstance(OAuthSnappFoodService snappFoodService,
      Application application, UserManager userManager,
      PersistentCookieStore persistentCookieStore, SharedPreferences sharedPreferences) {
    return new OAuthRepository(snappFoodService, application, userManager, persistentCookieStore, sharedPreferences);
  }
}
