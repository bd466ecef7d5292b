/*
 * Shows a card asking for a verification code sent to a phone number, with a 60-second wait before
 * a resend is allowed and automatic entry of the code from an incoming SMS. The phone number comes
 * in through the arguments and views are found in initUiFields. initializeUiComponent then wires
 * the clicks, starts the timer, fills the texts and starts SMSReceiver listening. Codes typed into
 * the edit text or received through the SMS LiveData observed in observe go through submitCode.
 * submitCode passes them to a listener that onAttach takes from the host context or the parent
 * fragment, and hide and resend requests go to the same listener.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnCodeVerifyFragmentButtonClickListener;
import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.psa.broadcastReceiver.SMSReceiver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.CodeVerifyViewModel;

import javax.inject.Inject;

public class CodeVerifyFragment extends V4Fragment {

    private static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";
    public CardView cardView;
    public LinearLayout container;
    public ViewGroup resendCodeLayout;
    public LocaleAwareTextView acceptTextView;
    public LocaleAwareTextView topDescriptionTextView;
    public LocaleAwareTextView popUpTitleTextView;
    public LocaleAwareTextView countDownTimerText;
    public AppCompatEditText codeEditText;
    public ImageView popUpIcon;
    public String phoneNumber;
    public OnCodeVerifyFragmentButtonClickListener listener;
    public CodeVerifyViewModel viewModel ;
    /**
     * Kept so a restart can cancel the running timer and onDestroyView can stop it before the
     * views are torn down.
     */
    private CountDownTimer countDownTimer;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public static Fragment newInstance(String phoneNumber){
        Fragment fragment = new CodeVerifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE_NUMBER, phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing, but having a click listener makes the card consume its own taps.
     */
    public static void onCardViewClick(View view) {
        // no-op
    }

    private void onHideClick(View view) {
        notifyHideRequested();
    }

    private void onResendClick(View view) {
        resendCode();
    }

    private void onAcceptClick(View view) {
        submitCode();
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if( getArguments() != null && getArguments().containsKey(ARG_PHONE_NUMBER))
            phoneNumber = getArguments().getString(ARG_PHONE_NUMBER);
    }

    public final void notifyHideRequested() {
        if( listener != null )
            listener.onCodeVerifyFragmentHideButtonClicked();
    }

    @Override
    public void initUiFields(View rootView) {
        super.initUiFields(rootView);
        cardView = rootView.findViewById(R.id.cardView);
        container = rootView.findViewById(R.id.lnlContainer);
        resendCodeLayout = rootView.findViewById(R.id.lytReSendCode);
        acceptTextView = rootView.findViewById(R.id.txtAccept);
        topDescriptionTextView = rootView.findViewById(R.id.txtTopDescription);
        popUpTitleTextView = rootView.findViewById(R.id.txtPopUpTitle);
        countDownTimerText = rootView.findViewById(R.id.countDownTimer);
        codeEditText = rootView.findViewById(R.id.edtCode);
        popUpIcon = rootView.findViewById(R.id.imgPopUpIcon);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        codeEditText.requestFocus();
        setupListeners();
        startCountDown();
        updateTexts();
        SMSReceiver.Companion.startListeningForSMS(getContext());
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CodeVerifyViewModel.class);
    }

    /**
     * Digits in the edit text are converted by NumberHelper before being passed on; without the
     * edit text an empty string is sent. The listener gets the code even when it is empty.
     */
    public final void submitCode() {
        String code = "";
        if( codeEditText != null )
            code = NumberHelper.with().toEnglishNumber(codeEditText.getText().toString());
        if( listener != null  )
            listener.onCodeVerifyFragmentAcceptButtonClicked(code);
    }
    /**
     * Restarts the wait and SMS listening before asking the listener for a new code, so the resend
     * control is disabled again immediately.
     */
    public final void resendCode(){
        startCountDown();
        SMSReceiver.Companion.startListeningForSMS(getContext());
        if( listener != null  )
            listener.onCodeVerifyFragmentResendButtonClicked();
    }

    @Override
    public void observe() {
        super.observe();
        // Each SMS posted by the view model fills the field and is submitted at once.
        viewModel.getSmsLiveData().observe(this, incomingSMS -> fillCodeFromSms(incomingSMS));
    }

    private void fillCodeFromSms(IncomingSMS sms) {
        if( sms != null ){
            // codeEditText is not null-checked here, so the views must already be found; the
            // extracted code replaces anything typed.
            codeEditText.setText(ValidatorHelper.extractCodeFromSMS(sms.getBody()));
            submitCode();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is tried first, then the parent fragment. If neither implements the
        // interface, attaching fails with ClassCastException.
        if (context instanceof OnCodeVerifyFragmentButtonClickListener) {
            listener = (OnCodeVerifyFragmentButtonClickListener) context;
        } else  {
            if( getParentFragment() != null )
                onAttachFragment(getParentFragment());
            else
                throw new ClassCastException(context.toString() + " must implement OnCodeVerifyFragmentButtonClickListener");
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Called from onAttach with the parent fragment; a parent that does not implement the
        // interface also makes attaching throw.
        if( childFragment instanceof OnCodeVerifyFragmentButtonClickListener )
            listener = (OnCodeVerifyFragmentButtonClickListener) childFragment;
        else
            throw new ClassCastException(childFragment.toString() + " must implement OnCodeVerifyFragmentButtonClickListener");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports the screen name each time the view is created, before the layout is inflated.
        sendScreenViewEvent();
        return inflater.inflate(R.layout.fragment_code_verify, container, false);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks from writing to views being destroyed; nulling the field
        // leaves a later startCountDown nothing to cancel.
        if( countDownTimer != null ) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    public final void startCountDown() {
        resendCodeLayout.setEnabled(false);
        resendCodeLayout.setAlpha(.5f);
        // The earlier timer is cancelled so two timers never update the label at once.
        if( countDownTimer != null )
            countDownTimer.cancel();
        // Counts down 60000 ms in 1000 ms steps; the resend control stays disabled and half
        // transparent until onFinish restores it.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds: with 42300 ms left the label shows "(42)".
                countDownTimerText.setText("(" + String.valueOf(millisUntilFinished / 1000) + ")");
            }

            public void onFinish() {
                resendCodeLayout.setEnabled(true);
                countDownTimerText.setText("");
                resendCodeLayout.setAlpha(1);
            }
        }.start();
    }

    public final void updateTexts() {
        String content = getString(R.string.enterTheCodeWhichSentToYourCellphone);

        // The number is appended on its own line only when ValidatorHelper accepts it; otherwise
        // only the prompt is shown.
        if( ValidatorHelper.isValidString(phoneNumber) )
            content += "\n" + phoneNumber;

        topDescriptionTextView.setText(content);
        popUpTitleTextView.setText(getString(R.string.confirmPhoneNumber));

        popUpIcon.setImageResource(R.drawable.svg_phone_white);
    }

    public final void setupListeners() {
        cardView.setOnClickListener(CodeVerifyFragment::onCardViewClick);
        container.setOnClickListener(this::onHideClick);
        resendCodeLayout.setOnClickListener(this::onResendClick);
        acceptTextView.setOnClickListener(this::onAcceptClick);
    }

    public void sendScreenViewEvent() {
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }
}
