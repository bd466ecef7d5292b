/*
 * Dagger factory for RestaurantFilterManager. It takes a Context from the held provider on each
 * get call and passes it to the constructor. Any reuse of one instance, as @Singleton asks for, is
 * left to the component that calls this factory.
 */
package com.syvarex.android.helper;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestaurantFilterManager_Factory implements Factory<RestaurantFilterManager> {
  public final Provider<Context> contextProvider;

  public RestaurantFilterManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RestaurantFilterManager get() {
    // Each call builds a new manager and does not cache it here.
    return newInstance(contextProvider.get());
  }

  public static RestaurantFilterManager_Factory create(Provider<Context> contextProvider) {
    return new RestaurantFilterManager_Factory(contextProvider);
  }

  public static RestaurantFilterManager newInstance(Context context) {
    return new RestaurantFilterManager(context);
  }
}
