/*
 * Dagger factory for SetPasswordFragmentViewModel. It holds a user repository provider, and each
 * get call resolves that provider and passes the repository to the constructor through
 * newInstance; create and newInstance expose the same two steps statically.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetPasswordFragmentViewModel_Factory implements Factory<SetPasswordFragmentViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public SetPasswordFragmentViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SetPasswordFragmentViewModel get() {
    // A repository is resolved on every get call, never cached by this factory.
    return newInstance(userRepositoryProvider.get());
  }

  public static SetPasswordFragmentViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SetPasswordFragmentViewModel_Factory(userRepositoryProvider);
  }

  public static SetPasswordFragmentViewModel newInstance(UserRepository userRepository) {
    return new SetPasswordFragmentViewModel(userRepository);
  }
}
