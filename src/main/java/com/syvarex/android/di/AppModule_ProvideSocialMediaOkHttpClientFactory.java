/*
 * Supplies an OkHttpClient built from the analytics helper alone by calling the module's
 * provideSocialMediaClient. get() resolves the helper on every call and keeps no client, and the
 * static helper throws if the module returns null.
 */
package com.syvarex.android.di;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AppModule_ProvideSocialMediaOkHttpClientFactory implements Factory<OkHttpClient> {
  public final AppModule module;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AppModule_ProvideSocialMediaOkHttpClientFactory(AppModule module,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideSocialMediaOkHttpClient(module, analyticsHelperProvider.get());
  }

  public static AppModule_ProvideSocialMediaOkHttpClientFactory create(AppModule module,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AppModule_ProvideSocialMediaOkHttpClientFactory(module, analyticsHelperProvider);
  }

  public static OkHttpClient provideSocialMediaOkHttpClient(AppModule instance,
      AnalyticsHelper analyticsHelper) {
    // The static method is named provideSocialMediaOkHttpClient but forwards to
    // provideSocialMediaClient, so a rename on the module side has to be made here too.
    return Preconditions.checkNotNullFromProvides(instance.provideSocialMediaClient(analyticsHelper));
  }
}
