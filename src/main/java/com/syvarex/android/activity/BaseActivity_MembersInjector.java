/*
 * Fills the injected fields of a BaseActivity. The constructor or create stores one provider per
 * dependency, and each injectMembers call pulls a value from every provider and assigns it. The
 * dispatching Android injector goes in first through the superclass's injector, then the inbox
 * helper, analytics helper and user repository. The static inject methods each set a single field
 * directly and are the same ones injectMembers uses.
 */
package com.syvarex.android.activity;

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
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new BaseActivity_MembersInjector(
        androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider);
  }

  /**
   * Calls get() on each provider for every injection, so whether activities share instances
   * depends on the providers' scoping.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInboxHelper(instance, inboxHelperProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * The annotation records the field this method fills; the two methods below follow the same
   * pattern.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.BaseActivity.inboxHelper")
  public static void injectInboxHelper(BaseActivity instance, InboxHelper inboxHelper) {
    instance.inboxHelper = inboxHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.BaseActivity.analyticsHelper")
  public static void injectAnalyticsHelper(BaseActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.BaseActivity.userRepository")
  public static void injectUserRepository(BaseActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
