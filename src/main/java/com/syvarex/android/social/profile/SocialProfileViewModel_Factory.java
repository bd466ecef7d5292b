/*
 * Supplies SocialProfileViewModel instances built from a vendor repository, a profile repository,
 * AppExecutors and a UserManager. get() passes the four stored providers to provideInstance, which
 * asks each for a value and calls the constructor. The constructor and create only keep the
 * providers, and newSocialProfileViewModel takes ready-made dependencies instead. Between calls
 * the factory keeps nothing but the providers themselves.
 */
package com.syvarex.android.social.profile;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialProfileViewModel_Factory implements Factory<SocialProfileViewModel> {
  private final Provider<SocialVendorRepository> vendorRepositoryProvider;

  private final Provider<SocialProfileRepository> profileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<UserManager> userManagerProvider;

  public SocialProfileViewModel_Factory(Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public SocialProfileViewModel get() {
    // Each call builds a fresh view model. Whether its dependencies are shared across calls
    // depends on how the providers were bound, not on this code.
    return provideInstance(vendorRepositoryProvider, profileRepositoryProvider, appExecutorsProvider, userManagerProvider);
  }

  public static SocialProfileViewModel provideInstance(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    // Java evaluates arguments left to right, so the providers are asked in constructor order:
    // vendor repository, profile repository, executors, then user manager. If one throws, the
    // later ones are never called and no view model is made.
    return new SocialProfileViewModel(vendorRepositoryProvider.get(), profileRepositoryProvider.get(), appExecutorsProvider.get(), userManagerProvider.get());
  }

  public static SocialProfileViewModel_Factory create(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    return new SocialProfileViewModel_Factory(vendorRepositoryProvider, profileRepositoryProvider, appExecutorsProvider, userManagerProvider);
  }

  public static SocialProfileViewModel newSocialProfileViewModel(
      SocialVendorRepository vendorRepository, SocialProfileRepository profileRepository,
      AppExecutors appExecutors, UserManager userManager) {
    return new SocialProfileViewModel(vendorRepository, profileRepository, appExecutors, userManager);
  }
}
