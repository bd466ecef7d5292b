/*
 * Supplies the media service from shared preferences, an OkHttpClient and the analytics helper by
 * calling the module's matching provide method. Unlike the RxJava media factory, it takes no
 * executors or Gson, only these three dependencies. get() resolves them in that order on each call
 * and keeps no instance between calls. The static helper forwards them and turns a null return
 * into an exception.
 */
package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.syvarex.android.api.SnappFoodMediaService;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AppModule_ProvideSnappFoodMediaServiceFactory implements Factory<SnappFoodMediaService> {
  public final AppModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AppModule_ProvideSnappFoodMediaServiceFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public SnappFoodMediaService get() {
    // Resolving okHttpClientProvider may itself build a client through its own providers, so this
    // call can do more work than constructing the service alone.
    return provideSnappFoodMediaService(module, sharedPreferencesProvider.get(), okHttpClientProvider.get(), analyticsHelperProvider.get());
  }

  public static AppModule_ProvideSnappFoodMediaServiceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AppModule_ProvideSnappFoodMediaServiceFactory(module, sharedPreferencesProvider, okHttpClientProvider, analyticsHelperProvider);
  }

  public static SnappFoodMediaService provideSnappFoodMediaService(AppModule instance,
      SharedPreferences sharedPreferences, OkHttpClient okHttpClient,
      AnalyticsHelper analyticsHelper) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSnappFoodMediaService(sharedPreferences, okHttpClient, analyticsHelper));
  }
}
