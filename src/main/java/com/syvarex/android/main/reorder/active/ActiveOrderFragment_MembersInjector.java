/*
 * Fills an ActiveOrderFragment's injected fields from three Dagger providers. injectMembers
 * resolves each provider once. It passes the analytics helper to V4Fragment_MembersInjector and
 * writes the user manager and the active-orders observable through the static setters below. It
 * must run before the fragment reads those fields.
 */
package com.syvarex.android.main.reorder.active;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.V4Fragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableActiveOrders;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActiveOrderFragment_MembersInjector implements MembersInjector<ActiveOrderFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableActiveOrders> activeOrdersProvider;

  // The third argument is stored as activeOrdersProvider. Arguments are matched by position, so
  // their order must line up with the fields they fill.
  public ActiveOrderFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.activeOrdersProvider = observableActiveOrdersProvider;
  }

  public static MembersInjector<ActiveOrderFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    return new ActiveOrderFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, observableActiveOrdersProvider);
  }

  // Sets the base-class field first, then the two fields declared on ActiveOrderFragment. Each
  // provider's get() is called once per injection.
  @Override
  public void injectMembers(ActiveOrderFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectObservableActiveOrders(instance, activeOrdersProvider.get());
  }

  // Assigns the field directly, so it must not become private. The annotation names the field and
  // must follow any rename.
  @InjectedFieldSignature("com.syvarex.android.main.reorder.active.ActiveOrderFragment.userManager")
  public static void injectUserManager(ActiveOrderFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  // Same pattern as the user manager setter, for the observableActiveOrders field.
  @InjectedFieldSignature("com.syvarex.android.main.reorder.active.ActiveOrderFragment.observableActiveOrders")
  public static void injectObservableActiveOrders(ActiveOrderFragment instance,
      ObservableActiveOrders observableActiveOrders) {
    instance.observableActiveOrders = observableActiveOrders;
  }
}
