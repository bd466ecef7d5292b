/*
 * Turns an AppModule and a Provider of the Application into a Factory that Dagger's generated
 * component calls for SnappfoodDatabase. The constructor and create only store the two references.
 * get() asks the provider for the Application at call time and passes it to the static
 * provideSnappfoodDatabase, which calls the module and checks the result.
 */
package com.syvarex.android.di;

import android.app.Application;

import com.syvarex.android.db.SnappfoodDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SnappfoodDatabase from the Application context through provideSnappfoodDatabase.
 */
@DaggerGenerated
public final class AppModule_ProvideSnappfoodDatabaseFactory implements Factory<SnappfoodDatabase> {
  public final AppModule module;

  /**
   * The provider is read on every get(), not here, so the Application is fetched only when a
   * database is requested.
   */
  public final Provider<Application> applicationContextProvider;

  public AppModule_ProvideSnappfoodDatabaseFactory(AppModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SnappfoodDatabase get() {
    // Nothing here keeps the database between calls, so each get() reaches the module method
    // again.
    return provideSnappfoodDatabase(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideSnappfoodDatabaseFactory create(AppModule module,
      Provider<Application> applicationContextProvider) {
    return new AppModule_ProvideSnappfoodDatabaseFactory(module, applicationContextProvider);
  }

  /**
   * Needs no factory instance: any caller holding an AppModule and an Application gets the same
   * checked result as get().
   */
  public static SnappfoodDatabase provideSnappfoodDatabase(AppModule instance,
      Application applicationContext) {
    // A null database throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSnappfoodDatabase(applicationContext));
  }
}
