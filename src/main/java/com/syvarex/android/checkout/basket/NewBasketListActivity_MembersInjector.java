/*
 * Fills the seventeen injectable fields of a NewBasketListActivity, spread over the activity and
 * four ancestor types. injectMembers resolves each provider once and writes its value with the
 * setter of the type that declares the field. It works down the chain: DaggerAppCompatActivity,
 * BaseActivity, BaseAddressBarObservingActivity, BaseProductActionsActivity, then the activity
 * itself. Several dependency types appear twice: user manager, view model factory, order manager
 * and app executors. One copy fills a base-class field and the other the activity's own field.
 * Each copy has its own provider and its own get call.
 */
package com.syvarex.android.checkout.basket;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.activity.BaseAddressBarObservingActivity_MembersInjector;
import com.syvarex.android.activity.BaseProductActionsActivity_MembersInjector;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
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
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewBasketListActivity_MembersInjector implements MembersInjector<NewBasketListActivity> {
  // Supplies the android injector stored in the DaggerAppCompatActivity field.
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  // Feeds the base address-bar activity's view model factory; the activity's own mViewModelFactory
  // is filled from mViewModelFactoryProvider instead.
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AppExecutors> executorsProvider;

  // Despite its name, this provider's subject is written into the base product-actions activity's
  // basketActionSubject field. It carries Resource-wrapped BasketAction events.
  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<BoxStore> boxStoreProvider;

  // Second UserManager source, used only for the activity's own mUserManager; userManagerProvider
  // above serves the base class.
  public final Provider<UserManager> mUserManagerProvider;

  public final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public final Provider<ObservableOrderManager> mOrderManagerProvider;

  public final Provider<AppExecutors> mAppExecutorsProvider;

  // Supplies the BehaviorSubject the activity keeps as mCouponManager; a BehaviorSubject replays
  // its latest coupon list resource to each new subscriber.
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> mCouponManagerProvider;

  // Parameters are matched purely by position. Several pairs share a type, such as
  // userManagerProvider and mUserManagerProvider, or orderManagerProvider and
  // mOrderManagerProvider. Swapping two of them still compiles and silently routes a binding into
  // the wrong field.
  public NewBasketListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider, Provider<UserManager> mUserManagerProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ObservableOrderManager> mOrderManagerProvider,
      Provider<AppExecutors> mAppExecutorsProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> mCouponManagerProvider) {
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
    this.mUserManagerProvider = mUserManagerProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mOrderManagerProvider = mOrderManagerProvider;
    this.mAppExecutorsProvider = mAppExecutorsProvider;
    this.mCouponManagerProvider = mCouponManagerProvider;
  }

  // Forwards its seventeen providers to the constructor in the same positional order; any
  // reordering must be made in both places.
  public static MembersInjector<NewBasketListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider, Provider<UserManager> mUserManagerProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ObservableOrderManager> mOrderManagerProvider,
      Provider<AppExecutors> mAppExecutorsProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> mCouponManagerProvider) {
    return new NewBasketListActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, executorsProvider, productManagerProvider, orderManagerProvider, basketManagerProvider, boxStoreProvider, mUserManagerProvider, mViewModelFactoryProvider, mOrderManagerProvider, mAppExecutorsProvider, mCouponManagerProvider);
  }

  // Each call performs seventeen get calls, one per field, including separate gets for the
  // duplicated dependency types. Base and subclass fields receive the same object only if the
  // underlying binding is scoped to return one.
  @Override
  public void injectMembers(NewBasketListActivity instance) {
    // Ancestor fields are set before any field declared lower in the chain, the order Dagger uses
    // for a type hierarchy. Any base-class code that reads these fields can therefore rely on them
    // being set once injection returns.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // The three address-bar base fields are the view model factory, user manager and shared
    // preferences. The activity's own factory and user manager fields are set again further down.
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The five product-actions base fields are the executors, basket action subject, order
    // manager, basket manager and ObjectBox BoxStore.
    BaseProductActionsActivity_MembersInjector.injectAppExecutors(instance, executorsProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBasketActionSubject(instance, productManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
    // From here on only fields declared on NewBasketListActivity are written, through this class's
    // own static setters.
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMOrderManager(instance, mOrderManagerProvider.get());
    injectMAppExecutors(instance, mAppExecutorsProvider.get());
    injectMCouponManager(instance, mCouponManagerProvider.get());
  }

  // The direct assignment requires mUserManager to be visible within this package; the same
  // applies to the four setters that follow.
  @InjectedFieldSignature("com.syvarex.android.checkout.basket.NewBasketListActivity.mUserManager")
  public static void injectMUserManager(NewBasketListActivity instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  @InjectedFieldSignature("com.syvarex.android.checkout.basket.NewBasketListActivity.mViewModelFactory")
  public static void injectMViewModelFactory(NewBasketListActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  @InjectedFieldSignature("com.syvarex.android.checkout.basket.NewBasketListActivity.mOrderManager")
  public static void injectMOrderManager(NewBasketListActivity instance,
      ObservableOrderManager mOrderManager) {
    instance.mOrderManager = mOrderManager;
  }

  @InjectedFieldSignature("com.syvarex.android.checkout.basket.NewBasketListActivity.mAppExecutors")
  public static void injectMAppExecutors(NewBasketListActivity instance,
      AppExecutors mAppExecutors) {
    instance.mAppExecutors = mAppExecutors;
  }

  // Stores the coupon subject as it is passed in; the setter does nothing to the subject itself.
  @InjectedFieldSignature("com.syvarex.android.checkout.basket.NewBasketListActivity.mCouponManager")
  public static void injectMCouponManager(NewBasketListActivity instance,
      BehaviorSubject<Resource<ArrayList<Coupon>>> mCouponManager) {
    instance.mCouponManager = mCouponManager;
  }
}
