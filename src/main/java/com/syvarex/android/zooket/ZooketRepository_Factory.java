/*
 * Builds ZooketRepository objects for Dagger. It holds one Provider per constructor dependency,
 * and each get() call pulls a value from every provider and passes them, in constructor order, to
 * newInstance. The providers are fixed at construction and the factory keeps no other state.
 * Whether repeated get() calls share dependency objects depends only on what each provider
 * returns.
 */
package com.syvarex.android.zooket;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Provider;

@DaggerGenerated
public final class ZooketRepository_Factory implements Factory<ZooketRepository> {
  /**
   * There are six providers, one per ZooketRepository constructor parameter; the constructor
   * stores each once and get() reads each on every call.
   */
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  /**
   * The coupon and stock providers differ only in their generic types, a BehaviorSubject of a
   * coupon-list Resource versus a BehaviorSubject of a stock-item list, so swapping them would not
   * compile.
   */
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider;

  public ZooketRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.rxjavaSnappFoodServiceProvider = rxjavaSnappFoodServiceProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.couponManagerProvider = couponManagerProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.stockContainerProvider = stockContainerProvider;
  }

  @Override
  public ZooketRepository get() {
    // Calls get() on all six providers each time, in declared order, so a new ZooketRepository is
    // built per call; an exception from any provider propagates before the constructor runs.
    return newInstance(
        appExecutorsProvider.get(),
        rxjavaSnappFoodServiceProvider.get(),
        orderManagerProvider.get(),
        couponManagerProvider.get(),
        observableAddressBarStateProvider.get(),
        stockContainerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; its argument order must match the
   * constructor's.
   */
  public static ZooketRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider) {
    return new ZooketRepository_Factory(appExecutorsProvider, rxjavaSnappFoodServiceProvider, orderManagerProvider, couponManagerProvider, observableAddressBarStateProvider, stockContainerProvider);
  }

  /**
   * Direct construction path that skips the providers, so callers can pass dependencies they have
   * already built.
   */
  public static ZooketRepository newInstance(AppExecutors appExecutors,
      RxjavaSnappFoodService rxjavaSnappFoodService, ObservableOrderManager orderManager,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager,
      ObservableAddressBarState observableAddressBarState,
      BehaviorSubject<ArrayList<StockItem>> stockContainer) {
    return new ZooketRepository(appExecutors, rxjavaSnappFoodService, orderManager, couponManager, observableAddressBarState, stockContainer);
  }
}
