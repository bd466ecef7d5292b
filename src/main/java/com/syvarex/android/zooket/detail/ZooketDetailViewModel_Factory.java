/*
 * Creates ZooketDetailViewModel objects for Dagger. It holds a Provider for each of the seven
 * constructor arguments and resolves all of them on every get(). The static create and newInstance
 * methods give two paths: wrap providers in a factory, or construct the view model directly from
 * values already resolved.
 */
package com.syvarex.android.zooket.detail;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ZooketDetailViewModel_Factory implements Factory<ZooketDetailViewModel> {
  /**
   * Seven providers in the view model constructor's parameter order, assigned once and read on
   * each get().
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  /**
   * Supplies the ZooketRepository the view model receives; each get() asks this provider again, so
   * whether view models share one repository depends on the provider.
   */
  public final Provider<ZooketRepository> zooketRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ZooketDetailViewModel_Factory(Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.addressBarStateProvider = addressBarStateProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.zooketRepositoryProvider = zooketRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public ZooketDetailViewModel get() {
    // Resolves the providers left to right in parameter order and builds a new
    // ZooketDetailViewModel on every call; no instance is cached here.
    return newInstance(inboxHelperProvider.get(), addressBarStateProvider.get(), orderManagerProvider.get(), zooketRepositoryProvider.get(), appExecutorsProvider.get(), vendorRepositoryProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Wraps the seven providers in a new factory; the parameters keep the constructor's order.
   */
  public static ZooketDetailViewModel_Factory create(Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ZooketDetailViewModel_Factory(inboxHelperProvider, addressBarStateProvider, orderManagerProvider, zooketRepositoryProvider, appExecutorsProvider, vendorRepositoryProvider, analyticsHelperProvider);
  }

  /**
   * Builds the view model from values already resolved, with no providers involved.
   */
  public static ZooketDetailViewModel newInstance(InboxHelper inboxHelper,
      ObservableAddressBarState addressBarState, ObservableOrderManager orderManager,
      ZooketRepository zooketRepository, AppExecutors appExecutors,
      VendorRepository vendorRepository, AnalyticsHelper analyticsHelper) {
    return new ZooketDetailViewModel(inboxHelper, addressBarState, orderManager, zooketRepository, appExecutors, vendorRepository, analyticsHelper);
  }
}
