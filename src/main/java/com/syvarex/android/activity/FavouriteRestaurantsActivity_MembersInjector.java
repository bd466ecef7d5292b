/*
 * Fills the injected fields of a FavouriteRestaurantsActivity from providers passed in at
 * construction. The fields declared on the base activity levels are assigned first through their
 * own injectors, and then the order manager and view model factory declared by the activity
 * itself. The static inject methods write the public fields directly, so these fields must stay
 * visible from this package.
 */
package com.syvarex.android.activity;

import androidx.lifecycle.ViewModelProvider;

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
public final class FavouriteRestaurantsActivity_MembersInjector implements MembersInjector<FavouriteRestaurantsActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * The constructor parameter named observableOrderBasketManagerProvider is stored here, and its
   * value goes into the activity field observableOrderBasketManager.
   */
  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public FavouriteRestaurantsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderBasketManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.observableOrderManagerProvider = observableOrderBasketManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that keeps the constructor's parameter order.
   */
  public static MembersInjector<FavouriteRestaurantsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderBasketManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FavouriteRestaurantsActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, observableOrderBasketManagerProvider, viewModelFactoryProvider);
  }

  /**
   * Each provider's get is called once per call, and the base-level fields come before this
   * activity's own. The factory must be set before initializeViewModel builds the view model.
   */
  @Override
  public void injectMembers(FavouriteRestaurantsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectObservableOrderBasketManager(instance, observableOrderManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the exact target field; renaming it in the activity requires changing
   * this string and the assignment.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.FavouriteRestaurantsActivity.observableOrderBasketManager")
  public static void injectObservableOrderBasketManager(
      FavouriteRestaurantsActivity instance, ObservableOrderManager observableOrderBasketManager) {
    instance.observableOrderBasketManager = observableOrderBasketManager;
  }

  /**
   * Sets the factory that initializeViewModel hands to ViewModelProvider.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.FavouriteRestaurantsActivity.viewModelFactory")
  public static void injectViewModelFactory(FavouriteRestaurantsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
