/*
 * Builds VendorRepository instances from nine dependency providers, one for each constructor
 * argument. The constructor and create() only store the providers. Each get() call resolves every
 * provider in constructor order and hands the values to newInstance, which calls the
 * VendorRepository constructor directly. newInstance is also usable on its own when the caller
 * already holds the dependency values and wants no provider lookup.
 */
package com.syvarex.android.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.SnappFoodService;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VendorRepository_Factory implements Factory<VendorRepository> {
  public final Provider<SnappFoodService> snappFoodServiceProvider;

  public final Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  // Supplies the RxJava BehaviorSubject carrying coupon lists wrapped in Resource; the repository
  // receives the subject object itself, not a snapshot of its current value.
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  // Supplies a separate subject for stock item lists; its type differs from the coupon subject
  // only in its generic argument.
  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  // Keeps the providers without calling any of them, so no dependency is built until get() runs.
  public VendorRepository_Factory(Provider<SnappFoodService> snappFoodServiceProvider,
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    this.snappFoodServiceProvider = snappFoodServiceProvider;
    this.rxjavaSnappFoodServiceProvider = rxjavaSnappFoodServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.couponManagerProvider = couponManagerProvider;
    this.stockContainerProvider = stockContainerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
  }

  @Override
  public VendorRepository get() {
    // Resolves all nine providers, left to right, on every call; if one throws, the later
    // providers are never asked and no repository is created.
    return newInstance(snappFoodServiceProvider.get(), rxjavaSnappFoodServiceProvider.get(), appExecutorsProvider.get(), orderManagerProvider.get(), couponManagerProvider.get(), stockContainerProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get(), observableAddressBarStateProvider.get());
  }

  // Static entry point that wraps the providers in a new factory; like the constructor, it
  // resolves none of them.
  public static VendorRepository_Factory create(Provider<SnappFoodService> snappFoodServiceProvider,
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    return new VendorRepository_Factory(snappFoodServiceProvider, rxjavaSnappFoodServiceProvider, appExecutorsProvider, orderManagerProvider, couponManagerProvider, stockContainerProvider, sharedPreferencesProvider, gsonProvider, observableAddressBarStateProvider);
  }

  // Builds the repository straight from values already in hand; nothing here checks for null, so
  // each argument reaches the constructor exactly as passed.
  public static VendorRepository newInstance(SnappFoodService snappFoodService,
      RxjavaSnappFoodService rxjavaSnappFoodService, AppExecutors appExecutors,
      ObservableOrderManager orderManager,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager,
      BehaviorSubject<ArrayList<StockItem>> stockContainer, SharedPreferences sharedPreferences,
      Gson gson, ObservableAddressBarState observableAddressBarState) {
    return new VendorRepository(snappFoodService, rxjavaSnappFoodService, appExecutors, orderManager, couponManager, stockContainer, sharedPreferences, gson, observableAddressBarState);
  }
}
