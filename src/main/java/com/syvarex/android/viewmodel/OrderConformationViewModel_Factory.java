/*
 * Supplies OrderConformationViewModel objects as a Dagger Factory from providers of the order
 * manager, user repository and executors; get resolves the three through provideInstance and
 * constructs a view model.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderConformationViewModel_Factory implements Factory<OrderConformationViewModel> {
  private final Provider<ObservableOrderManager> orderManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppExecutors> executorsProvider;

  public OrderConformationViewModel_Factory(Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AppExecutors> executorsProvider) {
    this.orderManagerProvider = orderManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.executorsProvider = executorsProvider;
  }

  /**
   * Each call yields a new view model, and since that constructor starts basket-state observation,
   * every instance begins its own observation.
   */
  @Override
  public OrderConformationViewModel get() {
    return provideInstance(orderManagerProvider, userRepositoryProvider, executorsProvider);
  }

  /**
   * Resolves the three providers once each, in constructor order of order manager, user
   * repository, executors.
   */
  public static OrderConformationViewModel provideInstance(
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AppExecutors> executorsProvider) {
    return new OrderConformationViewModel(orderManagerProvider.get(), userRepositoryProvider.get(), executorsProvider.get());
  }

  /**
   * Wraps the providers without resolving them; nothing is built until get is called.
   */
  public static OrderConformationViewModel_Factory create(
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AppExecutors> executorsProvider) {
    return new OrderConformationViewModel_Factory(orderManagerProvider, userRepositoryProvider, executorsProvider);
  }

  /**
   * Builds from ready dependencies, with the same construction side effect as get.
   */
  public static OrderConformationViewModel newOrderConformationViewModel(
      ObservableOrderManager orderManager, UserRepository userRepository, AppExecutors executors) {
    return new OrderConformationViewModel(orderManager, userRepository, executors);
  }
}
