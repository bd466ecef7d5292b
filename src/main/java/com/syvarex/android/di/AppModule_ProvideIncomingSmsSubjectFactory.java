/*
 * Supplies the PublishSubject of IncomingSMS by calling AppModule.provideIncomingSmsSubject, so
 * subscribers see only the messages emitted after they subscribe.
 */
package com.syvarex.android.di;

import com.syvarex.android.model.IncomingSMS;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

@DaggerGenerated
public final class AppModule_ProvideIncomingSmsSubjectFactory implements Factory<PublishSubject<IncomingSMS>> {
  public final AppModule module;

  public AppModule_ProvideIncomingSmsSubjectFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so whether injected classes share one subject depends on the module
   * method or on component scoping.
   */
  @Override
  public PublishSubject<IncomingSMS> get() {
    return provideIncomingSmsSubject(module);
  }

  public static AppModule_ProvideIncomingSmsSubjectFactory create(AppModule module) {
    return new AppModule_ProvideIncomingSmsSubjectFactory(module);
  }

  public static PublishSubject<IncomingSMS> provideIncomingSmsSubject(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIncomingSmsSubject());
  }
}
