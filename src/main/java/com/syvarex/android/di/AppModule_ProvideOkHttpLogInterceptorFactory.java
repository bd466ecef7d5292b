/*
 * Supplies the OkHttpLogInterceptor by passing shared preferences and the analytics helper to the
 * module's provideOkHttpLogInterceptor. get() resolves both providers, preferences first, then
 * calls the static helper, which forwards to the module and throws if it returns null. Nothing is
 * cached here, so each get() yields whatever the module method returns on that call.
 */
package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.util.OkHttpLogInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideOkHttpLogInterceptorFactory implements Factory<OkHttpLogInterceptor> {
  public final AppModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AppModule_ProvideOkHttpLogInterceptorFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public OkHttpLogInterceptor get() {
    return provideOkHttpLogInterceptor(module, sharedPreferencesProvider.get(), analyticsHelperProvider.get());
  }

  public static AppModule_ProvideOkHttpLogInterceptorFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AppModule_ProvideOkHttpLogInterceptorFactory(module, sharedPreferencesProvider, analyticsHelperProvider);
  }

  public static OkHttpLogInterceptor provideOkHttpLogInterceptor(AppModule instance,
      SharedPreferences sharedPreferences, AnalyticsHelper analyticsHelper) {
    // A null from the module becomes a NullPointerException here instead of an injected null, so
    // the module method must always return an instance.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpLogInterceptor(sharedPreferences, analyticsHelper));
  }
}
