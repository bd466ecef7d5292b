/*
 * Dagger factory that builds BasketListViewModel from four providers. get resolves each provider
 * when it is called and passes the results to newInstance, so every get yields a new view model.
 * create wraps a set of providers in a factory, and newInstance builds a view model directly from
 * dependencies that are already resolved.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BasketListViewModel_Factory implements Factory<BasketListViewModel> {
  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public BasketListViewModel_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.addressBarStateProvider = addressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  @Override
  public BasketListViewModel get() {
    // Providers are resolved in constructor order: repository, address bar state, inbox helper,
    // order manager. Whether the same dependency instances are shared across view models depends
    // on how each provider is scoped.
    return newInstance(addressRepositoryProvider.get(), addressBarStateProvider.get(), inboxHelperProvider.get(), orderManagerProvider.get());
  }

  public static BasketListViewModel_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    return new BasketListViewModel_Factory(addressRepositoryProvider, addressBarStateProvider, inboxHelperProvider, orderManagerProvider);
  }

  public static BasketListViewModel newInstance(AddressRepository addressRepository,
      ObservableAddressBarState addressBarState, InboxHelper inboxHelper,
      ObservableOrderManager orderManager) {
    // This skips the providers entirely, so the caller supplies the four dependencies in the same
    // order the constructor takes them.
    return new BasketListViewModel(addressRepository, addressBarState, inboxHelper, orderManager);
  }
}
