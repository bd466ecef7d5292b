/*
 * Fills every injectable field of a BasketListActivity from twelve Dagger providers held by this
 * injector. The providers are captured once, through create or the constructor, and nothing is
 * resolved until injectMembers runs. That call reads the providers and writes the results into the
 * activity in two stages: first through the static helpers of BaseActivity_MembersInjector,
 * BaseAddressBarObservingActivity_MembersInjector and BaseProductActionsActivity_MembersInjector,
 * then through this class's own setters. Five providers are read twice per call, so whether the
 * base-level and activity-level fields share one object depends on how each dependency is scoped
 * in the Dagger graph.
 */
package com.syvarex.android.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Provider;

public final class BasketListActivity_MembersInjector implements MembersInjector<BasketListActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Its value goes only to BaseProductActionsActivity_MembersInjector.injectBasketActionSubject.
   * As a PublishSubject, it delivers only the items emitted after a subscriber joins.
   */
  private final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  private final Provider<ObservableOrderManager> orderManagerProvider;

  private final Provider<ObservableBasketManager> basketManagerProvider;

  /**
   * Read once per injection and written to the activity's couponsSubject field. A BehaviorSubject
   * replays its latest Resource to each new subscriber, so a late subscriber still receives the
   * current coupon list state.
   */
  private final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider;

  /**
   * Keeps each provider as passed, without calling get, so building the injector creates no
   * dependency; any failure inside a provider surfaces later, in injectMembers.
   */
  public BasketListActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ObservableBasketManager> basketManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.productManagerProvider = productManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.couponsSubjectProvider = couponsSubjectProvider;
  }

  /**
   * Static factory with the same twelve parameters, in the same order, as the constructor; it does
   * nothing beyond creating the instance.
   */
  public static MembersInjector<BasketListActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ObservableBasketManager> basketManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider) {
    return new BasketListActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, appExecutorsProvider, productManagerProvider, orderManagerProvider, basketManagerProvider, couponsSubjectProvider);
  }

  @Override
  public void injectMembers(BasketListActivity instance) {
    // Base-level fields are written first, each from its own get call. The four BaseActivity
    // values come from providers that are read only here.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // The view-model factory and user manager fetched here are fetched again for the activity's
    // own fields below, so each takes two separate get calls.
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseProductActionsActivity_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBasketActionSubject(instance, productManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
    // Activity-level fields come last. Each line calls get again rather than reusing the object
    // fetched above for the base-level field of the same type.
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    // The coupon subject is the one value written only at activity level, through
    // injectCouponManager into couponsSubject.
    injectCouponManager(instance, couponsSubjectProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so the field must be non-private and reachable
   * from this package. Being public, the setters can also be called alone to set a single field
   * without a full injectMembers pass.
   */
  public static void injectUserManager(BasketListActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectViewModelFactory(BasketListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOrderManager(BasketListActivity instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectBasketManager(BasketListActivity instance,
      ObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  public static void injectAppExecutors(BasketListActivity instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectCouponManager(BasketListActivity instance,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject) {
    instance.couponsSubject = couponsSubject;
  }
}
