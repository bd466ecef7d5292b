/*
 * Fills the injectable fields of a SplashActivity from ten Provider objects held by this injector.
 * The providers are captured once, through the constructor or create. Each injectMembers call
 * draws one value from each provider and writes it into the activity. Superclass fields are
 * written first: the Android injector, then the three BaseActivity fields, then the six
 * SplashActivity fields. The static inject methods each assign one field directly, so other code
 * can set a single dependency without building an injector.
 */
package com.syvarex.android.activity;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.NetworkHelper;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.service.DownloaderService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Supplies the dispatcher written into the field declared by DaggerAppCompatActivity;
   * injectMembers reads it first.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * This provider and the next two feed fields declared on BaseActivity, not on SplashActivity, so
   * injectMembers writes them through BaseActivity_MembersInjector.
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Feeds the viewModelFactory field; this provider and the five after it each match one of the
   * static inject methods below.
   */
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<NetworkHelper> networkHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  /**
   * The field name differs from its type, ObservableOrderManager; the value lands in the
   * activity's orderBasketManager field.
   */
  public final Provider<ObservableOrderManager> orderBasketManagerProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<DownloaderService> downloaderServiceProvider;

  /**
   * Stores each provider as given without calling it, so nothing is resolved until injectMembers
   * runs; no argument is checked for null here.
   */
  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkHelper> networkHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<DownloaderService> downloaderServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.orderBasketManagerProvider = orderBasketManagerProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.downloaderServiceProvider = downloaderServiceProvider;
  }

  /**
   * Static factory that only forwards its ten providers, in the same order, to the constructor,
   * and returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkHelper> networkHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<DownloaderService> downloaderServiceProvider) {
    return new SplashActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, viewModelFactoryProvider, networkHelperProvider, userManagerProvider, orderBasketManagerProvider, observableAddressBarStateProvider, downloaderServiceProvider);
  }

  /**
   * Writes one field directly, and the annotation string names the exact field this method
   * targets. The assignment compiles only because the field is reachable from this package, which
   * SplashActivity shares.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.SplashActivity.downloaderService")
  public static void injectDownloaderService(SplashActivity instance,
      DownloaderService downloaderService) {
    instance.downloaderService = downloaderService;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.SplashActivity.networkHelper")
  public static void injectNetworkHelper(SplashActivity instance, NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.SplashActivity.observableAddressBarState")
  public static void injectObservableAddressBarState(SplashActivity instance,
      ObservableAddressBarState observableAddressBarState) {
    instance.observableAddressBarState = observableAddressBarState;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.SplashActivity.orderBasketManager")
  public static void injectOrderBasketManager(SplashActivity instance,
      ObservableOrderManager orderBasketManager) {
    instance.orderBasketManager = orderBasketManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.SplashActivity.userManager")
  public static void injectUserManager(SplashActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.SplashActivity.viewModelFactory")
  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Calls get on each provider once per invocation, so whether the activity receives a shared or a
   * new instance depends on how each provider is bound. An exception thrown by any provider stops
   * the remaining assignments.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // From here on, the six SplashActivity fields are set through this class's own static methods
    // rather than through a superclass injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNetworkHelper(instance, networkHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectOrderBasketManager(instance, orderBasketManagerProvider.get());
    injectObservableAddressBarState(instance, observableAddressBarStateProvider.get());
    injectDownloaderService(instance, downloaderServiceProvider.get());
  }
}
