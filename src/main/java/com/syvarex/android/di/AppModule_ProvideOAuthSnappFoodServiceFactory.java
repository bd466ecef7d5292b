/*
 * Assembles the OAuth service from five dependencies: shared preferences, the cookie manager,
 * host-header and logging OkHttp interceptors, and Gson. Each get() resolves every provider and
 * passes the values in one fixed order to the module's OAuth service method. The result is checked
 * for null before it is returned. create() and the constructor take the same providers in the same
 * order.
 */
package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.api.OAuthSnappFoodService;
import com.syvarex.android.util.OkHttpHostHeaderInterceptor;
import com.syvarex.android.util.OkHttpLogInterceptor;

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
public final class AppModule_ProvideOAuthSnappFoodServiceFactory implements Factory<OAuthSnappFoodService> {
  public final AppModule module;

  // Providers are stored instead of values, so nothing is built until get() runs, and then each
  // provider is asked exactly once.
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<CookieManager> cookieManagerProvider;

  public final Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider;

  // Parameter order must match create() and the module method. For example, the cookie manager is
  // always the second dependency after the module.
  public AppModule_ProvideOAuthSnappFoodServiceFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.okHttpHostHeaderInterceptorProvider = okHttpHostHeaderInterceptorProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpLogInterceptorProvider = okHttpLogInterceptorProvider;
  }

  @Override
  public OAuthSnappFoodService get() {
    // Java evaluates the arguments left to right, so if the cookie manager provider throws, the
    // host-header, Gson and logging providers are never asked and no service is built.
    return provideOAuthSnappFoodService(module, sharedPreferencesProvider.get(), cookieManagerProvider.get(), okHttpHostHeaderInterceptorProvider.get(), gsonProvider.get(), okHttpLogInterceptorProvider.get());
  }

  public static AppModule_ProvideOAuthSnappFoodServiceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    return new AppModule_ProvideOAuthSnappFoodServiceFactory(module, sharedPreferencesProvider, cookieManagerProvider, okHttpHostHeaderInterceptorProvider, gsonProvider, okHttpLogInterceptorProvider);
  }

  public static OAuthSnappFoodService provideOAuthSnappFoodService(AppModule instance,
      SharedPreferences sharedPreferences, CookieManager cookieManager,
      OkHttpHostHeaderInterceptor okHttpHostHeaderInterceptor, Gson gson,
      OkHttpLogInterceptor okHttpLogInterceptor) {
    // A null service from the module throws NullPointerException here, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideOAuthSnappFoodService(sharedPreferences, cookieManager, okHttpHostHeaderInterceptor, gson, okHttpLogInterceptor));
  }
}
