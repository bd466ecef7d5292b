/*
 * Dagger Factory for BaseCouponObservingViewModel. create stores providers for the coupon subject,
 * the Application and the executors. get() resolves all three on each call and passes them to
 * newInstance, which calls the injected constructor.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseCouponObservingViewModel_Factory implements Factory<BaseCouponObservingViewModel> {
  /**
   * Whether view models share one coupon subject depends on how this provider is bound; a shared
   * subject would show every instance the same coupon state.
   */
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public BaseCouponObservingViewModel_Factory(
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<Application> applicationProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.couponManagerProvider = couponManagerProvider;
    this.applicationProvider = applicationProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public BaseCouponObservingViewModel get() {
    // The order matches the constructor: subject, then application, then executors.
    return newInstance(couponManagerProvider.get(), applicationProvider.get(), appExecutorsProvider.get());
  }

  public static BaseCouponObservingViewModel_Factory create(
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<Application> applicationProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new BaseCouponObservingViewModel_Factory(couponManagerProvider, applicationProvider, appExecutorsProvider);
  }

  public static BaseCouponObservingViewModel newInstance(
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager, Application applicationContext,
      AppExecutors appExecutors) {
    return new BaseCouponObservingViewModel(couponManager, applicationContext, appExecutors);
  }
}
