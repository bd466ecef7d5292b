/*
 * Provides UserLoginInitViewModel for dependency injection from a UserRepository provider. get
 * resolves the provider and delegates to newInstance, which runs the constructor.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserLoginInitViewModel_Factory implements Factory<UserLoginInitViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserLoginInitViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserLoginInitViewModel get() {
    // No instance is kept; every call builds a separate view model.
    return newInstance(userRepositoryProvider.get());
  }

  public static UserLoginInitViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserLoginInitViewModel_Factory(userRepositoryProvider);
  }

  public static UserLoginInitViewModel newInstance(UserRepository userRepository) {
    return new UserLoginInitViewModel(userRepository);
  }
}
