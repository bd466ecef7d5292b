/*
 * Fills the injectable fields of MainPageQuickSearchFragment from three providers. injectMembers
 * first sets the inherited analytics helper through BaseDialogFragment_MembersInjector, then
 * assigns the suggestion helper and view-model factory directly. Each provider's get() is called
 * once per injectMembers call, so whether instances are shared depends on the providers' scopes.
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
public final class MainPageQuickSearchFragment_MembersInjector implements MembersInjector<MainPageQuickSearchFragment> {
  /**
   * Feeds the analyticsHelper field declared on BaseDialogFragment, not on this fragment.
   */
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<SuggestionHelper> suggestionHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MainPageQuickSearchFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.suggestionHelperProvider = suggestionHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Builds a new injector around the given providers without calling any of them yet.
   */
  public static MembersInjector<MainPageQuickSearchFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MainPageQuickSearchFragment_MembersInjector(analyticsHelperProvider, suggestionHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainPageQuickSearchFragment instance) {
    // The base-class field is set first, then this fragment's own two fields.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectSuggestionHelper(instance, suggestionHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the public field directly, so the field must stay non-private for this assignment to
   * compile.
   */
  @InjectedFieldSignature("com.syvarex.android.fragment.MainPageQuickSearchFragment.suggestionHelper")
  public static void injectSuggestionHelper(MainPageQuickSearchFragment instance,
      SuggestionHelper suggestionHelper) {
    instance.suggestionHelper = suggestionHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.MainPageQuickSearchFragment.viewModelFactory")
  public static void injectViewModelFactory(MainPageQuickSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
