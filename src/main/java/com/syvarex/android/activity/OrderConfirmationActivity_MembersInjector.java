/*
 * Fills the injectable fields of an OrderConfirmationActivity from eight Dagger providers. The
 * constructor or create stores them, and injectMembers later calls get on each exactly once. It
 * writes four values through BaseActivity_MembersInjector and four through the setters below:
 * order manager, basket manager, user manager and view-model factory. No provider is read outside
 * injectMembers, so every dependency is obtained at the moment an activity instance is injected.
 */
package com.syvarex.android.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OrderConfirmationActivity_MembersInjector implements MembersInjector<OrderConfirmationActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ObservableOrderManager> orderManagerProvider;

  private final Provider<ObservableBasketManager> basketManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The parameter order here differs from the NoOrderRestaurantActivity injector: the order and
   * basket managers come before the user manager and view-model factory. create must pass them in
   * this same order.
   */
  public OrderConfirmationActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ObservableBasketManager> basketManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that forwards all eight providers unchanged to the constructor.
   */
  public static MembersInjector<OrderConfirmationActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ObservableBasketManager> basketManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrderConfirmationActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, orderManagerProvider, basketManagerProvider, userManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrderConfirmationActivity instance) {
    // BaseActivity-level dependencies are written before any activity-level field, each from a
    // single get.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // The activity's own fields follow in constructor order. Because each get happens here, a
    // scoped binding yields its shared instance while an unscoped binding yields a new object for
    // this activity.
    injectOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field setters with no checks, so a null from a provider is stored as is; the target
   * fields must be reachable from this package.
   */
  public static void injectOrderManager(OrderConfirmationActivity instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectBasketManager(OrderConfirmationActivity instance,
      ObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  public static void injectUserManager(OrderConfirmationActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Written last in injectMembers, after the three manager fields.
   */
  public static void injectViewModelFactory(OrderConfirmationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
