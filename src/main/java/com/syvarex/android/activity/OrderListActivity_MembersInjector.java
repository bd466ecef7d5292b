/*
 * Dagger MembersInjector that fills OrderListActivity's injected fields from one Provider per
 * field. injectMembers calls get() on each provider and writes the result into the activity.
 * Fields declared on the base classes go through their own members injectors first; the activity's
 * own three fields are written afterwards through the static inject methods. Each static method
 * writes a single public field and can also be called on its own.
 */
package com.syvarex.android.activity;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OrderListActivity_MembersInjector implements MembersInjector<OrderListActivity> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks each one for an
   * instance again.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableOrderManager> observableOrderBasketManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores the seven providers exactly as passed. create takes them in the same order.
   */
  public OrderListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> observableOrderBasketManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.observableOrderBasketManagerProvider = observableOrderBasketManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory with the constructor's parameter order; it adds nothing but the allocation.
   */
  public static MembersInjector<OrderListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> observableOrderBasketManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrderListActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, userManagerProvider, observableOrderBasketManagerProvider, viewModelFactoryProvider);
  }

  /**
   * The activity's onCreate reads userManager and initializeViewModel reads viewModelFactory, so
   * this must run on the instance before those methods are called. Base-class fields are written
   * before the activity's own.
   */
  @Override
  public void injectMembers(OrderListActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectObservableOrderBasketManager(instance, observableOrderBasketManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight to the public field named in the annotation; no checks are made on the value.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.OrderListActivity.observableOrderBasketManager")
  public static void injectObservableOrderBasketManager(OrderListActivity instance,
      ObservableOrderManager observableOrderBasketManager) {
    instance.observableOrderBasketManager = observableOrderBasketManager;
  }

  /**
   * Sets the manager onCreate asks whether a user is logged in.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.OrderListActivity.userManager")
  public static void injectUserManager(OrderListActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Sets the factory initializeViewModel passes to ViewModelProvider to build OrdersListViewModel.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.OrderListActivity.viewModelFactory")
  public static void injectViewModelFactory(OrderListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

}
