/*
 * Dagger factory that creates ObservableLocation instances with its no-argument constructor.
 * create returns one shared factory held by a nested holder class, while get builds a new
 * ObservableLocation on every call.
 */
package com.syvarex.android.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ObservableLocation_Factory implements Factory<ObservableLocation> {
  @Override
  public ObservableLocation get() {
    return newInstance();
  }

  public static ObservableLocation_Factory create() {
    return ObservableLocationHolder.INSTANCE;
  }

  public static ObservableLocation newInstance() {
    return new ObservableLocation();
  }

  public static final class ObservableLocationHolder {
    public static final ObservableLocation_Factory INSTANCE = new ObservableLocation_Factory();

    private ObservableLocationHolder() {}
  }
}
