/*
 * Dagger Factory that builds AddressPickerViewModelBase from eight providers, one for each
 * constructor argument. create wraps the providers, and get() pulls a value from every provider on
 * each call and hands them to newInstance, which calls the constructor directly. Nothing is cached
 * here, so whether two calls to get() share dependencies depends only on how each provider is
 * bound.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;
import com.syvarex.android.repository.OrderRepository;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AddressPickerViewModelBase_Factory implements Factory<AddressPickerViewModelBase> {
  /**
   * Each provider field is read once per call to get().
   */
  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<ZooketRepository> zooketRepositoryProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public AddressPickerViewModelBase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.addressBarStateProvider = addressBarStateProvider;
    this.zooketRepositoryProvider = zooketRepositoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
  }

  @Override
  public AddressPickerViewModelBase get() {
    // The argument order follows the view model constructor, which puts the order and vendor
    // repositories before the user manager, unlike the base class constructor. If that constructor
    // changes, this call and newInstance must change to match.
    return newInstance(addressRepositoryProvider.get(), appExecutorsProvider.get(), orderRepositoryProvider.get(), vendorRepositoryProvider.get(), userManagerProvider.get(), addressBarStateProvider.get(), zooketRepositoryProvider.get(), observableOrderManagerProvider.get());
  }

  /**
   * Static entry point for component code; it does the same as calling the constructor.
   */
  public static AddressPickerViewModelBase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    return new AddressPickerViewModelBase_Factory(addressRepositoryProvider, appExecutorsProvider, orderRepositoryProvider, vendorRepositoryProvider, userManagerProvider, addressBarStateProvider, zooketRepositoryProvider, observableOrderManagerProvider);
  }

  /**
   * Builds an instance from values that are already resolved and skips the providers, for callers
   * that already hold the dependencies.
   */
  public static AddressPickerViewModelBase newInstance(AddressRepository addressRepository,
      AppExecutors appExecutors, OrderRepository orderRepository,
      VendorRepository vendorRepository, UserManager userManager,
      ObservableAddressBarState addressBarState, ZooketRepository zooketRepository,
      ObservableOrderManager observableOrderManager) {
    return new AddressPickerViewModelBase(addressRepository, appExecutors, orderRepository, vendorRepository, userManager, addressBarState, zooketRepository, observableOrderManager);
  }
}
