/*
 * Dagger factory that builds a WebviewViewModel from five providers: two PublishSubjects, the
 * executors, the inbox helper and a PSARepository. One subject carries PushNotificationData and
 * the other carries IncomingSMS. get() resolves all five providers on every call and passes the
 * values to newInstance, which calls the constructor in that order. Each get() therefore yields a
 * new view model. Whether the subjects are shared between view models depends on their providers.
 */
package com.syvarex.android.psa;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.model.PushNotificationData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

@DaggerGenerated
public final class WebviewViewModel_Factory implements Factory<WebviewViewModel> {
  /**
   * The notification subject is the first constructor argument and the SMS subject is the third.
   * Their element types differ, so the two cannot be mixed up without a compile error.
   */
  public final Provider<PublishSubject<PushNotificationData>> notificationObservableProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<PublishSubject<IncomingSMS>> smsSubjectProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<PSARepository> psaRepositoryProvider;

  public WebviewViewModel_Factory(
      Provider<PublishSubject<PushNotificationData>> notificationObservableProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<IncomingSMS>> smsSubjectProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<PSARepository> psaRepositoryProvider) {
    this.notificationObservableProvider = notificationObservableProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.smsSubjectProvider = smsSubjectProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.psaRepositoryProvider = psaRepositoryProvider;
  }

  @Override
  public WebviewViewModel get() {
    // The providers are invoked in argument order. If any provider throws, the view model is never
    // constructed.
    return newInstance(notificationObservableProvider.get(), appExecutorsProvider.get(), smsSubjectProvider.get(), inboxHelperProvider.get(), psaRepositoryProvider.get());
  }

  public static WebviewViewModel_Factory create(
      Provider<PublishSubject<PushNotificationData>> notificationObservableProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<IncomingSMS>> smsSubjectProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<PSARepository> psaRepositoryProvider) {
    return new WebviewViewModel_Factory(notificationObservableProvider, appExecutorsProvider, smsSubjectProvider, inboxHelperProvider, psaRepositoryProvider);
  }

  /**
   * This method is public and static, so the view model can be built from ready values without any
   * Provider.
   */
  public static WebviewViewModel newInstance(
      PublishSubject<PushNotificationData> notificationObservable, AppExecutors appExecutors,
      PublishSubject<IncomingSMS> smsSubject, InboxHelper inboxHelper,
      PSARepository psaRepository) {
    return new WebviewViewModel(notificationObservable, appExecutors, smsSubject, inboxHelper, psaRepository);
  }
}
