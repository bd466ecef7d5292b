/*
 * Collects a new user's name, last name, email and password and sends them as a registration
 * request, together with a cellphone number and code handed in through fragment arguments.
 * newInstance stores the number and code in the arguments bundle, and checkPassedData copies them
 * into fields when the fragment is created. The inherited lifecycle then binds the input views,
 * gets the activity-scoped view model, starts observing the register result and wires the button.
 * A tap validates the inputs in order and calls viewModel.register. The observer then drives the
 * loading dialog and the analytics events, and on success calls the host's onUserLoggedIn.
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
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.api.requests.RegisterWithOptionalPassRequest;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.UserRegisterViewModel;

import javax.inject.Inject;

/** Used for registering a new user. */
public class UserRegisterFragmentA extends BaseFragment {
    /**
     * A unique name for the cellphone number which is to be passed to the <code>UserRegisterFragmentA</code>.
     */
    private static final String ARG_CELLPHONE_NUMBER = "ARG_CELLPHONE_NUMBER";

    /**
     * A unique name for the cellphone code which is to be passed to the <code>UserRegisterFragmentA</code>.
     */
    private static final String ARG_CELLPHONE_CODE = "ARG_CELLPHONE_CODE";

    // region views
    public AppCompatEditText nameEditText;
    public AppCompatEditText lastNameEditText;
    public AppCompatEditText emailEditText;
    public AppCompatEditText passwordEditText;
    public LinearLayout registerButton;
    // endregion

    // region variables
    public String cellphoneNumber;
    public String cellphoneCode;
    // endregion

    // region listeners
    public OnPresentFragmentRequestListener requestListener;
    // endregion

    // region viewModel
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public UserRegisterViewModel viewModel;
    // endregion

    // region lifeCycle
    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // Bundle.getString returns null for a missing key, so either field can stay null even when
        // arguments exist.
        if (getArguments() != null) {
            cellphoneNumber = getArguments().getString(ARG_CELLPHONE_NUMBER);
            cellphoneCode = getArguments().getString(ARG_CELLPHONE_CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_register, container, false);
    }
    // endregion

    // region observe
    @Override
    public void observe() {
        super.observe();
        observeRegisterResult();
    }

    public final void observeRegisterResult() {
        // Show and hide use the same key, LoginUser.class.getSimpleName(), which is "LoginUser".
        // Each hide therefore pairs with the show from the loading state.
        viewModel.observeRegister().observe(this, new ResourceObserver<LoginUser>(getResources()) {
            @Override
            public void onError(@Nullable LoginUser data, @Nullable String message) {
                hideLoadingDialog(LoginUser.class.getSimpleName());
                // Logs the failed signup through the injected analyticsHelper, then shows the
                // resource's message in an ErrorDialog; the annotation allows that message to be
                // null.
                analyticsHelper.setEvent("signup", "failed");
                new ErrorDialog(getContext(), message).show();
            }

            @Override
            public void onLoading(@Nullable LoginUser data) {
                showLoadingDialog(LoginUser.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable LoginUser data) {
                hideLoadingDialog(LoginUser.class.getSimpleName());
                analyticsHelper.sendAdjustEvent("old register", "");
                analyticsHelper.setEvent("signup", "success");
                // Hands control back to the host activity, passing this fragment. requestListener
                // is set in onAttach only when the host implements
                // OnPresentFragmentRequestListener.
                requestListener.onUserLoggedIn(UserRegisterFragmentA.this);

            }
        });
    }
    // endregion

    // region UI
    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        nameEditText = view.findViewById(R.id.edtName);
        lastNameEditText = view.findViewById(R.id.edtLastName);
        emailEditText = view.findViewById(R.id.edtEmail);
        passwordEditText = view.findViewById(R.id.edtPassword);
        registerButton = view.findViewById(R.id.lnlRegisterButton);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // V4Fragment calls initializeUiComponent from onActivityCreated, which runs after
        // onViewCreated, so registerButton is already bound here.
        registerButton.setOnClickListener(this::onRegisterButtonClick);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageUserRegister);
    }

    private void onRegisterButtonClick(View v) {
        submitRegistration();
    }

    public final void submitRegistration() {
        // The checks run in order and stop at the first failure, showing one toast: name, then
        // last name, then email format. Email is optional: its format is checked only when
        // isValidString accepts the text, and otherwise the text is sent as entered.
        if (!ValidatorHelper.isValidString(nameEditText.getText().toString()))
            Toast.makeText(getContext(), getString(R.string.enterYourNamePlease), 0).show();
        else if (!ValidatorHelper.isValidString(lastNameEditText.getText().toString()))
            Toast.makeText(getContext(), getString(R.string.enterYourLastNamePlease), 0).show();
        else if (ValidatorHelper.isValidString(emailEditText.getText().toString()) && !ValidatorHelper.isValidEmail(emailEditText.getText().toString()))
            Toast.makeText(getContext(), getString(R.string.emailFormatInvalid), 0).show();
        else {
            // Arguments go in the order the constructor takes them: number, password, last name,
            // name, email, code. The observer started in observe reports the outcome.
            viewModel.register(new RegisterWithOptionalPassRequest(this.cellphoneNumber, passwordEditText.getText().toString(),
                    lastNameEditText.getText().toString(), nameEditText.getText().toString(),
                    emailEditText.getText().toString(), cellphoneCode));
        }
    }
    // endregion

    // region initialize
    @Override
    public void initializeViewModel() {
        // Scoped to the host activity rather than this fragment. Any other fragment in that
        // activity asking for UserRegisterViewModel gets the same instance, and it outlives this
        // fragment.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(UserRegisterViewModel.class);
    }

    // endregion

    // region callbacks ////////////////////////////////////////////////////////
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPresentFragmentRequestListener)
            requestListener = (OnPresentFragmentRequestListener) context;
    }

    // endregion

    // region static methods
    public static Fragment newInstance(String cellphoneNumber, String cellphoneCode) {
        // The framework keeps fragment arguments and restores them when the fragment is recreated,
        // so the number and code survive recreation.
        Fragment fragment = new UserRegisterFragmentA();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CELLPHONE_NUMBER, cellphoneNumber);
        bundle.putString(ARG_CELLPHONE_CODE, cellphoneCode);
        fragment.setArguments(bundle);
        return fragment;
    }
    // endregion
}
