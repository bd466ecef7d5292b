/*
 * Dagger factory that builds OkHttpSecurityInterceptor from four providers. get() asks each
 * provider for its value at call time and passes the values in constructor order to newInstance,
 * which calls the constructor directly, so each get() yields a new interceptor. create only wraps
 * the providers and does not call any of them.
 */
package com.syvarex.android.util;

import android.app.Application;

import com.google.gson.Gson;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.OAuthRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpSecurityInterceptor_Factory implements Factory<OkHttpSecurityInterceptor> {
  public final Provider<Application> applicationProvider;

  public final Provider<OAuthRepository> oAuthRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<Gson> gsonProvider;

  // The application provider arrives as applicationContextProvider and is stored as
  // applicationProvider; the argument order here matches create and the interceptor constructor.
  public OkHttpSecurityInterceptor_Factory(Provider<Application> applicationContextProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationContextProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OkHttpSecurityInterceptor get() {
    // The providers are invoked on every call; nothing is cached in this factory.
    return newInstance(applicationProvider.get(), oAuthRepositoryProvider.get(), userManagerProvider.get(), gsonProvider.get());
  }

  public static OkHttpSecurityInterceptor_Factory create(
      Provider<Application> applicationContextProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<Gson> gsonProvider) {
    return new OkHttpSecurityInterceptor_Factory(applicationContextProvider, oAuthRepositoryProvider, userManagerProvider, gsonProvider);
  }

  public static OkHttpSecurityInterceptor newInstance(Application context,
      OAuthRepository oAuthRepository, UserManager userManager, Gson gson) {
    return new OkHttpSecurityInterceptor(context, oAuthRepository, userManager, gson);
  }
}
