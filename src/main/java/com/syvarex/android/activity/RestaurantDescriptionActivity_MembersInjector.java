/*
 * Fills the dependency fields of a RestaurantDescriptionActivity through Dagger's MembersInjector
 * contract. The constructor or create stores one Provider per field. Each injectMembers call then
 * takes a value from every provider and hands it to the field writers from the top of the class
 * hierarchy down: the DaggerAppCompatActivity injector field, then the three BaseActivity fields,
 * then this activity's own orderBasketManager. Holding Providers instead of instances delays
 * lookup until injection, so the scope of each binding decides whether repeated injections share
 * an object.
 */
package com.syvarex.android.activity;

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
public final class RestaurantDescriptionActivity_MembersInjector implements MembersInjector<RestaurantDescriptionActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public RestaurantDescriptionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor. Each argument is stored in the field at the same
   * position, so callers must keep the parameter order.
   */
  public static MembersInjector<RestaurantDescriptionActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    return new RestaurantDescriptionActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, observableOrderManagerProvider);
  }

  /**
   * Inherited fields are written first through the superclass injectors' static helpers, and the
   * subclass field comes last. Each provider's get() is called once per invocation.
   */
  @Override
  public void injectMembers(RestaurantDescriptionActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectOrderBasketManager(instance, observableOrderManagerProvider.get());
  }

  /**
   * Assigns the field directly, so orderBasketManager must stay non-private and visible in this
   * package. The annotation records the fully qualified field this helper writes.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.RestaurantDescriptionActivity.orderBasketManager")
  public static void injectOrderBasketManager(RestaurantDescriptionActivity instance,
      ObservableOrderManager observableOrderManager) {
    instance.orderBasketManager = observableOrderManager;
  }
}
