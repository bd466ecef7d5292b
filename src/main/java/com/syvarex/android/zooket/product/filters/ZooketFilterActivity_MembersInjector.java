/*
 * Fills the injected fields of a ZooketFilterActivity after it exists. injectMembers takes one
 * value from each of six providers. It hands the first to the DaggerAppCompatActivity injector and
 * the next three to the BaseActivity injector for inherited fields. Then it sets the activity's
 * own zooketRepository and orderManager fields through the static inject methods, which other
 * injectors can also call for a single field.
 */
package com.syvarex.android.zooket.product.filters;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ZooketFilterActivity_MembersInjector implements MembersInjector<ZooketFilterActivity> {
  /**
   * Supplies the dispatching injector the DaggerAppCompatActivity superclass keeps for injecting
   * its child components.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ZooketRepository> zooketRepositoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public ZooketFilterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ZooketRepository> zooketRepositoryProvider, Provider<ObservableOrderManager> orderManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.zooketRepositoryProvider = zooketRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  /**
   * Returns the MembersInjector interface rather than this class, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<ZooketFilterActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ZooketRepository> zooketRepositoryProvider, Provider<ObservableOrderManager> orderManagerProvider) {
    return new ZooketFilterActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, zooketRepositoryProvider, orderManagerProvider);
  }

  @Override
  public void injectMembers(ZooketFilterActivity instance) {
    // Inherited fields are set first, superclass before BaseActivity, then this activity's own two
    // fields; each provider is asked once per call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectZooketRepository(instance, zooketRepositoryProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
  }

  /**
   * The annotation names the field this method writes. Assigning it directly requires the field to
   * be visible from this package, so it cannot be private.
   */
  @InjectedFieldSignature("com.syvarex.android.zooket.product.filters.ZooketFilterActivity.zooketRepository")
  public static void injectZooketRepository(ZooketFilterActivity instance,
      ZooketRepository zooketRepository) {
    instance.zooketRepository = zooketRepository;
  }

  /**
   * Same pattern as injectZooketRepository: one direct assignment to the orderManager field named
   * in the annotation.
   */
  @InjectedFieldSignature("com.syvarex.android.zooket.product.filters.ZooketFilterActivity.orderManager")
  public static void injectOrderManager(ZooketFilterActivity instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }
}
