/*
 * Supplies SocialVendorRepository instances for Dagger from seven providers: executors, the
 * Application, two RxJava service clients, a user manager, an ObjectBox store and
 * SharedPreferences. get() routes through provideInstance, which resolves each provider once, in
 * declaration order, and constructs a new repository each time without caching. create() and the
 * public constructor are interchangeable ways to build the factory, while
 * newSocialVendorRepository takes ready values and skips provider lookup.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaSocialMediaService;
import com.syvarex.android.api.RxJavaSocialSnappFoodService;
import com.syvarex.android.api.managers.UserManager;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

/**
 * Unlike the profile repository factory, this one needs SharedPreferences and no database
 * provider.
 */
public final class SocialVendorRepository_Factory implements Factory<SocialVendorRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxJavaSocialSnappFoodService> snappFoodServiceProvider;

  private final Provider<RxJavaSocialMediaService> socialMediaServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only captures the providers; resolution is deferred to each get(), so each call may see
   * different dependency instances if a provider is unscoped.
   */
  public SocialVendorRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<Application> applicationProvider,
      Provider<RxJavaSocialSnappFoodService> snappFoodServiceProvider,
      Provider<RxJavaSocialMediaService> socialMediaServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationProvider = applicationProvider;
    this.snappFoodServiceProvider = snappFoodServiceProvider;
    this.socialMediaServiceProvider = socialMediaServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Each call yields a separate repository; any sharing of one instance must come from scoping
   * applied outside this class.
   */
  @Override
  public SocialVendorRepository get() {
    return provideInstance(appExecutorsProvider, applicationProvider, snappFoodServiceProvider, socialMediaServiceProvider, userManagerProvider, boxStoreProvider, sharedPreferencesProvider);
  }

  /**
   * Providers are resolved left to right, AppExecutors first and Application second, matching the
   * argument order passed to the repository constructor.
   */
  public static SocialVendorRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider,
      Provider<RxJavaSocialSnappFoodService> snappFoodServiceProvider,
      Provider<RxJavaSocialMediaService> socialMediaServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SocialVendorRepository(appExecutorsProvider.get(), applicationProvider.get(), snappFoodServiceProvider.get(), socialMediaServiceProvider.get(), userManagerProvider.get(), boxStoreProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the same seven providers and resolves none of
   * them.
   */
  public static SocialVendorRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider,
      Provider<RxJavaSocialSnappFoodService> snappFoodServiceProvider,
      Provider<RxJavaSocialMediaService> socialMediaServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SocialVendorRepository_Factory(appExecutorsProvider, applicationProvider, snappFoodServiceProvider, socialMediaServiceProvider, userManagerProvider, boxStoreProvider, sharedPreferencesProvider);
  }

  /**
   * The Application arrives here under the name context and is passed as the second argument, the
   * same position where provideInstance passes the resolved Application.
   */
  public static SocialVendorRepository newSocialVendorRepository(AppExecutors appExecutors,
      Application context, RxJavaSocialSnappFoodService snappFoodService,
      RxJavaSocialMediaService socialMediaService, UserManager userManager, BoxStore boxStore,
      SharedPreferences preferences) {
    return new SocialVendorRepository(appExecutors, context, snappFoodService, socialMediaService, userManager, boxStore, preferences);
  }
}
