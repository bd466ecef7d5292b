/*
 * Dagger factory that builds JiringViewModel from an OrderRepository provider. Each get resolves
 * the provider and builds a new view model through newInstance.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.OrderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class JiringViewModel_Factory implements Factory<JiringViewModel> {
  public final Provider<OrderRepository> orderRepositoryProvider;

  public JiringViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public JiringViewModel get() {
    // Each view model receives the repository instance that the provider's scope supplies at this
    // call.
    return newInstance(orderRepositoryProvider.get());
  }

  public static JiringViewModel_Factory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new JiringViewModel_Factory(orderRepositoryProvider);
  }

  public static JiringViewModel newInstance(OrderRepository orderRepository) {
    // This builds a view model directly from a given repository.
    return new JiringViewModel(orderRepository);
  }
}
