/*
 * Supplies SocialVendorPictureListViewModel objects as a Dagger Factory: create stores the
 * repository and executors providers, and each get call resolves both through provideInstance and
 * hands them to the view model constructor.
 */
package com.syvarex.android.social.vendor.photo.list;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorPictureListViewModel_Factory implements Factory<SocialVendorPictureListViewModel> {
  private final Provider<SocialVendorRepository> repositoryProvider;

  private final Provider<AppExecutors> executorsProvider;

  public SocialVendorPictureListViewModel_Factory(Provider<SocialVendorRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.executorsProvider = executorsProvider;
  }

  /**
   * Every call builds a new view model; whether the repository and executors are shared between
   * calls depends only on what the providers return.
   */
  @Override
  public SocialVendorPictureListViewModel get() {
    return provideInstance(repositoryProvider, executorsProvider);
  }

  public static SocialVendorPictureListViewModel provideInstance(
      Provider<SocialVendorRepository> repositoryProvider, Provider<AppExecutors> executorsProvider) {
    return new SocialVendorPictureListViewModel(repositoryProvider.get(), executorsProvider.get());
  }

  /**
   * Wraps the providers without resolving them, so nothing is built until get is called.
   */
  public static SocialVendorPictureListViewModel_Factory create(
      Provider<SocialVendorRepository> repositoryProvider, Provider<AppExecutors> executorsProvider) {
    return new SocialVendorPictureListViewModel_Factory(repositoryProvider, executorsProvider);
  }

  /**
   * Builds from dependencies the caller already holds, bypassing the providers.
   */
  public static SocialVendorPictureListViewModel newSocialVendorPictureListViewModel(
      SocialVendorRepository repository, AppExecutors executors) {
    return new SocialVendorPictureListViewModel(repository, executors);
  }
}
