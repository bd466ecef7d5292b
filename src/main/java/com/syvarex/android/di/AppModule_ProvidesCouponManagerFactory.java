package com.syvarex.android.di;

import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

/**
 * Supplies the BehaviorSubject holding Resource-wrapped coupon lists.
 */
@DaggerGenerated
public final class AppModule_ProvidesCouponManagerFactory implements Factory<BehaviorSubject<Resource<ArrayList<Coupon>>>> {
  public final AppModule module;

  public AppModule_ProvidesCouponManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<Resource<ArrayList<Coupon>>> get() {
    return providesCouponManager(module);
  }

  public static AppModule_ProvidesCouponManagerFactory create(AppModule module) {
    return new AppModule_ProvidesCouponManagerFactory(module);
  }

  public static BehaviorSubject<Resource<ArrayList<Coupon>>> providesCouponManager(
      AppModule instance) {
    // A BehaviorSubject replays its latest value to each new subscriber. A null from the module
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCouponSubject());
  }
}
