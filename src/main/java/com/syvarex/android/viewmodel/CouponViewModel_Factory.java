/*
 * Dagger factory that builds CouponViewModel from an AppExecutors provider and an OrderRepository
 * provider. get resolves both providers on every call and passes them to newInstance. create wraps
 * the two providers in a factory.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.OrderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CouponViewModel_Factory implements Factory<CouponViewModel> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public CouponViewModel_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public CouponViewModel get() {
    // Executors come first and the repository second, which is the reverse of the order some of
    // the other factories here use, so keep it in line with the constructor.
    return newInstance(appExecutorsProvider.get(), orderRepositoryProvider.get());
  }

  public static CouponViewModel_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new CouponViewModel_Factory(appExecutorsProvider, orderRepositoryProvider);
  }

  public static CouponViewModel newInstance(AppExecutors appExecutors,
      OrderRepository orderRepository) {
    // This builds the view model directly from already resolved dependencies, executors first.
    return new CouponViewModel(appExecutors, orderRepository);
  }
}
