/*
 * Dagger members injector that fills the injectable fields of a WebViewActivity after the activity
 * has been constructed. injectMembers gets one value from each of the fourteen providers per call
 * and passes it to a setter. The first five go through the injectors generated for
 * DaggerAppCompatActivity, BaseActivity and SocialBaseActivity. The last nine go through the
 * static inject methods here, each of which writes one field of WebViewActivity directly. Nothing
 * is resolved until injectMembers runs.
 */
package com.syvarex.android.psa;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.ObservableLocation;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.social.SocialBaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.net.CookieManager;

import javax.inject.Provider;

@DaggerGenerated
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  /**
   * Each provider field matches exactly one setter call in injectMembers. A new dependency
   * therefore needs a field, a constructor parameter, a create() parameter and a call there.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableOrderManager> orderBasketManagerProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<PersistentCookieStore> myCookieStoreProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<ObservableActiveOrders> observableActiveOrdersProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableLocation> observableLocationProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<CookieManager> cookieManagerProvider;

  /**
   * The providers are only stored here, not invoked. The parameter order is the same as in
   * create(), which passes its arguments on by position.
   */
  public WebViewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<PersistentCookieStore> myCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableLocation> observableLocationProvider, Provider<Gson> gsonProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.orderBasketManagerProvider = orderBasketManagerProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.myCookieStoreProvider = myCookieStoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.observableActiveOrdersProvider = observableActiveOrdersProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableLocationProvider = observableLocationProvider;
    this.gsonProvider = gsonProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  /**
   * Static entry point that returns the injector under the MembersInjector interface. It does
   * nothing but forward to the constructor.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<PersistentCookieStore> myCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableLocation> observableLocationProvider, Provider<Gson> gsonProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new WebViewActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, userManagerProvider, orderBasketManagerProvider, observableAddressBarStateProvider, myCookieStoreProvider, sharedPreferencesProvider, observableActiveOrdersProvider, viewModelFactoryProvider, observableLocationProvider, gsonProvider, cookieManagerProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // The DispatchingAndroidInjector is set first, through the DaggerAppCompatActivity injector,
    // before any other field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // These fields are written by the injectors that belong to BaseActivity and
    // SocialBaseActivity, not by setters of this class.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    SocialBaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    // WebViewActivity's own fields follow. Each setter assigns whatever the provider returned,
    // including null, because the setters do no checks.
    injectOrderBasketManager(instance, orderBasketManagerProvider.get());
    injectObservableAddressBarState(instance, observableAddressBarStateProvider.get());
    injectMyCookieStore(instance, myCookieStoreProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectObservableActiveOrders(instance, observableActiveOrdersProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableLocation(instance, observableLocationProvider.get());
    injectGson(instance, gsonProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this setter writes. The setter assigns the
   * field directly, so that field cannot be private.
   */
  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.orderBasketManager")
  public static void injectOrderBasketManager(WebViewActivity instance,
      ObservableOrderManager orderBasketManager) {
    instance.orderBasketManager = orderBasketManager;
  }

  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.observableAddressBarState")
  public static void injectObservableAddressBarState(WebViewActivity instance,
      ObservableAddressBarState observableAddressBarState) {
    instance.observableAddressBarState = observableAddressBarState;
  }

  /**
   * This PersistentCookieStore and the java.net.CookieManager set at the end are two separate
   * fields. This injector does not link them.
   */
  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.myCookieStore")
  public static void injectMyCookieStore(WebViewActivity instance,
      PersistentCookieStore myCookieStore) {
    instance.myCookieStore = myCookieStore;
  }

  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.sharedPreferences")
  public static void injectSharedPreferences(WebViewActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.observableActiveOrders")
  public static void injectObservableActiveOrders(WebViewActivity instance,
      ObservableActiveOrders observableActiveOrders) {
    instance.observableActiveOrders = observableActiveOrders;
  }

  /**
   * Only the factory is stored. No view model is created during injection.
   */
  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.viewModelFactory")
  public static void injectViewModelFactory(WebViewActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.observableLocation")
  public static void injectObservableLocation(WebViewActivity instance,
      ObservableLocation observableLocation) {
    instance.observableLocation = observableLocation;
  }

  /**
   * The Gson instance is stored exactly as the provider returns it. This class does not configure
   * it.
   */
  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.gson")
  public static void injectGson(WebViewActivity instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * This is the last field written. Once this call returns, every field listed in injectMembers
   * has been set.
   */
  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.cookieManager")
  public static void injectCookieManager(WebViewActivity instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }
}
