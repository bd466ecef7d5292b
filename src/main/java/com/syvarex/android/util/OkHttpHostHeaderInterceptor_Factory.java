/*
 * Dagger factory for OkHttpHostHeaderInterceptor, holding a provider of the SharedPreferences that
 * the constructor reads the host from. get() fetches the preferences and calls newInstance each
 * time, so each call constructs a new interceptor and reads the host again. The static create and
 * newInstance let other generated code build either the factory or the interceptor directly.
 */
package com.syvarex.android.util;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OkHttpHostHeaderInterceptor_Factory implements Factory<OkHttpHostHeaderInterceptor> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public OkHttpHostHeaderInterceptor_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OkHttpHostHeaderInterceptor get() {
    // The preferences are resolved at call time, not when the factory is created.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static OkHttpHostHeaderInterceptor_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OkHttpHostHeaderInterceptor_Factory(sharedPreferencesProvider);
  }

  public static OkHttpHostHeaderInterceptor newInstance(SharedPreferences sharedPreferences) {
    return new OkHttpHostHeaderInterceptor(sharedPreferences);
  }
}
