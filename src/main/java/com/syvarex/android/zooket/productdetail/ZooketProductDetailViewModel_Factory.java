/*
 * Dagger factory for ZooketProductDetailViewModel that keeps one Provider per constructor
 * dependency. get asks the five providers for values and passes them to newInstance, which calls
 * the constructor. create builds the factory from providers, and newInstance builds a model from
 * values already resolved.
 */
package com.syvarex.android.zooket.productdetail;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ZooketProductDetailViewModel_Factory implements Factory<ZooketProductDetailViewModel> {
  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<ZooketRepository> zooketRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Supplies the Application object, which the view model receives as its application context.
   */
  public final Provider<Application> applicationContextProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public ZooketProductDetailViewModel_Factory(Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ZooketRepository> zooketRepositoryProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Application> applicationContextProvider, Provider<VendorRepository> vendorRepositoryProvider) {
    this.orderManagerProvider = orderManagerProvider;
    this.zooketRepositoryProvider = zooketRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  @Override
  public ZooketProductDetailViewModel get() {
    // Each call builds a new view model from fresh provider results, fetched left to right in
    // constructor order.
    return newInstance(orderManagerProvider.get(), zooketRepositoryProvider.get(), appExecutorsProvider.get(), applicationContextProvider.get(), vendorRepositoryProvider.get());
  }

  public static ZooketProductDetailViewModel_Factory create(
      Provider<ObservableOrderManager> orderManagerProvider, Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationContextProvider,
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new ZooketProductDetailViewModel_Factory(orderManagerProvider, zooketRepositoryProvider, appExecutorsProvider, applicationContextProvider, vendorRepositoryProvider);
  }

  /**
   * Argument order must match the ZooketProductDetailViewModel constructor, since values are
   * passed through positionally.
   */
  public static ZooketProductDetailViewModel newInstance(ObservableOrderManager orderManager,
      ZooketRepository zooketRepository, AppExecutors appExecutors, Application applicationContext,
      VendorRepository vendorRepository) {
    return new ZooketProductDetailViewModel(orderManager, zooketRepository, appExecutors, applicationContext, vendorRepository);
  }
}
