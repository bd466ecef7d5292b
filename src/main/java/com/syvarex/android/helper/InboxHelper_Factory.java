/*
 * Builds InboxHelper instances for Dagger from five providers. get resolves each provider at call
 * time and passes the results to newInstance. create wraps providers into a factory, and
 * newInstance calls the constructor directly. Each get call builds a fresh InboxHelper and so runs
 * its preference-to-database message move again.
 */
package com.syvarex.android.helper;

import android.app.Application;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.db.InboxMessageDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxHelper_Factory implements Factory<InboxHelper> {
  public final Provider<InboxMessageDao> messageDaoProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<UserManager> userManagerProvider;

  public InboxHelper_Factory(Provider<InboxMessageDao> messageDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider, Provider<UserManager> userManagerProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.userManagerProvider = userManagerProvider;
  }

  // Each call resolves every provider anew; reuse of the result depends on the scoping of the
  // component that calls it.
  @Override
  public InboxHelper get() {
    // The values are passed to newInstance in the same order as the InboxHelper constructor's
    // parameters.
    return newInstance(messageDaoProvider.get(), appExecutorsProvider.get(), applicationProvider.get(), gsonProvider.get(), userManagerProvider.get());
  }

  // Static entry point that only stores the providers; nothing is resolved until get is called.
  public static InboxHelper_Factory create(Provider<InboxMessageDao> messageDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider, Provider<UserManager> userManagerProvider) {
    return new InboxHelper_Factory(messageDaoProvider, appExecutorsProvider, applicationProvider, gsonProvider, userManagerProvider);
  }

  // Builds an InboxHelper from ready values without going through providers, and the constructor
  // still runs the message move.
  public static InboxHelper newInstance(InboxMessageDao messageDao, AppExecutors appExecutors,
      Application application, Gson gson, UserManager userManager) {
    return new InboxHelper(messageDao, appExecutors, application, gson, userManager);
  }
}
