/*
 * Screen for entering a new delivery address or editing an existing one, chosen by the arguments
 * built in newInstance. checkPassedData reads those arguments into the shared address and editMode
 * fields. initUiFields binds the views, and initializeUiComponent then wires clicks and fills the
 * fields from that state. The city comes from a CityPickerFragment dialog through updateCity.
 * Saving and map navigation go to the host activity's AddOrEditAddressFragmentCallback, set in
 * onAttach; when the host does not implement it, those actions do nothing.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.AddOrEditAddressFragmentCallback;
import com.syvarex.android.interfaces.OnCityPickerButtonsClickListener;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.City;
import com.syvarex.android.model.User;
import com.syvarex.android.repository.CityRepository;
import com.syvarex.android.view.LocaleAwareTextView;

import javax.inject.Inject;

public class AddOrEditAddressFragment extends BaseFragment {

    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    public static final String ARG_IS_EDIT_MODE = "ARG_IS_EDIT_MODE";
    /**
     * Set only in onAttach when the host context implements the interface; every use is
     * null-checked, so without it clicks that navigate or save silently do nothing.
     */
    public AddOrEditAddressFragmentCallback addOrEditAddressFragmentCallback;
    @Inject
    public UserManager userManager;
    @Inject
    public CityRepository cityRepository;

    /**
     * Working copy shared by every step: filled from arguments or created empty, changed by the
     * city picker, and updated with the typed text before it is handed to the callback.
     */
    public Address address;
    public AppCompatEditText cityNameField;
    public LocaleAwareTextView topDescriptionView;
    public LinearLayout showAddressOnMapButton;
    public LinearLayout actionButton;
    public LinearLayout cityLayout;
    public LocaleAwareTextView actionLabel;
    public AppCompatEditText phoneNumberField;
    public AppCompatEditText addressField;

    /**
     * Read from arguments only when ARG_ADDRESS is present; it chooses the page title, which
     * fields are prefilled, whether the city can be changed and whether submit reports an edit.
     */
    public boolean editMode = false;

    public static Fragment newInstance(Address address, boolean editMode) {
        Fragment fragment = new AddOrEditAddressFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_EDIT_MODE, editMode);
        args.putParcelable(ARG_ADDRESS, address);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When arguments exist and carry no address (missing key or null value), a blank Address is
     * created, and its phone is prefilled from the logged-in user's cellphone.
     */
    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_ADDRESS)) {
                address = getArguments().getParcelable(ARG_ADDRESS);
                if (getArguments().containsKey(ARG_IS_EDIT_MODE)) {
                    editMode = getArguments().getBoolean(ARG_IS_EDIT_MODE);
                }
            }
            if (address == null) {
                address = new Address();
                if (userManager.isUserLogin()) {
                    User user = userManager.getUser();
                    if (user != null) {
                        address.setPhone(user.getCellphone());
                    }
                }
            }
        }
    }

    @Override
    public String getPageTitle() {
        return getString(editMode ? R.string.pageEditAddress : R.string.pageAddAddress);
    }

    /**
     * The city is fixed in edit mode, so the picker opens only when adding and a callback host
     * exists.
     */
    public final void pickCity() {
        if (addOrEditAddressFragmentCallback != null && !editMode) {
            showAddressPicker();
        }
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);

        topDescriptionView = view.findViewById(R.id.txtTopDescription);
        showAddressOnMapButton = view.findViewById(R.id.lnlShowAddressOnMapButton);
        actionButton = view.findViewById(R.id.lnlActionButton);
        cityLayout = view.findViewById(R.id.lnlCity);
        actionLabel = view.findViewById(R.id.txtActionLabel);
        cityNameField = view.findViewById(R.id.edtCityName);
        phoneNumberField = view.findViewById(R.id.edtPhoneNumber);
        addressField = view.findViewById(R.id.edtAddress);
    }

    /**
     * Relies on views bound by initUiFields, so that must run first or the listeners and setText
     * calls hit null fields.
     */
    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        addressField.requestFocus();
        setupClickListeners();
        populateFields();
    }

    private void onShowOnMapClick(View v) {
        openMapPicker();
    }

    private void onCityLayoutClick(View v) {
        pickCity();
    }

    private void onActionButtonClick(View v) {
        submitAddress();
    }

    /**
     * Checks run in order and the first failure shows its toast and stops. An address of nine
     * characters such as "Main St 5" is rejected, ten passes. A phone of 13 characters passes, 14
     * is rejected.
     */
    public final void submitAddress() {
        if (address.getCity() == null) {
            Toast.makeText(getContext(), getString(R.string.selectYourCity), 0).show();
        } else if (!ValidatorHelper.isValidString(addressField.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.enterYourAddressPlease), 0).show();
        } else if (addressField.getText().toString().length() < 10) {
            Toast.makeText(getContext(), getString(R.string.enterTenCharYourAddressPlease), 0).show();
        } else if (!ValidatorHelper.isValidString(phoneNumberField.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.enterYourContactNumberPlease), 0).show();
        } else if (phoneNumberField.getText().toString().length() > 13) {
            Toast.makeText(getContext(), getString(R.string.enterYourContactNumberCorrectly), 0).show();
        } else if (address.getLatitude() == -1 && address.getLongitude() == -1) {
            Toast.makeText(getContext(), getString(R.string.enterYourLocationPlease), 0).show();
            address.setAddress(addressField.getText().toString());
            address.setPhone(phoneNumberField.getText().toString());
            if (addOrEditAddressFragmentCallback != null) {
                addOrEditAddressFragmentCallback.goToMapFragment(address, false);
            }
        } else if (editMode) {
            address.setAddress(addressField.getText().toString());
            address.setPhone(phoneNumberField.getText().toString());
            if (addOrEditAddressFragmentCallback != null) {
                addOrEditAddressFragmentCallback.onEditAddressRequest(address, false);
            }
        }
    }

    /**
     * Uses the same callback as the missing-location path in submitAddress, but passes true
     * instead of false.
     */
    public final void openMapPicker() {
        if (addOrEditAddressFragmentCallback != null) {
            addOrEditAddressFragmentCallback.goToMapFragment(address, true);
        }
    }

    /**
     * Each step of the chain is null-checked, so an address with no city or an unnamed city leaves
     * the field as it is.
     */
    public final void fillCityName() {
        if (address != null && address.getCity() != null && address.getCity().getName() != null) {
            cityNameField.setText(address.getCity().getName());
        }
    }

    public final void setupClickListeners() {
        actionButton.setOnClickListener(this::onActionButtonClick);
        showAddressOnMapButton.setOnClickListener(this::onShowOnMapClick);
        cityLayout.setOnClickListener(this::onCityLayoutClick);
    }

    /**
     * The map button shows only in edit mode. In add mode the phone is copied only for a logged-in
     * user, matching the prefill done in checkPassedData.
     */
    public final void populateFields() {
        fillCityName();
        topDescriptionView.setText(getString(R.string.writeYourAddressCarefully));
        actionLabel.setText(R.string.saveAddress);
        if (editMode) {
            showAddressOnMapButton.setVisibility(View.VISIBLE);
            phoneNumberField.setText(address.getPhone());
            addressField.setText(address.getAddress());
        } else {
            showAddressOnMapButton.setVisibility(View.GONE);
            if (userManager.isUserLogin()) {
                phoneNumberField.setText(address.getPhone());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddOrEditAddressFragmentCallback) {
            addOrEditAddressFragmentCallback = (AddOrEditAddressFragmentCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_or_edit_address, container, false);
    }

    /**
     * The picker starts on the address's city, else the repository's current city, else an empty
     * City, so it never receives null.
     */
    public void showAddressPicker() {
        City city = address.getCity() != null ?
                address.getCity() :
                (cityRepository.getCurrentCity() == null) ?
                        new City() :
                        cityRepository.getCurrentCity();
        final CityPickerFragment dialog = CityPickerFragment.newInstance(city);
        dialog.setOnCityPickerButtonsClickListener(new OnCityPickerButtonsClickListener() {
            @Override
            public void onPickCity(City city) {
                updateCity(city);
            }

            @Override
            public void onHideCityPicker() {

            }
        });
        dialog.show(getFragmentManager(), CityPickerFragment.class.getSimpleName());
    }

    /**
     * cityNameField may still be null if the picker returns before the views are bound; the
     * address is updated either way.
     */
    public void updateCity(City city) {
        address.setCity(city);
        if (cityNameField != null) {
            cityNameField.setText(address.getCity().getName());
        }
    }
}
