/*
 * Dagger factory for SearchViewModel. It stores one provider per constructor argument, and each
 * get call resolves all five providers and passes the values to the constructor through
 * newInstance. create builds the factory from those providers, and newInstance builds the view
 * model directly from values the caller already has.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.HomeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<HomeRepository> homeRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  // Storing providers instead of instances defers creating the repository, executors and helpers
  // until a view model is actually requested.
  public SearchViewModel_Factory(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<HomeRepository> homeRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public SearchViewModel get() {
    // The argument order follows the view model constructor: address bar state, inbox helper, home
    // repository, executors, then analytics helper.
    return newInstance(observableAddressBarStateProvider.get(), inboxHelperProvider.get(), homeRepositoryProvider.get(), appExecutorsProvider.get(), analyticsHelperProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<HomeRepository> homeRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new SearchViewModel_Factory(observableAddressBarStateProvider, inboxHelperProvider, homeRepositoryProvider, appExecutorsProvider, analyticsHelperProvider);
  }

  // The constructor call carries no extra logic, so a view model built here behaves the same as
  // one obtained through get.
  public static SearchViewModel newInstance(
      ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper,
      HomeRepository homeRepository, AppExecutors appExecutors, AnalyticsHelper analyticsHelper) {
    return new SearchViewModel(observableAddressBarState, inboxHelper, homeRepository, appExecutors, analyticsHelper);
  }
}
