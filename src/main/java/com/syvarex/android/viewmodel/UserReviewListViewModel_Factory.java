/*
 * Supplies UserReviewListViewModel to Dagger: get pulls a UserRepository from the stored provider
 * on each call and passes it to newInstance, which calls the injected constructor directly. create
 * wraps a provider in a new factory.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserReviewListViewModel_Factory implements Factory<UserReviewListViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public UserReviewListViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserReviewListViewModel get() {
    // Each get call yields a new view model instance.
    return newInstance(userRepositoryProvider.get());
  }

  public static UserReviewListViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserReviewListViewModel_Factory(userRepositoryProvider);
  }

  public static UserReviewListViewModel newInstance(UserRepository userRepository) {
    return new UserReviewListViewModel(userRepository);
  }
}
