/*
 * Fills a ReorderFragment's injected fields from six Dagger providers, covering the same services
 * as the basket screen. The constructor or create() stores the providers. injectMembers resolves
 * each one once: the analytics helper goes to V4Fragment_MembersInjector, and the remaining five
 * are written through this class's static setters. The write order here differs from
 * BasketFragment's (the user manager comes before the view model factory), but each write touches
 * a separate field. Injection must finish before the fragment reads any of these fields.
 */
package com.syvarex.android.main.reorder.reorder;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.V4Fragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReorderFragment_MembersInjector implements MembersInjector<ReorderFragment> {
  // Providers are stored rather than values, so each injection asks for values again. Scoping of
  // each binding decides whether they are shared.
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  // The final parameter is kept under the field name addressBarStateProvider. Positional order
  // must match create() and the field list.
  public ReorderFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.addressBarStateProvider = observableAddressBarStateProvider;
  }

  public static MembersInjector<ReorderFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    return new ReorderFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, viewModelFactoryProvider, orderManagerProvider, basketManagerProvider, observableAddressBarStateProvider);
  }

  // Calls each provider's get() exactly once, base-class field first. Adding a new field means
  // adding a provider, a constructor parameter, a create() parameter, a setter and a line here.
  @Override
  public void injectMembers(ReorderFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectObservableAddressBarState(instance, addressBarStateProvider.get());
  }

  @InjectedFieldSignature("com.syvarex.android.main.reorder.reorder.ReorderFragment.userManager")
  public static void injectUserManager(ReorderFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  // Direct field assignment, so ReorderFragment.viewModelFactory must stay visible in this
  // package. The annotation string must match the field name.
  @InjectedFieldSignature("com.syvarex.android.main.reorder.reorder.ReorderFragment.viewModelFactory")
  public static void injectViewModelFactory(ReorderFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.syvarex.android.main.reorder.reorder.ReorderFragment.orderManager")
  public static void injectOrderManager(ReorderFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  // Writes the basket manager field named in the annotation.
  @InjectedFieldSignature("com.syvarex.android.main.reorder.reorder.ReorderFragment.basketManager")
  public static void injectBasketManager(ReorderFragment instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  // Last field written by injectMembers, using addressBarStateProvider.
  @InjectedFieldSignature("com.syvarex.android.main.reorder.reorder.ReorderFragment.observableAddressBarState")
  public static void injectObservableAddressBarState(ReorderFragment instance,
      ObservableAddressBarState observableAddressBarState) {
    instance.observableAddressBarState = observableAddressBarState;
  }
}
