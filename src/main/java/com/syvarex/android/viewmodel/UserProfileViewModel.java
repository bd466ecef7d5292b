/*
 * Manages the profile screen: loading the profile, editing name and phone, and verifying a mobile
 * number with a code that can be resent. Each action posts a small request object into its own
 * trigger LiveData, and switchMap routes it through a private helper that unpacks the fields into
 * a UserRepository call. The profile LiveData is obtained once in the constructor, not through a
 * trigger, and this class does not request it again after an edit.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.EditProfileRequest;
import com.syvarex.android.api.requests.MobileTokenRequest;
import com.syvarex.android.api.requests.VerifyMobileRequest;
import com.syvarex.android.api.response.EditProfile;
import com.syvarex.android.api.response.Profile;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

/**
 * Edit Profile ViewModel
 */
public class UserProfileViewModel extends ViewModel {
    private final MutableLiveData<EditProfileRequest> editProfileRequests = new MutableLiveData<>();
    private final MutableLiveData<VerifyMobileRequest> verifyMobileRequests = new MutableLiveData<>();
    private final MutableLiveData<MobileTokenRequest> mobileTokenRequests = new MutableLiveData<>();

    private LiveData<Resource<EditProfile>> editProfileResult;
    private LiveData<Resource<Boolean>> verifyMobileResult;
    private LiveData<Resource<Boolean>> mobileTokenResult;
    private LiveData<Resource<Profile>> profileResult;

    private UserRepository userRepository;

    /**
     * Edit Profile ViewModel
     * <p>
     * Inject UserRepository instance to this class by DI
     *
     * @param userRepository UserRepository
     */
    @Inject
    public UserProfileViewModel(UserRepository userRepository) {
        // These lambdas call helpers that read the userRepository field, which is only assigned
        // further down. That works because switchMap runs them later, when a request arrives, not
        // during construction.
        editProfileResult = Transformations.switchMap(editProfileRequests,
                it -> requestEditProfile(it));
        verifyMobileResult = Transformations.switchMap(verifyMobileRequests,
                it -> requestVerifyMobile(it));
        mobileTokenResult = Transformations.switchMap(mobileTokenRequests,
                it -> requestMobileToken(it));

        this.userRepository = userRepository;
        // The profile is requested with no input as soon as the view model is built, and
        // profileObservable returns this same LiveData every time.
        profileResult = userRepository.getUserProfile();
    }

    /**
     * The raw LiveData return lets this helper satisfy switchMap's expected Resource<EditProfile>
     * type, so observers rely on the repository emitting that type.
     */
    private LiveData requestEditProfile(EditProfileRequest it) {
        return userRepository.editUserProfile(it.getFirstname(), it.getLastname(), it.getCellphone());
    }

    private LiveData requestVerifyMobile(VerifyMobileRequest it) {
        // The code and user id come straight from the request; the result is read by observers as
        // Resource<Boolean>.
        return userRepository.verifyMobile(it.getCode(), it.getUserId());
    }

    private LiveData requestMobileToken(MobileTokenRequest it) {
        // Resending the token passes the cellphone and user id as given; no validation happens
        // here.
        return userRepository.sendMobileToken(it.getCellphone(), it.getUserId());
    }

    public void editProfile(String firstName, String lastName, String phoneNumber) {
        editProfileRequests.postValue(new EditProfileRequest(firstName, lastName, phoneNumber));
    }

    public LiveData<Resource<EditProfile>> editProfileObservable() {
        return editProfileResult;
    }

    public LiveData<Resource<Profile>> profileObservable() {
        return profileResult;
    }

    public void verifyMobile(String code, int userId) {
        // postValue applies the value later on the main thread, so two quick verifications can
        // collapse into one request carrying the last code.
        verifyMobileRequests.postValue(new VerifyMobileRequest(code, userId));
    }

    public LiveData<Resource<Boolean>> verifyMobileObservable() {
        return verifyMobileResult;
    }

    public void resendToken(String cellphone, int userId) {
        mobileTokenRequests.postValue(new MobileTokenRequest(cellphone, userId));
    }

    public LiveData<Resource<Boolean>> resendTokenMobileObservable() {
        return mobileTokenResult;
    }

}
