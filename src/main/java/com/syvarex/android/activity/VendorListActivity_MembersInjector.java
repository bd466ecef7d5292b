/*
 * Injects a vendor-list activity's dependencies in base-class-first order. The constructor or
 * create() stores one Provider per dependency. injectMembers then pulls a value from each Provider
 * and hands it to the static inject methods of the Dagger Android base, BaseActivity,
 * BaseAddressBarObservingActivity and finally this class. Each call to injectMembers calls get()
 * on every Provider afresh, so whether two activities share an instance depends on how each
 * Provider is bound.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VendorListActivity_MembersInjector implements MembersInjector<VendorListActivity> {
  /**
   * Supplies the dispatcher that the Dagger Android base activity uses to inject fragments and
   * other Android components.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Feeds the activity's orderManager field through injectOrderManager; the provider name and the
   * field name differ, but they refer to the same dependency.
   */
  public final Provider<ObservableOrderManager> orderBasketManagerProvider;

  public VendorListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.orderBasketManagerProvider = orderBasketManagerProvider;
  }

  /**
   * Static factory that only forwards to the constructor, with the arguments in the same order.
   */
  public static MembersInjector<VendorListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider) {
    return new VendorListActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, orderBasketManagerProvider);
  }

  @Override
  public void injectMembers(VendorListActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // These three fields belong to BaseAddressBarObservingActivity and are set through its static
    // injector, so VendorListActivity must remain a subclass of it.
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectOrderManager(instance, orderBasketManagerProvider.get());
  }

  /**
   * The annotation names the target field. It is assigned directly, so
   * VendorListActivity.orderManager must stay accessible from this package.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.VendorListActivity.orderManager")
  public static void injectOrderManager(VendorListActivity instance,
      ObservableOrderManager orderBasketManager) {
    instance.orderManager = orderBasketManager;
  }
}
