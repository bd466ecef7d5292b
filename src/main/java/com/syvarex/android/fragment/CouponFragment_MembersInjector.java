/*
 * Sets the two injected fields of a CouponFragment: each injectMembers call asks both providers
 * for a value, writing the analytics helper through the base dialog class's injector and then the
 * fragment's own view model factory.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponFragment_MembersInjector implements MembersInjector<CouponFragment> {
  // Providers are held rather than values, so each injection takes whatever instance the binding
  // yields at that moment.
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CouponFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CouponFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CouponFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CouponFragment instance) {
    // The analytics helper field is declared on the base dialog class, so its setter is reused
    // from that class's injector instead of being written here.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Public and static so other generated code can set this one field without an injector instance;
  // the annotation names the field written.
  @InjectedFieldSignature("com.syvarex.android.fragment.CouponFragment.viewModelFactory")
  public static void injectViewModelFactory(CouponFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
