/*
 * Sets the analytics helper and order manager on a RestaurantMenuCategoryFragment. The providers
 * are stored at construction and resolved once per injectMembers call. The analytics helper is
 * written through V4Fragment_MembersInjector, and the order manager through the static setter
 * here, which assigns the public @Inject field directly.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;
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
public final class RestaurantMenuCategoryFragment_MembersInjector implements MembersInjector<RestaurantMenuCategoryFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public RestaurantMenuCategoryFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  public static MembersInjector<RestaurantMenuCategoryFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    return new RestaurantMenuCategoryFragment_MembersInjector(analyticsHelperProvider, orderManagerProvider);
  }

  // Injects the analytics helper before the order manager; both come from single get() calls on
  // their providers.
  @Override
  public void injectMembers(RestaurantMenuCategoryFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
  }

  // Writes the field directly with no null check; the annotation names the target field.
  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantMenuCategoryFragment.orderManager")
  public static void injectOrderManager(RestaurantMenuCategoryFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }
}
