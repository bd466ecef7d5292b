/*
 * Dagger factory for SimilarProductsViewModel. It keeps one provider for each of the five
 * constructor arguments, including the BehaviorSubject that carries stock lists, and each get call
 * resolves all of them and passes the values to the constructor through newInstance. The static
 * create method builds the factory from those providers. newInstance builds the view model
 * directly from values the caller already holds.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimilarProductsViewModel_Factory implements Factory<SimilarProductsViewModel> {
  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  // Provides the stocks subject; each view model subscribes to whichever subject this returns, so
  // it sees only the lists emitted on that subject.
  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stocksProvider;

  // Only stores the providers; no dependency is created until get is called.
  public SimilarProductsViewModel_Factory(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> vendorRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stocksProvider) {
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.stocksProvider = stocksProvider;
  }

  @Override
  public SimilarProductsViewModel get() {
    // Because the view model's constructor subscribes to the stocks subject and starts basket
    // observation, every get call sets up those subscriptions for the new instance.
    return newInstance(observableAddressBarStateProvider.get(), inboxHelperProvider.get(), vendorRepositoryProvider.get(), orderManagerProvider.get(), stocksProvider.get());
  }

  public static SimilarProductsViewModel_Factory create(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> vendorRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stocksProvider) {
    return new SimilarProductsViewModel_Factory(observableAddressBarStateProvider, inboxHelperProvider, vendorRepositoryProvider, orderManagerProvider, stocksProvider);
  }

  // The argument order follows the view model constructor: address bar state, inbox helper, vendor
  // repository, order manager, then stocks subject.
  public static SimilarProductsViewModel newInstance(
      ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper,
      VendorRepository vendorRepository, ObservableOrderManager orderManager,
      BehaviorSubject<ArrayList<StockItem>> stocks) {
    return new SimilarProductsViewModel(observableAddressBarState, inboxHelper, vendorRepository, orderManager, stocks);
  }
}
