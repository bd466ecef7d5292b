/*
 * Fills the injectable fields of a CheckoutAddressFragment from five providers. The analytics
 * helper goes through the BaseDialogFragment injector, because that field belongs to the base
 * type. The suggestion helper, user manager, order manager and view model factory are set by this
 * class's own static setters. Callers create the injector once with create, then call
 * injectMembers for each fragment instance.
 */
package com.syvarex.android.checkout.address;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.BaseDialogFragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.SuggestionHelper;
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
public final class CheckoutAddressFragment_MembersInjector implements MembersInjector<CheckoutAddressFragment> {
  // Feeds the analytics helper field that the base dialog fragment declares, not a field of
  // CheckoutAddressFragment itself.
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<SuggestionHelper> suggestionHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Stores all five providers without resolving them; the first get happens in injectMembers.
  public CheckoutAddressFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.suggestionHelperProvider = suggestionHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CheckoutAddressFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CheckoutAddressFragment_MembersInjector(analyticsHelperProvider, suggestionHelperProvider, userManagerProvider, orderManagerProvider, viewModelFactoryProvider);
  }

  // Runs get once per provider on each call and writes each result into the instance, so every
  // injected fragment gets its own lookup from each binding.
  @Override
  public void injectMembers(CheckoutAddressFragment instance) {
    // The base-class field is written first and the fragment's own four fields after it, following
    // Dagger's rule of injecting ancestors before the subclass.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectSuggestionHelper(instance, suggestionHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation names the target field. The direct assignment means suggestionHelper must be
  // visible to this same-package class, as must userManager, orderManager and viewModelFactory.
  @InjectedFieldSignature("com.syvarex.android.checkout.address.CheckoutAddressFragment.suggestionHelper")
  public static void injectSuggestionHelper(CheckoutAddressFragment instance,
      SuggestionHelper suggestionHelper) {
    instance.suggestionHelper = suggestionHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.checkout.address.CheckoutAddressFragment.userManager")
  public static void injectUserManager(CheckoutAddressFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.checkout.address.CheckoutAddressFragment.orderManager")
  public static void injectOrderManager(CheckoutAddressFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  // Sets the factory the fragment uses to obtain its view models; it is written last in
  // injectMembers but does not depend on the others.
  @InjectedFieldSignature("com.syvarex.android.checkout.address.CheckoutAddressFragment.viewModelFactory")
  public static void injectViewModelFactory(CheckoutAddressFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
