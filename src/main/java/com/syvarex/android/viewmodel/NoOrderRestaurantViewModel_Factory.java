/*
 * Supplies the dependency-injection container with a ready-built NoOrderRestaurantViewModel. It
 * holds one provider per constructor dependency, asks each provider for its value on every get()
 * call, and passes the values in constructor order to newInstance. The static create and
 * newInstance methods let callers build the factory, or the view model itself, without going
 * through get().
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NoOrderRestaurantViewModel_Factory implements Factory<NoOrderRestaurantViewModel> {
  /**
   * The five provider fields are kept unresolved until get() runs, so each view model receives
   * whatever instance its binding hands out at that moment. Whether that instance is shared or
   * fresh is decided by the binding's scope, not by this class.
   */
  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Only stores the providers and resolves nothing, so building the factory has no side effects on
   * the dependencies.
   */
  public NoOrderRestaurantViewModel_Factory(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public NoOrderRestaurantViewModel get() {
    // Providers are read in the same order as the constructor parameters: address-bar state, inbox
    // helper, vendor repository, user repository, executors. Reordering the parameters here would
    // make the types stop matching.
    return newInstance(observableAddressBarStateProvider.get(), inboxHelperProvider.get(), vendorRepositoryProvider.get(), userRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static NoOrderRestaurantViewModel_Factory create(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Static entry point that wraps the five providers in a new factory.
    return new NoOrderRestaurantViewModel_Factory(observableAddressBarStateProvider, inboxHelperProvider, vendorRepositoryProvider, userRepositoryProvider, appExecutorsProvider);
  }

  public static NoOrderRestaurantViewModel newInstance(
      ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper,
      VendorRepository vendorRepository, UserRepository userRepository,
      AppExecutors appExecutors) {
    // Builds the view model directly from already-resolved values, with no providers involved.
    return new NoOrderRestaurantViewModel(observableAddressBarState, inboxHelper, vendorRepository, userRepository, appExecutors);
  }
}
