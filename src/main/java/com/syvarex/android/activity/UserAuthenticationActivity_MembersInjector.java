/*
 * Fills the injectable fields of a UserAuthenticationActivity from five providers kept since
 * construction. injectMembers calls get() on each provider and hands the value to a static
 * injector. The DaggerAppCompatActivity one goes first, then the three BaseActivity ones, and
 * finally injectObservableActiveOrders for this class's own field. Values are pulled per call, so
 * one injector object can fill many activity instances.
 */
package com.syvarex.android.activity;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UserAuthenticationActivity_MembersInjector implements MembersInjector<UserAuthenticationActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the ObservableActiveOrders that UserAuthenticationActivity fetches and observes on
   * its follow-order deep-link path after login.
   */
  public final Provider<ObservableActiveOrders> observableActiveOrdersProvider;

  public UserAuthenticationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.observableActiveOrdersProvider = observableActiveOrdersProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor, which it simply
   * calls.
   */
  public static MembersInjector<UserAuthenticationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    return new UserAuthenticationActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, observableActiveOrdersProvider);
  }

  /**
   * Assigns the field directly, so observableActiveOrders must stay non-private in
   * UserAuthenticationActivity for this same-package class to compile.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.UserAuthenticationActivity.observableActiveOrders")
  public static void injectObservableActiveOrders(UserAuthenticationActivity instance,
      ObservableActiveOrders observableActiveOrders) {
    instance.observableActiveOrders = observableActiveOrders;
  }

  @Override
  public void injectMembers(UserAuthenticationActivity instance) {
    // Inherited-level fields are set before the activity's own observableActiveOrders field, and
    // each value comes from a get() made during this call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectObservableActiveOrders(instance, observableActiveOrdersProvider.get());
  }
}
