/*
 * Static factory returning a new AppModule from its no-argument constructor on every call.
 */
package com.syvarex.android.di;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AppModule_Proxy {
  private AppModule_Proxy() {
  }

  public static AppModule newInstance() {
    return new AppModule();
  }
}
