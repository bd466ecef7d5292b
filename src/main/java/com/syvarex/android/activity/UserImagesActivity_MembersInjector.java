/*
 * Fills the injected fields of a UserImagesActivity from a fixed set of Dagger providers. The
 * providers are only stored when the injector is built. Each call to injectMembers then pulls one
 * value from every provider and passes it to a static setter. The fields declared in
 * DaggerAppCompatActivity and BaseActivity are set first, through their own injectors. The three
 * fields declared on UserImagesActivity itself are set after them. The activity has its own
 * androidInjector field, of Fragment type, which is separate from the superclass injector of
 * Object type.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;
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
public final class UserImagesActivity_MembersInjector implements MembersInjector<UserImagesActivity> {
  /**
   * Holds the Object-typed dispatching injector. injectMembers passes its value to the
   * DaggerAppCompatActivity setter, not to the androidInjector field declared on
   * UserImagesActivity.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ObservableOrderManager> observableOrderBasketManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Holds the Fragment-typed dispatching injector that goes into the androidInjector field
   * declared on UserImagesActivity.
   */
  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public UserImagesActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderBasketManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.observableOrderBasketManagerProvider = observableOrderBasketManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  /**
   * Does the same as the constructor. The providers are only stored here, so no dependency is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<UserImagesActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderBasketManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new UserImagesActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, observableOrderBasketManagerProvider, viewModelFactoryProvider, dispatchingAndroidInjectorProvider);
  }

  /**
   * The field signature names UserImagesActivity.androidInjector, so this writes the activity's
   * own field. The superclass injector set from androidInjectorProvider is left unchanged.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.UserImagesActivity.androidInjector")
  public static void injectAndroidInjector(UserImagesActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.androidInjector = dispatchingAndroidInjector;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.UserImagesActivity.observableOrderBasketManager")
  public static void injectObservableOrderBasketManager(UserImagesActivity instance,
      ObservableOrderManager observableOrderBasketManager) {
    instance.observableOrderBasketManager = observableOrderBasketManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.UserImagesActivity.viewModelFactory")
  public static void injectViewModelFactory(UserImagesActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(UserImagesActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectObservableOrderBasketManager(instance, observableOrderBasketManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs last and fills the activity's Fragment-typed injector. The Object-typed one was already
    // set through the DaggerAppCompatActivity setter.
    injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
