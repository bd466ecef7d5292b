/*
 * Supplies a BehaviorSubject of Resource-wrapped coupon lists to Dagger by calling
 * AppModule.provideCouponSubject, and a BehaviorSubject hands its latest item to each new
 * subscriber.
 */
package com.syvarex.android.di;

import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

@DaggerGenerated
public final class AppModule_ProvideCouponSubjectFactory implements Factory<BehaviorSubject<Resource<ArrayList<Coupon>>>> {
  public final AppModule module;

  public AppModule_ProvideCouponSubjectFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<Resource<ArrayList<Coupon>>> get() {
    return provideCouponSubject(module);
  }

  public static AppModule_ProvideCouponSubjectFactory create(AppModule module) {
    return new AppModule_ProvideCouponSubjectFactory(module);
  }

  /**
   * Generated components that hold the module can call this static form directly, and a null from
   * the module throws NullPointerException instead of being injected.
   */
  public static BehaviorSubject<Resource<ArrayList<Coupon>>> provideCouponSubject(
      AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCouponSubject());
  }
}
