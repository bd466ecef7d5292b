/*
 * Dagger factory for BasketRepository holding a single BoxStore provider. Each get() resolves the
 * store and hands it to newInstance, which calls the repository constructor.
 */
package com.syvarex.android.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

@DaggerGenerated
public final class BasketRepository_Factory implements Factory<BasketRepository> {
  public final Provider<BoxStore> boxStoreProvider;

  public BasketRepository_Factory(Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public BasketRepository get() {
    return newInstance(boxStoreProvider.get());
  }

  public static BasketRepository_Factory create(Provider<BoxStore> boxStoreProvider) {
    return new BasketRepository_Factory(boxStoreProvider);
  }

  /**
   * Direct construction path for when a BoxStore is already at hand.
   */
  public static BasketRepository newInstance(BoxStore boxStore) {
    return new BasketRepository(boxStore);
  }
}
