package com.syvarex.android.di;

import com.syvarex.android.model.StockItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

/**
 * Supplies the stock-item BehaviorSubject from provideStockItemSubject. get() holds no instance of
 * its own, so every call returns whatever the module method returns at that moment.
 */
@DaggerGenerated
public final class AppModule_ProvidesStockContainerFactory implements Factory<BehaviorSubject<ArrayList<StockItem>>> {
  public final AppModule module;

  public AppModule_ProvidesStockContainerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<ArrayList<StockItem>> get() {
    return providesStockContainer(module);
  }

  public static AppModule_ProvidesStockContainerFactory create(AppModule module) {
    return new AppModule_ProvidesStockContainerFactory(module);
  }

  /**
   * A null from the module throws instead of being injected.
   */
  public static BehaviorSubject<ArrayList<StockItem>> providesStockContainer(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStockItemSubject());
  }
}
