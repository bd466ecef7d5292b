/*
 * Supplies FlavorHelper by calling the module's no-argument provideFlavorHelper on each get(), and
 * a null result is rejected.
 */
package com.syvarex.android.di;

import com.syvarex.android.helper.FlavorHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFlavorHelperFactory implements Factory<FlavorHelper> {
  public final AppModule module;

  public AppModule_ProvideFlavorHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FlavorHelper get() {
    return provideFlavorHelper(module);
  }

  public static AppModule_ProvideFlavorHelperFactory create(AppModule module) {
    return new AppModule_ProvideFlavorHelperFactory(module);
  }

  public static FlavorHelper provideFlavorHelper(AppModule instance) {
    // checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFlavorHelper());
  }
}
