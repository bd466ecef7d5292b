/*
 * Supplies the ObjectBox BoxStore. Each get() passes the Application from its provider to
 * AppModule.provideBoxStore and fails fast if the result is null.
 */
package com.syvarex.android.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideBoxStoreFactory implements Factory<BoxStore> {
  public final AppModule module;

  // The field is named for an application context, but the bound type is Application itself, as
  // AppComponent's builder binds it.
  public final Provider<Application> applicationContextProvider;

  public AppModule_ProvideBoxStoreFactory(AppModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public BoxStore get() {
    // No store is cached here, so each get() calls the module method again with the current
    // Application.
    return provideBoxStore(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideBoxStoreFactory create(AppModule module,
      Provider<Application> applicationContextProvider) {
    return new AppModule_ProvideBoxStoreFactory(module, applicationContextProvider);
  }

  public static BoxStore provideBoxStore(AppModule instance, Application applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideBoxStore(applicationContext));
  }
}
