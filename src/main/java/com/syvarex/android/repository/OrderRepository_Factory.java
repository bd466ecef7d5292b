/*
 * Supplies OrderRepository instances to Dagger from eight providers, one for each constructor
 * parameter. The constructor and the static create only store the providers. get calls every
 * provider once and hands the results to newInstance, which calls the OrderRepository constructor
 * in its declared parameter order. This class keeps no instance, so each get builds a new
 * OrderRepository even though that class is marked @Singleton; the factory itself does nothing to
 * reuse instances.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.SnappFoodService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Provider;

@DaggerGenerated
public final class OrderRepository_Factory implements Factory<OrderRepository> {
  /**
   * Each provider field matches exactly one OrderRepository constructor parameter, and get reads
   * all eight in that parameter order.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<SnappFoodService> snappFoodServiceProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<UserManager> userManagerProvider;

  /**
   * OrderRepository reads the current value of this subject when it builds a local basket state
   * after a server error. Whatever subject this provider returns is therefore what that fallback
   * sees, and an empty or valueless subject gives an empty coupon list.
   */
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public OrderRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SnappFoodService> snappFoodServiceProvider,
      Provider<Application> applicationProvider, Provider<UserManager> userManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.rxjavaSnappFoodServiceProvider = rxjavaSnappFoodServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.snappFoodServiceProvider = snappFoodServiceProvider;
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.couponManagerProvider = couponManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public OrderRepository get() {
    // The providers are called left to right, and the repository is constructed only after all
    // eight have returned, so an exception from any provider stops construction.
    return newInstance(sharedPreferencesProvider.get(), rxjavaSnappFoodServiceProvider.get(), appExecutorsProvider.get(), snappFoodServiceProvider.get(), applicationProvider.get(), userManagerProvider.get(), couponManagerProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Does the same as the constructor, offered as a static entry point that takes the same eight
   * providers.
   */
  public static OrderRepository_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SnappFoodService> snappFoodServiceProvider,
      Provider<Application> applicationProvider, Provider<UserManager> userManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new OrderRepository_Factory(sharedPreferencesProvider, rxjavaSnappFoodServiceProvider, appExecutorsProvider, snappFoodServiceProvider, applicationProvider, userManagerProvider, couponManagerProvider, analyticsHelperProvider);
  }

  /**
   * Lets a caller that already holds all eight dependencies build the repository directly, without
   * providers; it applies no checks and passes each value straight through.
   */
  public static OrderRepository newInstance(SharedPreferences sharedPreferences,
      RxjavaSnappFoodService rxjavaSnappFoodService, AppExecutors appExecutors,
      SnappFoodService snappFoodService, Application application, UserManager userManager,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager,
      AnalyticsHelper analyticsHelper) {
    return new OrderRepository(sharedPreferences, rxjavaSnappFoodService, appExecutors, snappFoodService, application, userManager, couponManager, analyticsHelper);
  }
}
