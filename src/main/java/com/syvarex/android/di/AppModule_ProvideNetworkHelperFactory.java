/*
 * Supplies NetworkHelper by calling the module's no-argument provideNetworkHelper on each get(),
 * and a null result is rejected.
 */
package com.syvarex.android.di;

import com.syvarex.android.api.NetworkHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideNetworkHelperFactory implements Factory<NetworkHelper> {
  public final AppModule module;

  public AppModule_ProvideNetworkHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkHelper get() {
    // Nothing is stored between calls, so each get() reaches the module method again.
    return provideNetworkHelper(module);
  }

  public static AppModule_ProvideNetworkHelperFactory create(AppModule module) {
    return new AppModule_ProvideNetworkHelperFactory(module);
  }

  public static NetworkHelper provideNetworkHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkHelper());
  }
}
