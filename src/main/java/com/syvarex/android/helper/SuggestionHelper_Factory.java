/*
 * Dagger factory for SuggestionHelper. It holds providers for the Gson and SharedPreferences the
 * constructor needs. get reads one value from each provider and builds a new helper through
 * newInstance.
 */
package com.syvarex.android.helper;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SuggestionHelper_Factory implements Factory<SuggestionHelper> {
  public final Provider<Gson> gsonProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public SuggestionHelper_Factory(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SuggestionHelper get() {
    // The Gson provider is read before the SharedPreferences provider. Each get call builds a new
    // SuggestionHelper and caches none.
    return newInstance(gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static SuggestionHelper_Factory create(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SuggestionHelper_Factory(gsonProvider, sharedPreferencesProvider);
  }

  // Static entry point that builds a helper directly from a Gson and a SharedPreferences. get uses
  // it with values taken from the providers.
  public static SuggestionHelper newInstance(Gson gson, SharedPreferences sharedPreferences) {
    return new SuggestionHelper(gson, sharedPreferences);
  }
}
