/*
 * Supplies the service named in its Factory type to Dagger, in the same way as the media service
 * factory in this package. get() passes the stored SocialServiceFactory and three providers to
 * provideInstance. provideInstance resolves the providers and hands the values to the proxy
 * method, where the factory builds the service and a null result is rejected. Unlike the media
 * factory, the arguments run client, Gson, executors, matching the order the factory's create
 * method takes.
 */
package com.syvarex.android.di;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaSocialSnappFoodService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import unnamed.SocialServiceFactory;

public final class AppModule_ProvideRxjavaSocialSnappFoodServiceFactory implements Factory<RxJavaSocialSnappFoodService> {
  /**
   * Kept as a plain instance rather than a Provider, so each get() reuses this one factory object.
   */
  private final SocialServiceFactory socialServiceFactory;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public AppModule_ProvideRxjavaSocialSnappFoodServiceFactory(
      SocialServiceFactory socialServiceFactory, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.socialServiceFactory = socialServiceFactory;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public RxJavaSocialSnappFoodService get() {
    return provideInstance(socialServiceFactory, okHttpClientProvider, gsonProvider, appExecutorsProvider);
  }

  public static RxJavaSocialSnappFoodService provideInstance(
      SocialServiceFactory socialServiceFactory, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<AppExecutors> appExecutorsProvider) {
    // Providers are resolved anew on every call, Gson before executors here, so sharing of those
    // objects across calls depends on the providers' scopes.
    return proxyProvideRxjavaSocialSnappFoodService(socialServiceFactory, okHttpClientProvider.get(), gsonProvider.get(), appExecutorsProvider.get());
  }

  public static AppModule_ProvideRxjavaSocialSnappFoodServiceFactory create(
      SocialServiceFactory socialServiceFactory, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new AppModule_ProvideRxjavaSocialSnappFoodServiceFactory(socialServiceFactory, okHttpClientProvider, gsonProvider, appExecutorsProvider);
  }

  public static RxJavaSocialSnappFoodService proxyProvideRxjavaSocialSnappFoodService(
      SocialServiceFactory socialServiceFactory, OkHttpClient okHttpClient, Gson gson,
      AppExecutors appExecutors) {
    // checkNotNull turns a null service from the factory into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(socialServiceFactory.createRxJavaSocialSnappFoodService(okHttpClient, gson, appExecutors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
