/*
 * Supplies SocialProfileRepository instances for Dagger from seven dependency providers: the
 * Application, executors, a database, two RxJava service clients, a user manager and an ObjectBox
 * store. The constructor and create() both just capture the providers, and get() delegates to
 * provideInstance, which resolves each provider once and passes the values positionally into a new
 * repository. No instance is cached here, so every get() yields a fresh repository built from
 * whatever the providers return at that moment. newSocialProfileRepository serves callers that
 * already have resolved dependencies.
 */
package com.syvarex.android.repository;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaSocialMediaService;
import com.syvarex.android.api.RxJavaSocialSnappFoodService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.db.SnappfoodDatabase;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can be handed anywhere a Provider of the repository is
 * expected.
 */
public final class SocialProfileRepository_Factory implements Factory<SocialProfileRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SnappfoodDatabase> snappfoodDatabaseProvider;

  private final Provider<RxJavaSocialSnappFoodService> socialSnappFoodServiceProvider;

  private final Provider<RxJavaSocialMediaService> socialMediaServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<BoxStore> boxStoreProvider;

  /**
   * Stores providers only; no dependency is created during construction, so a provider that throws
   * does so only on the first get().
   */
  public SocialProfileRepository_Factory(Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SnappfoodDatabase> snappfoodDatabaseProvider,
      Provider<RxJavaSocialSnappFoodService> socialSnappFoodServiceProvider,
      Provider<RxJavaSocialMediaService> socialMediaServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.snappfoodDatabaseProvider = snappfoodDatabaseProvider;
    this.socialSnappFoodServiceProvider = socialSnappFoodServiceProvider;
    this.socialMediaServiceProvider = socialMediaServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public SocialProfileRepository get() {
    return provideInstance(applicationProvider, appExecutorsProvider, snappfoodDatabaseProvider, socialSnappFoodServiceProvider, socialMediaServiceProvider, userManagerProvider, boxStoreProvider);
  }

  /**
   * The providers are called left to right and passed in the repository constructor's order, with
   * Application first, which differs from the vendor repository factory, where executors come
   * first.
   */
  public static SocialProfileRepository provideInstance(
      Provider<Application> applicationProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<SnappfoodDatabase> snappfoodDatabaseProvider,
      Provider<RxJavaSocialSnappFoodService> socialSnappFoodServiceProvider,
      Provider<RxJavaSocialMediaService> socialMediaServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider) {
    return new SocialProfileRepository(applicationProvider.get(), appExecutorsProvider.get(), snappfoodDatabaseProvider.get(), socialSnappFoodServiceProvider.get(), socialMediaServiceProvider.get(), userManagerProvider.get(), boxStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning a factory that holds the same seven providers.
   */
  public static SocialProfileRepository_Factory create(
      Provider<Application> applicationProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<SnappfoodDatabase> snappfoodDatabaseProvider,
      Provider<RxJavaSocialSnappFoodService> socialSnappFoodServiceProvider,
      Provider<RxJavaSocialMediaService> socialMediaServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider) {
    return new SocialProfileRepository_Factory(applicationProvider, appExecutorsProvider, snappfoodDatabaseProvider, socialSnappFoodServiceProvider, socialMediaServiceProvider, userManagerProvider, boxStoreProvider);
  }

  /**
   * Bypasses the providers entirely and forwards already-resolved values to the constructor in the
   * same order.
   */
  public static SocialProfileRepository newSocialProfileRepository(Application application,
      AppExecutors appExecutors, SnappfoodDatabase snappfoodDatabase,
      RxJavaSocialSnappFoodService socialSnappFoodService,
      RxJavaSocialMediaService socialMediaService, UserManager userManager, BoxStore boxStore) {
    return new SocialProfileRepository(application, appExecutors, snappfoodDatabase, socialSnappFoodService, socialMediaService, userManager, boxStore);
  }
}
