/*
 * Shows the user's saved addresses in a list and lets them add, edit or delete entries. The UI
 * hooks look up overlayView and mainButtonLayout, then wire the add button and the list adapter.
 * onCreate attaches two observers to the view model: one loads the list and one reports deletions.
 * The activity's addresses list is handed to the adapter and refilled or shrunk in place as
 * results arrive. Add and edit both start AddOrEditAddressActivityNew with the same request code,
 * and edit also passes the chosen address under "ARG_ADDRESS".
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewAddressListAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.interfaces.OnAddressClickListener;
import com.syvarex.android.model.Address;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.OverlayView;
import com.syvarex.android.viewmodel.AddressListViewModelBase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity for the user's delivery address list.
 * Addresses can be added, edited and deleted from here.
 */
public class AddressListActivity extends BaseActivity {
    public OverlayView overlayView;
    public RecyclerViewAddressListAdapter adapter;
    public ViewGroup mainButtonLayout;
    /**
     * Passed to the adapter in setupRecyclerView and afterwards changed in place rather than
     * replaced, so the adapter sees the refreshed or shortened list after a notify.
     */
    public ArrayList<Address> addresses = new ArrayList<>();
    public AddressListViewModelBase viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public UserManager userManager;

    @Override
    public String getPageTitle() {
        return getString(R.string.pageAddressList);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        overlayView = findViewById(R.id.overlayView);
        mainButtonLayout = (ViewGroup) findViewById(R.id.lytMainButton);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Both calls use views looked up in initUiFields, so that lookup must have run before this
        // method.
        initAddButton();
        setupRecyclerView();

    }

    @Override
    public void initializeViewModel() {
        // Scoping to this activity makes ViewModelProvider return the same view model across
        // configuration changes; viewModelFactory must already be injected when this runs.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AddressListViewModelBase.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // Both observers call viewModel, so initializeViewModel must have assigned it before this
        // point.
        observeAddresses();
        observeDeleteAddress();
    }

    /**
     * define {@link RecyclerViewAddressListAdapter} with necessary parameters and
     * initialize recycler with {@link LinearLayoutManager}
     * and {@link RecyclerViewAddressListAdapter}
     */
    public final void setupRecyclerView() {
        overlayView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new RecyclerViewAddressListAdapter(
                this,
                addresses,
                false,
                false,
                new OnAddressClickListener() {
                    @Override
                    public void onItemSelect(final Address address) {
                    }

                    @Override
                    public void onDeleteButtonClick(final Address a) {
                        new ConfirmDialog(
                                AddressListActivity.this,
                                getString(R.string.yes),
                                getString(R.string.no),
                                getString(R.string.deleteAddress),
                                new ConfirmDialog.Function() {
                                    @Override
                                    public void onYes() {
                                        // Only the id is sent here; the list itself changes when
                                        // the delete observer reports success.
                                        viewModel.deleteAddress(a.getAddressId());
                                    }

                                    @Override
                                    public void onNo() {
                                    }
                                }).show();
                    }

                    @Override
                    public void onEditButtonClick(Address address) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ARG_ADDRESS", address);
                        // Edit reuses the add request code, so within this activity only the
                        // bundle sets this call apart from the add flow.
                        IntentHelper.startActivityForResult(AddressListActivity.this, AddOrEditAddressActivityNew.class, AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS, bundle);
                    }
                }
        );
        overlayView.setAdapter(adapter);
    }

    /**
     * start {@link AddOrEditAddressActivityNew} when onClick perform on {@link #mainButtonLayout}
     */
    public final void initAddButton() {
        mainButtonLayout.setOnClickListener(this::openAddAddress);
    }

    private void openAddAddress(View v) {
        IntentHelper.startActivityForResult(AddressListActivity.this, AddOrEditAddressActivityNew.class, AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS);
    }

    public final void observeAddresses() {
        // Each resource state maps to one overlay state: a loading view, the list, or an error
        // message.
        viewModel.getObservableAddresses().observe(this, new ResourceObserver<List<Address>>(getResources()) {
            @Override
            public void onSuccess(@Nullable List<Address> data) {
                // Clearing and refilling keeps the same list object the adapter holds, while
                // showList receives the fresh data.
                addresses.clear();
                addresses.addAll(data);
                overlayView.showList(data);
            }

            @Override
            public void onLoading(@Nullable List<Address> data) {
                overlayView.showLoading();
            }

            @Override
            public void onError(@Nullable List<Address> data, @Nullable String message) {
                overlayView.showError(message);

            }
        });
        // The fetch is triggered only after the observer is attached, so the loading and result
        // states it produces are shown.
        viewModel.getAddresses();

    }

    public final void observeDeleteAddress() {
        viewModel.getObservableDeleteAddressLiveData().observe(this, new ResourceObserver<Integer>(getResources()) {
            @Override
            public void onSuccess(@Nullable Integer data) {
                // getSimpleName yields the tag "Integer", the same tag used in onLoading, so this
                // hides the dialog that onLoading showed.
                hideLoadingDialog(Integer.class.getSimpleName());
                if (data != null) {
                    // The result is the deleted id, and a new Address built from it serves as the
                    // search key. List.remove compares with Address.equals, so the entry is
                    // removed only if equals matches on the id alone; for example, id 7 removes
                    // the entry whose id is 7.
                    Address address = new Address(data.intValue());
                    Toast.makeText(AddressListActivity.this, getString(R.string.doneSuccessfully), 0).show();
                    addresses.remove(address);
                    adapter.notifyDataSetChanged();
                    // The view model is told about the removal after the local list and adapter
                    // have been updated.
                    viewModel.notifyAddressDeleted(address,null);
                }
            }

            @Override
            public void onLoading(@Nullable Integer data) {
                showLoadingDialog(Integer.class.getSimpleName());
            }

            @Override
            public void onError(@Nullable Integer data, @Nullable String message) {
                // The loading dialog is hidden before the error dialog opens, so the two do not
                // overlap.
                hideLoadingDialog(Integer.class.getSimpleName());
                new ErrorDialog(AddressListActivity.this, message).show();

            }
        });
    }
}
