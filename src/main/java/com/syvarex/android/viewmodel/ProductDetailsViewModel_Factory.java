/*
 * Builds a ProductDetailsViewModel from three providers: vendor repository, executors and the
 * Application. get() resolves the three in that order and hands them to newInstance. The static
 * create method builds the factory without calling the constructor directly.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ProductDetailsViewModel_Factory implements Factory<ProductDetailsViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Filled from the constructor parameter applicationContextProvider. Only the names differ; it
   * carries the same Application provider.
   */
  public final Provider<Application> applicationProvider;

  public ProductDetailsViewModel_Factory(Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Application> applicationContextProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationProvider = applicationContextProvider;
  }

  @Override
  public ProductDetailsViewModel get() {
    // Arguments must stay in constructor order: repository, executors, application. All three are
    // resolved on every call.
    return newInstance(vendorRepositoryProvider.get(), appExecutorsProvider.get(), applicationProvider.get());
  }

  public static ProductDetailsViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Application> applicationContextProvider) {
    return new ProductDetailsViewModel_Factory(vendorRepositoryProvider, appExecutorsProvider, applicationContextProvider);
  }

  /**
   * Builds the view model straight from resolved instances, with no providers involved.
   */
  public static ProductDetailsViewModel newInstance(VendorRepository vendorRepository,
      AppExecutors appExecutors, Application applicationContext) {
    return new ProductDetailsViewModel(vendorRepository, appExecutors, applicationContext);
  }
}
