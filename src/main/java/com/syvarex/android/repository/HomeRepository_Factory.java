/*
 * Dagger factory for HomeRepository that holds a provider for the network service and one for the
 * executors. get() resolves both, service first, and delegates to newInstance, which passes them
 * to the constructor in that order. create() only wraps the providers.
 */
package com.syvarex.android.repository;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaSnappFoodService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HomeRepository_Factory implements Factory<HomeRepository> {
  public final Provider<RxjavaSnappFoodService> snappFoodServiceProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public HomeRepository_Factory(Provider<RxjavaSnappFoodService> snappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.snappFoodServiceProvider = snappFoodServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public HomeRepository get() {
    return newInstance(snappFoodServiceProvider.get(), appExecutorsProvider.get());
  }

  public static HomeRepository_Factory create(
      Provider<RxjavaSnappFoodService> snappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new HomeRepository_Factory(snappFoodServiceProvider, appExecutorsProvider);
  }

  /**
   * Builds a repository from values already in hand, without any providers.
   */
  public static HomeRepository newInstance(RxjavaSnappFoodService snappFoodService,
      AppExecutors appExecutors) {
    return new HomeRepository(snappFoodService, appExecutors);
  }
}
