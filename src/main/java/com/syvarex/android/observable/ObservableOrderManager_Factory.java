/*
 * Dagger-generated factory for ObservableOrderManager, which takes fourteen dependencies: the
 * address bar state, the basket manager, SharedPreferences and an ObjectBox BoxStore, the
 * executors, the Application, three RxJava subjects, Gson, the order repository, the user manager
 * and two helpers. Providers arrive through create or the constructor and are stored unresolved;
 * each get() resolves every one of them in constructor order and hands the values to newInstance.
 * Nothing is cached here, so whether the manager or its dependencies are shared is decided by the
 * providers passed in.
 */
package com.syvarex.android.observable;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.repository.OrderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.objectbox.BoxStore;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Provider;

@DaggerGenerated
public final class ObservableOrderManager_Factory implements Factory<ObservableOrderManager> {
  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<Application> applicationContextProvider;

  /**
   * A BehaviorSubject replays its latest coupon Resource to each new subscriber, so a freshly
   * built manager can read the current coupons at once.
   */
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  /**
   * Also a BehaviorSubject, so a late subscriber still receives the most recent stock item list.
   */
  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * A PublishSubject, unlike the two above, only emits basket actions sent after subscription;
   * nothing is replayed to a new manager.
   */
  public final Provider<PublishSubject<Resource<BasketAction>>> productActionsObservableProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SuggestionHelper> suggestionHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * The ObjectBox store is passed through as given; the factory neither opens nor closes it.
   */
  public final Provider<BoxStore> boxStoreProvider;

  public ObservableOrderManager_Factory(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationContextProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<Gson> gsonProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productActionsObservableProvider,
      Provider<OrderRepository> orderRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<BoxStore> boxStoreProvider) {
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.couponManagerProvider = couponManagerProvider;
    this.stockContainerProvider = stockContainerProvider;
    this.gsonProvider = gsonProvider;
    this.productActionsObservableProvider = productActionsObservableProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.suggestionHelperProvider = suggestionHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public ObservableOrderManager get() {
    // Each call resolves all fourteen providers; a provider that builds new objects does so once
    // per get().
    return newInstance(observableAddressBarStateProvider.get(), basketManagerProvider.get(), sharedPreferencesProvider.get(), appExecutorsProvider.get(), applicationContextProvider.get(), couponManagerProvider.get(), stockContainerProvider.get(), gsonProvider.get(), productActionsObservableProvider.get(), orderRepositoryProvider.get(), userManagerProvider.get(), suggestionHelperProvider.get(), analyticsHelperProvider.get(), boxStoreProvider.get());
  }

  public static ObservableOrderManager_Factory create(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationContextProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<Gson> gsonProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productActionsObservableProvider,
      Provider<OrderRepository> orderRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<BoxStore> boxStoreProvider) {
    return new ObservableOrderManager_Factory(observableAddressBarStateProvider, basketManagerProvider, sharedPreferencesProvider, appExecutorsProvider, applicationContextProvider, couponManagerProvider, stockContainerProvider, gsonProvider, productActionsObservableProvider, orderRepositoryProvider, userManagerProvider, suggestionHelperProvider, analyticsHelperProvider, boxStoreProvider);
  }

  /**
   * Builds the manager from already-resolved values, in the same order as the constructor,
   * bypassing the providers.
   */
  public static ObservableOrderManager newInstance(
      ObservableAddressBarState observableAddressBarState, NewObservableBasketManager basketManager,
      SharedPreferences sharedPreferences, AppExecutors appExecutors, Application applicationContext,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager,
      BehaviorSubject<ArrayList<StockItem>> stockContainer, Gson gson,
      PublishSubject<Resource<BasketAction>> productActionsObservable,
      OrderRepository orderRepository, UserManager userManager, SuggestionHelper suggestionHelper,
      AnalyticsHelper analyticsHelper, BoxStore boxStore) {
    return new ObservableOrderManager(observableAddressBarState, basketManager, sharedPreferences, appExecutors, applicationContext, couponManager, stockContainer, gson, productActionsObservable, orderRepository, userManager, suggestionHelper, analyticsHelper, boxStore);
  }
}
