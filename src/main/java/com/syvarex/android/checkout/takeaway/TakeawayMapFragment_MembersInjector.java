/*
 * Fills the three injectable fields of a TakeawayMapFragment from providers that are captured when
 * the injector is built. injectMembers first sets the analytics helper through
 * BaseDialogFragment's injector. It then sets the user manager and the view-model factory through
 * the static setters below. get() is called once on each provider per injection.
 */
package com.syvarex.android.checkout.takeaway;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.BaseDialogFragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TakeawayMapFragment_MembersInjector implements MembersInjector<TakeawayMapFragment> {
  // The only provider that feeds a supertype field. Unlike the activity injector, this one sets no
  // Android injector.
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Only stores the providers; no dependency is obtained until injectMembers is called.
  public TakeawayMapFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TakeawayMapFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TakeawayMapFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, viewModelFactoryProvider);
  }

  // The BaseDialogFragment field is written before the fields declared on TakeawayMapFragment, so
  // the supertype's state is in place first.
  @Override
  public void injectMembers(TakeawayMapFragment instance) {
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Writes the fragment's userManager field directly, with no null check on the value.
  @InjectedFieldSignature("com.syvarex.android.checkout.takeaway.TakeawayMapFragment.userManager")
  public static void injectUserManager(TakeawayMapFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  // Stores the factory itself; the fragment uses it to obtain view models after injection.
  @InjectedFieldSignature("com.syvarex.android.checkout.takeaway.TakeawayMapFragment.viewModelFactory")
  public static void injectViewModelFactory(TakeawayMapFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
