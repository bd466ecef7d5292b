/*
 * Provides UserLoginWithCellphoneAndPassViewModel for dependency injection from a UserRepository
 * provider. create builds the factory, and get resolves the provider and calls newInstance, the
 * one place the constructor runs.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserLoginWithCellphoneAndPassViewModel_Factory implements Factory<UserLoginWithCellphoneAndPassViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserLoginWithCellphoneAndPassViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserLoginWithCellphoneAndPassViewModel get() {
    // The repository is looked up at call time, and a new view model is returned on each call.
    return newInstance(userRepositoryProvider.get());
  }

  public static UserLoginWithCellphoneAndPassViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserLoginWithCellphoneAndPassViewModel_Factory(userRepositoryProvider);
  }

  public static UserLoginWithCellphoneAndPassViewModel newInstance(UserRepository userRepository) {
    return new UserLoginWithCellphoneAndPassViewModel(userRepository);
  }
}
