/*
 * Builds OrderDescriptionViewModel objects from an OrderRepository provider and an AppExecutors
 * provider. get() pulls one value from each provider and hands both to newInstance, which calls
 * the constructor, so every get() returns a new view model.
 */
package com.syvarex.android.checkout.description;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.OrderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderDescriptionViewModel_Factory implements Factory<OrderDescriptionViewModel> {
  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public OrderDescriptionViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public OrderDescriptionViewModel get() {
    // The arguments are passed repository first, then executors, matching the constructor's
    // parameter order.
    return newInstance(orderRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static OrderDescriptionViewModel_Factory create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new OrderDescriptionViewModel_Factory(orderRepositoryProvider, appExecutorsProvider);
  }

  // Lets callers that already hold both dependencies build the view model without going through
  // providers.
  public static OrderDescriptionViewModel newInstance(OrderRepository orderRepository,
      AppExecutors appExecutors) {
    return new OrderDescriptionViewModel(orderRepository, appExecutors);
  }
}
