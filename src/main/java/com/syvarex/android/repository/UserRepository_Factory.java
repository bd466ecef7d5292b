/*
 * Dagger Factory that assembles UserRepository from nine providers, stored in the same order as
 * the UserRepository constructor parameters. The constructor only stores the providers, so no
 * dependency is resolved until get() runs. get() asks each provider once and passes the nine
 * results to newInstance. create() is a static wrapper around the public constructor.
 * newInstance() calls the UserRepository constructor directly with values that are already
 * resolved, so code that holds the dependencies can bypass the providers.
 */
package com.syvarex.android.repository;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.SnappFoodMediaService;
import com.syvarex.android.api.SnappFoodService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRepository_Factory implements Factory<UserRepository> {
  // Supplies the Application that UserRepository receives as its applicationContext argument.
  private final Provider<Application> applicationContextProvider;

  private final Provider<SnappFoodService> snappFoodServiceProvider;

  // Media service provider, passed third; the Rx-based service provider below is passed fourth.
  private final Provider<SnappFoodMediaService> mediaSnappFoodServiceProvider;

  private final Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider;

  private final Provider<ObservableOrderManager> observableOrderManagerProvider;

  // Supplies OAuthRepository, another repository from this package, so building UserRepository
  // also resolves that dependency.
  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public UserRepository_Factory(Provider<Application> applicationContextProvider,
      Provider<SnappFoodService> snappFoodServiceProvider,
      Provider<SnappFoodMediaService> mediaSnappFoodServiceProvider,
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<UserManager> userManagerProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.snappFoodServiceProvider = snappFoodServiceProvider;
    this.mediaSnappFoodServiceProvider = mediaSnappFoodServiceProvider;
    this.rxjavaSnappFoodServiceProvider = rxjavaSnappFoodServiceProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public UserRepository get() {
    // Every get() call fetches from all nine providers. Whether the results are new or shared
    // depends on each provider's scope; for example, an unscoped provider yields a fresh instance
    // on every call.
    return newInstance(applicationContextProvider.get(), snappFoodServiceProvider.get(), mediaSnappFoodServiceProvider.get(), rxjavaSnappFoodServiceProvider.get(), observableOrderManagerProvider.get(), oAuthRepositoryProvider.get(), appExecutorsProvider.get(), userManagerProvider.get(), analyticsHelperProvider.get());
  }

  // Static counterpart of the constructor, taking the same nine providers in the same order.
  public static UserRepository_Factory create(
      Provider<Application> applicationContextProvider,
      Provider<SnappFoodService> snappFoodServiceProvider,
      Provider<SnappFoodMediaService> mediaSnappFoodServiceProvider,
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<UserManager> userManagerProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new UserRepository_Factory(applicationContextProvider, snappFoodServiceProvider, mediaSnappFoodServiceProvider, rxjavaSnappFoodServiceProvider, observableOrderManagerProvider, oAuthRepositoryProvider, appExecutorsProvider, userManagerProvider, analyticsHelperProvider);
  }

  // Builds a UserRepository from already-resolved values with no provider lookups; get() routes
  // through here after resolving its providers.
  public static UserRepository newInstance(Application applicationContext,
      SnappFoodService snappFoodService, SnappFoodMediaService mediaSnappFoodService,
      RxjavaSnappFoodService rxjavaSnappFoodService,
      ObservableOrderManager observableOrderManager, OAuthRepository oAuthRepository,
      AppExecutors appExecutors, UserManager userManager, AnalyticsHelper analyticsHelper) {
    return new UserRepository(applicationContext, snappFoodService, mediaSnappFoodService, rxjavaSnappFoodService, observableOrderManager, oAuthRepository, appExecutors, userManager, analyticsHelper);
  }
}
