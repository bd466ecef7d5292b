/*
 * Turns each change-password request into a UserRepository call. passwordChangeResult switches to
 * the repository's stream for the latest request, and observers read it through
 * changePasswordObservable.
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

public class ChangePasswordViewModel extends ViewModel {

    public LiveData<Resource<Object>> passwordChangeResult;
    public final MutableLiveData<ChangePasswordRequest> passwordRequest = new MutableLiveData<>();

    @Inject
    public ChangePasswordViewModel(UserRepository userRepository) {
        // switchMap calls changePassword only while the result has an active observer, and it
        // drops the previous request's stream when a new request arrives.
        passwordChangeResult = Transformations.switchMap(passwordRequest, userRepository::changePassword);
    }

    public void changePassword(String oldPass, String newPass){
        // The request constructor takes the new password first and the old one second. postValue
        // lets this run off the main thread, but posts made before the main thread handles them
        // collapse to the last one.
        passwordRequest.postValue(new ChangePasswordRequest(newPass,oldPass));
    }

    public LiveData<Resource<Object>> changePasswordObservable(){
        return passwordChangeResult;
    }
}
