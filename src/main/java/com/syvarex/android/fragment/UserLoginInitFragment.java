/*
 * The phone-number entry step of sign-in. On submit, the fragment validates the typed number and
 * asks its view model whether the number is registered. If the number is registered and has a
 * password, the check result hands the user to the password login page. Otherwise it adds a
 * code-verify child fragment. The fragment receives that child's accept, hide and resend
 * callbacks, and accepting sends the code as a token request. The token result reads the
 * `registered` flag left by the last check, so a check must succeed before the token result can
 * route correctly. Registered users are logged in and sent to set a password, and others go to
 * registration.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.LoginWithTokenRequest;
import com.syvarex.android.api.response.CheckPhoneNumberRegistered;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnCodeVerifyFragmentButtonClickListener;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.Utils;
import com.syvarex.android.viewmodel.UserLoginInitViewModel;

import javax.inject.Inject;

/**
 * Works inside the host's navigation: next pages are handed to the host listener, and the code
 * page lives in this fragment's child fragment manager.
 */
public class UserLoginInitFragment extends BaseFragment implements OnCodeVerifyFragmentButtonClickListener {

    @Inject public UserManager userManager;
    @Inject public ViewModelProvider.Factory viewModelFactory;
    public UserLoginInitViewModel viewModel;

    // UI
    public static final String CODE_VERIFY_FRAGMENT_TAG="CODE_VERIFY_FRAGMENT_TAG";
    public AppCompatEditText phoneNumberEditText;
    public LinearLayout actionButton;

    /**
     * Written only by the phone-check success handler and read by the token success handler; stays
     * false until a check succeeds.
     */
    public boolean registered;
    /**
     * Assigned in onAttach only when the host implements the interface; the observers below call
     * it directly, so the host is expected to implement it.
     */
    public OnPresentFragmentRequestListener presentFragmentListener;


