/*
 * Drives the second password recovery step: resending a token and verifying the entered code. Each
 * action sets a ForgetPasswordRequest on its own trigger LiveData, and switchMap turns the latest
 * request into a UserRepository call whose Resource the screen observes. Incoming SMS events from
 * an RxJava PublishSubject are forwarded into smsLiveData. That subscription is held in a
 * CompositeDisposable and released in onCleared. getAuthenticationCode reads back the code from
 * the last request given to verifyAuthenticationCode.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.response.ResendToken;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public class UserForgotPasswordSecondStepViewModel extends ViewModel {
    private final MutableLiveData<ForgetPasswordRequest> resendTokenRequests;
    private final MutableLiveData<ForgetPasswordRequest> verifyCodeRequest;
    private final MutableLiveData<IncomingSMS> smsLiveData;
    private final LiveData<Resource<ResendToken>> resendTokenResult;
    private final LiveData<Resource<ResetPassword>> verifyCodeResult;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<Resource<ResendToken>> observeResendToken() {
        return resendTokenResult;
    }

    @Inject
    public UserForgotPasswordSecondStepViewModel(final UserRepository userRepository, final PublishSubject<IncomingSMS> smsSubject) {
        resendTokenRequests = new MutableLiveData<>();
        verifyCodeRequest = new MutableLiveData<>();
        smsLiveData = new MutableLiveData<>();
        // switchMap calls resendToken once for each new request and stops relaying the previous
        // request's result, so observers see only the latest attempt.
        resendTokenResult = Transformations.switchMap(resendTokenRequests,
                userRepository::resendToken);
        verifyCodeResult = Transformations.switchMap(verifyCodeRequest,
                request -> userRepository.verifyAuthenticationCode(request));

        // postValue may be called from any thread, so SMS emissions do not have to arrive on the
        // main thread to reach the observers.
        disposables.add(smsSubject.subscribe(smsLiveData::postValue));
    }

    public void resendToken(ForgetPasswordRequest resendTokenRequest) {
        resendTokenRequests.postValue(resendTokenRequest);
    }

    public LiveData<Resource<ResetPassword>> observeVerifyAuthenticationCode() {
        return verifyCodeResult;
    }

    public void verifyAuthenticationCode(ForgetPasswordRequest resetPasswordRequest) {
        // setValue stores the request synchronously, so getAuthenticationCode can read it right
        // after this call; it must run on the main thread.
        verifyCodeRequest.setValue(resetPasswordRequest);
    }

    public String getAuthenticationCode() {
        // Requires verifyAuthenticationCode to have been called first; before that getValue
        // returns null and this line throws NullPointerException.
        return verifyCodeRequest.getValue().getCode();
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // Disposing the subscription stops the subject from posting into this view model's
        // LiveData once the view model is cleared.
        disposables.clear();
    }

    public LiveData<IncomingSMS> getSmsLiveData() {
        return smsLiveData;
    }
}
