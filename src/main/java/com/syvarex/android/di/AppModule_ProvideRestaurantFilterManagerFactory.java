/*
 * Supplies the RestaurantFilterManager by handing the Application from its provider to the
 * module's provideRestaurantFilterManager. get() resolves the Application again on each call and
 * keeps no manager, so single-instance behaviour depends on how the component wraps this factory.
 */
package com.syvarex.android.di;

import android.app.Application;

import com.syvarex.android.helper.RestaurantFilterManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideRestaurantFilterManagerFactory implements Factory<RestaurantFilterManager> {
  public final AppModule module;

  public final Provider<Application> applicationContextProvider;

  public AppModule_ProvideRestaurantFilterManagerFactory(AppModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public RestaurantFilterManager get() {
    return provideRestaurantFilterManager(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideRestaurantFilterManagerFactory create(AppModule module,
      Provider<Application> applicationContextProvider) {
    return new AppModule_ProvideRestaurantFilterManagerFactory(module, applicationContextProvider);
  }

  public static RestaurantFilterManager provideRestaurantFilterManager(AppModule instance,
      Application applicationContext) {
    // Callers may invoke this static helper directly with their own module and Application. It
    // still throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRestaurantFilterManager(applicationContext));
  }
}
