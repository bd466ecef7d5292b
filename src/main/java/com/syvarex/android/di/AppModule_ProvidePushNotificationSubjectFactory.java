/*
 * Dagger factory that supplies the push-notification PublishSubject by calling the module's
 * provider method again on every get(), without caching anything itself; create wraps a module,
 * and the static method lets a caller pass the module directly.
 */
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
public final class AppModule_ProvidePushNotificationSubjectFactory implements Factory<PublishSubject<PushNotificationData>> {
  public final AppModule module;

  public AppModule_ProvidePushNotificationSubjectFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<PushNotificationData> get() {
    return providePushNotificationSubject(module);
  }

  public static AppModule_ProvidePushNotificationSubjectFactory create(AppModule module) {
    return new AppModule_ProvidePushNotificationSubjectFactory(module);
  }

  public static PublishSubject<PushNotificationData> providePushNotificationSubject(AppModule instance) {
    // A null subject throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePushNotificationSubject());
  }
}
