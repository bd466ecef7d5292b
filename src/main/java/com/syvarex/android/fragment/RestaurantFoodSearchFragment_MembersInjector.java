/*
 * Sets the dependency fields of a RestaurantFoodSearchFragment from eight providers. Seven of them
 * fill fields that RestaurantFoodListFragment's injector also fills, and this class reuses that
 * injector's public static setters instead of its own. Passing a RestaurantFoodSearchFragment to
 * those setters compiles only because it is a RestaurantFoodListFragment subtype. Only the view
 * model factory has a setter declared here.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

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
public final class RestaurantFoodSearchFragment_MembersInjector implements MembersInjector<RestaurantFoodSearchFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider;

  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  // The one dependency beyond the list fragment's set; it feeds the viewModelFactory field.
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Stores the providers without calling them. The parameter order matches
  // RestaurantFoodListFragment_MembersInjector's, with the view model factory appended last.
  public RestaurantFoodSearchFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.orderManagerProvider = observableOrderManagerProvider;
    this.basketManagerProvider = observableBasketManagerProvider;
    this.productManagerProvider = productManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.stockContainerProvider = stockContainerProvider;
    this.couponManagerProvider = couponManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static factory taking the same eight providers in the same order as the constructor.
  public static MembersInjector<RestaurantFoodSearchFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RestaurantFoodSearchFragment_MembersInjector(analyticsHelperProvider, observableOrderManagerProvider, observableBasketManagerProvider, productManagerProvider, appExecutorsProvider, stockContainerProvider, couponManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RestaurantFoodSearchFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectBasketActionsSubject(instance, productManagerProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectStocksSubject(instance, stockContainerProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectCouponsSubject(instance, couponManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Writes the factory straight into the field with no null check; the annotation names the field
  // it targets.
  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantFoodSearchFragment.viewModelFactory")
  public static void injectViewModelFactory(RestaurantFoodSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
