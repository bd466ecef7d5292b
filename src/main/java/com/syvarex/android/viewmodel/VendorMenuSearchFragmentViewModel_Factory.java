/*
 * Produces VendorMenuSearchFragmentViewModel instances for Dagger: get reads a VendorRepository
 * from the stored provider on each call and passes it to newInstance, which calls the one-argument
 * constructor. create builds the factory from a provider.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VendorMenuSearchFragmentViewModel_Factory implements Factory<VendorMenuSearchFragmentViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public VendorMenuSearchFragmentViewModel_Factory(
      Provider<VendorRepository> vendorRepositoryProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  @Override
  public VendorMenuSearchFragmentViewModel get() {
    // The provider is called again for every instance, so whether the repository is shared follows
    // that provider's scope.
    return newInstance(vendorRepositoryProvider.get());
  }

  public static VendorMenuSearchFragmentViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new VendorMenuSearchFragmentViewModel_Factory(vendorRepositoryProvider);
  }

  public static VendorMenuSearchFragmentViewModel newInstance(VendorRepository vendorRepository) {
    return new VendorMenuSearchFragmentViewModel(vendorRepository);
  }
}
