/*
 * Fills the map fragment's two injected fields: the analytics helper through the V4Fragment
 * injector, then the order manager. Each injectMembers call reads both providers again, and create
 * only wraps them in a new injector.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddressPickerMapFragment_MembersInjector implements MembersInjector<AddressPickerMapFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public AddressPickerMapFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
  }

  public static MembersInjector<AddressPickerMapFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    return new AddressPickerMapFragment_MembersInjector(analyticsHelperProvider, observableOrderManagerProvider);
  }

  @Override
  public void injectMembers(AddressPickerMapFragment instance) {
    // The base-class field is set first, the same way as for the list fragment.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
  }

  /**
   * Writes the package-visible field directly, so it works without reflection as long as the field
   * stays non-private.
   */
  @InjectedFieldSignature("com.syvarex.android.fragment.AddressPickerMapFragment.observableOrderManager")
  public static void injectObservableOrderManager(AddressPickerMapFragment instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }
}
