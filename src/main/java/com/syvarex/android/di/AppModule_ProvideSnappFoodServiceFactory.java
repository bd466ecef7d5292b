/*
 * Supplies the API service by passing shared preferences, an OkHttpClient, Gson and the analytics
 * helper to the module's matching provide method. get() pulls one value from each provider in that
 * order and calls the static helper, which delegates to the module and throws if the module
 * returns null. The argument order here, Gson before the analytics helper, must match the module
 * method's signature. This differs from the RxJava service factory, which takes executors instead
 * of the analytics helper.
 */
package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.api.SnappFoodService;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AppModule_ProvideSnappFoodServiceFactory implements Factory<SnappFoodService> {
  public final AppModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AppModule_ProvideSnappFoodServiceFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public SnappFoodService get() {
    // No instance is kept, so every get() call resolves all four providers again and asks the
    // module again.
    return provideSnappFoodService(module, sharedPreferencesProvider.get(), okHttpClientProvider.get(), gsonProvider.get(), analyticsHelperProvider.get());
  }

  public static AppModule_ProvideSnappFoodServiceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AppModule_ProvideSnappFoodServiceFactory(module, sharedPreferencesProvider, okHttpClientProvider, gsonProvider, analyticsHelperProvider);
  }

  public static SnappFoodService provideSnappFoodService(AppModule instance,
      SharedPreferences sharedPreferences, OkHttpClient okHttpClient, Gson gson,
      AnalyticsHelper analyticsHelper) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideSnappFoodService(sharedPreferences, okHttpClient, gson, analyticsHelper));
  }
}
