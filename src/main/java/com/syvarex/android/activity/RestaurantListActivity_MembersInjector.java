/*
 * Fills the injectable fields of a RestaurantListActivity from eight Dagger providers. Each
 * injectMembers call reads every provider once. The first four values go through
 * BaseActivity_MembersInjector and the next three through
 * BaseAddressBarObservingActivity_MembersInjector; only the restaurant filter manager is written
 * by this class's own setter into filterManager. Unlike the basket list injector, nothing is
 * requested twice, so each dependency reaches the activity as one object per call.
 */
package com.syvarex.android.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.helper.RestaurantFilterManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RestaurantListActivity_MembersInjector implements MembersInjector<RestaurantListActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The only provider handled by this class's own setter.
   */
  private final Provider<RestaurantFilterManager> restaurantFilterManagerProvider;

  /**
   * Stores the eight providers untouched; every get call is deferred to injectMembers.
   */
  public RestaurantListActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RestaurantFilterManager> restaurantFilterManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.restaurantFilterManagerProvider = restaurantFilterManagerProvider;
  }

  /**
   * Static factory that mirrors the constructor's parameter order.
   */
  public static MembersInjector<RestaurantListActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RestaurantFilterManager> restaurantFilterManagerProvider) {
    return new RestaurantListActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, restaurantFilterManagerProvider);
  }

  @Override
  public void injectMembers(RestaurantListActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // These three values come from providers read only here, unlike the basket list injector,
    // where two of them are read again for activity-level fields.
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Last step: the filter manager is requested from its provider at injection time, so its
    // scoping decides whether activities share one instance.
    injectRestaurantFilterManager(instance, restaurantFilterManagerProvider.get());
  }

  /**
   * Writes the provider's value straight into filterManager, which therefore must not be private;
   * the setter can also be called alone to swap the filter manager.
   */
  public static void injectRestaurantFilterManager(RestaurantListActivity instance,
      RestaurantFilterManager filterManager) {
    instance.filterManager = filterManager;
  }
}
