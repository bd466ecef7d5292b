/*
 * Fills the injected fields of AddCommentForRestaurantActivity from six providers. injectMembers
 * takes one instance from each provider per call. It first fills the four inherited fields through
 * the DaggerAppCompatActivity and BaseActivity injectors, then the two fields the activity
 * declares itself. Each static inject method assigns a single field, and its
 * InjectedFieldSignature names the field it writes.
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
public final class AddCommentForRestaurantActivity_MembersInjector implements MembersInjector<AddCommentForRestaurantActivity> {
  /**
   * Each provider is kept for the injector's lifetime and queried on every injectMembers call, so
   * whether instances are shared depends on the provider itself.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public AddCommentForRestaurantActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
  }

  /**
   * Static factory that forwards its six providers, in the same order, to the constructor.
   */
  public static MembersInjector<AddCommentForRestaurantActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    return new AddCommentForRestaurantActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, viewModelFactoryProvider, observableOrderManagerProvider);
  }

  @Override
  public void injectMembers(AddCommentForRestaurantActivity instance) {
    // Inherited fields are set first, so the helpers from the base classes are present before the
    // activity's own viewModelFactory and observableOrderManager are written.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
  }

  @InjectedFieldSignature("com.syvarex.android.activity.AddCommentForRestaurantActivity.viewModelFactory")
  public static void injectViewModelFactory(AddCommentForRestaurantActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain field write with no null check. Whatever the provider returned becomes the factory
    // that initializeViewModel passes to ViewModelProvider.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.AddCommentForRestaurantActivity.observableOrderManager")
  public static void injectObservableOrderManager(AddCommentForRestaurantActivity instance,
      ObservableOrderManager observableOrderManager) {
    // Sets the order manager that supplies the restaurant for the page title, the description and
    // the comment request.
    instance.observableOrderManager = observableOrderManager;
  }
}
