/*
 * Fills a CommentListActivity's injected fields from six providers stored by the constructor.
 * injectMembers sets the inherited fields from DaggerAppCompatActivity and BaseActivity through
 * those classes' static setters. It then sets the activity's own order manager and view model
 * factory through the two static methods here. The create method forwards its providers to the
 * constructor in the same order.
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
public final class CommentListActivity_MembersInjector implements MembersInjector<CommentListActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Feeds observableOrderBasketManager, the field onCreate reads the restaurant from.
   */
  public final Provider<ObservableOrderManager> observableOrderBasketManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public CommentListActivity_MembersInjector(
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
    this.observableOrderBasketManagerProvider = observableOrderBasketManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Passes its arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<CommentListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderBasketManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CommentListActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, observableOrderBasketManagerProvider, viewModelFactoryProvider);
  }

  /**
   * Calls get() on each provider once per instance. onCreate reads the order manager and
   * initializeViewModel reads the factory, so injection must finish before those run.
   */
  @Override
  public void injectMembers(CommentListActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectObservableOrderBasketManager(instance, observableOrderBasketManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation string names the field assigned below and has to be updated with it if the
   * field is renamed.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.CommentListActivity.observableOrderBasketManager")
  public static void injectObservableOrderBasketManager(CommentListActivity instance,
      ObservableOrderManager observableOrderBasketManager) {
    instance.observableOrderBasketManager = observableOrderBasketManager;
  }

  /**
   * Supplies the factory that initializeViewModel passes to ViewModelProvider to build
   * CommentListViewModel.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.CommentListActivity.viewModelFactory")
  public static void injectViewModelFactory(CommentListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
