/*
 * Fills the four injected fields of the address list fragment from their providers. injectMembers
 * first sets the analytics helper through the V4Fragment injector, then the view-model factory,
 * the order manager and the basket manager. Each call takes fresh values from the providers, so
 * scoping is decided by whatever supplied them. The static inject methods assign the
 * package-visible fields directly and can also be called one at a time.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddressPickerListFragment_MembersInjector implements MembersInjector<AddressPickerListFragment> {
  /**
   * Providers are stored once and read each time injectMembers runs.
   */
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ObservableOrderManager> observableOrderManagerProvider;

  private final Provider<NewObservableBasketManager> basketManagerProvider;

  public AddressPickerListFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<AddressPickerListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {

    return new AddressPickerListFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, observableOrderManagerProvider, basketManagerProvider);
  }

  @Override
  public void injectMembers(AddressPickerListFragment instance) {
    // The analytics field lives in the base class, so it is set through that class's injector.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("com.syvarex.android.fragment.AddressPickerListFragment.viewModelFactory")
  public static void injectViewModelFactory(AddressPickerListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.AddressPickerListFragment.observableOrderManager")
  public static void injectObservableOrderManager(AddressPickerListFragment instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.AddressPickerListFragment.basketManager")
  public static void injectBasketManager(AddressPickerListFragment instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }
}
