/*
 * Creates SocialFeedViewModel objects from a SocialProfileRepository, AppExecutors and a
 * UserManager. The factory holds one Provider per dependency. get() hands them to the static
 * provideInstance, which resolves them and invokes the constructor. newSocialFeedViewModel serves
 * callers that already have the three objects.
 */
package com.syvarex.android.social.profile.feed;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.SocialProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialFeedViewModel_Factory implements Factory<SocialFeedViewModel> {
  private final Provider<SocialProfileRepository> profileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<UserManager> userManagerProvider;

  public SocialFeedViewModel_Factory(Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public SocialFeedViewModel get() {
    // Each call yields a new SocialFeedViewModel, and nothing here caches it.
    return provideInstance(profileRepositoryProvider, appExecutorsProvider, userManagerProvider);
  }

  public static SocialFeedViewModel provideInstance(
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    // Providers are resolved only at this point and left to right: profile repository first, user
    // manager last. A provider that fails therefore surfaces here, not when the factory is built.
    return new SocialFeedViewModel(profileRepositoryProvider.get(), appExecutorsProvider.get(), userManagerProvider.get());
  }

  public static SocialFeedViewModel_Factory create(
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    return new SocialFeedViewModel_Factory(profileRepositoryProvider, appExecutorsProvider, userManagerProvider);
  }

  public static SocialFeedViewModel newSocialFeedViewModel(SocialProfileRepository profileRepository,
      AppExecutors appExecutors, UserManager userManager) {
    return new SocialFeedViewModel(profileRepository, appExecutors, userManager);
  }
}
