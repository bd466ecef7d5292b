/*
 * Creates SocialAddVendorPhotoViewModel objects from a SocialVendorRepository and an ObjectBox
 * BoxStore. get() hands the two stored providers to provideInstance, which takes a value from each
 * and constructs the view model. newSocialAddVendorPhotoViewModel does the same without providers.
 */
package com.syvarex.android.social.vendor.photo.add;

import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SocialAddVendorPhotoViewModel_Factory implements Factory<SocialAddVendorPhotoViewModel> {
  private final Provider<SocialVendorRepository> vendorRepositoryProvider;

  private final Provider<BoxStore> boxStoreProvider;

  public SocialAddVendorPhotoViewModel_Factory(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<BoxStore> boxStoreProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public SocialAddVendorPhotoViewModel get() {
    return provideInstance(vendorRepositoryProvider, boxStoreProvider);
  }

  public static SocialAddVendorPhotoViewModel provideInstance(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<BoxStore> boxStoreProvider) {
    // The vendor repository provider is asked before the BoxStore provider. Both are asked again
    // on every call, so each view model gets whatever the providers return at that moment.
    return new SocialAddVendorPhotoViewModel(vendorRepositoryProvider.get(), boxStoreProvider.get());
  }

  public static SocialAddVendorPhotoViewModel_Factory create(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<BoxStore> boxStoreProvider) {
    return new SocialAddVendorPhotoViewModel_Factory(vendorRepositoryProvider, boxStoreProvider);
  }

  public static SocialAddVendorPhotoViewModel newSocialAddVendorPhotoViewModel(
      SocialVendorRepository vendorRepository, BoxStore boxStore) {
    return new SocialAddVendorPhotoViewModel(vendorRepository, boxStore);
  }
}
