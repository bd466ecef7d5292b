/*
 * Dagger factory for SplashViewModel. It keeps providers for the user repository, the user manager
 * and the executors, and each get call resolves all three and passes them to the constructor
 * through newInstance. create builds the factory from the providers, while newInstance builds the
 * view model from values the caller already holds.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public SplashViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public SplashViewModel get() {
    // The three providers are resolved on every call in constructor order: user repository, user
    // manager, then executors.
    return newInstance(userRepositoryProvider.get(), userManagerProvider.get(), appExecutorsProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new SplashViewModel_Factory(userRepositoryProvider, userManagerProvider, appExecutorsProvider);
  }

  public static SplashViewModel newInstance(UserRepository userRepository, UserManager userManager,
      AppExecutors appExecutors) {
    return new SplashViewModel(userRepository, userManager, appExecutors);
  }
}
