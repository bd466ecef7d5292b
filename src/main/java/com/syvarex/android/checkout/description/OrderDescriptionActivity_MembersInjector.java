/*
 * Fills the injectable fields of an OrderDescriptionActivity from six providers that are captured
 * when the injector is built. Nothing is created until injectMembers runs, and then get() is
 * called once on each provider. The values are written in a fixed order: the Android injector
 * first, through the DaggerAppCompatActivity injector; then the inbox, analytics and user fields,
 * through BaseActivity's injector; and last the two fields declared on this activity, through the
 * static setters below.
 */
package com.syvarex.android.checkout.description;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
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
public final class OrderDescriptionActivity_MembersInjector implements MembersInjector<OrderDescriptionActivity> {
  // Supplies the DispatchingAndroidInjector that is stored in the DaggerAppCompatActivity part of
  // the activity. Like every provider here, it is read only inside injectMembers.
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Only stores the providers and never calls them, so building this injector does not build any
  // dependency.
  public OrderDescriptionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Takes its arguments in the same order as the constructor and returns a new injector on each
  // call.
  public static MembersInjector<OrderDescriptionActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrderDescriptionActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, observableOrderManagerProvider, viewModelFactoryProvider);
  }

  // Supertype fields are set before the fields declared on OrderDescriptionActivity itself,
  // following the class hierarchy from the top down.
  @Override
  public void injectMembers(OrderDescriptionActivity instance) {
    // Each injection calls get() again, so whether two activities share an instance depends on how
    // the bound provider is scoped.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation names the exact field being written. The setter assigns it with no null check,
  // so a null from the provider is stored as is.
  @InjectedFieldSignature("com.syvarex.android.checkout.description.OrderDescriptionActivity.observableOrderManager")
  public static void injectObservableOrderManager(OrderDescriptionActivity instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }

  // Stores the ViewModelProvider.Factory itself, not a view model, so the activity can build its
  // view models later through that factory.
  @InjectedFieldSignature("com.syvarex.android.checkout.description.OrderDescriptionActivity.mViewModelFactory")
  public static void injectMViewModelFactory(OrderDescriptionActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
