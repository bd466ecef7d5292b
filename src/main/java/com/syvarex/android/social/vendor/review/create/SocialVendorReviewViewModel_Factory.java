/*
 * Supplies SocialVendorReviewViewModel objects as a Dagger Factory holding three providers, for
 * the vendor repository, the profile repository and the executors. The instance returned by create
 * keeps them, and each get resolves all three through provideInstance in constructor order before
 * building a view model.
 */
package com.syvarex.android.social.vendor.review.create;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorReviewViewModel_Factory implements Factory<SocialVendorReviewViewModel> {
  private final Provider<SocialVendorRepository> vendorRepositoryProvider;

  private final Provider<SocialProfileRepository> profileRepositoryProvider;

  private final Provider<AppExecutors> executorsProvider;

  public SocialVendorReviewViewModel_Factory(Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.executorsProvider = executorsProvider;
  }

  /**
   * Returns a new view model on every call; nothing is cached here.
   */
  @Override
  public SocialVendorReviewViewModel get() {
    return provideInstance(vendorRepositoryProvider, profileRepositoryProvider, executorsProvider);
  }

  /**
   * Calls each provider's get exactly once, in argument order, so the arguments must stay in the
   * constructor's order of vendor repository, profile repository, executors.
   */
  public static SocialVendorReviewViewModel provideInstance(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    return new SocialVendorReviewViewModel(vendorRepositoryProvider.get(), profileRepositoryProvider.get(), executorsProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get runs.
   */
  public static SocialVendorReviewViewModel_Factory create(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    return new SocialVendorReviewViewModel_Factory(vendorRepositoryProvider, profileRepositoryProvider, executorsProvider);
  }

  /**
   * Direct construction path for callers that already hold resolved dependencies rather than
   * providers.
   */
  public static SocialVendorReviewViewModel newSocialVendorReviewViewModel(
      SocialVendorRepository vendorRepository, SocialProfileRepository profileRepository,
      AppExecutors executors) {
    return new SocialVendorReviewViewModel(vendorRepository, profileRepository, executors);
  }
}