    public UserLoginInitFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     * @return A new instance of fragment UserLoginInitFragment.
     */
    public static Fragment newInstance() {
        Fragment fragment = new UserLoginInitFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * When the code-verify child is present, a back step removes that child and returns false
     * instead of the base result, so the user stays on the phone page; otherwise the base
     * behaviour applies.
     */
    @Override
    public boolean finishWithAnimation() {
        if (isCodeVerifyFragmentShowing()) {
            removeCodeVerifyFragment();
            return false;
        } else {
            return super.finishWithAnimation();
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageEnterByPhoneNumber);
    }

    public final void removeCodeVerifyFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Custom animations apply only to operations added after this call, so it must come before
        // remove.
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        Fragment oldFragment = fragmentManager.findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG);
        fragmentTransaction.remove(oldFragment);
        // Allows the commit even after the host saved its state; such a change is not kept if the
        // state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void initUiFields(View rootView) {
        super.initUiFields(rootView);
        phoneNumberEditText = rootView.findViewById(R.id.edtPhoneNumber);
        actionButton = rootView.findViewById(R.id.lnlActionButton);
    }

    @Override
    public void initializeUiComponent() {

        // Only the action button gets a listener; every submission goes through submitPhoneNumber.
        actionButton.setOnClickListener(this::onActionButtonClick);
    }

    private void onActionButtonClick(View view) {
        submitPhoneNumber();
    }

    @Override
    public void initializeViewModel() {
        // Scoped to this fragment, so the same view model comes back while the fragment lives;
        // viewModelFactory must already be injected.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserLoginInitViewModel.class);
    }

    /**
     * Presence is decided only by the tag lookup in the child fragment manager that
     * addCodeVerifyFragment uses.
     */
    public boolean isCodeVerifyFragmentShowing() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(CODE_VERIFY_FRAGMENT_TAG);

        return fragment != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_user_login_by_phone_number, container, false);
    }

    public final void observeCheckPhoneNumber() {
        // Loading dialogs are keyed by the response class's simple name, so show and hide pair up
        // per request type and do not clash with the token dialog.
        viewModel.observeCheckPhoneNumber().observe(this, new ResourceObserver<CheckPhoneNumberRegistered>(this.getResources()) {
            @Override
            public void onError(@Nullable CheckPhoneNumberRegistered data, @Nullable String message) {
                hideLoadingDialog(CheckPhoneNumberRegistered.class.getSimpleName());
                new ErrorDialog(getContext(), message).show();
            }

            @Override
            public void onLoading(@Nullable CheckPhoneNumberRegistered data) {
                showLoadingDialog(CheckPhoneNumberRegistered.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable CheckPhoneNumberRegistered data) {
                hideLoadingDialog(CheckPhoneNumberRegistered.class.getSimpleName());
                // Example: registered with a password goes to the password page; registered
                // without a password, or not registered, goes to the code page.
                registered = data.isRegistered();
                analyticsHelper.setEvent("verify phone", registered ? "login" : "register");
                if (registered && data.hasPassword()) {
                    analyticsHelper.setEvent("check phone", "login");
                    // The number for the password page is read back from the view model and passed
                    // through Utils.addZero here.
                    presentFragmentListener.onPresentFragmentRequest(UserLoginInitFragment.this, UserLoginInitFragment.class.getSimpleName(), UserLoginWithCellphoneAndPassFragment.newInstance(Utils.addZero(viewModel.getPhoneNumber())));
                } else {
                    // Guard keeps a second code page from stacking when the check reruns, for
                    // example after a resend.
                    if (!isCodeVerifyFragmentShowing()) {
                        addCodeVerifyFragment();
                    }
                }
            }
        });
    }

    public final void observeSentToken() {
        viewModel.observeSentToken().observe(this, new ResourceObserver<LoginUser>(this.getResources()) {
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
                // Uses the result of the most recent phone check to decide which page follows a
                // successful code.
                if (registered) {
                    analyticsHelper.setEvent("check phone","set password");
                    // The session is stored through userManager before the set-password page is
                    // shown.
                    userManager.login(data.getUser(), data.getVipDiscountPlans(), data.getNested_jwt(), data.getTokenResult(), analyticsHelper);
                    presentFragmentListener.onPresentFragmentRequest(UserLoginInitFragment.this, UserLoginInitFragment.class.getSimpleName(), UserSetPasswordFragmentA.newInstance());
                } else {
                    // Unregistered users carry both the number and the accepted code into
                    // registration.
                    presentFragmentListener.onPresentFragmentRequest(UserLoginInitFragment.this, UserLoginInitFragment.class.getSimpleName(), UserRegisterFragmentA.newInstance(viewModel.getPhoneNumber(), viewModel.getCode()));
                    analyticsHelper.setEvent("check phone","sign up");
                }
            }
        });
    }

    /**
     * Validate entered phone number and check its registration on the server if validation is successful, else inform user about problems.
     */
    public final void submitPhoneNumber() {
        String phoneNumber = phoneNumberEditText.getText().toString();
        // Empty input is reported first; the format check runs only on non-empty text.
        if (!ValidatorHelper.isValidString(phoneNumber)) { // Validate entered text. Is it an empty text?
            Toast.makeText(getContext(), getString(R.string.enterYourPhoneNumberPlease), 0).show();
        } else if (!ValidatorHelper.isValidCellphone(phoneNumber)) { // Validate entered text. Is it a valid cellphone number?
            Toast.makeText(getContext(), getString(R.string.phoneNumberFormatIsInvalid), 0).show();
        } else { // If validations is successful, go to next step for checking cellphone number at server side and showing next page.
            // Clearing focus before the request moves input focus off the field while the check
            // runs.
            phoneNumberEditText.clearFocus();
            // The raw text goes through Utils.addZero before the check; the view model's later
            // getPhoneNumber calls supply the number for the next steps.
            viewModel.checkPhoneNumberRegistration(Utils.addZero(phoneNumber));
        }
    }

    public final void addCodeVerifyFragment() {

        ((BaseActivity) getActivity()).hideKeyboard();

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment codeVerifyFragment = CodeVerifyFragment.newInstance(viewModel.getPhoneNumber());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        // Added into R.id.fragmentContainer under CODE_VERIFY_FRAGMENT_TAG, the tag that
        // isCodeVerifyFragmentShowing and removeCodeVerifyFragment look up.
        fragmentTransaction.add(R.id.fragmentContainer, codeVerifyFragment, CODE_VERIFY_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Observe the state of requests then inform user about it.
     */
    @Override
    public void observe() {
        super.observe();
        // Both observers are registered together, so a token result can only be routed while the
        // phone-check observer is also active.
        observeCheckPhoneNumber();
        observeSentToken();
    }

    @Override
    public void onAttach(Context context) {
        // When this fragment is attached, keep a reference to the host; it is used for presenting the next fragment to the user.
        super.onAttach(context);
        // Any other host leaves the listener null.
        if (context instanceof OnPresentFragmentRequestListener)
            presentFragmentListener = (OnPresentFragmentRequestListener) context;
    }

    @Override
    public void onCodeVerifyFragmentAcceptButtonClicked(String codeString) {
        // An empty code shows a toast and sends nothing.
        if (ValidatorHelper.isValidString(codeString)) {
            // The number is taken from the view model, so it matches the number that was checked
            // even if the field was edited afterwards.
            LoginWithTokenRequest loginWithTokenRequest = new LoginWithTokenRequest(Utils.addZero(viewModel.getPhoneNumber()), codeString);
            viewModel.sendToken(loginWithTokenRequest);
        } else {
            Toast.makeText(getContext(), getString(R.string.enterReceivedCodePlease), 0).show();
        }
    }

    @Override
    public void onCodeVerifyFragmentHideButtonClicked() {

    }

    @Override
    public void onCodeVerifyFragmentResendButtonClicked() {
        // Resending reruns the whole submission, reading the edit text again, so an edited field
        // is checked as a new number; the showing guard stops a duplicate code page.
        submitPhoneNumber();
    }
}
