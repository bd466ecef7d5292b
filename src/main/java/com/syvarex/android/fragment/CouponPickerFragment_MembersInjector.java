/*
 * Fills the five injected fields of a CouponPickerFragment. injectMembers asks each provider for
 * one value and writes them in a fixed order: the analytics helper through the base dialog class's
 * injector, then the order manager, basket manager, executors and view model factory. The fragment
 * reads the order manager, basket manager, analytics helper and factory in its setup methods, so
 * injection must be complete before those run. Each static setter writes one field and can be
 * called on its own.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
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
public final class CouponPickerFragment_MembersInjector implements MembersInjector<CouponPickerFragment> {
  // Each field keeps a provider, not a value; get is called once per field for every injectMembers
  // call.
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ObservableOrderManager> orderManagerProvider;

  private final Provider<NewObservableBasketManager> basketManagerProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Parameters follow the same order as create's, and create passes them through unchanged.
  public CouponPickerFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CouponPickerFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CouponPickerFragment_MembersInjector(analyticsHelperProvider, orderManagerProvider, basketManagerProvider, appExecutorsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CouponPickerFragment instance) {
    // The analytics helper belongs to the base dialog class, so its setter is taken from that
    // class's injector; the fragment's own fields follow.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Each setter writes one package-visible field directly; the annotation records which field that
  // is.
  @InjectedFieldSignature("com.syvarex.android.fragment.CouponPickerFragment.orderManager")
  public static void injectOrderManager(CouponPickerFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.CouponPickerFragment.basketManager")
  public static void injectBasketManager(CouponPickerFragment instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.CouponPickerFragment.appExecutors")
  public static void injectAppExecutors(CouponPickerFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.CouponPickerFragment.viewModelFactory")
  public static void injectViewModelFactory(CouponPickerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
