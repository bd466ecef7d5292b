/*
 * Sets the smsObservable field of an SMSReceiver from a provider of a PublishSubject of
 * IncomingSMS. injectMembers asks the provider for a value on each call and passes it to the
 * static injectSmsObservable, which writes the field directly, so that field must stay reachable
 * from this package.
 */
package com.syvarex.android.psa.broadcastReceiver;

import com.syvarex.android.model.IncomingSMS;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

@DaggerGenerated
public final class SMSReceiver_MembersInjector implements MembersInjector<SMSReceiver> {
  public final Provider<PublishSubject<IncomingSMS>> smsObservableProvider;

  public SMSReceiver_MembersInjector(Provider<PublishSubject<IncomingSMS>> smsObservableProvider) {
    this.smsObservableProvider = smsObservableProvider;
  }

  public static MembersInjector<SMSReceiver> create(
      Provider<PublishSubject<IncomingSMS>> smsObservableProvider) {
    return new SMSReceiver_MembersInjector(smsObservableProvider);
  }

  @Override
  public void injectMembers(SMSReceiver instance) {
    injectSmsObservable(instance, smsObservableProvider.get());
  }

  @InjectedFieldSignature("com.syvarex.android.psa.broadcastReceiver.SMSReceiver.smsObservable")
  public static void injectSmsObservable(SMSReceiver instance,
      PublishSubject<IncomingSMS> smsObservable) {
    instance.smsObservable = smsObservable;
  }
}
