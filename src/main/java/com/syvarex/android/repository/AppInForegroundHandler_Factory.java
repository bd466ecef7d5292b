/*
 * Dagger factory that builds AppInForegroundHandler from four providers. create() or the
 * constructor only stores the providers. Each get() then reads one value from every provider and
 * passes them to newInstance, which calls the handler's constructor directly.
 */
package com.syvarex.android.repository;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppInForegroundHandler_Factory implements Factory<AppInForegroundHandler> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<UserManager> userManagerProvider;

  public AppInForegroundHandler_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<Application> applicationProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<UserManager> userManagerProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationProvider = applicationProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AppInForegroundHandler get() {
    // The providers are read in the same order as the handler constructor's parameters: executors,
    // application, address-bar state, user manager. Whether a provider returns a fresh or a shared
    // object is decided by that provider, not by this factory.
    return newInstance(appExecutorsProvider.get(), applicationProvider.get(), observableAddressBarStateProvider.get(), userManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the providers. Nothing is resolved until get() is called on
   * the returned factory.
   */
  public static AppInForegroundHandler_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<UserManager> userManagerProvider) {
    return new AppInForegroundHandler_Factory(appExecutorsProvider, applicationProvider, observableAddressBarStateProvider, userManagerProvider);
  }

  /**
   * Builds a handler from values that are already resolved, without going through any provider.
   */
  public static AppInForegroundHandler newInstance(AppExecutors appExecutors,
      Application application, ObservableAddressBarState observableAddressBarState,
      UserManager userManager) {
    return new AppInForegroundHandler(appExecutors, application, observableAddressBarState, userManager);
  }
}
