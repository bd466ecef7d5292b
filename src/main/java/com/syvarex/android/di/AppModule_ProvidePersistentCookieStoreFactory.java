/*
 * Supplies the PersistentCookieStore by passing the Application from its provider to
 * AppModule.providePersistentCookieStore. The Application is looked up at each get() rather than
 * when the factory is built, and the module's result is checked for null before it is returned.
 */
package com.syvarex.android.di;

import android.app.Application;

import com.syvarex.android.api.PersistentCookieStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvidePersistentCookieStoreFactory implements Factory<PersistentCookieStore> {
  public final AppModule module;

  public final Provider<Application> applicationContextProvider;

  public AppModule_ProvidePersistentCookieStoreFactory(AppModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public PersistentCookieStore get() {
    return providePersistentCookieStore(module, applicationContextProvider.get());
  }

  public static AppModule_ProvidePersistentCookieStoreFactory create(AppModule module,
      Provider<Application> applicationContextProvider) {
    return new AppModule_ProvidePersistentCookieStoreFactory(module, applicationContextProvider);
  }

  /**
   * A component that already holds the Application can call the module directly through this
   * method, which throws NullPointerException if the module returns null.
   */
  public static PersistentCookieStore providePersistentCookieStore(AppModule instance,
      Application applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.providePersistentCookieStore(applicationContext));
  }
}
