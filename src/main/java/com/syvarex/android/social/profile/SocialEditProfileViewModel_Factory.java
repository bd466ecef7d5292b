/*
 * Builds a SocialEditProfileViewModel for Dagger from a SocialProfileRepository and AppExecutors.
 * The instance method get() passes both stored providers to the static provideInstance, which
 * takes one value from each at call time and calls the constructor. create wraps the providers in
 * a new factory. newSocialEditProfileViewModel skips providers for callers that already hold both
 * dependencies.
 */
package com.syvarex.android.social.profile;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.SocialProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialEditProfileViewModel_Factory implements Factory<SocialEditProfileViewModel> {
  private final Provider<SocialProfileRepository> profileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public SocialEditProfileViewModel_Factory(Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Providers are kept, not resolved, so no dependency is fetched until get() runs. A null
    // provider is stored as is and fails only when get() asks it for a value.
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public SocialEditProfileViewModel get() {
    return provideInstance(profileRepositoryProvider, appExecutorsProvider);
  }

  public static SocialEditProfileViewModel provideInstance(
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new SocialEditProfileViewModel(profileRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static SocialEditProfileViewModel_Factory create(
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new SocialEditProfileViewModel_Factory(profileRepositoryProvider, appExecutorsProvider);
  }

  public static SocialEditProfileViewModel newSocialEditProfileViewModel(
      SocialProfileRepository profileRepository, AppExecutors appExecutors) {
    return new SocialEditProfileViewModel(profileRepository, appExecutors);
  }
}
