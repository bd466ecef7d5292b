/*
 * Dagger factory that builds a PSARepository from three providers. get() asks each provider for
 * the executors, the media service and the Application. It passes them to newInstance, which calls
 * the constructor with them in that order. Nothing is cached here, so each get() builds a new
 * repository. Any sharing of the dependencies comes from how the providers themselves are scoped.
 */
package com.syvarex.android.psa;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaSnappFoodMediaService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PSARepository_Factory implements Factory<PSARepository> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<RxJavaSnappFoodMediaService> rxJavaSnappfoodMediaServiceProvider;

  public final Provider<Application> applicationContextProvider;

  public PSARepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<RxJavaSnappFoodMediaService> rxJavaSnappfoodMediaServiceProvider,
      Provider<Application> applicationContextProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.rxJavaSnappfoodMediaServiceProvider = rxJavaSnappfoodMediaServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public PSARepository get() {
    // The providers are resolved fresh on every call, in constructor-argument order. If one of
    // them throws, no repository is built.
    return newInstance(appExecutorsProvider.get(), rxJavaSnappfoodMediaServiceProvider.get(), applicationContextProvider.get());
  }

  public static PSARepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RxJavaSnappFoodMediaService> rxJavaSnappfoodMediaServiceProvider,
      Provider<Application> applicationContextProvider) {
    return new PSARepository_Factory(appExecutorsProvider, rxJavaSnappfoodMediaServiceProvider, applicationContextProvider);
  }

  public static PSARepository newInstance(AppExecutors appExecutors,
      RxJavaSnappFoodMediaService rxJavaSnappfoodMediaService, Application applicationContext) {
    return new PSARepository(appExecutors, rxJavaSnappfoodMediaService, applicationContext);
  }
}
