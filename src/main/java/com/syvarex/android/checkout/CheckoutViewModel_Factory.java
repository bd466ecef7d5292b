/*
 * Builds CheckoutViewModel instances for Dagger from five providers: the address bar state, user
 * repository, order manager, basket manager and app executors. get resolves each provider in turn
 * and passes the results to newInstance, which calls the view model's constructor. create and the
 * constructor only store the providers.
 */
package com.syvarex.android.checkout;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  // Supplies the first constructor argument of CheckoutViewModel; the five provider fields follow
  // the constructor's parameter order.
  public final Provider<ObservableAddressBarState> observeAddressBarProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public CheckoutViewModel_Factory(Provider<ObservableAddressBarState> observeAddressBarProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.observeAddressBarProvider = observeAddressBarProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  // Each call constructs a fresh CheckoutViewModel through newInstance, so whatever should survive
  // configuration changes must come from the ViewModelProvider that calls this, not from this
  // factory.
  @Override
  public CheckoutViewModel get() {
    return newInstance(observeAddressBarProvider.get(), userRepositoryProvider.get(), observableOrderManagerProvider.get(), basketManagerProvider.get(), appExecutorsProvider.get());
  }

  public static CheckoutViewModel_Factory create(
      Provider<ObservableAddressBarState> observeAddressBarProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new CheckoutViewModel_Factory(observeAddressBarProvider, userRepositoryProvider, observableOrderManagerProvider, basketManagerProvider, appExecutorsProvider);
  }

  // Static constructor shim that lets callers with already resolved dependencies build the view
  // model without any providers; argument order must stay in step with CheckoutViewModel's
  // constructor.
  public static CheckoutViewModel newInstance(ObservableAddressBarState observeAddressBar,
      UserRepository userRepository, ObservableOrderManager observableOrderManager,
      NewObservableBasketManager basketManager, AppExecutors appExecutors) {
    return new CheckoutViewModel(observeAddressBar, userRepository, observableOrderManager, basketManager, appExecutors);
  }
}
