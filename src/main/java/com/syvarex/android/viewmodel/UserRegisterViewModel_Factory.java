/*
 * Builds UserRegisterViewModel instances for Dagger from two providers. get asks each provider for
 * a value on every call, in constructor order, and passes them to newInstance, which just calls
 * the constructor. create is the static entry point that wraps the providers in a new factory.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserRegisterViewModel_Factory implements Factory<UserRegisterViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public UserRegisterViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UserRegisterViewModel get() {
    // The providers are called again on every get, so whether the repository and executors are
    // shared across view models depends on how those providers are scoped.
    return newInstance(userRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static UserRegisterViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new UserRegisterViewModel_Factory(userRepositoryProvider, appExecutorsProvider);
  }

  public static UserRegisterViewModel newInstance(UserRepository userRepository,
      AppExecutors appExecutors) {
    return new UserRegisterViewModel(userRepository, appExecutors);
  }
}
