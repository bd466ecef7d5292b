/*
 * Sets the three injected fields of a CityPickerFragment from Dagger providers. The constructor
 * and create only keep the providers. Each injectMembers call takes a value from every provider
 * and writes it into the fragment. The inherited analyticsHelper field goes through
 * BaseDialogFragment_MembersInjector, and the static methods below assign one field each, so they
 * can also be called on their own.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.repository.CityRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CityPickerFragment_MembersInjector implements MembersInjector<CityPickerFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<CityRepository> cityRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CityPickerFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CityPickerFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CityPickerFragment_MembersInjector(analyticsHelperProvider, cityRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CityPickerFragment instance) {
    // The base class field is filled first, then this class's two fields. Whether get() returns a
    // new or a shared instance depends on the provider's binding.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectCityRepository(instance, cityRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the field this method writes, CityPickerFragment.cityRepository.
   */
  @InjectedFieldSignature("com.syvarex.android.fragment.CityPickerFragment.cityRepository")
  public static void injectCityRepository(CityPickerFragment instance,
      CityRepository cityRepository) {
    instance.cityRepository = cityRepository;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.CityPickerFragment.viewModelFactory")
  public static void injectViewModelFactory(CityPickerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
