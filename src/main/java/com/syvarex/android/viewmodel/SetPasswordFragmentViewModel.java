/*
 * Sends password change requests to the user repository and exposes the outcome as LiveData.
 * changePassword posts a ChangePasswordRequest into changePasswordRequest, and switchMap turns
 * each request into the LiveData returned by userRepository.changePassword. Observers of
 * changePasswordObservable therefore see only the result of the latest request.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.ChangePasswordRequest;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class SetPasswordFragmentViewModel extends ViewModel {
    public final MutableLiveData<ChangePasswordRequest> changePasswordRequest = new MutableLiveData<>();
    public LiveData<Resource<Object>> changePasswordResult;

    @Inject
    public SetPasswordFragmentViewModel(UserRepository userRepository) {
        this.changePasswordResult = Transformations.switchMap(changePasswordRequest, userRepository::changePassword);
    }

    public void changePassword(String currentPassword, String newPassword) {
        // The request constructor takes the new password first and the current one second, the
        // reverse of this method's parameter order.
        changePasswordRequest.postValue(new ChangePasswordRequest(newPassword, currentPassword));
    }

    public LiveData<Resource<Object>> changePasswordObservable() {
        return changePasswordResult;
    }
}
