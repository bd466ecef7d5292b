/*
 * Supplies the OkHttpClient that AppModule.provideMediaClient builds from a cookie manager, two
 * interceptors and an analytics helper. The four dependencies arrive as Providers and are resolved
 * only when get() runs, so constructing the factory never creates them. The static create and
 * provideMediaClient methods let generated code either wrap providers or call the module with
 * ready instances.
 */
package com.syvarex.android.di;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.util.OkHttpHostHeaderInterceptor;
import com.syvarex.android.util.OkHttpSecurityInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideMediaClientFactory implements Factory<OkHttpClient> {
  public final AppModule module;

  // These are held as Providers rather than instances, so each dependency's own binding decides
  // whether get() receives a shared object or a fresh one.
  public final Provider<CookieManager> cookieManagerProvider;

  public final Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider;

  public final Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AppModule_ProvideMediaClientFactory(AppModule module,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.cookieManagerProvider = cookieManagerProvider;
    this.okHttpSecurityInterceptorProvider = okHttpSecurityInterceptorProvider;
    this.okHttpHostHeaderInterceptorProvider = okHttpHostHeaderInterceptorProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() resolves all four providers in argument order and then calls the module again,
    // because this factory caches nothing.
    return provideMediaClient(module, cookieManagerProvider.get(), okHttpSecurityInterceptorProvider.get(), okHttpHostHeaderInterceptorProvider.get(), analyticsHelperProvider.get());
  }

  public static AppModule_ProvideMediaClientFactory create(AppModule module,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AppModule_ProvideMediaClientFactory(module, cookieManagerProvider, okHttpSecurityInterceptorProvider, okHttpHostHeaderInterceptorProvider, analyticsHelperProvider);
  }

  public static OkHttpClient provideMediaClient(AppModule instance,
      CookieManager cookieManager, OkHttpSecurityInterceptor okHttpSecurityInterceptor,
      OkHttpHostHeaderInterceptor okHttpHostHeaderInterceptor, AnalyticsHelper analyticsHelper) {
    // A null client from the module throws NullPointerException here rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaClient(cookieManager, okHttpSecurityInterceptor, okHttpHostHeaderInterceptor, analyticsHelper));
  }
}
