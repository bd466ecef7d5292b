/*
 * Provides UserImagesViewModel for dependency injection using a VendorRepository provider. get
 * resolves that provider and calls newInstance, the single place that runs the constructor.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserImagesViewModel_Factory implements Factory<UserImagesViewModel> {
  private final Provider<VendorRepository> vendorRepositoryProvider;

  public UserImagesViewModel_Factory(Provider<VendorRepository> vendorRepositoryProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  @Override
  public UserImagesViewModel get() {
    // A new view model and a fresh provider lookup on every call; this factory holds no cached
    // instance.
    return newInstance(vendorRepositoryProvider.get());
  }

  public static UserImagesViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new UserImagesViewModel_Factory(vendorRepositoryProvider);
  }

  public static UserImagesViewModel newInstance(VendorRepository vendorRepository) {
    return new UserImagesViewModel(vendorRepository);
  }
}
