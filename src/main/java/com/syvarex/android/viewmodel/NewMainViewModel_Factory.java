/*
 * Dagger factory for NewMainViewModel. It keeps one provider for each of the six constructor
 * dependencies. Every get call pulls one value from each provider and passes them to newInstance,
 * which calls the constructor directly. create builds the factory from the same six providers, and
 * newInstance can also be used alone when the dependencies are already at hand.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.HomeRepository;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NewMainViewModel_Factory implements Factory<NewMainViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<HomeRepository> homeRepositoryProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public NewMainViewModel_Factory(Provider<VendorRepository> vendorRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public NewMainViewModel get() {
    // Providers are read in constructor order: vendor repository, home repository, address bar
    // state, inbox helper, executors, analytics helper. A change to the constructor's parameters
    // means changing this call and newInstance together.
    return newInstance(vendorRepositoryProvider.get(), homeRepositoryProvider.get(), observableAddressBarStateProvider.get(), inboxHelperProvider.get(), appExecutorsProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Each call returns a new factory. Nothing is cached here.
   */
  public static NewMainViewModel_Factory create(Provider<VendorRepository> vendorRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new NewMainViewModel_Factory(vendorRepositoryProvider, homeRepositoryProvider, observableAddressBarStateProvider, inboxHelperProvider, appExecutorsProvider, analyticsHelperProvider);
  }

  /**
   * Bypasses the providers, so the instances passed in go straight to the constructor.
   */
  public static NewMainViewModel newInstance(VendorRepository vendorRepository,
      HomeRepository homeRepository, ObservableAddressBarState observableAddressBarState,
      InboxHelper inboxHelper, AppExecutors appExecutors, AnalyticsHelper analyticsHelper) {
    return new NewMainViewModel(vendorRepository, homeRepository, observableAddressBarState, inboxHelper, appExecutors, analyticsHelper);
  }
}
