/*
 * Builds a RestaurantDetailsViewModel from five providers: address-bar state, inbox helper,
 * executors, vendor repository and order manager. get() resolves every provider on each call and
 * passes the values in constructor order to newInstance. The static create method wraps the
 * providers in a new factory, and newInstance bypasses providers entirely.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RestaurantDetailsViewModel_Factory implements Factory<RestaurantDetailsViewModel> {
  /**
   * The field names here are shorter than the constructor parameter names: addressBarStateProvider
   * stores observableAddressBarStateProvider, and orderManagerProvider stores
   * orderBasketManagerProvider.
   */
  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  /**
   * The executors come before the repository here, unlike in the other factories. The order
   * mirrors this view model's own constructor.
   */
  public RestaurantDetailsViewModel_Factory(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider) {
    // Plain assignments only. Nothing is resolved until get().
    this.addressBarStateProvider = observableAddressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.orderManagerProvider = orderBasketManagerProvider;
  }

  @Override
  public RestaurantDetailsViewModel get() {
    // Resolved dependencies are passed in constructor order. Switching the executor and repository
    // positions would no longer compile, because their types differ.
    return newInstance(addressBarStateProvider.get(), inboxHelperProvider.get(), appExecutorsProvider.get(), vendorRepositoryProvider.get(), orderManagerProvider.get());
  }

  public static RestaurantDetailsViewModel_Factory create(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider) {
    // Static path equivalent to calling the constructor with the same five providers.
    return new RestaurantDetailsViewModel_Factory(observableAddressBarStateProvider, inboxHelperProvider, appExecutorsProvider, vendorRepositoryProvider, orderBasketManagerProvider);
  }

  public static RestaurantDetailsViewModel newInstance(
      ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper,
      AppExecutors appExecutors, VendorRepository vendorRepository,
      ObservableOrderManager orderBasketManager) {
    // Builds the view model from resolved instances. Its constructor immediately starts observing
    // basket state.
    return new RestaurantDetailsViewModel(observableAddressBarState, inboxHelper, appExecutors, vendorRepository, orderBasketManager);
  }
}
