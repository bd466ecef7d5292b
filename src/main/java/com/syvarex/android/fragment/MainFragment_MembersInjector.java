/*
 * Fills the six injected fields of a MainFragment from six providers. Each injectMembers call asks
 * every provider for one value and writes the fields in a fixed order: the analytics helper
 * through V4Fragment's injector, then the view model factory, the observable order manager, the
 * vendor repository, the user manager and the observable active orders. Only the analytics helper
 * goes through the base class's injector, because that field is declared there; the other five
 * have static setters here. Each setter writes one field and can be called on its own.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  // Providers rather than values are stored, so a fresh get happens for each field on every
  // injection.
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ObservableOrderManager> observableOrderManagerProvider;

  private final Provider<VendorRepository> vendorRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ObservableActiveOrders> observableActiveOrdersProvider;

  // Parameter order matches create's, which passes its arguments straight through.
  public MainFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.observableActiveOrdersProvider = observableActiveOrdersProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    return new MainFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, observableOrderManagerProvider, vendorRepositoryProvider, userManagerProvider, observableActiveOrdersProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // The base class field is set first through V4Fragment's injector; the five MainFragment
    // fields follow in the order the constructor takes their providers.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
    injectVendorRepository(instance, vendorRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectObservableActiveOrders(instance, observableActiveOrdersProvider.get());
  }

  // Each static setter assigns one package-visible field directly; the annotation records which
  // field it writes.
  @InjectedFieldSignature("com.syvarex.android.fragment.MainFragment.viewModelFactory")
  public static void injectViewModelFactory(MainFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.MainFragment.observableOrderManager")
  public static void injectObservableOrderManager(MainFragment instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.MainFragment.vendorRepository")
  public static void injectVendorRepository(MainFragment instance,
      VendorRepository vendorRepository) {
    instance.vendorRepository = vendorRepository;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.MainFragment.userManager")
  public static void injectUserManager(MainFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  // The last field set in injectMembers, so all six fields are filled once this returns.
  @InjectedFieldSignature("com.syvarex.android.fragment.MainFragment.observableActiveOrders")
  public static void injectObservableActiveOrders(MainFragment instance,
      ObservableActiveOrders observableActiveOrders) {
    instance.observableActiveOrders = observableActiveOrders;
  }
}
