/*
 * Dagger members injector that fills the fragment's injected fields from three providers.
 * injectMembers first sets the analytics helper through V4Fragment_MembersInjector, then sets
 * userManager and cityRepository. It calls each provider's get() once for each injection. This
 * must finish before checkPassedData runs, because that method calls userManager.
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
public final class AddOrEditAddressFragment_MembersInjector
    implements MembersInjector<AddOrEditAddressFragment> {
  /**
   * Serves a field declared higher up the fragment's class hierarchy, so it is injected through
   * V4Fragment_MembersInjector instead of a method in this class.
   */
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<CityRepository> cityRepositoryProvider;

  public AddOrEditAddressFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider, Provider<CityRepository> cityRepositoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  public static MembersInjector<AddOrEditAddressFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider, Provider<CityRepository> cityRepositoryProvider) {
    return new AddOrEditAddressFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, cityRepositoryProvider);
  }

  @Override
  public void injectMembers(AddOrEditAddressFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectCityRepository(instance, cityRepositoryProvider.get());
  }

  /**
   * Static so other injectors can set this field directly; the annotation records the exact field
   * it writes.
   */
  @InjectedFieldSignature("com.syvarex.android.fragment.AddOrEditAddressFragment.userManager")
  public static void injectUserManager(AddOrEditAddressFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.fragment.AddOrEditAddressFragment.cityRepository")
  public static void injectCityRepository(AddOrEditAddressFragment instance,
      CityRepository cityRepository) {
    instance.cityRepository = cityRepository;
  }
}
