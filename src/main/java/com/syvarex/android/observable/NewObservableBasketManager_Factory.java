/*
 * Dagger factory for NewObservableBasketManager. get asks the BoxStore provider for a store and
 * passes it to newInstance, and create and newInstance are the static entry points.
 */
package com.syvarex.android.observable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

@DaggerGenerated
public final class NewObservableBasketManager_Factory implements Factory<NewObservableBasketManager> {
  public final Provider<BoxStore> boxStoreProvider;

  public NewObservableBasketManager_Factory(Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public NewObservableBasketManager get() {
    // The provider is called on every get and nothing is cached, so each call builds a new
    // manager.
    return newInstance(boxStoreProvider.get());
  }

  public static NewObservableBasketManager_Factory create(Provider<BoxStore> boxStoreProvider) {
    return new NewObservableBasketManager_Factory(boxStoreProvider);
  }

  public static NewObservableBasketManager newInstance(BoxStore boxStore) {
    return new NewObservableBasketManager(boxStore);
  }
}
