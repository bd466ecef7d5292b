/*
 * Supplies RxJavaSocialMediaService to Dagger. get() hands the stored SocialServiceFactory and
 * three providers to provideInstance, which resolves the providers and passes their values to
 * proxyProvideRxJavaSocialMediaService. That method asks the factory to build the service and
 * rejects a null result. create() is the static way to build this factory from its four inputs.
 */
package com.syvarex.android.di;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaSocialMediaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import unnamed.SocialServiceFactory;

public final class AppModule_ProvideRxJavaSocialMediaServiceFactory implements Factory<RxJavaSocialMediaService> {
  /**
   * Held as an instance, not a Provider, so every get() uses this same factory object.
   */
  private final SocialServiceFactory socialServiceFactory;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideRxJavaSocialMediaServiceFactory(SocialServiceFactory socialServiceFactory,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Gson> gsonProvider) {
    this.socialServiceFactory = socialServiceFactory;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RxJavaSocialMediaService get() {
    return provideInstance(socialServiceFactory, okHttpClientProvider, appExecutorsProvider, gsonProvider);
  }

  public static RxJavaSocialMediaService provideInstance(SocialServiceFactory socialServiceFactory,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Gson> gsonProvider) {
    // Each provider is resolved on every call, in the order client, executors, Gson. Whether
    // instances are shared across calls therefore depends on how those providers are scoped.
    return proxyProvideRxJavaSocialMediaService(socialServiceFactory, okHttpClientProvider.get(), appExecutorsProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideRxJavaSocialMediaServiceFactory create(
      SocialServiceFactory socialServiceFactory, Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideRxJavaSocialMediaServiceFactory(socialServiceFactory, okHttpClientProvider, appExecutorsProvider, gsonProvider);
  }

  public static RxJavaSocialMediaService proxyProvideRxJavaSocialMediaService(
      SocialServiceFactory socialServiceFactory, OkHttpClient okHttpClient,
      AppExecutors appExecutors, Gson gson) {
    // If createRxJavaSocialMediaService returns null, checkNotNull throws a NullPointerException
    // with this message instead of passing null on.
    return Preconditions.checkNotNull(socialServiceFactory.createRxJavaSocialMediaService(okHttpClient, appExecutors, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
