/*
 * Builds UserForgotPasswordSecondStepViewModel for dependency injection from two providers: one
 * for UserRepository and one for the PublishSubject that carries IncomingSMS events. get resolves
 * both providers on each call and passes the results to newInstance, which is the only code here
 * that runs the constructor. create is a static shortcut for building the factory itself.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

@DaggerGenerated
public final class UserForgotPasswordSecondStepViewModel_Factory implements Factory<UserForgotPasswordSecondStepViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PublishSubject<IncomingSMS>> smsSubjectProvider;

  public UserForgotPasswordSecondStepViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PublishSubject<IncomingSMS>> smsSubjectProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.smsSubjectProvider = smsSubjectProvider;
  }

  @Override
  public UserForgotPasswordSecondStepViewModel get() {
    // The arguments follow the constructor's order, repository first and SMS subject second. The
    // view model subscribes to whatever subject the provider returns, so it only receives SMS
    // events if that is the same subject the sending side publishes to.
    return newInstance(userRepositoryProvider.get(), smsSubjectProvider.get());
  }

  public static UserForgotPasswordSecondStepViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PublishSubject<IncomingSMS>> smsSubjectProvider) {
    return new UserForgotPasswordSecondStepViewModel_Factory(userRepositoryProvider, smsSubjectProvider);
  }

  public static UserForgotPasswordSecondStepViewModel newInstance(UserRepository userRepository,
      PublishSubject<IncomingSMS> smsSubject) {
    return new UserForgotPasswordSecondStepViewModel(userRepository, smsSubject);
  }
}
