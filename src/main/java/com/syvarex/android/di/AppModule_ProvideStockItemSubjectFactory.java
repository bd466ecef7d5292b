/*
 * Supplies a BehaviorSubject of stock item lists by calling AppModule.provideStockItemSubject, so
 * a new subscriber receives the most recent list at once.
 */
package com.syvarex.android.di;

import com.syvarex.android.model.StockItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

@DaggerGenerated
public final class AppModule_ProvideStockItemSubjectFactory implements Factory<BehaviorSubject<ArrayList<StockItem>>> {
  public final AppModule module;

  public AppModule_ProvideStockItemSubjectFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<ArrayList<StockItem>> get() {
    return provideStockItemSubject(module);
  }

  public static AppModule_ProvideStockItemSubjectFactory create(AppModule module) {
    return new AppModule_ProvideStockItemSubjectFactory(module);
  }

  /**
   * Throws NullPointerException on a null from the module, and because nothing is stored, every
   * call reaches the module method.
   */
  public static BehaviorSubject<ArrayList<StockItem>> provideStockItemSubject(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStockItemSubject());
  }
}
