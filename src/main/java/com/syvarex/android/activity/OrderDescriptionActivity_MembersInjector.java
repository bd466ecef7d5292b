/*
 * Fills the injectable fields of an OrderDescriptionActivity from six Dagger providers.
 * injectMembers reads each provider once. It passes the first four values to
 * BaseActivity_MembersInjector's helpers and writes the order and basket managers straight into
 * the activity's fields, which the activity reads when building its analytics events.
 */
package com.syvarex.android.activity;

import android.support.v4.app.Fragment;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OrderDescriptionActivity_MembersInjector implements MembersInjector<OrderDescriptionActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ObservableOrderManager> orderManagerProvider;

  private final Provider<ObservableBasketManager> basketManagerProvider;

  /**
   * Stores the providers without resolving them; dependencies are fetched only in injectMembers.
   */
  public OrderDescriptionActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ObservableBasketManager> basketManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
  }

  /**
   * Static factory that takes the same six providers in constructor order.
   */
  public static MembersInjector<OrderDescriptionActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ObservableBasketManager> basketManagerProvider) {
    return new OrderDescriptionActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, orderManagerProvider, basketManagerProvider);
  }

  @Override
  public void injectMembers(OrderDescriptionActivity instance) {
    // BaseActivity fields come first, then the two activity fields; this injector sets no
    // view-model factory or user manager.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // The order manager setter is named injectObservableOrderManager, not injectOrderManager as in
    // the other activity injectors, but it still writes orderManager.
    injectObservableOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
  }

  public static void injectObservableOrderManager(OrderDescriptionActivity instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  /**
   * The same direct assignment for basketManager, whose getFoodCount the activity calls when it
   * builds events.
   */
  public static void injectBasketManager(OrderDescriptionActivity instance,
      ObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }
}
