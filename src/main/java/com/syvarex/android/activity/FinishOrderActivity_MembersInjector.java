/*
 * Sets the @Inject fields of FinishOrderActivity from Dagger providers. The constructor and create
 * only store the eight providers; nothing is fetched until injectMembers runs, which calls get
 * once on each provider for the instance being injected. Fields of the Dagger activity base and of
 * BaseActivity are filled first, through their own injectors. The four fields of
 * FinishOrderActivity follow, through the static inject methods, which write the public fields
 * directly. That direct write is why those fields cannot be private.
 */
package com.syvarex.android.activity;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FinishOrderActivity_MembersInjector implements MembersInjector<FinishOrderActivity> {
  // The first four providers serve inherited fields, in the same order in which injectMembers
  // fills them.
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  // Providers for the activity's own four injected fields.
  public final Provider<ObservableActiveOrders> observableActiveOrdersProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public FinishOrderActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.observableActiveOrdersProvider = observableActiveOrdersProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
  }

  // Static factory with the same effect as the constructor; each call builds a new injector around
  // the given providers.
  public static MembersInjector<FinishOrderActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    return new FinishOrderActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, observableActiveOrdersProvider, orderManagerProvider, userManagerProvider, basketManagerProvider);
  }

  @Override
  public void injectMembers(FinishOrderActivity instance) {
    // Inherited fields are set first, so BaseActivity members such as analyticsHelper are already
    // present when the subclass's own fields are written.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // Each of the activity's own fields gets its value from a separate get call on its provider.
    injectObservableActiveOrders(instance, observableActiveOrdersProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
  }

  // The annotation names the field this method writes, in class-dot-field form; the method can
  // also be called on its own to set just that field.
  @InjectedFieldSignature("com.syvarex.android.activity.FinishOrderActivity.observableActiveOrders")
  public static void injectObservableActiveOrders(FinishOrderActivity instance,
      ObservableActiveOrders observableActiveOrders) {
    instance.observableActiveOrders = observableActiveOrders;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.FinishOrderActivity.orderManager")
  public static void injectOrderManager(FinishOrderActivity instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.FinishOrderActivity.userManager")
  public static void injectUserManager(FinishOrderActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.FinishOrderActivity.basketManager")
  public static void injectBasketManager(FinishOrderActivity instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }
}
