/*
 * Fills the injectable fields of MenuToppingFragment from three providers. injectMembers sets the
 * inherited analytics helper through BaseDialogFragment_MembersInjector, then assigns the order
 * manager and basket manager fields directly. Each provider's get() runs once per injectMembers
 * call.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MenuToppingFragment_MembersInjector implements MembersInjector<MenuToppingFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Supplies the fragment's orderBasketManager field, although the constructor parameter and this
   * field use different names.
   */
  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public MenuToppingFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.orderManagerProvider = orderBasketManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
  }

  /**
   * Builds a new injector around the given providers without calling any of them yet.
   */
  public static MembersInjector<MenuToppingFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    return new MenuToppingFragment_MembersInjector(analyticsHelperProvider, orderBasketManagerProvider, basketManagerProvider);
  }

  @Override
  public void injectMembers(MenuToppingFragment instance) {
    // The base-class field is set before this fragment's own two fields.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectOrderBasketManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
  }

  /**
   * Writes the public field directly, so it must stay non-private for this assignment to compile.
   */
  @InjectedFieldSignature("com.syvarex.android.fragment.MenuToppingFragment.orderBasketManager")
  public static void injectOrderBasketManager(MenuToppingFragment instance,
      ObservableOrderManager orderBasketManager) {
    instance.orderBasketManager = orderBasketManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.MenuToppingFragment.basketManager")
  public static void injectBasketManager(MenuToppingFragment instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }
}
