/*
 * Dagger factory for CodeVerifyViewModel, which is built from a PublishSubject of IncomingSMS.
 * Each get resolves the subject provider and passes it to newInstance.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.model.IncomingSMS;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

@DaggerGenerated
public final class CodeVerifyViewModel_Factory implements Factory<CodeVerifyViewModel> {
  public final Provider<PublishSubject<IncomingSMS>> smsSubjectProvider;

  public CodeVerifyViewModel_Factory(Provider<PublishSubject<IncomingSMS>> smsSubjectProvider) {
    this.smsSubjectProvider = smsSubjectProvider;
  }

  @Override
  public CodeVerifyViewModel get() {
    // Whether every view model receives the same subject, and so the same SMS events, depends on
    // how the provider is scoped.
    return newInstance(smsSubjectProvider.get());
  }

  public static CodeVerifyViewModel_Factory create(
      Provider<PublishSubject<IncomingSMS>> smsSubjectProvider) {
    return new CodeVerifyViewModel_Factory(smsSubjectProvider);
  }

  public static CodeVerifyViewModel newInstance(PublishSubject<IncomingSMS> smsSubject) {
    // This takes the subject directly, without a provider.
    return new CodeVerifyViewModel(smsSubject);
  }
}
