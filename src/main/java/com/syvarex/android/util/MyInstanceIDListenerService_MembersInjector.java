/*
 * Dagger members injector that fills the three @Inject fields of MyInstanceIDListenerService. It
 * holds one Provider per field, and injectMembers calls each provider's get() once per call, then
 * assigns the result through a static method for that field. Those static methods also let other
 * generated code set a single field directly. Each injectMembers call fetches from the providers
 * again, so whether instances are shared depends on how those providers are scoped.
 */
package com.syvarex.android.util;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyInstanceIDListenerService_MembersInjector implements MembersInjector<MyInstanceIDListenerService> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until injectMembers
   * runs.
   */
  public final Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public MyInstanceIDListenerService_MembersInjector(
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.rxjavaSnappFoodServiceProvider = rxjavaSnappFoodServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Forwards straight to the constructor and caches nothing, so each call returns a new injector.
   */
  public static MembersInjector<MyInstanceIDListenerService> create(
      Provider<RxjavaSnappFoodService> rxjavaSnappFoodServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new MyInstanceIDListenerService_MembersInjector(rxjavaSnappFoodServiceProvider, appExecutorsProvider, analyticsHelperProvider);
  }

  /**
   * Fields are set in declaration order, so if a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(MyInstanceIDListenerService instance) {
    injectRxjavaSnappFoodService(instance, rxjavaSnappFoodServiceProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  /**
   * The annotation records the qualified name of the field this setter writes, and direct
   * assignment works because the field is public.
   */
  @InjectedFieldSignature("com.syvarex.android.util.MyInstanceIDListenerService.rxjavaSnappFoodService")
  public static void injectRxjavaSnappFoodService(MyInstanceIDListenerService instance,
      RxjavaSnappFoodService rxjavaSnappFoodService) {
    instance.rxjavaSnappFoodService = rxjavaSnappFoodService;
  }

  @InjectedFieldSignature("com.syvarex.android.util.MyInstanceIDListenerService.appExecutors")
  public static void injectAppExecutors(MyInstanceIDListenerService instance,
      AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  @InjectedFieldSignature("com.syvarex.android.util.MyInstanceIDListenerService.analyticsHelper")
  public static void injectAnalyticsHelper(MyInstanceIDListenerService instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
