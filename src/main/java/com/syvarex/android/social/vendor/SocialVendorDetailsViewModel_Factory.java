/*
 * Builds SocialVendorDetailsViewModel from a SocialVendorRepository, a SocialProfileRepository,
 * AppExecutors and an ObservableAddressBarState. Providers stored by the constructor or by create
 * reach get(), which delegates to provideInstance. That method pulls one value from each provider
 * and passes them in constructor order. newSocialVendorDetailsViewModel offers the same
 * construction for callers holding the dependencies directly.
 */
package com.syvarex.android.social.vendor;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorDetailsViewModel_Factory implements Factory<SocialVendorDetailsViewModel> {
  private final Provider<SocialVendorRepository> vendorRepositoryProvider;

  private final Provider<SocialProfileRepository> profileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ObservableAddressBarState> addressBarStateProvider;

  public SocialVendorDetailsViewModel_Factory(Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    // Two repository providers are kept side by side, vendor first and profile second, matching
    // the order the view model's constructor takes them.
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.addressBarStateProvider = addressBarStateProvider;
  }

  @Override
  public SocialVendorDetailsViewModel get() {
    // No instance is cached: each call returns a new view model built from freshly requested
    // dependencies.
    return provideInstance(vendorRepositoryProvider, profileRepositoryProvider, appExecutorsProvider, addressBarStateProvider);
  }

  public static SocialVendorDetailsViewModel provideInstance(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    // Resolution happens only here and runs left to right, from vendor repository to address bar
    // state. A failing provider therefore stops construction before any later provider is called.
    return new SocialVendorDetailsViewModel(vendorRepositoryProvider.get(), profileRepositoryProvider.get(), appExecutorsProvider.get(), addressBarStateProvider.get());
  }

  public static SocialVendorDetailsViewModel_Factory create(
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<SocialProfileRepository> profileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    return new SocialVendorDetailsViewModel_Factory(vendorRepositoryProvider, profileRepositoryProvider, appExecutorsProvider, addressBarStateProvider);
  }

  public static SocialVendorDetailsViewModel newSocialVendorDetailsViewModel(
      SocialVendorRepository vendorRepository, SocialProfileRepository profileRepository,
      AppExecutors appExecutors, ObservableAddressBarState addressBarState) {
    return new SocialVendorDetailsViewModel(vendorRepository, profileRepository, appExecutors, addressBarState);
  }
}
