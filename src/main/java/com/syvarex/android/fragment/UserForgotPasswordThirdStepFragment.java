/*
 * The final step of password recovery. The user types a new password twice, onSubmitClick checks
 * the input locally and then sends a "reset" request with the user name, the code verified in step
 * two and both passwords. On success, the host listener's onUserLoggedIn is called. Arguments are
 * read in checkPassedData, the views found in initUiFields are used by initializeUiComponent, and
 * the observer shows and hides a loading dialog tagged with the response class name, with errors
 * shown in an ErrorDialog.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.UserForgotPasswordThirdStepViewModel;

import javax.inject.Inject;

public class UserForgotPasswordThirdStepFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and checkPassedData.
     */
    public static final String ARG_AUTHENTICATION_CODE = "ARG_AUTHENTICATION_CODE";
    public static final String ARG_USER_NAME = "ARG_USER_NAME";
    public static final String ARG_CELLPHONE_MODE = "ARG_CELLPHONE_MODE";

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public String userName;
    /**
     * The code verified in step two, sent back unchanged with the reset request.
     */
    public String authenticationCode;
    /**
     * Null when the host context does not implement the interface, and in that case success leads
     * nowhere.
     */
    public OnPresentFragmentRequestListener listener;

    public boolean cellphoneMode = false;

    public LinearLayout actionButton;
    public AppCompatEditText passwordEditText;
    public AppCompatEditText repeatPasswordEditText;

    public UserForgotPasswordThirdStepViewModel viewModel;

    private void requestPasswordFocus() {
        passwordEditText.requestFocus();
    }

    private void onSubmitClick(View view) {
        String passwordStr = passwordEditText.getText().toString();
        String repeatPasswordStr = repeatPasswordEditText.getText().toString();
        // The checks run in order and only the first one that fails shows a toast: empty password,
        // empty repeat, mismatch, then length. For example, "abcd" typed twice passes the first
        // three checks and fails on 4 < 5, while "abcde" is accepted.
        if (!ValidatorHelper.isValidString(passwordStr))
            Toast.makeText(getContext(), getString(R.string.enterYourPasswordPlease), 0).show();
        else if (!ValidatorHelper.isValidString(repeatPasswordStr))
            Toast.makeText(getContext(), getString(R.string.enterRepeatOfYourNewPasswordPlease), 0).show();
        else if (!passwordStr.equals(repeatPasswordStr))
            Toast.makeText(getContext(), getString(R.string.enteredPasswordsAreNotSame), 0).show();
        else if (passwordStr.length() < 5)
            Toast.makeText(getContext(), getString(R.string.passwordLengthShouldBiggerThanFiveChar), 0).show();
        else {
            // Both passwords are sent, and they are known to be equal at this point.
            ForgetPasswordRequest requestBody = new ForgetPasswordRequest(userName, "reset", authenticationCode, passwordStr, repeatPasswordStr, cellphoneMode ? "INPUT_TYPE_CELLPHONE" : "INPUT_TYPE_USERNAME");
            viewModel.resetPassword(requestBody);
        }
    }

    // <editor-fold desc="newInstance">
    public UserForgotPasswordThirdStepFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance(String userName, String authenticationCode, boolean cellphoneMode) {
        UserForgotPasswordThirdStepFragment fragment = new UserForgotPasswordThirdStepFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_NAME, userName);
        args.putBoolean(ARG_CELLPHONE_MODE, cellphoneMode);
        args.putString(ARG_AUTHENTICATION_CODE, authenticationCode);
        fragment.setArguments(args);
        return fragment;
    }
    // </editor-fold>


    // <editor-fold desc="BaseFragment flow">
    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // A key is read only if it is present, so a missing key leaves its field null, or false
        // for cellphoneMode.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_AUTHENTICATION_CODE))
                authenticationCode = getArguments().getString(ARG_AUTHENTICATION_CODE);
            if (getArguments().containsKey(ARG_USER_NAME))
                userName = getArguments().getString(ARG_USER_NAME);
            if (getArguments().containsKey(ARG_CELLPHONE_MODE))
                cellphoneMode = getArguments().getBoolean(ARG_CELLPHONE_MODE);
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageForgotPassFirstStep);
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        actionButton = view.findViewById(R.id.lnlActionButton);
        passwordEditText = view.findViewById(R.id.edtPassword);
        repeatPasswordEditText = view.findViewById(R.id.edtRepeatPassword);

        // Posted so that focus goes to the password field after the current setup pass.
        new Handler().post(this::requestPasswordFocus);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Uses actionButton, so it needs initUiFields to have run first.
        actionButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void initializeViewModel() {
        // Reads viewModelFactory, so members must be injected before this runs.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserForgotPasswordThirdStepViewModel.class);
    }

    @Override
    public void observe() {
        super.observe();
        observeResetPassword();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPresentFragmentRequestListener)
            listener = (OnPresentFragmentRequestListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forget_password_third_step, container, false);
    }
    // </editor-fold>


    public final void observeResetPassword() {
        viewModel.observeResetPassword().observe(this, new ResourceObserver<ResetPassword>(getResources()) {
            @Override
            public void onError(@Nullable ResetPassword data, @Nullable String message) {
                hideLoadingDialog(ResetPassword.class.getSimpleName());
                new ErrorDialog(getContext(), message).show();
            }

            @Override
            public void onLoading(@Nullable ResetPassword data) {
                showLoadingDialog(ResetPassword.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable ResetPassword data) {
                hideLoadingDialog(ResetPassword.class.getSimpleName());
                // Unlike step two, success does not check a result code; any success response goes
                // straight to onUserLoggedIn.
                if (listener != null)
                    listener.onUserLoggedIn(UserForgotPasswordThirdStepFragment.this);
            }
        });
    }
}
