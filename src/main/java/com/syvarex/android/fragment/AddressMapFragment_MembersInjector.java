/*
 * Fills AddressMapFragment's injected fields from three providers. injectMembers calls get on each
 * provider once per call. It hands the analytics helper to V4Fragment_MembersInjector, then sets
 * userManager and cityRepository directly. Injection has to happen before initCurrentLatLng reads
 * those two fields.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.repository.CityRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressMapFragment_MembersInjector implements MembersInjector<AddressMapFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<CityRepository> cityRepositoryProvider;

  // Stores the providers without calling them, so no dependency is built until injectMembers runs.
  public AddressMapFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  // Static factory that does the same work as the constructor.
  public static MembersInjector<AddressMapFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    return new AddressMapFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, cityRepositoryProvider);
  }

  @Override
  public void injectMembers(AddressMapFragment instance) {
    // The analytics helper is injected first, through the other injector's static method.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectCityRepository(instance, cityRepositoryProvider.get());
  }

  // The annotation records which field this static setter writes.
  @InjectedFieldSignature("com.syvarex.android.fragment.AddressMapFragment.userManager")
  public static void injectUserManager(AddressMapFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.AddressMapFragment.cityRepository")
  public static void injectCityRepository(AddressMapFragment instance,
      CityRepository cityRepository) {
    instance.cityRepository = cityRepository;
  }
}
