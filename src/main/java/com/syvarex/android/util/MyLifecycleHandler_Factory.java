/*
 * Dagger factory that builds MyLifecycleHandler from providers of its two constructor arguments.
 * get() resolves both providers on every call and passes them to newInstance, which calls the
 * @Inject constructor. The factory keeps no instance itself, so each get() constructs a new
 * handler.
 */
package com.syvarex.android.util;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.repository.AppInForegroundHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MyLifecycleHandler_Factory implements Factory<MyLifecycleHandler> {
  public final Provider<AppInForegroundHandler> appInForegroundHandlerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public MyLifecycleHandler_Factory(Provider<AppInForegroundHandler> appInForegroundHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.appInForegroundHandlerProvider = appInForegroundHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public MyLifecycleHandler get() {
    return newInstance(appInForegroundHandlerProvider.get(), analyticsHelperProvider.get());
  }

  public static MyLifecycleHandler_Factory create(
      Provider<AppInForegroundHandler> appInForegroundHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new MyLifecycleHandler_Factory(appInForegroundHandlerProvider, analyticsHelperProvider);
  }

  /**
   * Static, so other generated code can construct the handler from arguments it has already
   * resolved, without going through a Provider.
   */
  public static MyLifecycleHandler newInstance(AppInForegroundHandler appInForegroundHandler,
      AnalyticsHelper analyticsHelper) {
    return new MyLifecycleHandler(appInForegroundHandler, analyticsHelper);
  }
}
