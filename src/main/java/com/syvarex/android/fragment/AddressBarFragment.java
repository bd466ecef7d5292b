/*
 * Lets the user choose the active location from a dialog in one of three ways: a saved address
 * from the list, an area from the quick-search suggestions, or nearby mode through device
 * location. Each choice is pushed into the activity-scoped AddressBarViewModelBase as a
 * Resource.success state. The fragment observes that state and the address LiveData so the
 * adapter's highlighted row follows the current selection. Location handling runs two flows keyed
 * by request code: 4097 starts from the location finder and ends in nearby mode, and 4098 starts
 * from the prompt after an address is picked and ends by closing. The overridden dismiss refuses
 * to close while the list is empty, and dismissKeyboardAndFragment skips that check.
 */
package com.syvarex.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.activity.AddOrEditAddressActivityNew;
import com.syvarex.android.activity.NewMainActivity;
import com.syvarex.android.adapter.RecyclerViewAddressListAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnAddressClickListener;
import com.syvarex.android.interfaces.QuickSearchPanelController;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.AddressBarStateArea;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.SuggestionItem;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.DelayedOnClickListener;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.OnBackKeyListenerEditText;
import com.syvarex.android.viewmodel.AddressBarViewModelBase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class AddressBarFragment extends BaseDialogFragment implements QuickSearchPanelController {

    /**
     * Request code for the login screen. When it returns, onActivityResult opens a fresh instance
     * of this dialog and closes this one.
     */
    public static final int REQUEST_CODE_LOGIN = 3578;
    /**
     * Passed to the adapter at construction. Every change to it in this class is followed by
     * notifyDataSetChanged.
     */
    public ArrayList<Address> addresses = new ArrayList<>();
    /**
     * Last state accepted from the ViewModel. showAddresses and dismiss read it to decide which
     * address id the adapter highlights.
     */
    public AddressBarState addressBarState;
    /**
     * Tap guard: stays true for one click interval after an item is selected, so repeated taps in
     * that window are ignored.
     */
    public boolean addressSelecting = false;

    public RecyclerView addressList;
    public ViewGroup emptyHolder;
    public ViewGroup newAddressButton;
    public OnBackKeyListenerEditText searchEditText;
    public ViewGroup locationFinder;
    public View progressWheel;
    public ImageView searchIcon;
    public LocaleAwareTextView actionLabel;
    public ViewGroup loadingContainer;

    @Inject
    public SuggestionHelper suggestionHelper;
    @Inject
    public UserManager userManager;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public AddressBarViewModelBase addressBarViewModel;
    public RecyclerViewAddressListAdapter addressAdapter;

    @Override
    public int getStatusBarColor() {
        return R.color.colorStatusBar;
    }

    @Override
    public void initUiFields(View view) {
        // Looked up through a different R class from the other views. showAddressList and
        // showEmptyState null-check it before use.
        emptyHolder = (ViewGroup) view.findViewById(com.syvarex.android.play.R.id.lnlEmptyHolder);
        addressList = (RecyclerView) view.findViewById(R.id.rclAddresses);
        newAddressButton = (ViewGroup) view.findViewById(R.id.lytNewAddress);
        searchEditText = (OnBackKeyListenerEditText) view.findViewById(R.id.edtSearch);
        locationFinder = (ViewGroup) view.findViewById(R.id.lytLocationFinder);
        progressWheel = view.findViewById(R.id.progressWheel);
        searchIcon = (ImageView) view.findViewById(R.id.imgSearchBarIcon);
        actionLabel = (LocaleAwareTextView) view.findViewById(R.id.txtActionLabel);
        loadingContainer = (ViewGroup) view.findViewById(R.id.lytLoading);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        // The screen name is the class's simple name as returned by AnalyticsHelper.
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));

        searchEditText.setHint(R.string.searchPlacesHint);
        setupHeader();
        setupListeners();
        setupAddressList();

        // Starts the 4097 location flow, which ends in nearby mode once permission and settings
        // allow it.
        locationFinder.setOnClickListener(this::requestLocationPermission);
    }

    @Override
    public void observe() {
        observeAddressBarState();
        observeAddresses();
    }

    public static AddressBarFragment newInstance() {
        return new AddressBarFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only logged-in users have addresses to fetch. Without a fetch no success or error
        // callback arrives to hide the loading view, so it is hidden here.
        if (userManager.isUserLogin()) {
            addressBarViewModel.getAddresses();
        } else { // hide loading when user is not logged in
            hideLoading();
        }
    }

    public final void setupAddressList() {
        addressList.setLayoutManager(new LinearLayoutManager(getContext()));
        addressAdapter = new RecyclerViewAddressListAdapter(getActivity(), addresses,
                true, false, new OnAddressClickListener() {
            @Override
            public void onDeleteButtonClick(Address a) {
                // Deletion waits for the user to confirm. Its result comes back through the delete
                // LiveData observed in onCreate, not through this callback.
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.yes), getString(R.string.no),
                        getString(R.string.deleteAddress), new ConfirmDialog.Function() {
                    @Override
                    public void onNo() {
                    }

                    @Override
                    public void onYes() {
                        addressBarViewModel.deleteAddress(a.getAddressId());
                    }
                });
                confirmDialog.show();
            }

            @Override
            public void onEditButtonClick(Address address) {
                Bundle bundle = new Bundle();
                // The address travels under "ARG_ADDRESS" to the edit screen. The result comes
                // back through onActivityResult with the same request code as adding.
                bundle.putParcelable("ARG_ADDRESS", address);
                IntentHelper.startActivityForResult(AddressBarFragment.this, AddOrEditAddressActivityNew.class,
                        AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS, bundle);

            }

            @Override
            public void onItemSelect(Address address) {

                // Debounce: the first tap sets the flag and a posted task clears it after
                // CLICK_INTERVAL, so a second tap in that window returns here.
                if (addressSelecting) return;
                addressSelecting = true;
                new Handler().postDelayed(() -> addressSelecting = false, DelayedOnClickListener.Companion.getCLICK_INTERVAL());

                // When the location prompt is not needed, dismiss runs first and re-highlights the
                // old state's address. useAddress then publishes and highlights the new one while
                // the dialog is closing.
                checkLocationPermission();
                useAddress(address);

            }
        });
        addressList.setAdapter(addressAdapter);
    }

    public final void setupListeners() {
        searchIcon.setOnClickListener(this::onClearSearchClick);
        searchEditText.setOnFocusChangeListener(this::onSearchFocusChange);
        // for handling back key for search text
        searchEditText.setOnEditTextBackListener(this::clearSearchText);
        // Returning true for IME_ACTION_SEARCH consumes the search key. Any other action returns
        // false and gets the default handling.
        searchEditText.setOnEditorActionListener(AddressBarFragment::isSearchDoneAction);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS: {
                // Only a newly created address, flagged by the boolean extra
                // "ARG_IS_ADDRESS_CREATED", makes the ViewModel reselect by sort. Edits and
                // cancellations leave the selection unchanged.
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null && data.getBooleanExtra("ARG_IS_ADDRESS_CREATED", false)) {
                    addressBarViewModel.getObservableAddressBarState().selectBestAddressBySort();
                }
                break;
            }
            case REQUEST_CODE_LOGIN: {
                // The new instance reads the now logged-in user, so it fetches addresses and shows
                // the new-address label. super.dismiss closes this instance even though its list
                // is empty.
                AddressBarFragment.newInstance().show(getFragmentManager(), AddressBarFragment.class.getSimpleName() + "1");
                super.dismiss();
                break;
            }
        }
    }

    private void startAddOrLogin(View view) {
        // The header button adds an address for logged-in users. Otherwise it opens login with
        // this fragment marked as the launcher, and the result returns under REQUEST_CODE_LOGIN.
        if (userManager.isUserLogin()) {
            IntentHelper.startActivityForResult(AddressBarFragment.this, AddOrEditAddressActivityNew.class,
                    AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, UserManager.LAUNCHER_ADDRESS_BAR_FRAGMENT);
            IntentHelper.startLoginActivityForResult(AddressBarFragment.this, REQUEST_CODE_LOGIN, bundle);
        }
    }

    private void onClearSearchClick(View view) {
        searchEditText.setText("");
        // Clearing the search closes the whole dialog, not only the text field.
        dismissKeyboardAndFragment();
    }

    private void onSearchFocusChange(View view, boolean b) {
        // Gaining focus opens the quick-search panel. Losing focus does nothing.
        if (b) {
            showQuickSearch();
        }
    }

    private void clearSearchText() {
        searchEditText.setText("");
    }

    private void requestLocationPermission(View view) {
        // The settings check follows here only when this call returns true. A grant that arrives
        // later goes to onLocationPermissionGrant, which continues with the same code 4097.
        if (checkPermissionAndRequest(4097,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {

            checkLocationSettingsAndRequest(4097);

        }
    }

    public final void setupHeader() {
        if (userManager.isUserLogin()) {
            actionLabel.setText(R.string.newAddress);
        } else {
            actionLabel.setText(R.string.login_Register);
        }
        newAddressButton.setOnClickListener(this::startAddOrLogin);
    }

    private void onAddressBarStateChanged(Resource<AddressBarState> resource) {
        // Loading and error states, and null data, leave the fragment's state untouched.
        if (resource == null || resource.status != Resource.Status.SUCCESS || resource.data == null) {
            return;
        }
        // The highlight is refreshed only when the state changed and holds an address. An area
        // state leaves the current highlight in place.
        if (!resource.data.equals(addressBarState)) {
            this.addressBarState = resource.data;
            if (this.addressBarState instanceof AddressBarStateAddress) {
                AddressBarStateAddress stateValue = (AddressBarStateAddress) addressBarState;
                addressAdapter.setSelectedAddressId(stateValue.getAddressId());
                addressAdapter.notifyDataSetChanged();
            }
        }
        this.addressBarState = resource.data;
    }

    public final void observeAddressBarState() {
        // Bound to this fragment's lifecycle, so updates stop once the fragment is destroyed.
        addressBarViewModel.getObservableAddressBarState()
                .observe(this, resource -> onAddressBarStateChanged(resource));
    }

    public final void observeAddresses() {
        addressBarViewModel.getObservableAddresses()
                .observe(this, new ResourceObserver<List<Address>>(getResources()) {
                    @Override
                    public void onError(@Nullable List<Address> data, @Nullable String message) {
                        hideLoading();
                        ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                        errorDialog.show();
                        // After the error dialog closes, the fragment closes through the path that
                        // skips the empty-list check, so a failed fetch cannot trap the user.
                        errorDialog.setOnDismissListener(dialog -> dismissKeyboardAndFragment());
                    }

                    @Override
                    public void onLoading(@Nullable List<Address> data) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(@Nullable List<Address> data) {
                        hideLoading();
                        showAddresses(data);
                    }
                });
    }

    public final void switchToNearbyMode() {
        // Nearby mode replaces the address selection. The dialog then closes even if the list is
        // empty.
        addressBarViewModel.setToNearbyMode();
        dismissKeyboardAndFragment();
    }

    public final void showAddresses(@Nullable List<Address> data) {
        // The list is rebuilt from scratch on each success. Data with no items shows the empty
        // state, and the adapter is notified in both cases.
        addresses.clear();

        if(ValidatorHelper.listSize(data) > 0) {
            showAddressList();
            addresses.addAll(data);
            // if last selected address is not in new addresses, then use first address available.
            // if no address is available, then switch to nearby mode and dismiss.
            if (addressBarState instanceof AddressBarStateAddress) {
                Address selectedAddress = ((AddressBarStateAddress) addressBarState).getAddress();
                // Membership uses Address.equals. For example, if the selected address has id 7
                // and the new data holds ids 3 and 5, address 3 becomes the selection.
                if (selectedAddress != null && !addresses.contains(selectedAddress)) {
                    if (addresses.size() > 0) {
                        useAddress(addresses.get(0));
                    } else {
                        switchToNearbyMode();
                    }
                } else {
                    // The selected address is still present, so only the highlight is restored.
                    addressAdapter.setSelectedAddressId(((AddressBarStateAddress) addressBarState).getAddressId());
                }
            }

        }else {
            showEmptyState();
        }


        addressAdapter.notifyDataSetChanged();
    }

    public final void showAddressList() {
        if (emptyHolder != null) {
            emptyHolder.setVisibility(View.GONE);
        }
        if (addressList != null) {
            addressList.setVisibility(View.VISIBLE);
        }
    }

    public final void showEmptyState() {
        if (emptyHolder != null) {
            emptyHolder.setVisibility(View.VISIBLE);
        }
        if (addressList != null) {
            addressList.setVisibility(View.GONE);
        }
    }

    public final boolean isQuickSearchShown() {
        // The panel counts as shown while a child fragment carries this tag. showQuickSearch adds
        // the panel under the same tag.
        return getChildFragmentManager().findFragmentByTag(AreaPickerQuickSearchFragment.class.getSimpleName()) != null;
    }

    public final void checkLocationPermission() {
        // The permission prompt appears only inside NewMainActivity and only while location
        // permission is missing. In every other case the dialog simply tries to close.
        if (getActivity() instanceof NewMainActivity &&
                !checkPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), getString(R.string.allow), getString(R.string.notNow),
                    getString(R.string.givePermissionForSmartAddressSelection), new ConfirmDialog.Function() {
                @Override
                public void onNo() {
                    // "Not now" closes through the overridden dismiss, so the empty-list check
                    // still applies.
                    AddressBarFragment.this.dismiss();
                }

                @Override
                public void onYes() {
                    // Starts the 4098 flow. Its denial, settings and exception callbacks below
                    // each close the dialog.
                    checkPermissionAndRequest(4098,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, null);

                }
            });
            confirmDialog.show();
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        hideKeyboard(searchEditText);
        // With no addresses loaded, closing is refused and a toast asks the user to select an
        // address.
        if (ValidatorHelper.listSize(addresses) == 0) {
            Toast.makeText(getContext(), getString(R.string.selectAnAddressPlease), 0).show();
            return;
        }
        if (addressBarState instanceof AddressBarStateAddress) {
            // Restores the highlight to the state's address before closing, discarding any stale
            // row state.
            addressAdapter.setSelectedAddressId(((AddressBarStateAddress) addressBarState).getAddressId());
            addressAdapter.notifyDataSetChanged();
        }
        super.dismiss();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // Applies the slide animation to the window only when the dialog has one.
            dialog.getWindow().getAttributes().windowAnimations = R.style.FragmentDialogSlideInUpToDown;
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated here; the value returned by super.onCreateView is not used.
        return inflater.inflate(R.layout.fragment_address_picker, container, false);
    }

    public void hideLoading() {
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }
        if (addressList != null) {
            addressList.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
        if (addressList != null) {
            addressList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the activity, so other users of the same activity share its
        // state. The observers and the fetch in onActivityCreated need it, which is why it is
        // obtained here.
        addressBarViewModel = new ViewModelProvider(getActivity(), viewModelFactory)
                .get(AddressBarViewModelBase.class);
        addressBarViewModel.getObservableDeleteAddressLiveData().observe(this, new ResourceObserver<Integer>(getResources()) {


            @Override
            public void onSuccess(@Nullable Integer data) {
                // The loading dialog is shown and hidden under the same tag, the simple name of
                // Integer.
                hideLoadingDialog(Integer.class.getSimpleName());
                if (data != null) {
                    // An Address is built from the returned id alone. remove finds the list entry
                    // only if Address.equals matches on that id.
                    Address address = new Address(data);
                    Toast.makeText(getContext(), getString(R.string.doneSuccessfully), 0).show();
                    addresses.remove(address);
                    addressList.getAdapter().notifyDataSetChanged();
                    // Tells the ViewModel which address was removed, so shared state that points
                    // at it can react.
                    addressBarViewModel.notifyAddressDeleted(address, null);
                }
            }

            @Override
            public void onError(@Nullable Integer data, @Nullable String message) {
                hideLoadingDialog(Integer.class.getSimpleName());
                showError(message);
            }

            private void showError(String message) {
                ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                errorDialog.show();
            }

            @Override
            public void onLoading(@Nullable Integer data) {
                showLoadingDialog(Integer.class.getSimpleName());
            }
        });
    }

    @Override
    public void onLocationPermissionGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.e("requestCode: %s", requestCode);
        // Continues with the same request code, so the settings callbacks know which flow to
        // finish.
        checkLocationSettingsAndRequest(requestCode);
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.e("requestCode: %s", requestCode);
        Timber.e("User select notNow button for the location permission.");
        // A denial in the 4098 flow closes the dialog. A denial in the 4097 flow leaves it open.
        if (requestCode == 4098) {
            dismiss();
        }
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        Timber.e("requestCode: %s", requestCode);
        // Only the location finder flow (4097) offers to retry the settings request. The address
        // prompt flow (4098) closes the dialog, and other codes are ignored.
        if (requestCode == 4098) {
            dismiss();
        }
        if (requestCode != 4097) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), getString(R.string.allow), getString(R.string.notNow),
                getString(R.string.locationSettingDisableMessageError), new ConfirmDialog.Function() {
            @Override
            public void onNo() {
                Timber.e("User select notNow button for the location setting.");
            }

            @Override
            public void onYes() {
                // Retries the settings request with the original code, so a success still reaches
                // onLocationSettingEnable as 4097.
                checkLocationSettingsAndRequest(requestCode);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        Timber.e("requestCode: %s", requestCode);
        if (requestCode == 4098) {
            dismiss();
        }
        if (requestCode != 4097) {
            return;
        }
        // The location finder flow ends in nearby mode, which also closes the dialog.
        switchToNearbyMode();
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        Timber.e("requestCode: %s", requestCode);
        if (requestCode == 4098) {
            dismiss();
        }
        // The error dialog needs an attached context, so nothing is shown after the fragment is
        // detached.
        if (requestCode == 4097 && isAdded() && getContext() != null) {
            ErrorDialog errorDialog = new ErrorDialog(getContext(), getString(R.string.location_setting_exception_error));
            errorDialog.show();
        }
    }


    @Override
    public void onProgressBarVisibilityChange(boolean visible) {
        // Shows or hides the progress wheel to match the visibility passed in.
        if (visible) {
            progressWheel.setVisibility(View.VISIBLE);
        } else {
            progressWheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuggestionItemClick(@NonNull SuggestionItem item) {
        // Every suggestion's title fills the search box and is logged as an autocomplete event.
        // Only the "AREA" type changes the selection and closes the dialog.
        searchEditText.setText(item.getTitle());
        analyticsHelper.setEvent("autocomplete", item.getType());

        switch (item.getType()) {
            case "AREA":
                // The suggestion is stored through SuggestionHelper before the area state, built
                // from its title and coordinates, is published.
                suggestionHelper.putSuggestion(item);
                addressBarViewModel.setObservableAddressBarStateValue(Resource.success(
                        new AddressBarStateArea(item.getTitle(), item.getLatitude(), item.getLongitude())));
                dismissKeyboardAndFragment();
                break;
        }
    }

    /**
     * Opens the quick search panel.
     */
    @Override
    public void openQuickSearchPanel() {
        showQuickSearch();
    }

    public void showQuickSearch() {
        // The check keeps a second panel from stacking on the first. commitAllowingStateLoss lets
        // the transaction commit even after the state has been saved.
        if (!isQuickSearchShown()) {
            AreaPickerQuickSearchFragment fragment = AreaPickerQuickSearchFragment.newInstance(this);
            // The panel is given this fragment's search box as its text field.
            fragment.setEdtSearch(searchEditText);
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                    .add(R.id.frameAreaQuickSearchContainer, fragment, AreaPickerQuickSearchFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    public void useAddress(Address address) {
        // Does nothing before setupAddressList has created the adapter, or for a null address.
        if (addressAdapter == null || address == null) {
            return;
        }
        addressBarViewModel.setObservableAddressBarStateValue(Resource.success(
                new AddressBarStateAddress(address, null, true)));
        // Highlights the address at once instead of waiting for the state observer to do it.
        addressAdapter.setSelectedAddressId(address.getAddressId());
        addressAdapter.notifyDataSetChanged();
    }

    public final void dismissKeyboardAndFragment() {
        hideKeyboard(searchEditText);
        // Calling super.dismiss skips this class's empty-list check and highlight reset.
        super.dismiss();
    }

    public static boolean isSearchDoneAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return actionId == EditorInfo.IME_ACTION_SEARCH;
    }
}
