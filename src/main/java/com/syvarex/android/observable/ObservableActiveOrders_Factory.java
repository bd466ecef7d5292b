/*
 * Dagger-generated factory that builds ObservableActiveOrders from five providers: shared
 * preferences, the order repository, the Application, the app executors and the user manager. The
 * component hands providers to create or the constructor, and each get() pulls one value from
 * every provider and passes them, in constructor order, to newInstance.
 */
package com.syvarex.android.observable;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.OrderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ObservableActiveOrders_Factory implements Factory<ObservableActiveOrders> {
  /**
   * Each provider is held unresolved and is only asked for its value inside get(), so dependencies
   * are looked up per build rather than when the factory is made.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<Application> applicationContextProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<UserManager> userManagerProvider;

  public ObservableActiveOrders_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<Application> applicationContextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<UserManager> userManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ObservableActiveOrders get() {
    // Builds a new ObservableActiveOrders on every call; this factory keeps no instance of its
    // own.
    return newInstance(sharedPreferencesProvider.get(), orderRepositoryProvider.get(), applicationContextProvider.get(), appExecutorsProvider.get(), userManagerProvider.get());
  }

  public static ObservableActiveOrders_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<Application> applicationContextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<UserManager> userManagerProvider) {
    return new ObservableActiveOrders_Factory(sharedPreferencesProvider, orderRepositoryProvider, applicationContextProvider, appExecutorsProvider, userManagerProvider);
  }

  /**
   * Direct construction path that skips the providers, taking already-resolved values in the same
   * order as the constructor.
   */
  public static ObservableActiveOrders newInstance(SharedPreferences sharedPreferences,
      OrderRepository orderRepository, Application applicationContext,
      AppExecutors appExecutors, UserManager userManager) {
    return new ObservableActiveOrders(sharedPreferences, orderRepository, applicationContext, appExecutors, userManager);
  }
}
