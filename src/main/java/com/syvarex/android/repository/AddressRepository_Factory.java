/*
 * Builds AddressRepository from eight providers, one per constructor argument. get() asks every
 * provider for a value and passes the results to newInstance in the constructor's order, so each
 * get() call creates a new repository. create wraps the providers in a factory, and newInstance
 * calls the constructor directly for callers that already hold the values. Adding or reordering a
 * constructor parameter needs the same change in the fields, both parameter lists of the
 * constructor and create, get and newInstance.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.SnappFoodService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.db.AddressDao;
import com.syvarex.android.db.SnappfoodDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AddressRepository_Factory implements Factory<AddressRepository> {
  public final Provider<Application> applicationContextProvider;

  public final Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<AddressDao> addressDaoProvider;

  public final Provider<SnappfoodDatabase> dbProvider;

  public final Provider<SnappFoodService> snappFoodServiceProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The user manager is needed only during construction, when the repository subscribes to its
   * login LiveData.
   */
  public final Provider<UserManager> userManagerProvider;

  public AddressRepository_Factory(Provider<Application> applicationContextProvider,
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<AddressDao> addressDaoProvider,
      Provider<SnappfoodDatabase> dbProvider, Provider<SnappFoodService> snappFoodServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<UserManager> userManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.rxjavaSnappFoodServiceProvider = rxjavaSnappFoodServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.addressDaoProvider = addressDaoProvider;
    this.dbProvider = dbProvider;
    this.snappFoodServiceProvider = snappFoodServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AddressRepository get() {
    // Each provider's get() runs here on every call, in argument order: application, Rx service,
    // executors, DAO, database, the other service, preferences and user manager.
    return newInstance(applicationContextProvider.get(), rxjavaSnappFoodServiceProvider.get(), appExecutorsProvider.get(), addressDaoProvider.get(), dbProvider.get(), snappFoodServiceProvider.get(), sharedPreferencesProvider.get(), userManagerProvider.get());
  }

  public static AddressRepository_Factory create(
      Provider<Application> applicationContextProvider,
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<AddressDao> addressDaoProvider,
      Provider<SnappfoodDatabase> dbProvider, Provider<SnappFoodService> snappFoodServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserManager> userManagerProvider) {
    return new AddressRepository_Factory(applicationContextProvider, rxjavaSnappFoodServiceProvider, appExecutorsProvider, addressDaoProvider, dbProvider, snappFoodServiceProvider, sharedPreferencesProvider, userManagerProvider);
  }

  public static AddressRepository newInstance(Application applicationContext,
      RxjavaSnappFoodService rxjavaSnappFoodService, AppExecutors appExecutors,
      AddressDao addressDao, SnappfoodDatabase db, SnappFoodService snappFoodService,
      SharedPreferences sharedPreferences, UserManager userManager) {
    // Runs the constructor, which reads the cache age from preferences and registers the login
    // observer, so every new instance brings those side effects.
    return new AddressRepository(applicationContext, rxjavaSnappFoodService, appExecutors, addressDao, db, snappFoodService, sharedPreferences, userManager);
  }
}
