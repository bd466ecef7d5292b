/*
 * The password step of sign-in for a number already known to be registered. newInstance stores the
 * number in the arguments, checkPassedData reads it into cellphoneNumber, and
 * initializeUiComponent pre-fills the username field with it. The login button validates both
 * fields and sends a password login request. The forgot-password button sends a reset request by
 * SMS. The two observers hide their loading dialogs and, on success, hand control to the host
 * listener set in onAttach: login success reports the logged-in user, and reset success presents
 * the second forgot-password step.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.graphics.Paint;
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
import com.syvarex.android.api.requests.LoginWithPassRequest;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.api.response.ResendToken;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.ViewPagerCircleIndicator;
import com.syvarex.android.viewmodel.UserLoginWithCellphoneAndPassViewModel;

import javax.inject.Inject;

public class UserLoginWithCellphoneAndPassFragment extends BaseFragment {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public UserLoginWithCellphoneAndPassViewModel viewModel;

    public OnPresentFragmentRequestListener presentFragmentListener;

    // UI
    public LinearLayout actionButton;
    public LocaleAwareTextView actionLabel;
    public LocaleAwareTextView forgotPasswordText;
    public LinearLayout forgotPasswordButton;
    public ViewPagerCircleIndicator pageIndicator;
    public AppCompatEditText passwordEditText;
    public AppCompatEditText usernameEditText;

    /**
     * Null when the fragment was created without arguments or without the number key.
     */
    public String cellphoneNumber;


    public UserLoginWithCellphoneAndPassFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment UserLoginWithCellphoneAndPassFragment.
     */
    public static Fragment newInstance(String cellphoneNumber) {
        Fragment fragment = new UserLoginWithCellphoneAndPassFragment();
        Bundle args = new Bundle();
        // This key must match the one read in checkPassedData.
        args.putString("ARG_CELLPHONE_NUMBER", cellphoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null) {
            cellphoneNumber = getArguments().getString("ARG_CELLPHONE_NUMBER");
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.enter);
    }

    @Override
    public void initUiFields(View rootView) {
        super.initUiFields(rootView);
        passwordEditText = rootView.findViewById(R.id.edtPassword);
        usernameEditText = rootView.findViewById(R.id.edtUserName);
        actionLabel = rootView.findViewById(R.id.txtActionLabel);
        forgotPasswordText = rootView.findViewById(R.id.txtForgotPass);
        actionButton = rootView.findViewById(R.id.lnlActionButton);
        forgotPasswordButton = rootView.findViewById(R.id.lnlForgotPass);
        pageIndicator = rootView.findViewById(R.id.viewPagerCircleIndicator);

        // A Handler created here posts to the current thread's looper, so focus is requested only
        // after the current setup pass finishes.
        new Handler().post(this::requestPasswordFocus);
    }

    private void requestPasswordFocus() {
        passwordEditText.requestFocus();
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // The keyboard is opened here together with the deferred password focus, so the user can
        // type the password straight away.
        openKeyboard();

        actionButton.setOnClickListener(this::onActionButtonClick);
        forgotPasswordButton.setOnClickListener(this::onForgotPasswordClick);

        // Shows the number passed in as the username.
        usernameEditText.setText(cellphoneNumber);
        pageIndicator.setVisibility(View.GONE);
        actionLabel.setText(R.string.enter);
        // OR-ing keeps the existing paint flags and only adds underlining.
        forgotPasswordText.setPaintFlags(forgotPasswordText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void onForgotPasswordClick(View view) {
        // The reset request uses the stored cellphoneNumber, not the username field's current
        // text.
        viewModel.forgetPassword(new ForgetPasswordRequest(cellphoneNumber, "sms", "", "", "", "INPUT_TYPE_CELLPHONE"));
    }

    private void onActionButtonClick(View view) {
        submitLogin();
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserLoginWithCellphoneAndPassViewModel.class);
    }

    public final void observeForgetPassword() {
        viewModel.observeForgetPassword().observe(this, new ResourceObserver<ResendToken>(getResources()) {
            @Override
            public void onError(@Nullable ResendToken data, @Nullable String message) {
                hideLoadingDialog(ResendToken.class.getSimpleName());
                new ErrorDialog(getContext(), message).show();
            }

            @Override
            public void onLoading(@Nullable ResendToken data) {
                showLoadingDialog(ResendToken.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable ResendToken data) {
                hideLoadingDialog(ResendToken.class.getSimpleName());
                // With no host listener, a successful reset only hides the dialog.
                if (presentFragmentListener != null)
                    presentFragmentListener.onPresentFragmentRequest(UserLoginWithCellphoneAndPassFragment.this, UserLoginWithCellphoneAndPassFragment.class.getSimpleName(), UserForgotPasswordSecondStepFragment.newInstance(cellphoneNumber, "sms", true));

            }
        });
    }

    public final void observeLogin() {
        viewModel.observeLogin().observe(this, new ResourceObserver<LoginUser>(getResources()) {
            @Override
            public void onError(@Nullable LoginUser data, @Nullable String message) {
                hideLoadingDialog(LoginUser.class.getSimpleName());
                analyticsHelper.setEvent("login", "failed");
                new ErrorDialog(getContext(), message).show();
            }

            @Override
            public void onLoading(@Nullable LoginUser data) {
                showLoadingDialog(LoginUser.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable LoginUser data) {
                hideLoadingDialog(LoginUser.class.getSimpleName());
                // A welcome toast is shown before the host is told about the login, even when no
                // listener is attached.
                Toast.makeText(getContext(), getString(R.string.welcome), 0).show();
                if (presentFragmentListener != null)
                    presentFragmentListener.onUserLoggedIn(UserLoginWithCellphoneAndPassFragment.this);
            }
        });
    }

    public final void submitLogin() {
        String password = passwordEditText.getText().toString();
        String username = usernameEditText.getText().toString();
        // Password is checked before username; the first empty field shows its toast and stops the
        // submission.
        if (!ValidatorHelper.isValidString(password)) {
            Toast.makeText(getContext(), getString(R.string.enterYourPasswordPlease), 0).show();
            return;
        }
        if (!ValidatorHelper.isValidString(username)) {
            Toast.makeText(getContext(), getString(R.string.enterYourUsernamePlease), 0).show();
            return;
        }
        // The request is built from the stored cellphoneNumber and the password text read again
        // from the field.
        viewModel.login(new LoginWithPassRequest(cellphoneNumber, passwordEditText.getText().toString()));
    }

    @Override
    public void observe() {
        super.observe();
        // Both observers are registered together through the base observe step.
        observeLogin();
        observeForgetPassword();
    }

    @Override
    public void onAttach(Context context) {
        // When this fragment is attached, we keep a reference to the host; it is used for presenting another fragment to the user and for showing the user main page after a successful login.
        super.onAttach(context);
        if (context instanceof OnPresentFragmentRequestListener)
            presentFragmentListener = (OnPresentFragmentRequestListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_user_login_cellphone, container, false);
    }

}
