/*
 * Supplies AddressDao. get() resolves the database through its provider and hands it to
 * AppModule.provideAddressDao, rejecting a null result.
 */
package com.syvarex.android.di;

import com.syvarex.android.db.AddressDao;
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
public final class AppModule_ProvideAddressDaoFactory implements Factory<AddressDao> {
  public final AppModule module;

  // Only the provider is stored, not the database itself, so building this factory does not open
  // the database.
  public final Provider<SnappfoodDatabase> dbProvider;

  public AppModule_ProvideAddressDaoFactory(AppModule module,
      Provider<SnappfoodDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AddressDao get() {
    return provideAddressDao(module, dbProvider.get());
  }

  public static AppModule_ProvideAddressDaoFactory create(AppModule module,
      Provider<SnappfoodDatabase> dbProvider) {
    return new AppModule_ProvideAddressDaoFactory(module, dbProvider);
  }

  public static AddressDao provideAddressDao(AppModule instance, SnappfoodDatabase db) {
    // A null DAO from the module method raises NullPointerException here instead of reaching the
    // class that injected it.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressDao(db));
  }
}
