/*
 * Dagger factory for ZooketProductListViewModel that holds one Provider per constructor
 * dependency. get asks every provider for a value and hands the five results to newInstance, which
 * calls the constructor. create wraps a set of providers in a factory, and newInstance builds a
 * model from values already in hand.
 */
package com.syvarex.android.zooket.product;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ZooketProductListViewModel_Factory implements Factory<ZooketProductListViewModel> {
  /**
   * Providers are stored, not their values, so each get call asks them again; whether the same
   * instance comes back depends on how each provider is scoped.
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<ObservableOrderManager> omProvider;

  public final Provider<ZooketRepository> zooketRepositoryProvider;

  public ZooketProductListViewModel_Factory(Provider<InboxHelper> inboxHelperProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ObservableOrderManager> omProvider, Provider<ZooketRepository> zooketRepositoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.addressBarStateProvider = addressBarStateProvider;
    this.omProvider = omProvider;
    this.zooketRepositoryProvider = zooketRepositoryProvider;
  }

  @Override
  public ZooketProductListViewModel get() {
    // Each call builds a new view model; provider results are fetched left to right in constructor
    // order.
    return newInstance(inboxHelperProvider.get(), appExecutorsProvider.get(), addressBarStateProvider.get(), omProvider.get(), zooketRepositoryProvider.get());
  }

  public static ZooketProductListViewModel_Factory create(Provider<InboxHelper> inboxHelperProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ObservableOrderManager> omProvider, Provider<ZooketRepository> zooketRepositoryProvider) {
    return new ZooketProductListViewModel_Factory(inboxHelperProvider, appExecutorsProvider, addressBarStateProvider, omProvider, zooketRepositoryProvider);
  }

  /**
   * Argument order must match the ZooketProductListViewModel constructor exactly, since values are
   * passed through positionally.
   */
  public static ZooketProductListViewModel newInstance(InboxHelper inboxHelper,
      AppExecutors appExecutors, ObservableAddressBarState addressBarState,
      ObservableOrderManager om, ZooketRepository zooketRepository) {
    return new ZooketProductListViewModel(inboxHelper, appExecutors, addressBarState, om, zooketRepository);
  }
}
