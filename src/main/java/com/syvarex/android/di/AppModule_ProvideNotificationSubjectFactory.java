package com.syvarex.android.di;

import com.syvarex.android.model.PushNotificationData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideNotificationSubjectFactory implements Factory<PublishSubject<PushNotificationData>> {
  public final AppModule module;

  public AppModule_ProvideNotificationSubjectFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<PushNotificationData> get() {
    return provideNotificationSubject(module);
  }

  public static AppModule_ProvideNotificationSubjectFactory create(AppModule module) {
    return new AppModule_ProvideNotificationSubjectFactory(module);
  }

  public static PublishSubject<PushNotificationData> provideNotificationSubject(AppModule instance) {
    // A null subject throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePushNotificationSubject());
  }
}
