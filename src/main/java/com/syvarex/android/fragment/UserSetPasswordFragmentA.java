/*
 * Lets a user choose a password by typing it twice, or skip the step, and reports completion to
 * the host activity. The inherited lifecycle binds the two inputs and two clickable layouts, gets
 * a fragment-scoped view model and observes the change-password result. Both layouts share one
 * click handler. A valid pair goes to viewModel.changePassword, and the observer shows a loading
 * dialog followed by either an error dialog or a confirmation toast and onUserLoggedIn. The skip
 * layout calls onUserLoggedIn directly without the view model.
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
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.SetPasswordFragmentViewModel;

import javax.inject.Inject;

public class UserSetPasswordFragmentA extends BaseFragment {

    /**
     * UserSetPasswordFragmentA_MembersInjector assigns this directly, and initializeViewModel
     * reads it. Injection must therefore happen before onActivityCreated.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    //region Variables
    public SetPasswordFragmentViewModel viewModel;
    //endregion

    //region listener
    public OnPresentFragmentRequestListener requestListener;
    //endregion

    // region views
    public LinearLayout actionButton;
    public LinearLayout noPasswordLayout;
    public AppCompatEditText passwordEditText;
    public AppCompatEditText repeatPasswordEditText;
    // endregion

    //region lifeCycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_set_password, container, false);
    }

    //endregion

    //region observe
    @Override
    public void observe() {
        super.observe();
        observeChangePassword();
    }

    public final void observeChangePassword() {
        // All three callbacks use the key Object.class.getSimpleName(), which is "Object", so the
        // hide in onError or onSuccess matches the show from onLoading.
        viewModel.changePasswordObservable().observe(this, new ResourceObserver<Object>(getResources()) {
            @Override
            public void onError(@Nullable Object data, @Nullable String message) {
                hideLoadingDialog(Object.class.getSimpleName());
                new ErrorDialog(getContext(), message).show();
            }

            @Override
            public void onLoading(@Nullable Object data) {
                showLoadingDialog(Object.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable Object data) {
                hideLoadingDialog(Object.class.getSimpleName());
                Toast.makeText(getContext(), getString(R.string.passwordHasBeenSet), 0).show();
                // requestListener stays null when the host activity does not implement
                // OnPresentFragmentRequestListener. In that case the toast still shows, but no
                // callback is made.
                if (requestListener != null)
                    requestListener.onUserLoggedIn(UserSetPasswordFragmentA.this);
            }
        });
    }

    //endregion

    // region UI
    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        actionButton = view.findViewById(R.id.lnlActionButton);
        noPasswordLayout = view.findViewById(R.id.lytNoPassword);
        passwordEditText = view.findViewById(R.id.edtPassword);
        repeatPasswordEditText = view.findViewById(R.id.edtRepeatPassword);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        // One listener serves both layouts; onClick tells them apart by view id.
        View.OnClickListener listener = this::onClick;
        actionButton.setOnClickListener(listener);
        noPasswordLayout.setOnClickListener(listener);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageForgotPassFirstStep);
    }

    /**
     * Validation stops at the first failing rule and shows one toast: password present, repeat
     * present, both equal, then at least five characters. For example, "abcd" typed twice fails
     * the length rule, while "abcde" passes and is sent.
     */
    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lnlActionButton) {
            String pass = passwordEditText.getText().toString();
            String repeatPassword = repeatPasswordEditText.getText().toString();
            if (!ValidatorHelper.isValidString(pass))
                Toast.makeText(getContext(), getString(R.string.enterYourPasswordPlease), 0).show();
            else if (!ValidatorHelper.isValidString(repeatPassword))
                Toast.makeText(getContext(), getString(R.string.enterRepeatOfYourNewPasswordPlease), 0).show();
            else if (!pass.equals(repeatPassword))
                Toast.makeText(getContext(), getString(R.string.enteredPasswordsAreNotSame), 0).show();
            else if (pass.length() < 5)
                Toast.makeText(getActivity(), getString(R.string.passwordLengthShouldBiggerThanFiveChar), 0).show();
            else viewModel.changePassword("", pass);
        } else if (id == R.id.lytNoPassword) {
            // Skipping sets no password and finishes the flow the way a successful save does, but
            // with the welcome toast instead of the confirmation.
            Toast.makeText(getContext(), getString(R.string.welcome), 0).show();
            if (requestListener != null)
                requestListener.onUserLoggedIn(this);
        }
    }
    //endregion

    //region initialize
    @Override
    public void initializeViewModel() {
        // Scoped to this fragment, unlike the register screen's activity-scoped view model, so its
        // state is cleared together with this fragment.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SetPasswordFragmentViewModel.class);
    }

    //endregion

    //region callbacks
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPresentFragmentRequestListener)
            requestListener = (OnPresentFragmentRequestListener) context;
    }

    //endregion

    //region static methods
    public static Fragment newInstance() {
        // Carries an empty arguments bundle; this fragment reads no arguments.
        Fragment fragment = new UserSetPasswordFragmentA();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    //endregion
}
