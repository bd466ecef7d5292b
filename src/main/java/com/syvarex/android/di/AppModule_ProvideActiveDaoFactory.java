/*
 * Supplies ActiveOrderDao. Each get() fetches the database from its provider and passes it to
 * AppModule.provideActiveOrderDao, and a null result is rejected.
 */
package com.syvarex.android.di;

import com.syvarex.android.db.ActiveOrderDao;
import com.syvarex.android.db.SnappfoodDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideActiveDaoFactory implements Factory<ActiveOrderDao> {
  public final AppModule module;

  // The provider is read inside get(), so the database is resolved only when a DAO is actually
  // requested.
  public final Provider<SnappfoodDatabase> dbProvider;

  public AppModule_ProvideActiveDaoFactory(AppModule module,
      Provider<SnappfoodDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ActiveOrderDao get() {
    return provideActiveDao(module, dbProvider.get());
  }

  public static AppModule_ProvideActiveDaoFactory create(AppModule module,
      Provider<SnappfoodDatabase> dbProvider) {
    return new AppModule_ProvideActiveDaoFactory(module, dbProvider);
  }

  public static ActiveOrderDao provideActiveDao(AppModule instance, SnappfoodDatabase db) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, because
    // this binding is not nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideActiveOrderDao(db));
  }
}
