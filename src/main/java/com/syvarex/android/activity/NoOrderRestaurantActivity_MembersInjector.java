/*
 * Fills the injectable fields of a NoOrderRestaurantActivity from seven Dagger providers stored at
 * construction. injectMembers reads each provider exactly once per call. It writes the first four
 * values through BaseActivity_MembersInjector's helpers and the last three through this class's
 * own setters, so every dependency is requested from its provider at injection time rather than
 * when the injector is built.
 */
package com.syvarex.android.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NoOrderRestaurantActivity_MembersInjector implements MembersInjector<NoOrderRestaurantActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ObservableOrderManager> orderManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Only stores the providers; no get call happens here, so no dependency is created until
   * injectMembers runs.
   */
  public NoOrderRestaurantActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static factory that forwards its seven providers, in the same order, to the constructor.
   */
  public static MembersInjector<NoOrderRestaurantActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new NoOrderRestaurantActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, orderManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(NoOrderRestaurantActivity instance) {
    // BaseActivity fields go first: inbox helper, analytics helper, fragment injector and user
    // repository.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // Unlike the basket list and restaurant list injectors, this one puts the view-model factory
    // and user manager only into the activity's own fields, not through a
    // BaseAddressBarObservingActivity helper.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Direct field assignments, so the fields must be non-private and visible within this package.
   * Each setter can be called alone to replace a single dependency, and a null from a provider is
   * stored as is.
   */
  public static void injectViewModelFactory(NoOrderRestaurantActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOrderManager(NoOrderRestaurantActivity instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectUserManager(NoOrderRestaurantActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
