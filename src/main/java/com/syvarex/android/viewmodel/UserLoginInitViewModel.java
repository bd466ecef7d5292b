/*
 * Backs the login entry screen with two independent flows: checking whether a phone number is
 * registered, and logging in with a token. Each flow sets its input on its own trigger LiveData,
 * and switchMap feeds that input into a UserRepository call whose Resource the screen observes.
 * Both triggers use setValue, so callers must be on the main thread. The latest inputs can be read
 * back at once through getPhoneNumber and getCode.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.LoginWithTokenRequest;
import com.syvarex.android.api.response.CheckPhoneNumberRegistered;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

/**
 * Login By Token ViewModel
 */
public class UserLoginInitViewModel extends ViewModel {
    private final MutableLiveData<LoginWithTokenRequest> loginTokenRequest;
    private final MutableLiveData<String> phoneNumberLiveData;
    private final LiveData<Resource<LoginUser>> sentTokenResult;
    private final LiveData<Resource<CheckPhoneNumberRegistered>> checkPhoneResult;

    public LiveData<Resource<LoginUser>> observeSentToken() {
        return sentTokenResult;
    }

    /**
     * Login By Token ViewModel
     * <p>
     * Inject UserRepository instance to this class by DI
     *
     * @param userRepository UserRepository
     */
    @Inject
    public UserLoginInitViewModel(final UserRepository userRepository) {
        loginTokenRequest = new MutableLiveData<>();
        phoneNumberLiveData = new MutableLiveData<>();
        // Each new LoginWithTokenRequest starts a fresh loginWithToken call, and observers stop
        // receiving the earlier call's result.
        sentTokenResult = Transformations.switchMap(loginTokenRequest, userRepository::loginWithToken);
        checkPhoneResult = Transformations.switchMap(phoneNumberLiveData, userRepository::checkPhoneNumberRegistered);
    }

    public void sendToken(LoginWithTokenRequest loginTokenRequest) {
        // setValue stores the request synchronously, so getCode can read it right after this call.
        this.loginTokenRequest.setValue(loginTokenRequest);
    }

    public String getCode() {
        // Requires sendToken to have been called first; otherwise getValue returns null and this
        // line throws NullPointerException.
        return loginTokenRequest.getValue().getCode();
    }

    public void checkPhoneNumberRegistration(String phoneNumber) {
        // Setting the same number twice still sets a new value, so switchMap repeats the
        // registration check.
        phoneNumberLiveData.setValue(phoneNumber);
    }

    public LiveData<Resource<CheckPhoneNumberRegistered>> observeCheckPhoneNumber() {
        return checkPhoneResult;
    }

    public String getPhoneNumber() {
        // Returns null until checkPhoneNumberRegistration has been called.
        return phoneNumberLiveData.getValue();
    }
}
