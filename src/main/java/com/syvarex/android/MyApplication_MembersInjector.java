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

  // Calls each provider's get once per injection, in the order listed. Whether a fresh instance
  // comes back depends on that binding's scope.
  @Override
  public void injectMembers(MyApplication instance) {
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectMyLifecycleHandler(instance, lifecycleHandlerProvider.get());
    injectUm(instance, userManagerProvider.get());
    injectBoxStore(instance, boxStoreProvider.get());
    injectSp(instance, sharedPreferencesProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    injectRxjavaSnappFoodService(instance, snappFoodServiceProvider.get());
    injectLocalAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  // Each static method sets one field, so a single dependency can be assigned without the other
  // providers.
  @InjectedFieldSignature("com.syvarex.android.MyApplication.appExecutors")
  public static void injectAppExecutors(MyApplication instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  // The signature names myLifecycleHandler, but the value goes into the lifecycleHandler field.
  @InjectedFieldSignature("com.syvarex.android.MyApplication.myLifecycleHandler")
  public static void injectMyLifecycleHandler(MyApplication instance,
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

  // The signature names "sp", but the value goes into the prefs field.
  @InjectedFieldSignature("com.syvarex.android.MyApplication.sp")
  public static void injectSp(MyApplication instance, SharedPreferences sp) {
    instance.prefs = sp;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.dispatchingAndroidInjector")
  public static void injectDispatchingAndroidInjector(MyApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingInjector = dispatchingAndroidInjector;
  }

  // The signature names rxjavaSnappFoodService, but the value goes into the snappFoodService
  // field.
  @InjectedFieldSignature("com.syvarex.android.MyApplication.rxjavaSnappFoodService")
  public static void injectRxjavaSnappFoodService(MyApplication instance,
      RxjavaSnappFoodService rxjavaSnappFoodService) {
    instance.snappFoodService = rxjavaSnappFoodService;
  }

  // The signature names localAnalyticsHelper, but the value goes into the analytics field.
  @InjectedFieldSignature("com.syvarex.android.MyApplication.localAnalyticsHelper")
  public static void injectLocalAnalyticsHelper(MyApplication instance,
      AnalyticsHelper localAnalyticsHelper) {
    instance.analytics = localAnalyticsHelper;
  }
}
