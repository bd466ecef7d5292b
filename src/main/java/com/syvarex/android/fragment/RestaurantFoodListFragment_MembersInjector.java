/*
 * Sets the dependency fields of a RestaurantFoodListFragment from seven javax.inject Provider
 * objects. The constructor and create() only store the providers. Each injectMembers call asks
 * every provider for a value once, in a fixed order, and passes it to a static setter that writes
 * the matching field directly. The analytics helper goes through V4Fragment_MembersInjector, and
 * the other six setters are public static so another injector can reuse them on a subtype
 * instance.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestaurantFoodListFragment_MembersInjector implements MembersInjector<RestaurantFoodListFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  // Despite its name, this provider supplies the PublishSubject of basket-action resources that
  // ends up in basketActionsSubject, not any product manager.
  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider;

  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  // Only stores the providers, so nothing is resolved or created until injectMembers runs.
  // Arguments are positional: the order- and basket-manager parameters are named differently from
  // the fields they fill, so swapping two providers of the same type would go unnoticed.
  public RestaurantFoodListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.orderManagerProvider = observableOrderManagerProvider;
    this.basketManagerProvider = observableBasketManagerProvider;
    this.productManagerProvider = productManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.stockContainerProvider = stockContainerProvider;
    this.couponManagerProvider = couponManagerProvider;
  }

  // Static factory with the same argument order as the constructor; it adds no checks or caching.
  public static MembersInjector<RestaurantFoodListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider) {
    return new RestaurantFoodListFragment_MembersInjector(analyticsHelperProvider, observableOrderManagerProvider, observableBasketManagerProvider, productManagerProvider, appExecutorsProvider, stockContainerProvider, couponManagerProvider);
  }

  @Override
  public void injectMembers(RestaurantFoodListFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectBasketActionsSubject(instance, productManagerProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectStocksSubject(instance, stockContainerProvider.get());
    injectCouponsSubject(instance, couponManagerProvider.get());
  }

  // Each setter assigns one field directly, with no null check, so the target fields must be
  // visible from this package. The InjectedFieldSignature string names the exact field being
  // written.
  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantFoodListFragment.orderManager")
  public static void injectOrderManager(RestaurantFoodListFragment instance,
      ObservableOrderManager observableOrderManager) {
    instance.orderManager = observableOrderManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantFoodListFragment.basketManager")
  public static void injectBasketManager(RestaurantFoodListFragment instance,
      NewObservableBasketManager observableBasketManager) {
    instance.basketManager = observableBasketManager;
  }

  // The value arrives as a parameter named productManager but is stored in basketActionsSubject.
  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantFoodListFragment.basketActionsSubject")
  public static void injectBasketActionsSubject(RestaurantFoodListFragment instance,
      PublishSubject<Resource<BasketAction>> productManager) {
    instance.basketActionsSubject = productManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantFoodListFragment.appExecutors")
  public static void injectAppExecutors(RestaurantFoodListFragment instance,
      AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  // Stores the behavior subject of stock lists. As a BehaviorSubject it replays its latest value
  // to each new subscriber.
  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantFoodListFragment.stocksSubject")
  public static void injectStocksSubject(RestaurantFoodListFragment instance,
      BehaviorSubject<ArrayList<StockItem>> stockContainer) {
    instance.stocksSubject = stockContainer;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantFoodListFragment.couponsSubject")
  public static void injectCouponsSubject(RestaurantFoodListFragment instance,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager) {
    instance.couponsSubject = couponManager;
  }
}
