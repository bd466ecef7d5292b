/*
 * Fills the dependency fields of a BaseProductActionsActivity from twelve providers that this
 * injector keeps for its whole lifetime. The create method and the constructor take the providers
 * in the same fixed order and only store them. injectMembers then pulls one value from each
 * provider and hands it to a field setter. Fields declared higher in the activity hierarchy are
 * set first, through their own classes' static setters. The five fields that
 * BaseProductActionsActivity declares come last, through the public static methods here, which
 * injectors for subclasses can call as well.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.objectbox.BoxStore;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseProductActionsActivity_MembersInjector implements MembersInjector<BaseProductActionsActivity> {
  /**
   * Its value goes to the field DaggerAppCompatActivity keeps; it is resolved first in
   * injectMembers because that class sits at the top of the chain.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AppExecutors> executorsProvider;

  /**
   * Although named productManagerProvider, its value is written to basketActionSubject, so the
   * pairing in injectMembers must be kept if either side is renamed.
   */
  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<BoxStore> boxStoreProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until injectMembers
   * runs.
   */
  public BaseProductActionsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppExecutors> executorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.executorsProvider = executorsProvider;
    this.productManagerProvider = productManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  /**
   * Passes its arguments to the constructor one for one in the same order, adding no logic of its
   * own.
   */
  public static MembersInjector<BaseProductActionsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppExecutors> executorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider) {
    return new BaseProductActionsActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, executorsProvider, productManagerProvider, orderManagerProvider, basketManagerProvider, boxStoreProvider);
  }

  /**
   * Calls get() on every provider once per injected instance, so whether a field gets a shared or
   * a fresh object is decided by each provider, not here. The order walks the hierarchy from
   * DaggerAppCompatActivity through BaseActivity and BaseAddressBarObservingActivity down to this
   * activity's own fields.
   */
  @Override
  public void injectMembers(BaseProductActionsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // These three fields belong to BaseAddressBarObservingActivity, so that class's static setters
    // are reused here instead of being repeated.
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // From here on, the fields are the ones BaseProductActionsActivity declares, each set by one
    // of the static methods below.
    injectAppExecutors(instance, executorsProvider.get());
    injectBasketActionSubject(instance, productManagerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectBoxStore(instance, boxStoreProvider.get());
  }

  /**
   * The annotation string records the fully qualified field this setter writes, and it must name
   * the same field the body assigns.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.BaseProductActionsActivity.appExecutors")
  public static void injectAppExecutors(BaseProductActionsActivity instance,
      AppExecutors executors) {
    instance.appExecutors = executors;
  }

  /**
   * Receives the value resolved from productManagerProvider in injectMembers.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.BaseProductActionsActivity.basketActionSubject")
  public static void injectBasketActionSubject(BaseProductActionsActivity instance,
      PublishSubject<Resource<BasketAction>> productManager) {
    // The subject carries Resource<BasketAction> values.
    instance.basketActionSubject = productManager;
  }

  /**
   * A plain assignment with no null check, so whatever the provider returns is stored as it is.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.BaseProductActionsActivity.orderManager")
  public static void injectOrderManager(BaseProductActionsActivity instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.BaseProductActionsActivity.basketManager")
  public static void injectBasketManager(BaseProductActionsActivity instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  /**
   * Like the other setters, this is public and static so that injectors for subclasses of
   * BaseProductActionsActivity can set the same field.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.BaseProductActionsActivity.boxStore")
  public static void injectBoxStore(BaseProductActionsActivity instance, BoxStore boxStore) {
    instance.boxStore = boxStore;
  }
}
