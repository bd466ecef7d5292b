/*
 * Produces SocialFollowingFollowerListViewModel instances that need a SocialProfileRepository and
 * AppExecutors. create and the constructor store the two providers. get() forwards them to
 * provideInstance, which fetches one value from each and constructs the view model.
 * newSocialFollowingFollowerListViewModel does the same construction from plain objects.
 */
package com.syvarex.android.social.profile.follow;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.SocialProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialFollowingFollowerListViewModel_Factory implements Factory<SocialFollowingFollowerListViewModel> {
  private final Provider<SocialProfileRepository> profileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public SocialFollowingFollowerListViewModel_Factory(
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    // Only the provider references are stored here. Neither provider is invoked until get() is
    // called.
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public SocialFollowingFollowerListViewModel get() {
    return provideInstance(profileRepositoryProvider, appExecutorsProvider);
  }

  public static SocialFollowingFollowerListViewModel provideInstance(
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // The repository provider is called before the executors provider. Each get() on this factory
    // asks both providers again, so every view model receives whatever they return at that moment.
    return new SocialFollowingFollowerListViewModel(profileRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static SocialFollowingFollowerListViewModel_Factory create(
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new SocialFollowingFollowerListViewModel_Factory(profileRepositoryProvider, appExecutorsProvider);
  }

  public static SocialFollowingFollowerListViewModel newSocialFollowingFollowerListViewModel(
      SocialProfileRepository profileRepository, AppExecutors appExecutors) {
    return new SocialFollowingFollowerListViewModel(profileRepository, appExecutors);
  }
}
