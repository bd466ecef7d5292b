/*
 * Assembles SocialMainSearchViewModel from five dependencies: InboxHelper,
 * ObservableAddressBarState, AppExecutors, SocialVendorRepository and UserManager. The factory
 * keeps one Provider for each, and get() passes all five to the static provideInstance, which
 * resolves them and calls the constructor. create is a static way to build the factory.
 * newSocialMainSearchViewModel constructs directly from already-resolved objects without touching
 * any provider.
 */
package com.syvarex.android.social.search;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialMainSearchViewModel_Factory implements Factory<SocialMainSearchViewModel> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<ObservableAddressBarState> addressBarStateProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SocialVendorRepository> vendorRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public SocialMainSearchViewModel_Factory(Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    // The five final fields are set in parameter order and never change, so one factory always
    // resolves from the same providers.
    this.inboxHelperProvider = inboxHelperProvider;
    this.addressBarStateProvider = addressBarStateProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public SocialMainSearchViewModel get() {
    // Each call constructs a new view model. Whether such view models share the address bar state
    // or user manager depends on the providers' bindings, not on this code.
    return provideInstance(inboxHelperProvider, addressBarStateProvider, appExecutorsProvider, vendorRepositoryProvider, userManagerProvider);
  }

  public static SocialMainSearchViewModel provideInstance(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    // Providers are asked left to right in the order listed. If the vendor repository provider
    // throws, for example, the inbox helper, address bar state and executors have already been
    // fetched but the user manager has not, and no view model is returned.
    return new SocialMainSearchViewModel(inboxHelperProvider.get(), addressBarStateProvider.get(), appExecutorsProvider.get(), vendorRepositoryProvider.get(), userManagerProvider.get());
  }

  public static SocialMainSearchViewModel_Factory create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SocialVendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new SocialMainSearchViewModel_Factory(inboxHelperProvider, addressBarStateProvider, appExecutorsProvider, vendorRepositoryProvider, userManagerProvider);
  }

  public static SocialMainSearchViewModel newSocialMainSearchViewModel(InboxHelper inboxHelper,
      ObservableAddressBarState addressBarState, AppExecutors appExecutors,
      SocialVendorRepository vendorRepository, UserManager userManager) {
    return new SocialMainSearchViewModel(inboxHelper, addressBarState, appExecutors, vendorRepository, userManager);
  }
}
