/*
 * Fills the three injected fields of a FiltersFragment: the analytics helper, the view model
 * factory and a MutableLiveData holding a map from String keys to lists of VendorFilter. Each
 * injectMembers call asks every provider for one value and writes the fields in that order. The
 * analytics helper is set through V4Fragment's injector because that field belongs to the base
 * class, while the other two go through this class's static setters.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.VendorFilter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FiltersFragment_MembersInjector implements MembersInjector<FiltersFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Supplies a LiveData of selected filters grouped by String key; the fragment receives whatever
  // instance this provider returns on each injection.
  private final Provider<MutableLiveData<HashMap<String, ArrayList<VendorFilter>>>> selectedFiltersObservableProvider;

  public FiltersFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MutableLiveData<HashMap<String, ArrayList<VendorFilter>>>> selectedFiltersObservableProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.selectedFiltersObservableProvider = selectedFiltersObservableProvider;
  }

  public static MembersInjector<FiltersFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MutableLiveData<HashMap<String, ArrayList<VendorFilter>>>> selectedFiltersObservableProvider) {
    return new FiltersFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, selectedFiltersObservableProvider);
  }

  @Override
  public void injectMembers(FiltersFragment instance) {
    // The base class setter runs first; the fragment's own fields follow.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSelectedFiltersObservable(instance, selectedFiltersObservableProvider.get());
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.FiltersFragment.viewModelFactory")
  public static void injectViewModelFactory(FiltersFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Writes the field directly; the annotation names the field that is set.
  @InjectedFieldSignature("com.syvarex.android.fragment.FiltersFragment.selectedFiltersObservable")
  public static void injectSelectedFiltersObservable(FiltersFragment instance,
      MutableLiveData<HashMap<String, java.util.ArrayList<VendorFilter>>> selectedFiltersObservable) {
    instance.selectedFiltersObservable = selectedFiltersObservable;
  }
}
