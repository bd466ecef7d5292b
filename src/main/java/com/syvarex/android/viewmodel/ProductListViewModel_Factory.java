/*
 * Builds a ProductListViewModel from four providers: address-bar state, inbox helper, vendor
 * repository and analytics helper. get() resolves each provider on every call and passes the
 * values in constructor order to newInstance. The static create method wraps the providers in a
 * new factory, and newInstance builds the view model without providers.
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
public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  /**
   * The providers stay unresolved until get(), so each view model receives whatever its binding
   * supplies at construction time. Whether that instance is shared or new is up to the binding's
   * scope.
   */
  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Only stores the four providers and does no work.
   */
  public ProductListViewModel_Factory(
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
  public ProductListViewModel get() {
    // Order matters: address-bar state and inbox helper go to the base class constructor first,
    // then the repository, then the analytics helper.
    return newInstance(observableAddressBarStateProvider.get(), inboxHelperProvider.get(), vendorRepositoryProvider.get(), analyticsHelperProvider.get());
  }

  public static ProductListViewModel_Factory create(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Static construction path equivalent to calling the constructor.
    return new ProductListViewModel_Factory(observableAddressBarStateProvider, inboxHelperProvider, vendorRepositoryProvider, analyticsHelperProvider);
  }

  public static ProductListViewModel newInstance(
      ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper,
      VendorRepository vendorRepository, AnalyticsHelper analyticsHelper) {
    // Builds the view model directly from already-resolved dependencies.
    return new ProductListViewModel(observableAddressBarState, inboxHelper, vendorRepository, analyticsHelper);
  }
}
