/*
 * Dagger Factory for AreaPickerQuickSearchViewModel. create stores two providers. get() takes a
 * fresh value from each provider on every call and hands both to newInstance, which calls the view
 * model constructor with a vendor repository and an address bar state.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AreaPickerQuickSearchViewModel_Factory implements Factory<AreaPickerQuickSearchViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public AreaPickerQuickSearchViewModel_Factory(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.addressBarStateProvider = addressBarStateProvider;
  }

  @Override
  public AreaPickerQuickSearchViewModel get() {
    // Nothing is cached here, so whether dependencies are reused across calls depends on how each
    // provider is bound.
    return newInstance(vendorRepositoryProvider.get(), addressBarStateProvider.get());
  }

  public static AreaPickerQuickSearchViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    return new AreaPickerQuickSearchViewModel_Factory(vendorRepositoryProvider, addressBarStateProvider);
  }

  public static AreaPickerQuickSearchViewModel newInstance(VendorRepository vendorRepository,
      ObservableAddressBarState addressBarState) {
    return new AreaPickerQuickSearchViewModel(vendorRepository, addressBarState);
  }
}
