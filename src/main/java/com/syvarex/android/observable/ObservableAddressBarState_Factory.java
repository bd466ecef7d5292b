/*
 * Dagger-generated factory that builds ObservableAddressBarState from six providers: Gson,
 * SharedPreferences, the Application, the address repository, the app executors and the user
 * manager. Each get() resolves every provider and passes the values to newInstance, which calls
 * the constructor directly. Construction itself restores or starts the bar selection and
 * subscribes to login changes, so every built instance begins that work at once.
 */
package com.syvarex.android.observable;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.AddressRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ObservableAddressBarState_Factory implements Factory<ObservableAddressBarState> {
  /**
   * Providers are kept unresolved until get(), so no dependency is created when the factory itself
   * is made.
   */
  public final Provider<Gson> gsonProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<Application> applicationContextProvider;

  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<UserManager> userManagerProvider;

  public ObservableAddressBarState_Factory(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationContextProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ObservableAddressBarState get() {
    // Returns a new instance on each call; this factory keeps no instance, so sharing one bar
    // state has to come from whoever calls it.
    return newInstance(gsonProvider.get(), sharedPreferencesProvider.get(), applicationContextProvider.get(), addressRepositoryProvider.get(), appExecutorsProvider.get(), userManagerProvider.get());
  }

  public static ObservableAddressBarState_Factory create(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationContextProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    return new ObservableAddressBarState_Factory(gsonProvider, sharedPreferencesProvider, applicationContextProvider, addressRepositoryProvider, appExecutorsProvider, userManagerProvider);
  }

  /**
   * Same construction without providers, for callers that already hold the resolved values, in
   * constructor order.
   */
  public static ObservableAddressBarState newInstance(Gson gson, SharedPreferences sharedPreferences,
      Application applicationContext, AddressRepository addressRepository,
      AppExecutors appExecutors, UserManager userManager) {
    return new ObservableAddressBarState(gson, sharedPreferences, applicationContext, addressRepository, appExecutors, userManager);
  }
}
