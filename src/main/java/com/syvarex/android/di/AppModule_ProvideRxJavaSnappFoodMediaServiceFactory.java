/*
 * Supplies the RxJava media service by passing shared preferences, an OkHttpClient, the app
 * executors and a Gson instance to the module's matching provide method. get() takes one value
 * from each of the four providers and routes them, with the module, through the static helper. The
 * helper forwards the call and turns a null result into an exception. The OkHttpClient provider is
 * whichever binding the component supplies for that type, and this factory does not choose between
 * clients.
 */
package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaSnappFoodMediaService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AppModule_ProvideRxJavaSnappFoodMediaServiceFactory implements Factory<RxJavaSnappFoodMediaService> {
  public final AppModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<Gson> gsonProvider;

  public AppModule_ProvideRxJavaSnappFoodMediaServiceFactory(AppModule module,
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
  public RxJavaSnappFoodMediaService get() {
    // Providers are resolved left to right before the module runs, so building the service also
    // builds or fetches the OkHttpClient and everything it depends on.
    return provideRxJavaSnappFoodMediaService(module, sharedPreferencesProvider.get(), okHttpClientProvider.get(), appExecutorsProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideRxJavaSnappFoodMediaServiceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvideRxJavaSnappFoodMediaServiceFactory(module, sharedPreferencesProvider, okHttpClientProvider, appExecutorsProvider, gsonProvider);
  }

  public static RxJavaSnappFoodMediaService provideRxJavaSnappFoodMediaService(AppModule instance,
      SharedPreferences sharedPreferences, OkHttpClient okHttpClient, AppExecutors appExecutors,
      Gson gson) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRxJavaSnappFoodMediaService(sharedPreferences, okHttpClient, appExecutors, gson));
  }
}
