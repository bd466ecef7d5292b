/*
 * Handles password login and the forgot-password token request for one screen. login and
 * forgetPassword post their requests into separate trigger LiveData objects. switchMap turns each
 * request into a UserRepository call, login and resendToken respectively, and the two flows share
 * no state.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.requests.LoginWithPassRequest;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.api.response.ResendToken;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class UserLoginWithCellphoneAndPassViewModel extends ViewModel {
    private final MutableLiveData<LoginWithPassRequest> loginRequests;
    private final MutableLiveData<ForgetPasswordRequest> forgetPasswordRequests;
    private final LiveData<Resource<LoginUser>> loginResult;
    private final LiveData<Resource<ResendToken>> resendTokenResult;

    @Inject
    public UserLoginWithCellphoneAndPassViewModel(final UserRepository userRepository) {
        loginRequests = new MutableLiveData<>();
        forgetPasswordRequests = new MutableLiveData<>();
        // Forgot-password here uses the same resendToken repository call as the second recovery
        // step, and the result is exposed as observeForgetPassword.
        resendTokenResult = Transformations.switchMap(forgetPasswordRequests, userRepository::resendToken);
        loginResult = Transformations.switchMap(loginRequests,
                request -> {
                    return userRepository.login(request);
                });
    }

    public void login(LoginWithPassRequest loginWithPassRequest) {
        // postValue applies the value later on the main thread, so several quick calls can
        // collapse into one login request carrying the last credentials.
        loginRequests.postValue(loginWithPassRequest);
    }

    public void forgetPassword(ForgetPasswordRequest resetPasswordRequest) {
        // Same behaviour as login: only the latest posted request is guaranteed to reach
        // resendToken.
        forgetPasswordRequests.postValue(resetPasswordRequest);
    }

    public LiveData<Resource<LoginUser>> observeLogin() {
        return loginResult;
    }

    public LiveData<Resource<ResendToken>> observeForgetPassword() {
        return resendTokenResult;
    }
}
