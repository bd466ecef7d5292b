/*
 * Creates VendorListViewModel for Dagger from four providers, one per constructor argument. get
 * resolves the address bar state, inbox helper, vendor repository and analytics helper providers
 * on every call, in that order, and passes the values to newInstance, which invokes the injected
 * constructor. create is the static way to wrap the providers in a new factory. The factory holds
 * the providers rather than their values, so each get may receive different instances depending on
 * how each provider is scoped.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VendorListViewModel_Factory implements Factory<VendorListViewModel> {
  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public VendorListViewModel_Factory(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public VendorListViewModel get() {
    // Each call builds a new view model, and its constructor sets up the switchMap over the vendor
    // repository at that point.
    return newInstance(observableAddressBarStateProvider.get(), inboxHelperProvider.get(), vendorRepositoryProvider.get(), analyticsHelperProvider.get());
  }

  public static VendorListViewModel_Factory create(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new VendorListViewModel_Factory(observableAddressBarStateProvider, inboxHelperProvider, vendorRepositoryProvider, analyticsHelperProvider);
  }

  public static VendorListViewModel newInstance(
      ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper,
      VendorRepository vendorRepository, AnalyticsHelper analyticsHelper) {
    return new VendorListViewModel(observableAddressBarState, inboxHelper, vendorRepository, analyticsHelper);
  }
}
