/*
 * Supplies SocialVendorReviewDetailsViewModel objects as a Dagger Factory. It holds providers for
 * the vendor repository, profile repository, executors and user manager; get delegates to the
 * static provideInstance, which resolves each provider and passes the results to the constructor,
 * while create and newSocialVendorReviewDetailsViewModel are static entry points taking providers
 * or ready values.
 */
package com.syvarex.android.social.vendor.review.detail;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorReviewDetailsViewModel_Factory implements Factory<SocialVendorReviewDetailsViewModel> {
  private final Provider<SocialVendorRepository> vendorRepositoryProvider;

  private final Provider<SocialProfileRepository> profileRepositoryProvider;

  private final Provider<AppExecutors> executorsProvider;

  /**
   * Fourth dependency, which the details view model receives as its last constructor argument.
   */
  private final Provider<UserManager> userManagerProvider;

  public SocialVendorReviewDetailsViewModel_Factory(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<UserManager> userManagerProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.executorsProvider = executorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * No caching: every call constructs a fresh view model from whatever the four providers return
   * at that moment.
   */
  @Override
  public SocialVendorReviewDetailsViewModel get() {
    return provideInstance(vendorRepositoryProvider, profileRepositoryProvider, executorsProvider, userManagerProvider);
  }

  /**
   * The four provider lookups happen once each, in argument order, immediately before
   * construction, so any work a provider does runs per view model.
   */
  public static SocialVendorReviewDetailsViewModel provideInstance(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<UserManager> userManagerProvider) {
    return new SocialVendorReviewDetailsViewModel(vendorRepositoryProvider.get(), profileRepositoryProvider.get(), executorsProvider.get(), userManagerProvider.get());
  }

  /**
   * Keeps the providers unresolved; they are only read when get is called.
   */
  public static SocialVendorReviewDetailsViewModel_Factory create(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<UserManager> userManagerProvider) {
    return new SocialVendorReviewDetailsViewModel_Factory(vendorRepositoryProvider, profileRepositoryProvider, executorsProvider, userManagerProvider);
  }

  /**
   * Skips providers entirely; callers supply the four resolved dependencies in constructor order.
   */
  public static SocialVendorReviewDetailsViewModel newSocialVendorReviewDetailsViewModel(
      SocialVendorRepository vendorRepository, SocialProfileRepository profileRepository,
      AppExecutors executors, UserManager userManager) {
    return new SocialVendorReviewDetailsViewModel(vendorRepository, profileRepository, executors, userManager);
  }
}
