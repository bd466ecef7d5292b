/*
 * Fills every injected field of a RestaurantDetailsActivity, which inherits fields from four
 * ancestor levels. The constructor or create stores sixteen Providers. injectMembers calls get()
 * once on each and passes the result to the static writer that owns the field. The
 * DaggerAppCompatActivity, BaseActivity, BaseAddressBarObservingActivity and
 * BaseProductActionsActivity writers run first, and the four static methods below cover the fields
 * declared on the activity itself. Two binding types, AppExecutors and NewObservableBasketManager,
 * appear twice: once for an ancestor field and once for the activity's own field.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.repository.VendorRepository;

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
public final class RestaurantDetailsActivity_MembersInjector implements MembersInjector<RestaurantDetailsActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AppExecutors> executorsProvider;

  /**
   * Supplies the PublishSubject of basket-action resources. It ends up in the base class's
   * basketActionSubject field, not in a field named after this provider.
   */
  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<BoxStore> boxStoreProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  /**
   * Has the same type as basketManagerProvider but is a separate provider. get() is called on each
   * one independently, so whether both fields receive one object depends on how the binding is
   * scoped.
   */
  public final Provider<NewObservableBasketManager> newObservableBasketManagerProvider;

  /**
   * Supplies the BehaviorSubject of coupon-list resources that is written into couponsSubject. A
   * BehaviorSubject replays its latest value to each new subscriber.
   */
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  /**
   * A second AppExecutors provider, feeding the activity's own appExecutors field.
   * executorsProvider feeds the BaseProductActionsActivity field instead.
   */
  public final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Each parameter is stored in the field of the same name. Several parameters share a type (two
   * AppExecutors, two NewObservableBasketManager), so a swapped argument would still compile and
   * would silently land in the wrong field.
   */
  public RestaurantDetailsActivity_MembersInjector(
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
      Provider<BoxStore> boxStoreProvider, Provider<VendorRepository> vendorRepositoryProvider,
      Provider<NewObservableBasketManager> newObservableBasketManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<AppExecutors> appExecutorsProvider) {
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
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.newObservableBasketManagerProvider = newObservableBasketManagerProvider;
    this.couponManagerProvider = couponManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Factory used in place of the constructor. It forwards all sixteen providers in the same order,
   * so its parameter list must be kept in step with the constructor's.
   */
  public static MembersInjector<RestaurantDetailsActivity> create(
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
      Provider<BoxStore> boxStoreProvider, Provider<VendorRepository> vendorRepositoryProvider,
      Provider<NewObservableBasketManager> newObservableBasketManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new RestaurantDetailsActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, executorsProvider, productManagerProvider, orderManagerProvider, basketManagerProvider, boxStoreProvider, vendorRepositoryProvider, newObservableBasketManagerProvider, couponManagerProvider, appExecutorsProvider);
  }

  /**
   * Writes fields from ancestor to descendant, so each level's fields are set before the
   * activity's own. The four unqualified calls at the end resolve to the static methods of this
   * class.
   */
  @Override
  public void injectMembers(RestaurantDetailsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // The address-bar base class receives the view-model factory, the user manager and the shared
    // preferences.
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseProductActionsActivity_MembersInjector.injectAppExecutors(instance, executorsProvider.get());
    // The subject from productManagerProvider is stored in the base class's basketActionSubject
    // field.
    BaseProductActionsActivity_MembersInjector.injectBasketActionSubject(instance, productManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
    // From here on, the fields declared on RestaurantDetailsActivity itself are written.
    injectVendorRepository(instance, vendorRepositoryProvider.get());
    injectObservableBasketManager(instance, newObservableBasketManagerProvider.get());
    injectCouponsSubject(instance, couponManagerProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  /**
   * Each static writer assigns a package-visible field directly, which lets a subclass injector in
   * this package reuse it, as this class reuses the base-class writers. The annotation records the
   * fully qualified field written.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.RestaurantDetailsActivity.vendorRepository")
  public static void injectVendorRepository(RestaurantDetailsActivity instance,
      VendorRepository vendorRepository) {
    instance.vendorRepository = vendorRepository;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.RestaurantDetailsActivity.observableBasketManager")
  public static void injectObservableBasketManager(RestaurantDetailsActivity instance,
      NewObservableBasketManager newObservableBasketManager) {
    instance.observableBasketManager = newObservableBasketManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.RestaurantDetailsActivity.couponsSubject")
  public static void injectCouponsSubject(RestaurantDetailsActivity instance,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager) {
    instance.couponsSubject = couponManager;
  }

  /**
   * Shares its name with BaseProductActionsActivity_MembersInjector.injectAppExecutors but writes
   * the activity's own appExecutors field. The two calls in injectMembers are told apart only by
   * the class qualifier.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.RestaurantDetailsActivity.appExecutors")
  public static void injectAppExecutors(RestaurantDetailsActivity instance,
      AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
