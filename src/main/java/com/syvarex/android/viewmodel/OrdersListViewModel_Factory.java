/*
 * Dagger factory that creates an OrdersListViewModel from a single UserRepository provider. The
 * provider is resolved on each get() call, and the static create and newInstance methods expose
 * the same construction steps directly.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OrdersListViewModel_Factory implements Factory<OrdersListViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public OrdersListViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OrdersListViewModel get() {
    // Resolves the repository anew on each call, so which instance a view model gets depends on
    // the binding's scope.
    return newInstance(userRepositoryProvider.get());
  }

  public static OrdersListViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new OrdersListViewModel_Factory(userRepositoryProvider);
  }

  public static OrdersListViewModel newInstance(UserRepository userRepository) {
    return new OrdersListViewModel(userRepository);
  }
}
