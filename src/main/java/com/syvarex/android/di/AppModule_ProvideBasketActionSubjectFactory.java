/*
 * Supplies a PublishSubject of Resource<BasketAction> to Dagger by calling
 * AppModule.provideBasketActionSubject, and a PublishSubject passes on only the items emitted
 * after a subscriber joins.
 */
package com.syvarex.android.di;

import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Resource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

@DaggerGenerated
public final class AppModule_ProvideBasketActionSubjectFactory implements Factory<PublishSubject<Resource<BasketAction>>> {
  public final AppModule module;

  public AppModule_ProvideBasketActionSubjectFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<Resource<BasketAction>> get() {
    return provideBasketActionSubject(module);
  }

  public static AppModule_ProvideBasketActionSubjectFactory create(AppModule module) {
    return new AppModule_ProvideBasketActionSubjectFactory(module);
  }

  /**
   * Throws NullPointerException when the module method returns null, and because this factory
   * keeps no instance, each call asks the module again.
   */
  public static PublishSubject<Resource<BasketAction>> provideBasketActionSubject(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasketActionSubject());
  }
}
