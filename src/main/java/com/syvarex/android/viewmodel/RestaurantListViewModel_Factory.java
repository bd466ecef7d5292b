/*
 * Dagger factory for RestaurantListViewModel. It keeps one provider per constructor argument, and
 * each time get is called it pulls a value from every provider and hands them to the constructor
 * through newInstance. The static create method builds the factory from the four providers.
 * newInstance lets a caller build the view model directly from values it already holds.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestaurantListViewModel_Factory implements Factory<RestaurantListViewModel> {
  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  // Providers are only stored here, so nothing is resolved until get is called.
  public RestaurantListViewModel_Factory(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public RestaurantListViewModel get() {
    // The order matches the view model constructor: address bar state, inbox helper, vendor
    // repository, then executors.
    return newInstance(observableAddressBarStateProvider.get(), inboxHelperProvider.get(), vendorRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static RestaurantListViewModel_Factory create(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new RestaurantListViewModel_Factory(observableAddressBarStateProvider, inboxHelperProvider, vendorRepositoryProvider, appExecutorsProvider);
  }

  public static RestaurantListViewModel newInstance(
      ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper,
      VendorRepository vendorRepository, AppExecutors appExecutors) {
    return new RestaurantListViewModel(observableAddressBarState, inboxHelper, vendorRepository, appExecutors);
  }
}
