/*
 * Supplies InboxMessageDao. Each get() fetches the database through its provider and passes it to
 * AppModule.provideInboxMessageDao, and a null result is rejected.
 */
package com.syvarex.android.di;

import com.syvarex.android.db.InboxMessageDao;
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
public final class AppModule_ProvideInboxMessageDaoFactory implements Factory<InboxMessageDao> {
  public final AppModule module;

  // The database provider is resolved only inside get(), so creating this factory does not touch
  // the database.
  public final Provider<SnappfoodDatabase> dbProvider;

  public AppModule_ProvideInboxMessageDaoFactory(AppModule module,
      Provider<SnappfoodDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public InboxMessageDao get() {
    return provideInboxMessageDao(module, dbProvider.get());
  }

  public static AppModule_ProvideInboxMessageDaoFactory create(AppModule module,
      Provider<SnappfoodDatabase> dbProvider) {
    return new AppModule_ProvideInboxMessageDaoFactory(module, dbProvider);
  }

  public static InboxMessageDao provideInboxMessageDao(AppModule instance, SnappfoodDatabase db) {
    // A null DAO from the module method throws NullPointerException here, because the binding is
    // declared non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxMessageDao(db));
  }
}
