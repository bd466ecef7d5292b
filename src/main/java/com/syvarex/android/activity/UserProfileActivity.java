/*
 * Shows the signed-in user's name and phone number in a form and sends edits to the view model. It
 * also opens other account screens. The activity subscribes to four view-model streams: profile
 * load, profile edit, mobile verification and token resend. Each stream drives a loading dialog
 * under its own key, and an error dialog on failure. The form and its click listeners are set up
 * only after the profile loads. When an edit comes back with an unverified user, a
 * code-verification fragment is added. Its accept and resend callbacks go back through the view
 * model, and a successful verification removes the fragment again. UserManager holds the shared
 * user that the form reads and that successful responses replace.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.EditProfile;
import com.syvarex.android.api.response.Profile;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.CodeVerifyFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnCodeVerifyFragmentButtonClickListener;
import com.syvarex.android.model.User;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.Utils;
import com.syvarex.android.viewmodel.UserProfileViewModel;

import javax.inject.Inject;

public class UserProfileActivity extends BaseActivity implements OnCodeVerifyFragmentButtonClickListener {

    public AppCompatEditText nameEditText;
    public AppCompatEditText lastNameEditText;
    public AppCompatEditText phoneEditText;

    public LinearLayout actionButtonLayout;
    public LinearLayout changePasswordLayout;
    public LinearLayout incrementCreditLayout;
    public LinearLayout addressListLayout;
    public LinearLayout userReviewListLayout;

    /**
     * Set by initializeViewModel. Every observe and submit method dereferences it, so it must be
     * set before observe runs.
     */
    public UserProfileViewModel viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * isCodeVerifyFragmentShowing and removeCodeVerifyFragment find the fragment by the same tag
     * under which addCodeVerifyFragment adds it. The three must agree on this value.
     */
    public static final String CODE_VERIFY_FRAGMENT_TAG = "CODE_VERIFY_FRAGMENT_TAG";

    @Inject
    public UserManager userManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Subscriptions use this activity as the lifecycle owner, so updates arrive only while it
        // is active. viewModel must already be set here.
        observe();
    }


    @Override
    public String getPageTitle() {
        return getString(R.string.pageUserProfile);
    }

    /***
     * it can dismiss the code verify fragment if it is showing
     * it will be removed with animation
     */
    public final void dismissCodeVerifyFragment(){
        // Checks first because removeCodeVerifyFragment looks the fragment up by tag and assumes
        // it is present.
        if(isCodeVerifyFragmentShowing()){
            removeCodeVerifyFragment(true);
        }
    }

    @Override
    public void initializeViewModel() {
        // A provider scoped to this activity returns the same UserProfileViewModel across
        // configuration changes. The injected factory builds it only on the first request.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserProfileViewModel.class);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        nameEditText = findViewById(R.id.edtName);
        lastNameEditText =findViewById(R.id.edtLastName);
        phoneEditText = findViewById(R.id.edtPhoneNumber);
        actionButtonLayout = findViewById(R.id.lnlActionButton);
        changePasswordLayout = findViewById(R.id.lnlChangePassword);
        incrementCreditLayout = findViewById(R.id.lnlIncrementCredit);
        addressListLayout = findViewById(R.id.lnlAddressList);
        userReviewListLayout = findViewById(R.id.lnlUserReviewList);
    }

    /**
     * Chooses the action by view id. A click on any id outside the five listed does nothing.
     */
    private void handleItemClick(View view) {
        switch (view.getId()) {
            case R.id.lnlActionButton:
                submitProfile();
                break;
            case R.id.lnlChangePassword:
                IntentHelper.startActivity(this, ChangePasswordActivity.class);
                break;
            case R.id.lnlIncrementCredit:
                IntentHelper.startActivity(this, IncreaseCreditActivity.class);
                break;
            case R.id.lnlAddressList:
                IntentHelper.startActivity(this, AddressListActivity.class);
                break;
            case R.id.lnlUserReviewList:
                IntentHelper.startActivity(this, UserReviewListActivity.class);
                break;
        }
    }
    public final void observe() {
        observeProfile();
        observeEditProfile();
        observeVerifyMobile();
        observeResendToken();
    }

    /**
     * Called only from the profile-load success callback. Until the first successful load, the
     * five layouts have no click listener and the fields stay empty. A later call replaces the
     * listeners and overwrites the text.
     */
    public void initUiComponent() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleItemClick(view);
            }
        };
        actionButtonLayout.setOnClickListener(onClickListener);
        changePasswordLayout.setOnClickListener(onClickListener);
        incrementCreditLayout.setOnClickListener(onClickListener);
        addressListLayout.setOnClickListener(onClickListener);
        userReviewListLayout.setOnClickListener(onClickListener);

        User user = userManager.getUser();
        nameEditText.setText(user.getFirstname());
        lastNameEditText.setText(user.getLastname());
        // Spaces are stripped before display, so "912 345 6789" is shown as "9123456789".
        phoneEditText.setText(String.valueOf(user.getCellphone().replace(" ","")));
    }

    public final void observeProfile(){
        viewModel.profileObservable().observe(this, new ResourceObserver<Profile>(getResources()) {
            @Override
            public void onSuccess(@Nullable Profile data) {
                // Each stream shows and hides its loading dialog under one key, here "Profile".
                // Every outcome must hide the same key that onLoading showed.
                hideLoadingDialog(Profile.class.getSimpleName());
                // Merges the profile's user into a copy of the stored user and saves it. This
                // happens before initUiComponent reads userManager.getUser(), so the form shows
                // the new values.
                userManager.setUser(userManager.getUser().newBuilder().setUser(data.getUser()).build());
                initUiComponent();
            }

            @Override
            public void onError(@Nullable Profile data, @Nullable String message) {
                hideLoadingDialog(Profile.class.getSimpleName());
                new ErrorDialog(UserProfileActivity.this ,message).show();
            }

            @Override
            public void onLoading(@Nullable Profile data) {
                showLoadingDialog(Profile.class.getSimpleName());
            }
        });
    }

    public final void observeEditProfile(){
        viewModel.editProfileObservable().observe(this, new ResourceObserver<EditProfile>(getResources()) {
            @Override
            public void onSuccess(@Nullable EditProfile data) {
                hideLoadingDialog(EditProfile.class.getSimpleName());
                // Only a verified result updates the stored user right away. An unverified one
                // opens the code fragment and leaves the stored user unchanged.
                if(data.isUserVerified()) {
                    Toast.makeText(UserProfileActivity.this, getString(R.string.yourInformationChangedSuccessfully), 0).show();
                    userManager.setUser(userManager.getUser().newBuilder().setUser(data.getUser()).build());
                }else{
                    openCodeVerifyFragment();
                }
            }

            @Override
            public void onError(@Nullable EditProfile data,  @Nullable String message) {
                hideLoadingDialog(EditProfile.class.getSimpleName());
                new ErrorDialog(UserProfileActivity.this ,message).show();
            }

            @Override
            public void onLoading(@Nullable EditProfile data) {
                showLoadingDialog(EditProfile.class.getSimpleName());
            }
        });
    }

    public final void observeVerifyMobile(){
        viewModel.verifyMobileObservable().observe(this, new ResourceObserver<Boolean>(getResources()) {
            @Override
            public void onSuccess(@Nullable Boolean data) {
                // Uses the key "Boolean". The resend stream also carries a Boolean, so it appends
                // "1" to keep its dialog separate from this one.
                hideLoadingDialog(Boolean.class.getSimpleName());
                Toast.makeText(UserProfileActivity.this, getString(R.string.yourInformationChangedSuccessfully), 0).show();
                // Closes the code fragment only if it is present.
                dismissCodeVerifyFragment();
            }

            @Override
            public void onError(@Nullable Boolean data,  @Nullable String message) {
                hideLoadingDialog(Boolean.class.getSimpleName());
                new ErrorDialog(UserProfileActivity.this ,message).show();
            }

            @Override
            public void onLoading(@Nullable Boolean data) {
                showLoadingDialog(Boolean.class.getSimpleName());
            }
        });
    }

    public final void verifyMobileCode(final String code){
        // The code is not checked here. onCodeVerifyFragmentAcceptButtonClicked validates it
        // before calling. The second argument is -1, the same value resendVerificationCode passes.
        viewModel.verifyMobile(code,-1);
    }

    public final void observeResendToken(){
        viewModel.resendTokenMobileObservable().observe(this, new ResourceObserver<Boolean>(getResources()) {
            @Override
            public void onSuccess(@Nullable Boolean data) {
                // The key "Boolean1" differs from the verify stream's "Boolean". So a finished
                // resend cannot hide a verify dialog that is still showing, and the reverse.
                hideLoadingDialog(Boolean.class.getSimpleName() + "1");
                Toast.makeText(UserProfileActivity.this, getString(R.string.theVerificationCodeHasBeenResentToYou), 0).show();
            }

            @Override
            public void onError(@Nullable Boolean data,  @Nullable String message) {
                hideLoadingDialog(Boolean.class.getSimpleName() + "1");
                new ErrorDialog(UserProfileActivity.this ,message).show();
            }

            @Override
            public void onLoading(@Nullable Boolean data) {
                showLoadingDialog(Boolean.class.getSimpleName() + "1");
            }
        });
    }

    @Override
    public void onCodeVerifyFragmentAcceptButtonClicked( String code) {
        // When ValidatorHelper rejects the code, a prompt is shown and no request is sent.
        if(ValidatorHelper.isValidString(code)) {
            verifyMobileCode(code);
        }else{
            Toast.makeText(UserProfileActivity.this, getString(R.string.enterTheCode), 0).show();
        }
    }


    @Override
    public void onCodeVerifyFragmentResendButtonClicked() {
        resendVerificationCode();
    }

    @Override
    public void onCodeVerifyFragmentHideButtonClicked() {

    }

    /**
     * validate required information for edit profile service
     */
    public final void submitProfile() {
        // Checks run in order: first name, last name, phone. The first failure shows its message
        // and returns, so at most one message appears and editProfile is never called with a
        // rejected field.
        if (!ValidatorHelper.isValidString(nameEditText.getText().toString())) {
            Toast.makeText(this, getString(R.string.enterYourNamePlease),0).show();
            return;
        }

        if (!ValidatorHelper.isValidString(lastNameEditText.getText().toString())) {
            Toast.makeText(this, getString(R.string.enterYourLastNamePlease),0).show();
            return;
        }

        if (!ValidatorHelper.isValidString(phoneEditText.getText().toString())) {
            Toast.makeText(this, getString(R.string.enterYourPhoneNumberPlease),0).show();
            return;
        }

        // The phone text goes through Utils.addZero, as it does in resendVerificationCode, so both
        // requests send the number in the same form. The fragment created in addCodeVerifyFragment
        // gets the raw text instead.
        viewModel.editProfile(nameEditText.getText().toString(),lastNameEditText.getText().toString(), Utils.addZero(phoneEditText.getText().toString()));
    }

    public final void resendVerificationCode() {
        viewModel.resendToken(Utils.addZero(phoneEditText.getText().toString()),-1);
    }

    /**
     * adds the code verify fragment
     */
    public final void addCodeVerifyFragment() {
        // Hides the keyboard before the overlay fragment covers the form.
        hideKeyboard();
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved.
        // The change may then be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.fragmentContainer, CodeVerifyFragment.newInstance(phoneEditText.getText().toString()), CODE_VERIFY_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Requires a fragment under CODE_VERIFY_FRAGMENT_TAG. Both callers check
     * isCodeVerifyFragmentShowing first. The flag only decides whether the fade animations are
     * applied.
     */
    public final void removeCodeVerifyFragment(boolean needAnimation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (needAnimation) {
            transaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        }
        transaction.remove(fragmentManager.findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG))
                .commitAllowingStateLoss();
    }

    public boolean isCodeVerifyFragmentShowing() {
        return getSupportFragmentManager().findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG) != null;
    }

    /**
     * check if the code verify fragment is not opened yet,
     * then the fragment will be opened with animation
     */
    public final void openCodeVerifyFragment() {
        // The guard stops a second fragment from being stacked under the same tag when an edit
        // returns unverified more than once.
        if (!isCodeVerifyFragmentShowing()) {
            addCodeVerifyFragment();
        }
    }

    @Override
    public void finishWithAnimation() {

        // if code verify fragment is showing -> hide this fragment
        if (isCodeVerifyFragmentShowing()) {
            removeCodeVerifyFragment(true);
        } else {
            super.finishWithAnimation();
        }
    }
}
