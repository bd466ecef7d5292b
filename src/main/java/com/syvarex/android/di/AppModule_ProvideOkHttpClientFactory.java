/*
 * Builds an OkHttpClient through Dagger's Factory contract by passing a cookie manager and three
 * interceptors to the module's provideOkHttpClient method. get() pulls one value from each of the
 * four providers, in constructor order, and hands them with the module to the static
 * provideOkHttpClient helper. That helper calls the module and rejects a null result. The factory
 * stores no client, so each get() call runs the module method again, and any reuse has to come
 * from whatever wraps this factory. create() and the constructor do the same thing.
 */
package com.syvarex.android.di;

import com.syvarex.android.util.OkHttpHostHeaderInterceptor;
import com.syvarex.android.util.OkHttpLogInterceptor;
import com.syvarex.android.util.OkHttpSecurityInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public final AppModule module;

  public final Provider<CookieManager> cookieManagerProvider;

  public final Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider;

  public final Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider;

  public final Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(AppModule module,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    this.module = module;
    this.cookieManagerProvider = cookieManagerProvider;
    this.okHttpSecurityInterceptorProvider = okHttpSecurityInterceptorProvider;
    this.okHttpHostHeaderInterceptorProvider = okHttpHostHeaderInterceptorProvider;
    this.okHttpLogInterceptorProvider = okHttpLogInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the cookie manager is resolved first and the
    // log interceptor last. A provider that throws stops the build before the module is called.
    return provideOkHttpClient(module, cookieManagerProvider.get(), okHttpSecurityInterceptorProvider.get(), okHttpHostHeaderInterceptorProvider.get(), okHttpLogInterceptorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(AppModule module,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, cookieManagerProvider, okHttpSecurityInterceptorProvider, okHttpHostHeaderInterceptorProvider, okHttpLogInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppModule instance, CookieManager cookieManager,
      OkHttpSecurityInterceptor okHttpSecurityInterceptor,
      OkHttpHostHeaderInterceptor okHttpHostHeaderInterceptor,
      OkHttpLogInterceptor okHttpLogInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // client never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cookieManager, okHttpSecurityInterceptor, okHttpHostHeaderInterceptor, okHttpLogInterceptor));
  }
}
