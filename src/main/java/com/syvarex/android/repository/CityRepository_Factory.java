/*
 * Dagger factory for CityRepository that holds providers for the application, executors, network
 * service and Gson. get() resolves all four and delegates to newInstance, while create() only
 * stores the providers without resolving anything.
 */
package com.syvarex.android.repository;

import android.app.Application;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaSnappFoodService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CityRepository_Factory implements Factory<CityRepository> {
  public final Provider<Application> applicationProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<RxjavaSnappFoodService> snappFoodServiceProvider;

  public final Provider<Gson> gsonProvider;

  public CityRepository_Factory(Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RxjavaSnappFoodService> snappFoodServiceProvider, Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.snappFoodServiceProvider = snappFoodServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CityRepository get() {
    // Each get() builds a new repository through newInstance; this class itself caches no
    // instance. The providers are read in the constructor's parameter order.
    return newInstance(applicationProvider.get(), appExecutorsProvider.get(), snappFoodServiceProvider.get(), gsonProvider.get());
  }

  public static CityRepository_Factory create(Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RxjavaSnappFoodService> snappFoodServiceProvider, Provider<Gson> gsonProvider) {
    return new CityRepository_Factory(applicationProvider, appExecutorsProvider, snappFoodServiceProvider, gsonProvider);
  }

  /**
   * The argument order must match the CityRepository constructor: application, executors, service,
   * then Gson. The application is used there to open the preferences helper.
   */
  public static CityRepository newInstance(Application applicationContext,
      AppExecutors appExecutors, RxjavaSnappFoodService rxjavaSnappFoodService, Gson gson) {
    return new CityRepository(applicationContext, appExecutors, rxjavaSnappFoodService, gson);
  }
}
