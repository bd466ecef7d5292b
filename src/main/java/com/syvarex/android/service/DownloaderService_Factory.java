/*
 * Builds DownloaderService instances from one SharedPreferences provider: create() only wraps the
 * provider, and get() resolves it and passes the value to newInstance, which calls the
 * constructor.
 */
package com.syvarex.android.service;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloaderService_Factory implements Factory<DownloaderService> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public DownloaderService_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DownloaderService get() {
    // The preferences are fetched when get() is called, not when the factory is built.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static DownloaderService_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DownloaderService_Factory(sharedPreferencesProvider);
  }

  public static DownloaderService newInstance(SharedPreferences sharedPreferences) {
    return new DownloaderService(sharedPreferences);
  }
}
