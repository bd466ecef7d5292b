/*
 * Dagger factory that builds IncreaseCreditViewModel from a UserRepository provider and an
 * AppExecutors provider. get resolves both providers on every call and hands them to newInstance,
 * which keeps the constructor's order of repository first and executors second.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IncreaseCreditViewModel_Factory implements Factory<IncreaseCreditViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public IncreaseCreditViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public IncreaseCreditViewModel get() {
    // Every call creates a new view model. Whether the repository and executors are shared depends
    // on how the providers are scoped.
    return newInstance(userRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static IncreaseCreditViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new IncreaseCreditViewModel_Factory(userRepositoryProvider, appExecutorsProvider);
  }

  public static IncreaseCreditViewModel newInstance(UserRepository userRepository,
      AppExecutors appExecutors) {
    // This builds a view model directly from already resolved dependencies, with no providers
    // involved.
    return new IncreaseCreditViewModel(userRepository, appExecutors);
  }
}
