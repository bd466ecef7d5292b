/*
 * Dagger factory that builds CityPickerViewModel from a CityRepository provider and an
 * AppExecutors provider. get resolves both providers on each call and builds a new view model
 * through newInstance.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.CityRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CityPickerViewModel_Factory implements Factory<CityPickerViewModel> {
  public final Provider<CityRepository> cityRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public CityPickerViewModel_Factory(Provider<CityRepository> cityRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public CityPickerViewModel get() {
    // Providers are resolved in constructor order, repository first and executors second.
    return newInstance(cityRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static CityPickerViewModel_Factory create(
      Provider<CityRepository> cityRepositoryProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new CityPickerViewModel_Factory(cityRepositoryProvider, appExecutorsProvider);
  }

  public static CityPickerViewModel newInstance(CityRepository cityRepository,
      AppExecutors appExecutors) {
    // This builds a view model straight from dependencies that are already resolved, without going
    // through any provider.
    return new CityPickerViewModel(cityRepository, appExecutors);
  }
}
