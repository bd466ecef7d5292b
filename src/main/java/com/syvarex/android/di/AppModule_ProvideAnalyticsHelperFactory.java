/*
 * Supplies AnalyticsHelper by delegating to AppModule.provideAnalyticsHelper, which takes no
 * dependencies, and a null result is rejected.
 */
package com.syvarex.android.di;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAnalyticsHelperFactory implements Factory<AnalyticsHelper> {
  public final AppModule module;

  public AppModule_ProvideAnalyticsHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsHelper get() {
    // This class keeps no instance, so every get() call reaches the module method again.
    return provideAnalyticsHelper(module);
  }

  public static AppModule_ProvideAnalyticsHelperFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticsHelperFactory(module);
  }

  public static AnalyticsHelper provideAnalyticsHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsHelper());
  }
}
