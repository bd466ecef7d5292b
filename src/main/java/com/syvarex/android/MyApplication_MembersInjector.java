/*
 * Dagger-generated injector that fills the eight @Inject fields of MyApplication. It keeps one
 * Provider per field, and injectMembers asks each provider for a value and passes it to a static
 * setter that writes the field directly, which needs the fields to be non-private. Providers are
 * queried on every injectMembers call, so whether a value is shared or built anew depends on that
 * provider's binding.
 */
package com.syvarex.android;

import android.content.SharedPreferences;

import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.util.MyLifecycleHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.objectbox.BoxStore;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  // Providers are held rather than values, so building this injector creates none of the
  // dependencies; they are created only in injectMembers.
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<MyLifecycleHandler> lifecycleHandlerProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<BoxStore> boxStoreProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<RxjavaSnappFoodService> snappFoodServiceProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public MyApplication_MembersInjector(Provider<AppExecutors> appExecutorsProvider,
      Provider<MyLifecycleHandler> lifecycleHandlerProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<RxjavaSnappFoodService> snappFoodServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.lifecycleHandlerProvider = lifecycleHandlerProvider;
    this.userManagerProvider = userManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.snappFoodServiceProvider = snappFoodServiceProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  // Forwards its eight providers unchanged to the constructor.
  public static MembersInjector<MyApplication> create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<MyLifecycleHandler> lifecycleHandlerProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<RxjavaSnappFoodService> snappFoodServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new MyApplication_MembersInjector(appExecutorsProvider, lifecycleHandlerProvider, userManagerProvider, boxStoreProvider, sharedPreferencesProvider, dispatchingInjectorProvider, snappFoodServiceProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // Each provider is called once per injection, in this order; if a get() throws, the fields
    // after it are left unset.
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectLifecycleHandler(instance, lifecycleHandlerProvider.get());
    injectUm(instance, userManagerProvider.get());
    injectBoxStore(instance, boxStoreProvider.get());
    injectPrefs(instance, sharedPreferencesProvider.get());
    injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
    injectSnappFoodService(instance, snappFoodServiceProvider.get());
    injectAnalytics(instance, analyticsHelperProvider.get());
  }

  // @InjectedFieldSignature names the field this setter writes, and the static setter lets one
  // field be injected on its own.
  @InjectedFieldSignature("com.syvarex.android.MyApplication.appExecutors")
  public static void injectAppExecutors(MyApplication instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.lifecycleHandler")
  public static void injectLifecycleHandler(MyApplication instance,
      MyLifecycleHandler myLifecycleHandler) {
    instance.lifecycleHandler = myLifecycleHandler;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.um")
  public static void injectUm(MyApplication instance, UserManager um) {
    instance.um = um;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.boxStore")
  public static void injectBoxStore(MyApplication instance, BoxStore boxStore) {
    instance.boxStore = boxStore;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.prefs")
  public static void injectPrefs(MyApplication instance, SharedPreferences sp) {
    // The parameter is named sp, but it is written to the prefs field.
    instance.prefs = sp;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.dispatchingInjector")
  public static void injectDispatchingInjector(MyApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingInjector = dispatchingAndroidInjector;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.snappFoodService")
  public static void injectSnappFoodService(MyApplication instance,
      RxjavaSnappFoodService rxjavaSnappFoodService) {
    instance.snappFoodService = rxjavaSnappFoodService;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.analytics")
  public static void injectAnalytics(MyApplication instance,
      AnalyticsHelper localAnalyticsHelper) {
    instance.analytics = localAnalyticsHelper;
  }
}
