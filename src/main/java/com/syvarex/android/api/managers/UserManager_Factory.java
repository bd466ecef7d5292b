/*
 * Dagger factory that builds a UserManager from four Providers. It calls each provider's get()
 * again on every get(), so keeping a single instance is left to the component that uses the
 * factory. create wraps the providers in a new factory, and newInstance calls the constructor
 * directly with values already resolved.
 */
package com.syvarex.android.api.managers;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.observable.NewObservableBasketManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.net.CookieManager;

import javax.inject.Provider;

@DaggerGenerated
public final class UserManager_Factory implements Factory<UserManager> {
  public final Provider<Gson> gsonProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<CookieManager> cookieManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public UserManager_Factory(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
  }

  @Override
  public UserManager get() {
    // Providers are resolved in constructor argument order: Gson, SharedPreferences,
    // CookieManager, then the basket manager.
    return newInstance(gsonProvider.get(), sharedPreferencesProvider.get(), cookieManagerProvider.get(), basketManagerProvider.get());
  }

  public static UserManager_Factory create(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    return new UserManager_Factory(gsonProvider, sharedPreferencesProvider, cookieManagerProvider, basketManagerProvider);
  }

  /**
   * Lets code that already holds all four dependencies build a UserManager without going through
   * providers.
   */
  public static UserManager newInstance(Gson gson, SharedPreferences prefs,
      CookieManager cookieManager, NewObservableBasketManager basketManager) {
    return new UserManager(gson, prefs, cookieManager, basketManager);
  }
}
