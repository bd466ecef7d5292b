/*
 * Populates a ChangePasswordActivity's injected fields from five providers. The four inherited
 * fields are set through the static setters of the DaggerAppCompatActivity and BaseActivity
 * injectors, starting with the topmost class. Only viewModelFactory, the one field this activity
 * declares for injection, is written by the setter here. The create method forwards its providers
 * to the constructor, which just stores them until injectMembers runs.
 */
package com.syvarex.android.activity;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is resolved at
   * construction.
   */
  public ChangePasswordActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChangePasswordActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, viewModelFactoryProvider);
  }

  /**
   * Each provider's get() runs once per call, so one activity instance receives exactly one value
   * for each field.
   */
  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // initializeViewModel passes this factory to ViewModelProvider to build
    // ChangePasswordViewModel, so the field has to be set before that method runs.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The string names the field that the body assigns, and the two must stay in step if the field
   * is renamed.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.ChangePasswordActivity.viewModelFactory")
  public static void injectViewModelFactory(ChangePasswordActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
