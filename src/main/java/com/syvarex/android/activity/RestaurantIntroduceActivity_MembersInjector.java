/*
 * Fills the injected fields of a RestaurantIntroduceActivity through Dagger's MembersInjector
 * contract. The constructor or create keeps six Providers. Each injectMembers call takes one value
 * from every provider and writes the inherited DaggerAppCompatActivity and BaseActivity fields
 * first. It then writes the activity's own userManager and viewModelFactory through the two static
 * writers below. The activity reads userManager to prefill its form and viewModelFactory to build
 * its view model, so injection has to complete before either is used.
 */
package com.syvarex.android.activity;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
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
public final class RestaurantIntroduceActivity_MembersInjector implements MembersInjector<RestaurantIntroduceActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores each provider in the field of the same name. The argument order must match the order
   * create passes.
   */
  public RestaurantIntroduceActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RestaurantIntroduceActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RestaurantIntroduceActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, userManagerProvider, viewModelFactoryProvider);
  }

  /**
   * Calls get() once on every provider, so whether objects are shared across injections depends on
   * each binding's scope, not on this class.
   */
  @Override
  public void injectMembers(RestaurantIntroduceActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // The activity's own fields are written after the inherited ones.
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, which requires userManager to stay non-private and
   * package-visible. The annotation records the fully qualified field written.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.RestaurantIntroduceActivity.userManager")
  public static void injectUserManager(RestaurantIntroduceActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Supplies the factory that initializeViewModel passes to ViewModelProvider to create
   * RestaurantIntroduceViewModel.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.RestaurantIntroduceActivity.viewModelFactory")
  public static void injectViewModelFactory(RestaurantIntroduceActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
