/*
 * Lets the user change their password by checking the three password fields locally. When every
 * check passes, the old and new values go to ChangePasswordViewModel. The activity observes the
 * view model's result: it shows a loading dialog while waiting, a toast and a closed screen on
 * success, or an error dialog with the message on failure. initializeViewModel has to run before
 * onCreate calls observeChangePassRequest, because observing dereferences the view model.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.ChangePasswordViewModel;

import javax.inject.Inject;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Created in initializeViewModel through the injected factory, so it stays null until that
     * callback has run.
     */
    public ChangePasswordViewModel changePasswordViewModel;
    public AppCompatEditText oldPasswordField, newPasswordField, repeatPasswordField;
    public LinearLayout changePasswordButton;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public String getPageTitle() {
        return getString(R.string.pageChangePassword);
    }

    @Override
    public void initUiFields() {

        super.initUiFields();

        oldPasswordField = findViewById(R.id.edtOldPassword);
        newPasswordField = findViewById(R.id.edtNewPassword);
        repeatPasswordField = findViewById(R.id.edtRepeatNewPassword);
        changePasswordButton = findViewById(R.id.lnlChangePasswordButton);

    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        // A click only starts validation; the request itself is sent from
        // validateAndChangePassword.
        changePasswordButton.setOnClickListener(this::onChangePasswordClicked);

    }

    @Override
    public void initializeViewModel() {
        changePasswordViewModel = new ViewModelProvider(this, viewModelFactory).get(ChangePasswordViewModel.class);
    }

    public void observeChangePassRequest() {
        // Registered once from onCreate; each state the view model emits reaches one of the three
        // callbacks below.
        changePasswordViewModel.changePasswordObservable().observe(this, new ResourceObserver<Object>(getResources()) {
            @Override
            public void onLoading(@Nullable Object data) {
                // The dialog is keyed by the simple class name of Object, and both the success and
                // error paths hide it with that same key.
                showLoadingDialog(Object.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable Object data) {
                hideLoadingDialog(Object.class.getSimpleName());
                Toast.makeText(ChangePasswordActivity.this,
                        getString(R.string.yourPasswordChangedSuccessfully), 0).show();
                // Closing the screen here ends the flow on success, so no further input happens on
                // this page.
                IntentHelper.finishActivityWithAnimation(ChangePasswordActivity.this);
            }

            @Override
            public void onError(@Nullable Object data, @Nullable String message) {
                hideLoadingDialog(Object.class.getSimpleName());
                new ErrorDialog(ChangePasswordActivity.this, message).show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_change_password);
        observeChangePassRequest();
    }

    private void onChangePasswordClicked(View view) {
        validateAndChangePassword();
    }

    /**
     * The checks run in a fixed order, and only the first failure is reported, as a toast; no
     * request is sent unless all of them pass. Example: old "abc" with new and repeat "abcd"
     * passes the presence and match checks but fails the length rule, since 4 is less than 5;
     * "abcde" would pass that rule.
     */
    public final void validateAndChangePassword() {
        String oldPassword = oldPasswordField.getText().toString();
        String newPassword = newPasswordField.getText().toString();
        String repeatPassword = repeatPasswordField.getText().toString();
        if (!ValidatorHelper.isValidString(oldPassword)) {
            Toast.makeText(this, getString(R.string.enterYourOldPasswordPlease), 1).show();
        } else if (!ValidatorHelper.isValidString(newPassword)) {
            Toast.makeText(this, getString(R.string.enterYourNewPasswordPlease), 1).show();
        } else if (!ValidatorHelper.isValidString(repeatPassword)) {
            Toast.makeText(this, getString(R.string.enterRepeatOfYourNewPasswordPlease), 1).show();
        } else if (!ValidatorHelper.isEqual(newPassword, repeatPassword)) {
            Toast.makeText(this, getString(R.string.enteredPasswordsAreNotSame), 1).show();
        } else if (newPassword.length() < 5) {
            Toast.makeText(this, getString(R.string.passwordLengthShouldBiggerThanFiveChar), 0).show();
        } else if (oldPassword.equals(newPassword)) {
            Toast.makeText(this, getString(R.string.ChangePasswordNewPasswordShouldNotBeLikeOldPassword), 0).show();
        } else {
            changePasswordViewModel.changePassword(oldPassword, newPassword);
        }
    }
}
