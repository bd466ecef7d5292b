/*
 * Fills AddressBarFragment's injected fields for Dagger. It keeps one Provider per dependency, and
 * injectMembers asks each for a value and assigns it. analyticsHelper is set through
 * BaseDialogFragment_MembersInjector because that field belongs to the base class. Injection has
 * to finish before onCreate, since onCreate builds the ViewModel from viewModelFactory.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.SuggestionHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressBarFragment_MembersInjector implements MembersInjector<AddressBarFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<SuggestionHelper> suggestionHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddressBarFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.suggestionHelperProvider = suggestionHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static factory that does the same as the constructor, taking the four providers in the same
  // order.
  public static MembersInjector<AddressBarFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddressBarFragment_MembersInjector(analyticsHelperProvider, suggestionHelperProvider, userManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddressBarFragment instance) {
    // The base-class field is set first, then this class's three fields, each from its own
    // provider's get.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectSuggestionHelper(instance, suggestionHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Names the exact field this method writes, for tools that read injection targets.
  @InjectedFieldSignature("com.syvarex.android.fragment.AddressBarFragment.suggestionHelper")
  public static void injectSuggestionHelper(AddressBarFragment instance,
      SuggestionHelper suggestionHelper) {
    instance.suggestionHelper = suggestionHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.AddressBarFragment.userManager")
  public static void injectUserManager(AddressBarFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.AddressBarFragment.viewModelFactory")
  public static void injectViewModelFactory(AddressBarFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
