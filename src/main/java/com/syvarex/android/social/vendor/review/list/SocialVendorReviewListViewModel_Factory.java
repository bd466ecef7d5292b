/*
 * Supplies SocialVendorReviewListViewModel objects as a Dagger Factory. Providers for the vendor
 * repository, profile repository and executors are stored by the constructor or by create, and get
 * passes them to provideInstance, which resolves each one and constructs the view model.
 */
package com.syvarex.android.social.vendor.review.list;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorReviewListViewModel_Factory implements Factory<SocialVendorReviewListViewModel> {
  private final Provider<SocialVendorRepository> vendorRepositoryProvider;

  private final Provider<SocialProfileRepository> profileRepositoryProvider;

  /**
   * Executors reach the view model as its third and last constructor argument.
   */
  private final Provider<AppExecutors> executorsProvider;

  public SocialVendorReviewListViewModel_Factory(Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.executorsProvider = executorsProvider;
  }

  /**
   * A new view model is returned on each call, never a stored one.
   */
  @Override
  public SocialVendorReviewListViewModel get() {
    return provideInstance(vendorRepositoryProvider, profileRepositoryProvider, executorsProvider);
  }

  /**
   * Resolves every provider exactly once per call, in the same order the constructor expects its
   * parameters.
   */
  public static SocialVendorReviewListViewModel provideInstance(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    return new SocialVendorReviewListViewModel(vendorRepositoryProvider.get(), profileRepositoryProvider.get(), executorsProvider.get());
  }

  /**
   * Only captures the providers; resolution is deferred to get.
   */
  public static SocialVendorReviewListViewModel_Factory create(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    return new SocialVendorReviewListViewModel_Factory(vendorRepositoryProvider, profileRepositoryProvider, executorsProvider);
  }

  /**
   * Constructs directly from already resolved dependencies, without consulting any provider.
   */
  public static SocialVendorReviewListViewModel newSocialVendorReviewListViewModel(
      SocialVendorRepository vendorRepository, SocialProfileRepository profileRepository,
      AppExecutors executors) {
    return new SocialVendorReviewListViewModel(vendorRepository, profileRepository, executors);
  }
}
