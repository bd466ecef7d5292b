package com.syvarex.android.di;

import com.syvarex.android.model.IncomingSMS;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

/**
 * Supplies the PublishSubject for IncomingSMS. It needs nothing besides the module.
 */
@DaggerGenerated
public final class AppModule_ProvideSMSObservableFactory implements Factory<PublishSubject<IncomingSMS>> {
  public final AppModule module;

  public AppModule_ProvideSMSObservableFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<IncomingSMS> get() {
    return provideSMSObservable(module);
  }

  public static AppModule_ProvideSMSObservableFactory create(AppModule module) {
    return new AppModule_ProvideSMSObservableFactory(module);
  }

  public static PublishSubject<IncomingSMS> provideSMSObservable(AppModule instance) {
    // A PublishSubject replays nothing, so subscribers see only messages emitted after they
    // subscribe. A null subject throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIncomingSmsSubject());
  }
}
