/*
 * Runs the final password reset step. resetPassword posts a ForgetPasswordRequest into a trigger
 * LiveData, and switchMap maps the latest request to userRepository.resetPassword, whose Resource
 * observeResetPassword exposes. The repository is only called while that result has an active
 * observer, so a request posted earlier is picked up when observation starts.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class UserForgotPasswordThirdStepViewModel extends ViewModel {
    private final MutableLiveData<ForgetPasswordRequest> resetPasswordRequests = new MutableLiveData<>();
    private final LiveData<Resource<ResetPassword>> resetPasswordResult;

    @Inject
    public UserForgotPasswordThirdStepViewModel(UserRepository userRepository) {
        resetPasswordResult = Transformations.switchMap(resetPasswordRequests,
                request -> {
                    return userRepository.resetPassword(request);
                });
    }

    public void resetPassword(ForgetPasswordRequest resetPasswordRequest) {
        // postValue applies the value later on the main thread, so if two requests are posted
        // before that happens, only the last one reaches the repository.
        resetPasswordRequests.postValue(resetPasswordRequest);
    }

    public LiveData<Resource<ResetPassword>> observeResetPassword() {
        return resetPasswordResult;
    }
}
