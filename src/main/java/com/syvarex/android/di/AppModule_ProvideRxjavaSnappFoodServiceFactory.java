/*
 * Supplies the RxJava API service by delegating to the module's matching provide method. It passes
 * shared preferences, an OkHttpClient, the app executors and Gson, in that parameter order. get()
 * resolves each provider once per call, and the static helper passes the values through and
 * refuses a null result. Because no instance is stored here, calling get() twice runs the module
 * method twice unless the component caches the result.
 */
package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaSnappFoodService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AppModule_ProvideRxjavaSnappFoodServiceFactory implements Factory<RxjavaSnappFoodService> {
  public final AppModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<Gson> gsonProvider;

  public AppModule_ProvideRxjavaSnappFoodServiceFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RxjavaSnappFoodService get() {
    // Each provider's get() runs on the calling thread before the module method starts, so a
    // failing dependency surfaces as an exception from this get().
    return provideRxjavaSnappFoodService(module, sharedPreferencesProvider.get(), okHttpClientProvider.get(), appExecutorsProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideRxjavaSnappFoodServiceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvideRxjavaSnappFoodServiceFactory(module, sharedPreferencesProvider, okHttpClientProvider, appExecutorsProvider, gsonProvider);
  }

  public static RxjavaSnappFoodService provideRxjavaSnappFoodService(AppModule instance,
      SharedPreferences sharedPreferences, OkHttpClient okHttpClient, AppExecutors appExecutors,
      Gson gson) {
    // The module's return value goes through checkNotNullFromProvides, which throws a
    // NullPointerException for a null result, so injected fields never receive null from this
    // path.
    return Preconditions.checkNotNullFromProvides(instance.provideRxjavaSnappFoodService(sharedPreferences, okHttpClient, appExecutors, gson));
  }
}
