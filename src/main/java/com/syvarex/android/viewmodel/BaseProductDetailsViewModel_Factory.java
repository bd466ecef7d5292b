/*
 * Dagger Factory for BaseProductDetailsViewModel. get() resolves the vendor repository, the
 * executors and the Application from their providers on every call. It passes them to newInstance,
 * which calls the view model constructor with those three values.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseProductDetailsViewModel_Factory implements Factory<BaseProductDetailsViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<Application> applicationProvider;

  public BaseProductDetailsViewModel_Factory(Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BaseProductDetailsViewModel get() {
    // Nothing is cached between calls, so each call returns a new view model object.
    return newInstance(vendorRepositoryProvider.get(), appExecutorsProvider.get(), applicationProvider.get());
  }

  public static BaseProductDetailsViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider) {
    return new BaseProductDetailsViewModel_Factory(vendorRepositoryProvider, appExecutorsProvider, applicationProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without providers.
   */
  public static BaseProductDetailsViewModel newInstance(VendorRepository vendorRepository,
      AppExecutors appExecutors, Application applicationContext) {
    return new BaseProductDetailsViewModel(vendorRepository, appExecutors, applicationContext);
  }
}
