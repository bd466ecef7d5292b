/*
 * Fills the injected fields of AreaPickerQuickSearchFragment for Dagger. The constructor, or
 * create, stores three providers, and injectMembers takes one value from each. analyticsHelper is
 * set through BaseDialogFragment_MembersInjector because that field is declared on the base class.
 * The suggestion helper and view model factory, declared on the fragment itself, are set next.
 * Each static inject method writes a single public field and can be called on its own.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.SuggestionHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AreaPickerQuickSearchFragment_MembersInjector implements MembersInjector<AreaPickerQuickSearchFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<SuggestionHelper> suggestionHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AreaPickerQuickSearchFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.suggestionHelperProvider = suggestionHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AreaPickerQuickSearchFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AreaPickerQuickSearchFragment_MembersInjector(analyticsHelperProvider, suggestionHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AreaPickerQuickSearchFragment instance) {
    // get is called on every injection, so whether instances are shared depends on the bindings
    // behind each provider.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectSuggestionHelper(instance, suggestionHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.AreaPickerQuickSearchFragment.suggestionHelper")
  public static void injectSuggestionHelper(AreaPickerQuickSearchFragment instance,
      SuggestionHelper suggestionHelper) {
    instance.suggestionHelper = suggestionHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.AreaPickerQuickSearchFragment.viewModelFactory")
  public static void injectViewModelFactory(AreaPickerQuickSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
