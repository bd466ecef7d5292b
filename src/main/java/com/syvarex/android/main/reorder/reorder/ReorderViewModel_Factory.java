/*
 * Builds ReorderViewModel instances for Dagger. The constructor stores three providers, and get()
 * resolves each and passes the values to newInstance, which calls the ReorderViewModel
 * constructor. Every get() call resolves the providers again and returns a new view model.
 */
package com.syvarex.android.main.reorder.reorder;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.AddressRepository;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReorderViewModel_Factory implements Factory<ReorderViewModel> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public ReorderViewModel_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Resolution order follows the ReorderViewModel constructor (executors, address repository, user
  // repository); keep both in step.
  @Override
  public ReorderViewModel get() {
    return newInstance(appExecutorsProvider.get(), addressRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ReorderViewModel_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ReorderViewModel_Factory(appExecutorsProvider, addressRepositoryProvider, userRepositoryProvider);
  }

  // Lets callers that already have the three values build the view model without providers.
  public static ReorderViewModel newInstance(AppExecutors appExecutors,
      AddressRepository addressRepository, UserRepository userRepository) {
    return new ReorderViewModel(appExecutors, addressRepository, userRepository);
  }
}
