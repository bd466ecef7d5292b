/*
 * Fills the injectable fields of a SearchActivity through Dagger's MembersInjector contract. Nine
 * providers are held from construction, and injectMembers calls get() on each once and writes the
 * results. Inherited fields are written first, through the injectors of the superclasses, and
 * SearchActivity's own two fields last, through the two static helpers. Those helpers can also be
 * called on their own to set a single field.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  // Both this provider and viewModelFactoryProvider supply a ViewModelProvider.Factory. This one
  // fills the field set through BaseAddressBarObservingActivity_MembersInjector, and the other
  // fills SearchActivity.viewModelFactory. Each is resolved by its own get() call.
  public final Provider<ViewModelProvider.Factory> baseViewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableOrderManager> orderBasketManagerProvider;

  // Only stores the providers: no get() is called here, so no dependency is created until
  // injectMembers runs.
  public SearchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> baseViewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.baseViewModelFactoryProvider = baseViewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.orderBasketManagerProvider = orderBasketManagerProvider;
  }

  // Equivalent to the constructor, and the argument order must match it. Two arguments share the
  // type Provider<ViewModelProvider.Factory>, so swapping them would still compile but would put
  // each factory into the other field.
  public static MembersInjector<SearchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> baseViewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider) {
    return new SearchActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, baseViewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, viewModelFactoryProvider, orderBasketManagerProvider);
  }

  // Calls get() once per provider on every injection, so whether two activities share an instance
  // depends on how each binding is scoped. Fields are written in the order
  // DaggerAppCompatActivity, BaseActivity, BaseAddressBarObservingActivity, and then
  // SearchActivity's own fields.
  @Override
  public void injectMembers(SearchActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, baseViewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOrderManager(instance, orderBasketManagerProvider.get());
  }

  // Writes the field directly, so SearchActivity.viewModelFactory must stay assignable from this
  // package. The annotation records which field this method targets.
  @InjectedFieldSignature("com.syvarex.android.activity.SearchActivity.viewModelFactory")
  public static void injectViewModelFactory(SearchActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // The provider named orderBasketManagerProvider feeds the field named orderManager; the
  // parameter's name has no bearing on which field is set.
  @InjectedFieldSignature("com.syvarex.android.activity.SearchActivity.orderManager")
  public static void injectOrderManager(SearchActivity instance,
      ObservableOrderManager orderBasketManager) {
    instance.orderManager = orderBasketManager;
  }
}
