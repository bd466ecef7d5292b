/*
 * Provides UserForgotPasswordThirdStepViewModel for dependency injection from a UserRepository
 * provider. get, create and newInstance all build through the same constructor path.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserForgotPasswordThirdStepViewModel_Factory implements Factory<UserForgotPasswordThirdStepViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserForgotPasswordThirdStepViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserForgotPasswordThirdStepViewModel get() {
    // Resolves the repository at call time rather than at factory construction, so each view model
    // gets whatever the provider returns at that moment.
    return newInstance(userRepositoryProvider.get());
  }

  public static UserForgotPasswordThirdStepViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserForgotPasswordThirdStepViewModel_Factory(userRepositoryProvider);
  }

  public static UserForgotPasswordThirdStepViewModel newInstance(UserRepository userRepository) {
    return new UserForgotPasswordThirdStepViewModel(userRepository);
  }
}
