/*
 * Builds the java.net CookieManager. get() resolves a PersistentCookieStore from its provider and
 * hands it to AppModule.provideCookieManager. The OAuth service factory receives the result
 * through its cookie-manager provider.
 */
package com.syvarex.android.di;

import com.syvarex.android.api.PersistentCookieStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  public final AppModule module;

  public final Provider<PersistentCookieStore> persistentCookieStoreProvider;

  public AppModule_ProvideCookieManagerFactory(AppModule module,
      Provider<PersistentCookieStore> persistentCookieStoreProvider) {
    this.module = module;
    this.persistentCookieStoreProvider = persistentCookieStoreProvider;
  }

  @Override
  public CookieManager get() {
    // The store is fetched when get() runs, not when the factory is built, so this factory can be
    // created before the store exists.
    return provideCookieManager(module, persistentCookieStoreProvider.get());
  }

  public static AppModule_ProvideCookieManagerFactory create(AppModule module,
      Provider<PersistentCookieStore> persistentCookieStoreProvider) {
    return new AppModule_ProvideCookieManagerFactory(module, persistentCookieStoreProvider);
  }

  public static CookieManager provideCookieManager(AppModule instance,
      PersistentCookieStore persistentCookieStore) {
    // A null manager from the module throws NullPointerException here, so the OAuth service
    // factory never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieManager(persistentCookieStore));
  }
}
