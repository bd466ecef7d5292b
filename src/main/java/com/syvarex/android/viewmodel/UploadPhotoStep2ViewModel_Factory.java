/*
 * Supplies UploadPhotoStep2ViewModel instances for dependency injection, taking a UserRepository
 * from a Provider. The static create method builds the factory, and newInstance is the one place
 * that runs the constructor, so both get and direct callers go through it.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UploadPhotoStep2ViewModel_Factory implements Factory<UploadPhotoStep2ViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UploadPhotoStep2ViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UploadPhotoStep2ViewModel get() {
    // The provider is asked again on each call, and a new view model is built each time; this
    // factory keeps no instance itself.
    return newInstance(userRepositoryProvider.get());
  }

  public static UploadPhotoStep2ViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UploadPhotoStep2ViewModel_Factory(userRepositoryProvider);
  }

  public static UploadPhotoStep2ViewModel newInstance(UserRepository userRepository) {
    return new UploadPhotoStep2ViewModel(userRepository);
  }
}
