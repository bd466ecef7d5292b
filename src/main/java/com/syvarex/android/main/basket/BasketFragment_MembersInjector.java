/*
 * Fills a BasketFragment's injected fields from six Dagger providers. The constructor or create()
 * captures the providers. injectMembers then pulls one value from each provider and writes it into
 * the fragment: the analytics helper goes through V4Fragment_MembersInjector, and the other five
 * go through this class's static setters. Each setter can also be called alone to set a single
 * field. Injection has to finish before the fragment reads any of these fields, because this class
 * sets nothing on the fragment until then.
 */
package com.syvarex.android.main.basket;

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
public final class BasketFragment_MembersInjector implements MembersInjector<BasketFragment> {
  // Providers are held instead of values so that every injectMembers call asks for a value again
  // through get(). Whether that returns a shared instance depends on how the binding is scoped.
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  // The last parameter is stored under the shorter field name addressBarStateProvider. Arguments
  // are matched by position, so create() and any direct caller must keep this order.
  public BasketFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.addressBarStateProvider = observableAddressBarStateProvider;
  }

  public static MembersInjector<BasketFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    return new BasketFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, basketManagerProvider, orderManagerProvider, userManagerProvider, observableAddressBarStateProvider);
  }

  // Calls get() on each provider exactly once per invocation. The analytics helper comes first so
  // the base-class field is filled before the basket fields.
  @Override
  public void injectMembers(BasketFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectObservableAddressBarState(instance, addressBarStateProvider.get());
  }

  // The field is assigned directly, so BasketFragment.viewModelFactory must stay visible within
  // this package. The annotation string names that field and must be changed with it on any
  // rename.
  @InjectedFieldSignature("com.syvarex.android.main.basket.BasketFragment.viewModelFactory")
  public static void injectViewModelFactory(BasketFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Same direct assignment as above, for the basket manager field named in the annotation.
  @InjectedFieldSignature("com.syvarex.android.main.basket.BasketFragment.basketManager")
  public static void injectBasketManager(BasketFragment instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  @InjectedFieldSignature("com.syvarex.android.main.basket.BasketFragment.orderManager")
  public static void injectOrderManager(BasketFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  @InjectedFieldSignature("com.syvarex.android.main.basket.BasketFragment.userManager")
  public static void injectUserManager(BasketFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  // Last field written by injectMembers; it uses the value from addressBarStateProvider.
  @InjectedFieldSignature("com.syvarex.android.main.basket.BasketFragment.observableAddressBarState")
  public static void injectObservableAddressBarState(BasketFragment instance,
      ObservableAddressBarState observableAddressBarState) {
    instance.observableAddressBarState = observableAddressBarState;
  }
}
