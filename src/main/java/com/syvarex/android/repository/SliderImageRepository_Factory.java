/*
 * Dagger Factory that builds SliderImageRepository from three providers, one for each constructor
 * argument. get() pulls a value from every provider on each call and passes the three values to
 * newInstance. Any sharing of instances therefore comes from the providers' own scopes, not from
 * this class. The static create() wraps the constructor, and newInstance() skips providers
 * entirely when the caller already holds the dependencies.
 */
package com.syvarex.android.repository;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.SnappFoodService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SliderImageRepository_Factory implements Factory<SliderImageRepository> {
  private final Provider<SnappFoodService> snappFoodServiceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<CityRepository> cityRepositoryProvider;

  public SliderImageRepository_Factory(Provider<SnappFoodService> snappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    this.snappFoodServiceProvider = snappFoodServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  @Override
  public SliderImageRepository get() {
    // Providers are read in constructor-argument order: service, executors, then city repository.
    return newInstance(snappFoodServiceProvider.get(), appExecutorsProvider.get(), cityRepositoryProvider.get());
  }

  public static SliderImageRepository_Factory create(
      Provider<SnappFoodService> snappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    return new SliderImageRepository_Factory(snappFoodServiceProvider, appExecutorsProvider, cityRepositoryProvider);
  }

  public static SliderImageRepository newInstance(SnappFoodService snappFoodService,
      AppExecutors appExecutors, CityRepository cityRepository) {
    return new SliderImageRepository(snappFoodService, appExecutors, cityRepository);
  }
}
