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
public final class AppModule_ProvideSnappfoodDbFactory implements Factory<SnappfoodDatabase> {
  public final AppModule module;

  public final Provider<Application> applicationContextProvider;

  public AppModule_ProvideSnappfoodDbFactory(AppModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SnappfoodDatabase get() {
    // Nothing here keeps the database between calls, so each get() reaches the module method
    // again.
    return provideSnappfoodDb(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideSnappfoodDbFactory create(AppModule module,
      Provider<Application> applicationContextProvider) {
    return new AppModule_ProvideSnappfoodDbFactory(module, applicationContextProvider);
  }

  public static SnappfoodDatabase provideSnappfoodDb(AppModule instance,
      Application applicationContext) {
    // A null database throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSnappfoodDatabase(applicationContext));
  }
}
