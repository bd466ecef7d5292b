/*
 * Builds ObservableBasketManager instances for Dagger from three providers of its dependencies.
 * The constructor only stores the providers, so nothing is resolved until get() is called. Each
 * get() then pulls one value from every provider and constructs a new manager, whose own
 * constructor immediately reads the stored basket from the repository and posts it.
 * newObservableBasketManager skips the providers for callers that already hold the three
 * dependencies.
 */
package com.syvarex.android.observable;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.BasketRepository;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class ObservableBasketManager_Factory implements Factory<ObservableBasketManager> {
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<PublishSubject<Resource<BasketAction>>> basketSubjectProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Keeps the providers themselves rather than their values, so dependencies are looked up lazily
   * on every get().
   */
  public ObservableBasketManager_Factory(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PublishSubject<Resource<BasketAction>>> basketSubjectProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.basketSubjectProvider = basketSubjectProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public ObservableBasketManager get() {
    return provideInstance(basketRepositoryProvider, basketSubjectProvider, analyticsHelperProvider);
  }

  /**
   * Java evaluates the three get() calls left to right before the constructor runs, so the
   * repository is resolved first; the argument order must match the manager's constructor
   * signature.
   */
  public static ObservableBasketManager provideInstance(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PublishSubject<Resource<BasketAction>>> basketSubjectProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ObservableBasketManager(basketRepositoryProvider.get(), basketSubjectProvider.get(), analyticsHelperProvider.get());
  }

  public static ObservableBasketManager_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PublishSubject<Resource<BasketAction>>> basketSubjectProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ObservableBasketManager_Factory(basketRepositoryProvider, basketSubjectProvider, analyticsHelperProvider);
  }

  public static ObservableBasketManager newObservableBasketManager(
      BasketRepository basketRepository, PublishSubject<Resource<BasketAction>> basketSubject,
      AnalyticsHelper analyticsHelper) {
    return new ObservableBasketManager(basketRepository, basketSubject, analyticsHelper);
  }
}
