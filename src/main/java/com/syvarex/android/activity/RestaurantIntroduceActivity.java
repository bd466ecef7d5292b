/*
 * Shows a form that collects a restaurant's name, city, address and phone, the user's own name,
 * phone and e-mail, and an owner flag, then submits them through RestaurantIntroduceViewModel.
 * initUiFields binds the views. initializeUiComponent styles the owner switch, wires the submit
 * click and the e-mail filter, and prefills contact fields for a logged-in user.
 * initializeViewModel builds the view model from the injected factory. A tap on submit runs
 * validateAndSubmit, whose outcome comes back through introduceVendorObservable: loading shows a
 * dialog, an error shows an error dialog, and success shows a toast and clears the form.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.User;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.Utils;
import com.syvarex.android.viewmodel.RestaurantIntroduceViewModel;

import javax.inject.Inject;

public class RestaurantIntroduceActivity extends BaseActivity {

    @Inject
    public UserManager userManager;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public RestaurantIntroduceViewModel viewModel;
    public AppCompatEditText restaurantNameInput,
            cityNameInput,
            addressInput,
            restaurantPhoneInput,
            userNameInput,
            userPhoneInput,
            userEmailInput;
    public SwitchCompat ownerSwitch;
    public LinearLayout submitButtonLayout;

    @Override
    public String getPageTitle() {
        return getString(R.string.introduceRestaurant);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        restaurantNameInput = findViewById(R.id.edtRestaurantName);
        cityNameInput = findViewById(R.id.edtCityName);
        addressInput = findViewById(R.id.edtAddress);
        restaurantPhoneInput = findViewById(R.id.edtRestaurantPhoneNumber);
        userNameInput = findViewById(R.id.edtUserName);
        userPhoneInput = findViewById(R.id.edtUserPhoneNumber);
        userEmailInput = findViewById(R.id.edtUserEmail);
        ownerSwitch = findViewById(R.id.switchIsYouRestaurantOwner);
        submitButtonLayout = findViewById(R.id.lnlInsertInformationButton);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Applies the unchecked drawables up front, so the switch starts with the same look the
        // listener gives it when unchecked.
        ownerSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_tumb);
        ownerSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_bg);
        // Every toggle swaps both the track and the thumb drawables to match the new checked
        // state.
        ownerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                ownerSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_bg);
                ownerSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_tumb);
            } else {
                ownerSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_selected_bg);
                ownerSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_selected_tumb);
            }
        });
        submitButtonLayout.setOnClickListener(v -> onSubmitClicked(v));


        // Only the contact fields are prefilled from the logged-in user. The restaurant fields
        // always start empty, and the prefilled values stay editable.
        if (userManager.isUserLogin()){
            User user = userManager.getUser();
            userNameInput.setText(user.getFirstname());
            userPhoneInput.setText(user.getCellphone());
            userEmailInput.setText(user.getEmail());
        }

        // Drops typed spaces from the e-mail field
        InputFilter filter = (source, start, end, dest, dstart, dend) -> filterSpaces(source, start, end, dest, dstart, dend);
        userEmailInput.setFilters(new InputFilter[] { filter });
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RestaurantIntroduceViewModel.class);
    }

    /**
     * Follows the InputFilter contract: returning null keeps the inserted text unchanged, and
     * returning empty text discards it. Only an insertion that is exactly one space is dropped.
     * Typing a space is therefore blocked, but pasting "a b" keeps its space, because the source
     * is the whole pasted string.
     */
    public static CharSequence filterSpaces(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
        if(src != null && src.equals(" ")) {
            return "";
        }
        return null;
    }

    private void onSubmitClicked(View v) {
        validateAndSubmit();
    }

    /**
     * Checks run top to bottom and stop at the first failure, so one toast shows per tap. The
     * user's phone and e-mail are checked first for being non-empty and then for format, each with
     * its own message. On success the view model receives the values in its own order, not the
     * form's: restaurant name, restaurant phone, city, e-mail, user phone, owner flag, user name,
     * address. Both phone numbers go through Utils.addZero first.
     */
    public final void validateAndSubmit() {
        // Perform input validation here
        if (!ValidatorHelper.isValidString(restaurantNameInput.getText().toString())) {
            Toast.makeText(this, getString(R.string.enterRestaurantNamePlease), 0)
                    .show();
        } else if (!ValidatorHelper.isValidString(cityNameInput.getText().toString())) {
            Toast.makeText(this,getString(R.string.enterRestaurantCityNamePlease), 0)
                    .show();
        } else if (!ValidatorHelper.isValidString(addressInput.getText().toString())) {
            Toast.makeText(this, getString(R.string.enterRestaurantAddressPlease), 0)
                    .show();
        } else if (!ValidatorHelper.isValidString(restaurantPhoneInput.getText().toString())) {
            Toast.makeText(this,getString(R.string.enterRestaurantPhoneNumberPlease), 0)
                    .show();
        } else if (!ValidatorHelper.isValidString(userNameInput.getText().toString())) {
            Toast.makeText(this, getString(R.string.enterYourNamePlease), 0)
                    .show();
        } else if (!ValidatorHelper.isValidString(userPhoneInput.getText().toString())) {
            Toast.makeText(this, getString(R.string.enterYourPhoneNumberPlease), 0)
                    .show();
        } else if (!ValidatorHelper.isValidCellphone(userPhoneInput.getText().toString())) {
            Toast.makeText(this, getString(R.string.phoneNumberFormatIsInvalid), 0)
                    .show();
        } else if (!ValidatorHelper.isValidString(userEmailInput.getText().toString())) {
            Toast.makeText(this, getString(R.string.enterYourEmailPlease), 0)
                    .show();
        } else if (!ValidatorHelper.isValidEmail(userEmailInput.getText().toString())) {
            Toast.makeText(this, getString(R.string.emailFormatInvalid), 0)
                    .show();
        } else {
            // All inputs are valid, proceed with submission
            viewModel.introduceVendor(restaurantNameInput.getText().toString(),
                    Utils.addZero(restaurantPhoneInput.getText().toString()),
                    cityNameInput.getText().toString(),
                    userEmailInput.getText().toString(),
                    Utils.addZero(userPhoneInput.getText().toString()),
                    ownerSwitch.isChecked(),
                    userNameInput.getText().toString(),
                    addressInput.getText().toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // observeIntroduceResult dereferences viewModel, so initializeViewModel must already have
        // assigned it by this point.
        setContentView(R.layout.activity_restaurant_introduce);

        observeIntroduceResult();
    }


    public final void observeIntroduceResult() {
        // Both showing and hiding use the same tag, Object's simple name. The show in onLoading
        // and the hides in onError and onSuccess therefore refer to one dialog.
        viewModel.introduceVendorObservable().observe(this, new ResourceObserver<Object>(getResources()) {

            @Override
            public void onError(@Nullable Object data, @Nullable String message) {
                hideLoadingDialog(Object.class.getSimpleName());
                // The message is passed to ErrorDialog as received and may be null, as its
                // annotation allows.
                new ErrorDialog(RestaurantIntroduceActivity.this, message).show();
            }

            @Override
            public void onLoading(@Nullable Object data) {
                showLoadingDialog(Object.class.getSimpleName());
            }


            @Override
            public void onSuccess(@Nullable Object data) {
                hideLoadingDialog(Object.class.getSimpleName());
                Toast.makeText(RestaurantIntroduceActivity.this,
                        getString(R.string.yourDesiredRestaurantIsRegistered), 0)
                        .show();
                // The form is cleared only on success, so after an error it keeps what the user
                // typed and the user can retry.
                resetFields();
            }

        });
    }

    /**
     * Empties every text field and unchecks the switch. If the switch was on, this also fires its
     * listener, which restores the unchecked drawables.
     */
    public final void resetFields() {
        restaurantNameInput.setText("");
        userEmailInput.setText("");
        restaurantPhoneInput.setText("");
        addressInput.setText("");
        cityNameInput.setText("");
        userNameInput.setText("");
        userPhoneInput.setText("");
        ownerSwitch.setChecked(false);
    }
}
