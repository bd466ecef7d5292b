/*
 * Builds a RestaurantCommentListViewModel from providers for the vendor repository, executors and
 * Application. get() resolves all three on every call and passes them to newInstance in
 * constructor order. The static create and newInstance methods give direct construction paths.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RestaurantCommentListViewModel_Factory implements Factory<RestaurantCommentListViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Named applicationProvider but filled from applicationContextProvider. It is the same
   * Application provider.
   */
  public final Provider<Application> applicationProvider;

  public RestaurantCommentListViewModel_Factory(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Application> applicationContextProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationProvider = applicationContextProvider;
  }

  @Override
  public RestaurantCommentListViewModel get() {
    // The order must match the constructor: repository, executors, application.
    return newInstance(vendorRepositoryProvider.get(), appExecutorsProvider.get(), applicationProvider.get());
  }

  public static RestaurantCommentListViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Application> applicationContextProvider) {
    return new RestaurantCommentListViewModel_Factory(vendorRepositoryProvider, appExecutorsProvider, applicationContextProvider);
  }

  /**
   * Creates the view model from resolved instances with no providers involved.
   */
  public static RestaurantCommentListViewModel newInstance(VendorRepository vendorRepository,
      AppExecutors appExecutors, Application applicationContext) {
    return new RestaurantCommentListViewModel(vendorRepository, appExecutors, applicationContext);
  }
}
