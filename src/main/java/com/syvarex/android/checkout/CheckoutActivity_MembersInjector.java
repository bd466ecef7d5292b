/*
 * Fills the injectable fields of a CheckoutActivity from seven Dagger providers. A caller builds
 * the injector once through create or the constructor, then calls injectMembers on each activity
 * instance. That method pulls one value from every provider and hands it to a static setter.
 * Inherited fields are set through the setters of the ancestor injectors first, and the activity's
 * own three fields are set last.
 */
package com.syvarex.android.checkout;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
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
    "rawtypes"
})
public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  // Source of the android injector written into the field that DaggerAppCompatActivity declares;
  // the activity uses it to inject its own fragments and other Android components.
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  // The provider fields are public and final, and each is read only inside injectMembers.
  public final Provider<ObservableOrderManager> mOrderManagerProvider;

  public final Provider<NewObservableBasketManager> mBasketManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Only stores the providers and calls no get, so no dependency is resolved until injectMembers
  // runs; a provider that fails therefore fails at injection time, not here.
  public CheckoutActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> mOrderManagerProvider,
      Provider<NewObservableBasketManager> mBasketManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mOrderManagerProvider = mOrderManagerProvider;
    this.mBasketManagerProvider = mBasketManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static entry point that does nothing beyond calling the constructor; the argument order must
  // match the constructor's, since both list the same seven providers positionally.
  public static MembersInjector<CheckoutActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> mOrderManagerProvider,
      Provider<NewObservableBasketManager> mBasketManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CheckoutActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, mOrderManagerProvider, mBasketManagerProvider, viewModelFactoryProvider);
  }

  // Every call runs get once per field, so injecting two activities makes seven get calls each;
  // whether they share objects depends on how each binding is scoped.
  @Override
  public void injectMembers(CheckoutActivity instance) {
    // Base-class setters come first, from DaggerAppCompatActivity down through BaseActivity,
    // before the fields CheckoutActivity declares itself; this matches the order in which Dagger
    // injects a type hierarchy.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // These setters are this class's own static methods, because the three fields are declared on
    // CheckoutActivity rather than on a base class.
    injectMOrderManager(instance, mOrderManagerProvider.get());
    injectMBasketManager(instance, mBasketManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation records which field the setter writes. Because the body assigns the field
  // directly, mOrderManager must not be private on CheckoutActivity, and the same holds for
  // mBasketManager and viewModelFactory below.
  @InjectedFieldSignature("com.syvarex.android.checkout.CheckoutActivity.mOrderManager")
  public static void injectMOrderManager(CheckoutActivity instance,
      ObservableOrderManager mOrderManager) {
    instance.mOrderManager = mOrderManager;
  }

  @InjectedFieldSignature("com.syvarex.android.checkout.CheckoutActivity.mBasketManager")
  public static void injectMBasketManager(CheckoutActivity instance,
      NewObservableBasketManager mBasketManager) {
    instance.mBasketManager = mBasketManager;
  }

  @InjectedFieldSignature("com.syvarex.android.checkout.CheckoutActivity.viewModelFactory")
  public static void injectViewModelFactory(CheckoutActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
