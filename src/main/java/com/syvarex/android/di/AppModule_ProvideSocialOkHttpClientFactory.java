/*
 * Supplies an OkHttpClient whose only input is the OkHttpLogInterceptor by calling the module's
 * provideSocialClient. get() resolves the interceptor on every call and stores no client, so each
 * call runs the module method again unless the component caches it.
 */
package com.syvarex.android.di;

import com.syvarex.android.util.OkHttpLogInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AppModule_ProvideSocialOkHttpClientFactory implements Factory<OkHttpClient> {
  public final AppModule module;

  public final Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider;

  public AppModule_ProvideSocialOkHttpClientFactory(AppModule module,
      Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    this.module = module;
    this.okHttpLogInterceptorProvider = okHttpLogInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideSocialOkHttpClient(module, okHttpLogInterceptorProvider.get());
  }

  public static AppModule_ProvideSocialOkHttpClientFactory create(AppModule module,
      Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    return new AppModule_ProvideSocialOkHttpClientFactory(module, okHttpLogInterceptorProvider);
  }

  public static OkHttpClient provideSocialOkHttpClient(AppModule instance,
      OkHttpLogInterceptor okHttpLogInterceptor) {
    // Forwards to provideSocialClient despite the longer static name. A null return throws a
    // NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideSocialClient(okHttpLogInterceptor));
  }
}
