/*
 * Fills the six @Inject fields of FcmBroadcastReceiver from Dagger providers. The constructor, or
 * the equivalent create factory, stores one provider per field. injectMembers then asks each
 * provider for a value and assigns it through a static setter for that field. Because the setters
 * write the receiver's fields directly, those fields cannot be private. No setter reads another
 * field, so the order of assignments carries no dependency.
 */
package com.syvarex.android.util;

import com.google.gson.Gson;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.PushNotificationData;
import com.syvarex.android.observable.ObservableActiveOrders;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FcmBroadcastReceiver_MembersInjector implements MembersInjector<FcmBroadcastReceiver> {
  // Providers are stored instead of values, so each injectMembers call gets a new or shared
  // instance according to how each provider is bound.
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<ObservableActiveOrders> observableActiveOrdersProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<PublishSubject<PushNotificationData>> notificationObservableProvider;

  public FcmBroadcastReceiver_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<Gson> gsonProvider, Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<UserManager> userManagerProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PublishSubject<PushNotificationData>> notificationObservableProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.gsonProvider = gsonProvider;
    this.observableActiveOrdersProvider = observableActiveOrdersProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.notificationObservableProvider = notificationObservableProvider;
  }

  // Static factory that does the same as the constructor.
  public static MembersInjector<FcmBroadcastReceiver> create(Provider<InboxHelper> inboxHelperProvider,
      Provider<Gson> gsonProvider, Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<UserManager> userManagerProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PublishSubject<PushNotificationData>> notificationObservableProvider) {
    return new FcmBroadcastReceiver_MembersInjector(inboxHelperProvider, gsonProvider,
        observableActiveOrdersProvider, userManagerProvider, analyticsHelperProvider,
        notificationObservableProvider);
  }

  // Calls get() on each provider once per injection; if a provider throws, the fields after it
  // stay unassigned.
  @Override
  public void injectMembers(FcmBroadcastReceiver instance) {
    injectInboxHelper(instance, inboxHelperProvider.get());
    injectGson(instance, gsonProvider.get());
    injectObservableActiveOrders(instance, observableActiveOrdersProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectNotificationObservable(instance, notificationObservableProvider.get());
  }

  // Each static setter assigns one field on its own, for example when a single dependency needs to
  // be replaced without the other providers.
  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.inboxHelper")
  public static void injectInboxHelper(FcmBroadcastReceiver instance, InboxHelper inboxHelper) {
    instance.inboxHelper = inboxHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.gson")
  public static void injectGson(FcmBroadcastReceiver instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.observableActiveOrders")
  public static void injectObservableActiveOrders(FcmBroadcastReceiver instance,
      ObservableActiveOrders observableActiveOrders) {
    instance.observableActiveOrders = observableActiveOrders;
  }

  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.userManager")
  public static void injectUserManager(FcmBroadcastReceiver instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.analyticsHelper")
  public static void injectAnalyticsHelper(FcmBroadcastReceiver instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  // The receiver publishes every push to whichever subject this provider returned, so subscribers
  // must share that same instance to see them.
  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.notificationObservable")
  public static void injectNotificationObservable(FcmBroadcastReceiver instance,
      PublishSubject<PushNotificationData> notificationObservable) {
    instance.notificationObservable = notificationObservable;
  }
}
