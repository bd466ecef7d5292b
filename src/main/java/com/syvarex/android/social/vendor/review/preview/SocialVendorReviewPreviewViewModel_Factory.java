/*
 * Supplies SocialVendorReviewPreviewViewModel objects as a Dagger Factory. Four providers, for the
 * vendor repository, profile repository, executors and user manager, are kept by the instance, and
 * each get resolves them through provideInstance and builds a new view model from the results; the
 * static newSocialVendorReviewPreviewViewModel does the same construction from ready values.
 */
package com.syvarex.android.social.vendor.review.preview;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorReviewPreviewViewModel_Factory implements Factory<SocialVendorReviewPreviewViewModel> {
  private final Provider<SocialVendorRepository> vendorRepositoryProvider;

  private final Provider<SocialProfileRepository> profileRepositoryProvider;

  private final Provider<AppExecutors> executorsProvider;

  /**
   * Supplies the user manager, passed last to the preview view model constructor.
   */
  private final Provider<UserManager> userManagerProvider;

  public SocialVendorReviewPreviewViewModel_Factory(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<UserManager> userManagerProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.executorsProvider = executorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Produces a separate view model per call; any sharing of the underlying dependencies comes from
   * the providers themselves.
   */
  @Override
  public SocialVendorReviewPreviewViewModel get() {
    return provideInstance(vendorRepositoryProvider, profileRepositoryProvider, executorsProvider, userManagerProvider);
  }

  /**
   * Each provider is read once, in argument order, so the parameter order here must track the
   * constructor's order.
   */
  public static SocialVendorReviewPreviewViewModel provideInstance(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<UserManager> userManagerProvider) {
    return new SocialVendorReviewPreviewViewModel(vendorRepositoryProvider.get(), profileRepositoryProvider.get(), executorsProvider.get(), userManagerProvider.get());
  }

  /**
   * Captures the four providers without calling them.
   */
  public static SocialVendorReviewPreviewViewModel_Factory create(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<UserManager> userManagerProvider) {
    return new SocialVendorReviewPreviewViewModel_Factory(vendorRepositoryProvider, profileRepositoryProvider, executorsProvider, userManagerProvider);
  }

  /**
   * Builds from four resolved dependencies given in constructor order, with no provider involved.
   */
  public static SocialVendorReviewPreviewViewModel newSocialVendorReviewPreviewViewModel(
      SocialVendorRepository vendorRepository, SocialProfileRepository profileRepository,
      AppExecutors executors, UserManager userManager) {
    return new SocialVendorReviewPreviewViewModel(vendorRepository, profileRepository, executors, userManager);
  }
}
