/*
 * Dagger members injector that fills the coupon list fragment's @Inject fields from six providers.
 * create only stores the providers. Each injectMembers call asks every provider for an instance
 * and assigns it to its field. The inherited analytics helper field is set through
 * V4Fragment_MembersInjector, and the fields declared on the fragment are set through this class's
 * static methods. Injection has to happen before the fragment's onCreate, which uses
 * viewModelFactory, and before initUiFields, which reads orderManager.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestaurantCouponListFragment_MembersInjector implements MembersInjector<RestaurantCouponListFragment> {
  // Providers are held rather than instances, so every injectMembers call asks them afresh.
  // Whether that yields a new object depends on how each binding is scoped.
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  // Only stores the six providers; nothing is resolved until injectMembers runs.
  public RestaurantCouponListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.couponManagerProvider = couponManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
  }

  // Static factory that forwards to the constructor with the providers in the same order.
  public static MembersInjector<RestaurantCouponListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    return new RestaurantCouponListFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, couponManagerProvider, appExecutorsProvider, orderManagerProvider, basketManagerProvider);
  }

  @Override
  public void injectMembers(RestaurantCouponListFragment instance) {
    // The superclass field goes through the superclass's injector. The remaining fields are
    // independent plain assignments, so their order among themselves has no effect.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCouponManager(instance, couponManagerProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
  }

  // The annotation names the fully qualified field this method writes. Each static method assigns
  // one field, so other generated code can reuse it.
  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantCouponListFragment.viewModelFactory")
  public static void injectViewModelFactory(RestaurantCouponListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // This is the shared coupon subject whose cached value setupRecyclerView reads.
  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantCouponListFragment.couponManager")
  public static void injectCouponManager(RestaurantCouponListFragment instance,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager) {
    instance.couponManager = couponManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantCouponListFragment.appExecutors")
  public static void injectAppExecutors(RestaurantCouponListFragment instance,
      AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  // orderManager is read in initUiFields, initializeUiComponent and setupRecyclerView, so it must
  // be set before the view is built.
  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantCouponListFragment.orderManager")
  public static void injectOrderManager(RestaurantCouponListFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantCouponListFragment.basketManager")
  public static void injectBasketManager(RestaurantCouponListFragment instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }
}
