/*
 * Runs the code-entry step of password recovery. The user types the code that was sent by SMS or
 * email, onVerifyClick sends it to the view model as a "verify" request, and on success the host
 * is asked to show the third step with the user name, the code and the mode. startCountDown
 * disables the resend control for 60 seconds and restarts SMS listening. When an SMS arrives, the
 * code is taken from it, written into the field and submitted with a programmatic click. Arguments
 * are read in checkPassedData. The views found in initUiFields are used by initializeUiComponent
 * and by the timer, and the timer is cancelled in onDestroyView.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.syvarex.android.api.response.ResendToken;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.psa.broadcastReceiver.SMSReceiver;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.UserForgotPasswordSecondStepViewModel;

import javax.inject.Inject;

public class UserForgotPasswordSecondStepFragment extends BaseFragment {

    public static final String ARG_USER_NAME = "ARG_USER_NAME";
    /**
     * The string stored under this key only has to match between newInstance and checkPassedData.
     */
    public static final String ARG_AUTHENTICATION_TYPE = "ARG_AUTHENTICATION_CODE";
    public static final String ARG_CELLPHONE_MODE = "ARG_CELLPHONE_MODE";

    /**
     * Sent with every request. It also fills the top description whenever the channel is not
     * "email".
     */
    public String userName;

    //should be either SMS or email
    public String authenticationType;

    /**
     * Set only when the host context implements the interface. Otherwise it stays null and
     * navigation after a successful verify is skipped.
     */
    public OnPresentFragmentRequestListener listener;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Picks the input type sent with each request: INPUT_TYPE_CELLPHONE when true,
     * INPUT_TYPE_USERNAME when false.
     */
    public boolean cellphoneMode = false;

    // <editor-fold desc="ui references">

    public LocaleAwareTextView topDescription;
    public LinearLayout actionButton;
    public LocaleAwareTextView countDownText;
    public ViewGroup resendLayout;
    public AppCompatEditText codeEditText;

    public UserForgotPasswordSecondStepViewModel viewModel;

    /**
     * Holds the single running countdown. startCountDown replaces it, and onDestroyView cancels it
     * and sets it to null.
     */
    private CountDownTimer timer;

    // </editor-fold>

    public UserForgotPasswordSecondStepFragment() {
        // Required empty public constructor
    }

    private void requestCodeFocus() {
        codeEditText.requestFocus();
    }

    // <editor-fold desc="click handlers">

    private void onVerifyClick(View view) {
        String codeStr = codeEditText.getText().toString();
        if (ValidatorHelper.isValidString(codeStr)) {
            // The request carries the code after toEnglishNumber has converted it, not the raw
            // text from the field.
            codeStr = NumberHelper.with().toEnglishNumber(codeStr);
            // Uses the action "verify" with empty password fields. The third step sends the same
            // request shape with "reset".
            ForgetPasswordRequest requestBody = new ForgetPasswordRequest(userName, "verify", codeStr, "", "", cellphoneMode ? "INPUT_TYPE_CELLPHONE" : "INPUT_TYPE_USERNAME");
            viewModel.verifyAuthenticationCode(requestBody);
        } else {
            Toast.makeText(getContext(), getString(R.string.enterReceivedCodePlease), 0).show();
        }
    }

    private void onResendClick(View view) {
        resendToken();
    }

    private void onSmsReceived(IncomingSMS sms) {
        // A null SMS is ignored. Otherwise callOnClick runs onVerifyClick, so the extracted code
        // is submitted without a tap and goes through the same validation as typed input.
        if (sms != null) {
            codeEditText.setText(ValidatorHelper.extractCodeFromSMS(sms.getBody()));
            actionButton.callOnClick();
        }
    }

    // </editor-fold>

    public static Fragment newInstance(String userName, String authenticationType, boolean cellphoneMode) {
        UserForgotPasswordSecondStepFragment fragment = new UserForgotPasswordSecondStepFragment();
        Bundle args = new Bundle();

        args.putString(ARG_USER_NAME, userName);
        args.putString(ARG_AUTHENTICATION_TYPE, authenticationType);
        args.putBoolean(ARG_CELLPHONE_MODE, cellphoneMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // A key is read only if it is present, so a missing key leaves its field at the default:
        // null for the strings and false for cellphoneMode.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_USER_NAME))
                userName = getArguments().getString(ARG_USER_NAME);
            if (getArguments().containsKey(ARG_AUTHENTICATION_TYPE))
                authenticationType = getArguments().getString(ARG_AUTHENTICATION_TYPE);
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
        topDescription = view.findViewById(R.id.txtTopDescription);
        actionButton = view.findViewById(R.id.lnlActionButton);
        countDownText = view.findViewById(R.id.countDownTimer);
        resendLayout = view.findViewById(R.id.lnlResend);
        codeEditText = view.findViewById(R.id.edtAuthenticationCode);

        // The focus request is posted to this thread's message queue, so it runs after the current
        // setup pass rather than in the middle of it.
        new Handler().post(this::requestCodeFocus);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Starting here means the resend control is disabled for the first 60 seconds after the
        // page is shown.
        startCountDown();
        actionButton.setOnClickListener(this::onVerifyClick);
        resendLayout.setOnClickListener(this::onResendClick);
        // When the channel is "email", the placeholder gets the localized word for email;
        // otherwise it gets userName.
        topDescription.setText(String.format(getString(R.string.enterCodeAlert), authenticationType.equals("email") ? getString(R.string.email) : userName));
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserForgotPasswordSecondStepViewModel.class);
    }

    @Override
    public void observe() {
        super.observe();
        // All three observers use the fragment as lifecycle owner, so they stop receiving updates
        // when the fragment is destroyed.
        observeSms();
        observeResendToken();
        observeVerifyCode();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPresentFragmentRequestListener)
            listener = (OnPresentFragmentRequestListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forget_password_second_step, container, false);
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    public final void observeSms() {
        viewModel.getSmsLiveData().observe(this, this::onSmsReceived);
    }

    public final void observeResendToken() {
        viewModel.observeResendToken().observe(this, new ResourceObserver<ResendToken>(getResources()) {
            @Override
            public void onError(@Nullable ResendToken data, @Nullable String message) {
                // Loading dialogs are tagged with the response class name, so a resend and a
                // verify can show and hide their dialogs separately.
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
                Toast.makeText(getContext(), getString(R.string.theVerificationCodeHasBeenResentToYou), 0).show();
            }
        });
    }

    public final void observeVerifyCode() {
        viewModel.observeVerifyAuthenticationCode().observe(this, new ResourceObserver<ResetPassword>(getResources()) {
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
                // Result 1 moves to step three, 3 reports that too many attempts were made, and 0,
                // 2 and any other value report an invalid code.
                switch (data.getResult()) {
                    case 1:
                        if (listener != null)
                            listener.onPresentFragmentRequest(UserForgotPasswordSecondStepFragment.this, UserForgotPasswordSecondStepFragment.class.getSimpleName(), UserForgotPasswordThirdStepFragment.newInstance(userName, viewModel.getAuthenticationCode(), cellphoneMode));
                        break;
                    case 3:
                        Toast.makeText(getContext(), getString(R.string.theNumberOfAttemptsYouHaveExceededTheLimit), 1).show();
                        break;
                    case 0:
                    case 2:
                    default:
                        Toast.makeText(getContext(), getString(R.string.enteredCodeIsInvalid), 1).show();
                        break;
                }
            }
        });
    }

    /**
     * Resend asks again on the chosen channel, with the input type that cellphoneMode gives. The
     * countdown restarts before the request goes out.
     */
    public final void resendToken() {
        // The analytics event is logged before the countdown restarts and the request is sent.
        analyticsHelper.setEvent("forget password", "resend");
        startCountDown();
        viewModel.resendToken(
                new ForgetPasswordRequest(userName, authenticationType, "", "", "", cellphoneMode ? "INPUT_TYPE_CELLPHONE" : "INPUT_TYPE_USERNAME")
        );
    }

    /**
     * Starts SMS listening, then disables and dims the resend button for 60 000 ms (1000 * 60),
     * ticking every 1000 ms. Each call cancels any running timer, then creates and starts a new one.
     */
    public final void startCountDown() {
        // Every countdown start, whether on the first show or after a resend, also restarts SMS
        // listening.
        SMSReceiver.Companion.startListeningForSMS(getContext());
        resendLayout.setEnabled(false);
        resendLayout.setAlpha(0.5F);
        if (timer != null)
            timer.cancel();
        // 1000 * 60 = 60 000 ms in total, with a tick every 1000 ms.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates. For example, 45 300 ms left gives 45300 / 1000 = 45,
                // which is shown as "(45)".
                countDownText.setText("(" + String.valueOf(millisUntilFinished / 1000) + ")");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, resend is enabled again, the counter text is cleared
                // and full opacity is restored.
                resendLayout.setEnabled(true);
                countDownText.setText("");
                resendLayout.setAlpha(1f);
            }
        };
        timer.start();
    }
}
