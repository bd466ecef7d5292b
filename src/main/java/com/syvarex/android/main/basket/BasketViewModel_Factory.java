/*
 * Builds BasketViewModel instances for Dagger from six providers. The constructor or create()
 * stores the providers. get() resolves each one and hands the values to newInstance, and
 * newInstance is the only place here that calls the BasketViewModel constructor. Because get()
 * resolves the providers again on each call, each call returns a new view model.
 */
package com.syvarex.android.main.basket;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasketViewModel_Factory implements Factory<BasketViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  // Parameter names such as addressBarRepositoryProvider and observeOrderManagerProvider differ
  // from the fields they fill. Only position matters, and the assignments below map each parameter
  // to its field.
  public BasketViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AddressRepository> addressBarRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> observeOrderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> observeAddressBarProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.addressRepositoryProvider = addressBarRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderManagerProvider = observeOrderManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.addressBarStateProvider = observeAddressBarProvider;
  }

  // Resolves the providers in the same order as the BasketViewModel constructor parameters. If
  // either side is reordered without the other, values land in the wrong slots; the distinct types
  // mean most such swaps fail to compile.
  @Override
  public BasketViewModel get() {
    return newInstance(userRepositoryProvider.get(), addressRepositoryProvider.get(), appExecutorsProvider.get(), orderManagerProvider.get(), userManagerProvider.get(), addressBarStateProvider.get());
  }

  public static BasketViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<AddressRepository> addressBarRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> observeOrderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> observeAddressBarProvider) {
    return new BasketViewModel_Factory(userRepositoryProvider, addressBarRepositoryProvider, appExecutorsProvider, observeOrderManagerProvider, userManagerProvider, observeAddressBarProvider);
  }

  // Static, so a caller that already holds the six values can build the view model without any
  // providers.
  public static BasketViewModel newInstance(UserRepository userRepository,
      AddressRepository addressBarRepository, AppExecutors appExecutors,
      ObservableOrderManager observeOrderManager, UserManager userManager,
      ObservableAddressBarState observeAddressBar) {
    return new BasketViewModel(userRepository, addressBarRepository, appExecutors, observeOrderManager, userManager, observeAddressBar);
  }
}
