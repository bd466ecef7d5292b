/*
 * Dagger factory that builds FavouriteRestaurantsViewModel from a UserRepository provider. Each
 * get creates a new view model, which starts its favourites fetch at construction.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FavouriteRestaurantsViewModel_Factory implements Factory<FavouriteRestaurantsViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public FavouriteRestaurantsViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FavouriteRestaurantsViewModel get() {
    // Resolving the provider here means each view model gets whatever repository instance the
    // provider's scope supplies.
    return newInstance(userRepositoryProvider.get());
  }

  public static FavouriteRestaurantsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new FavouriteRestaurantsViewModel_Factory(userRepositoryProvider);
  }

  public static FavouriteRestaurantsViewModel newInstance(UserRepository userRepository) {
    // This builds a view model directly from a given repository.
    return new FavouriteRestaurantsViewModel(userRepository);
  }
}
