/*
 * Builds a RestaurantIntroduceViewModel for Dagger. The factory keeps a provider for the vendor
 * repository, and each get call asks it for a repository and passes that to the view model
 * constructor through newInstance.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestaurantIntroduceViewModel_Factory implements Factory<RestaurantIntroduceViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public RestaurantIntroduceViewModel_Factory(Provider<VendorRepository> vendorRepositoryProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  @Override
  public RestaurantIntroduceViewModel get() {
    // The provider is asked once per get call, so whether successive view models share one
    // repository depends on how the repository binding is scoped.
    return newInstance(vendorRepositoryProvider.get());
  }

  public static RestaurantIntroduceViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new RestaurantIntroduceViewModel_Factory(vendorRepositoryProvider);
  }

  public static RestaurantIntroduceViewModel newInstance(VendorRepository vendorRepository) {
    return new RestaurantIntroduceViewModel(vendorRepository);
  }
}
