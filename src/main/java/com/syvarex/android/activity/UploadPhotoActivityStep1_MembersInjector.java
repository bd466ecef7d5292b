/*
 * Fills the injectable fields of an UploadPhotoActivityStep1 from five providers captured at
 * construction. Each injectMembers call draws one value from each provider. It assigns the Android
 * injector, then the three BaseActivity fields, then the activity's own userManager, which
 * onCreate reads to choose between the content and the login prompt.
 */
package com.syvarex.android.activity;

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
public final class UploadPhotoActivityStep1_MembersInjector implements MembersInjector<UploadPhotoActivityStep1> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  /**
   * Keeps the providers unresolved; get is called only inside injectMembers.
   */
  public UploadPhotoActivityStep1_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static factory that forwards the same five providers, in order, to the constructor.
   */
  public static MembersInjector<UploadPhotoActivityStep1> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider) {
    return new UploadPhotoActivityStep1_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, userManagerProvider);
  }

  /**
   * Assigns only userManager, so it can be used on its own when the other fields are set
   * elsewhere.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.UploadPhotoActivityStep1.userManager")
  public static void injectUserManager(UploadPhotoActivityStep1 instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Fetches values from the providers again on every call, so injecting the same activity twice
   * overwrites all five fields. Superclass fields come first, and a provider that throws leaves
   * the later fields unassigned.
   */
  @Override
  public void injectMembers(UploadPhotoActivityStep1 instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }
}
