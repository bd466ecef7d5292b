/*
 * Shows the user's saved addresses in a list, lets them select, edit, delete or add one, and keeps
 * the chosen address in a view model shared with the host activity. initUiFields finds the views,
 * initializeUiComponent builds the adapter and reads the basket for the current restaurant,
 * initializeViewModel fetches the shared view model, and observe subscribes to three view-model
 * streams. Loaded addresses and deletions both change the one addresses list that the adapter
 * reads, then switch between the list and the empty holder. Each user action logs an analytics
 * event built from the current restaurant and the basket's food count, so the basket must be
 * loaded before any click arrives.
 */
package com.syvarex.android.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.activity.AddOrEditAddressActivityNew;
import com.syvarex.android.adapter.RecyclerViewAddressListAdapter;
import com.syvarex.android.api.response.GetUserAddresses;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnAddressClickListener;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketCommand;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.play.R;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.AddressPickerViewModelBase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * this fragment show list of addresses
 * one of these address must/may be selected
 * and user can change /edit/delete addresses
 * or add more address
 */
public class AddressPickerListFragment extends BaseFragment {
    /**
     * Used only in initializeViewModel, together with the activity as owner.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * this viewModel should be created by parent object
     */
    private AddressPickerViewModelBase viewModel;
    @Inject
    ObservableOrderManager observableOrderManager;
    @Inject
    NewObservableBasketManager basketManager;
    /**
     * The same list object is handed to the adapter, so it is only changed in place (clear,
     * addAll, remove). Assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<Address> addresses = new ArrayList<>();
    private RecyclerViewAddressListAdapter addressListAdapter;
    private LinearLayout emptyHolderLayout;
    private LinearLayout addAddressLayout;
    private RecyclerView recyclerView;
    /**
     * Read once in initializeUiComponent for the restaurant current at that time. It is null
     * before then, and it is used by the event builders, the selection calls and the delete
     * handler.
     */
    private Basket basket;

    /**
     * in empty holder state
     * we show empty holder layout, to show this
     * we get this parent layout
     */
    private ViewGroup parentLayout;

    /**
     * Bound as a field so that one listener instance is set on the add-address layout.
     */
    private View.OnClickListener addAddressClickListener = this::onAddAddressClick;


    public AddressPickerListFragment() {
    }


    /**
     * creates the fragment with empty args, in order to put any values
     * please use getArguments().putXXXX(KEY,VALUE) for each one
     *
     * @return AddressPickerListFragment
     */
    public static AddressPickerListFragment newInstance() {
        // An empty Bundle is attached so that callers can add values through getArguments()
        // without a null check.
        AddressPickerListFragment instance = new AddressPickerListFragment();
        instance.setArguments(new Bundle());
        return instance;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        getArguments();
    }

    @Override
    public void initUiFields(View rootView) {
        super.initUiFields(rootView);

        emptyHolderLayout = rootView.findViewById(R.id.lnlEmptyHolder);
        addAddressLayout = rootView.findViewById(com.syvarex.android.R.id.lnlAddAddress);
        recyclerView = rootView.findViewById(com.syvarex.android.R.id.addressListRecyclerView);
        parentLayout = rootView.findViewById(com.syvarex.android.R.id.lytRelativeLayoutParent);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        setupAdapter();
        addAddressLayout.setOnClickListener(addAddressClickListener);
        // Event builders and selectAddress calls read this field later, so a click that arrives
        // before this line runs would find it null.
        basket = basketManager.getBasket(observableOrderManager.getRestaurant());
    }

    @Override
    public void initializeViewModel() {
        //use activity provider
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(AddressPickerViewModelBase.class);
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps a reference to addresses, and it highlights the id set through
        // setSelectedAddressId in updateAdapterSelection.
        addressListAdapter = new RecyclerViewAddressListAdapter(
                getContext(),
                addresses,
                true,
                true,
                new OnAddressClickListener() {

                    // Builds the same payload as the other event builders: the screen name, the
                    // restaurant id and vendor detail, a "click" action, two fixed -1 values and
                    // the current food count.
                    private KeplerEvent createEditEvent() {
                        return new KeplerEvent(
                                "address picker",
                                String.valueOf(observableOrderManager.getRestaurant().getId()),
                                new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                                "click",
                                "-1",
                                -1,
                                String.valueOf(basket.getFoodCount())
                        );
                    }

                    @Override
                    public void onDeleteButtonClick(Address address) {
                        // Nothing happens until the user confirms, and choosing no leaves the list
                        // untouched.
                        new ConfirmDialog(
                                getContext(),
                                getString(com.syvarex.android.R.string.yes),
                                getString(com.syvarex.android.R.string.no),
                                getString(com.syvarex.android.R.string.deleteAddress),
                                new ConfirmDialog.Function() {

                                    private KeplerEvent createDeleteEvent() {
                                        return new KeplerEvent(
                                                "address picker",
                                                String.valueOf(observableOrderManager.getRestaurant().getId()),
                                                new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                                                "click",
                                                "-1",
                                                -1,
                                                String.valueOf(basket.getFoodCount())
                                        );
                                    }

                                    @Override
                                    public void onYes() {
                                        // Only starts the delete. The outcome arrives through the
                                        // live data observed in observeDeleteAddress, which
                                        // updates the list and the selection.
                                        viewModel.deleteAddress(address.getAddressId());
                                        // The event builder is handed over as a method reference,
                                        // and it reads the restaurant and basket when it is
                                        // called.
                                        AddressPickerListFragment.this.analyticsHelper.logKeplerEvent(
                                                "delete address",
                                                this::createDeleteEvent);
                                    }

                                    @Override
                                    public void onNo() {
                                    }
                                }
                        ).show();
                    }

                    @Override
                    public void onEditButtonClick(Address address) {
                        AddressPickerListFragment.this.analyticsHelper.logKeplerEvent(
                                "edit address",
                                this::createEditEvent);
                        // The address travels under the "ARG_ADDRESS" key. The add flow sends no
                        // params, which is how the two flows differ while sharing one request
                        // code.
                        Bundle params = new Bundle();
                        params.putParcelable("ARG_ADDRESS", address);
                        IntentHelper.startActivityForResult(
                                getActivity(),
                                AddOrEditAddressActivityNew.class,
                                AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS,
                                params
                        );
                    }

                    private KeplerEvent createSelectEvent() {
                        return new KeplerEvent(
                                "address picker",
                                String.valueOf(observableOrderManager.getRestaurant().getId()),
                                new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                                "click",
                                "-1",
                                -1,
                                String.valueOf(basket.getFoodCount())
                        );
                    }

                    @Override
                    public void onItemSelect(Address address) {
                        AddressPickerListFragment.this.analyticsHelper.logKeplerEvent(
                                "address",
                                this::createSelectEvent);
                        // The basket goes along with the chosen address, and the view model stores
                        // the choice, which in turn fires selectedAddressObservable.
                        viewModel.selectAddress(address, basket);
                    }
                }
        );

        recyclerView.setAdapter(addressListAdapter);
    }

    private void observeAddresses() {
        // ResourceObserver sends each emission to onLoading, onError or onSuccess. Using this
        // fragment as lifecycle owner stops delivery once it is destroyed.
        viewModel.observeAddressesWithDeliveryFee().observe(this, new ResourceObserver<List<Address>>(getResources()) {
            @Override
            public void onLoading(@Nullable List<Address> data) {
                // The class name acts as the dialog tag, so the hide calls below must use the same
                // tag to close this dialog.
                showLoadingDialog(GetUserAddresses.class.getSimpleName());
            }

            @Override
            public void onError(@Nullable List<Address> data, @Nullable String message) {
                hideLoadingDialog(GetUserAddresses.class.getSimpleName());
                ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                errorDialog.show();
                // Dismissing the error closes the whole screen, so a failed load never leaves an
                // empty picker open.
                errorDialog.setOnDismissListener(this::onDismissed);
            }

            private void onDismissed(DialogInterface dialogInterface) {
                finishWithAnimation();
            }

            @Override
            public void onSuccess(@Nullable List<Address> data) {
                hideLoadingDialog(GetUserAddresses.class.getSimpleName());

                //try to select user address
                //if we added new address we should select it
                if (viewModel.createdAddressId > 0 && data != null && ValidatorHelper.listSize(data) > 0) {
                    for (Address address : data) {
                        if (address.getAddressId() == viewModel.createdAddressId &&
                                !address.isJustCreated()) {
                            viewModel.selectAddress(address, basket);
                            viewModel.createdAddressId = -1;
                            break;
                        }
                    }
                } else {
                    // Only picks a default when nothing is selected yet, so a reload does not
                    // override the user's choice.
                    if (viewModel.selectedAddress == null) {
                        viewModel.selectBestAddressForOrder(basket, data);
                    }
                }
                addresses.clear();
                if (data != null) {
                    addresses.addAll(data);
                }
                // On a non-empty list this ends up calling notifyDataSetChanged in
                // showAddressList, which makes the adapter show the refilled list.
                updateEmptyState();
            }
        });
    }

    private void observeDeleteAddress() {
        viewModel.getObservableDeleteAddressLiveData().observe(this, new ResourceObserver<Integer>(getResources()) {
            @Override
            public void onLoading(@Nullable Integer data) {
                // Uses a tag different from the list load's tag, so the two loading dialogs are
                // tracked separately.
                showLoadingDialog(Integer.class.getSimpleName());
            }

            @Override
            public void onError(@Nullable Integer data, @Nullable String message) {

                hideLoadingDialog(Integer.class.getSimpleName());
                new ErrorDialog(getContext(), message).show();
            }

            @Override
            public void onSuccess(@Nullable Integer data) {
                hideLoadingDialog(Integer.class.getSimpleName());
                if (data != null) {
                    // Only the id is set here. The equals check and the remove below only match if
                    // Address equality treats this id-only object as equal to the stored one.
                    Address address = new Address(data.intValue());
                    //we delete selected address so -> remove select address
                    if (address.equals(viewModel.selectedAddress)) {
                        viewModel.selectedAddress = null;
                        // Clears the address held by the order for this basket, so the order is
                        // not left pointing at a deleted address.
                        observableOrderManager.sendActions(
                                basket,
                                Boolean.FALSE,
                                BasketCommand.Companion.SetAddress(null)
                        );
                    }
                    // The restaurant's coordinates are passed with the deleted address to the view
                    // model.
                    Restaurant restaurant = observableOrderManager.getRestaurant();
                    viewModel.notifyAddressDeleted(address,
                            new LatLng(
                                    restaurant.getLat(),
                                    restaurant.getLon())
                    );

                    addresses.remove(address);
                    // Shows the empty holder when the last address has just been removed.
                    updateEmptyState();

                    Toast.makeText(
                            getContext(),
                            getString(com.syvarex.android.R.string.doneSuccessfully),
                            android.widget.Toast.LENGTH_SHORT
                    ).show();
                }

            }
        });
    }

    @Override
    public void observe() {
        super.observe();

        // All three streams are observed here. Selection changes only redraw the adapter, while
        // the list stream may itself change the selection.
        observeDeleteAddress();
        observeSelectedAddress();
        observeAddresses();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(com.syvarex.android.R.layout.fragment_address_picker_list, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void observeSelectedAddress() {
        // The emitted value is ignored, and each emission simply redraws the selection from
        // viewModel.selectedAddress.
        viewModel.selectedAddressObservable.observe(this, this::onSelectedAddressChanged);
    }

    private void onSelectedAddressChanged(Object o) {
        updateAdapterSelection();
    }

    private void updateEmptyState() {
        if (ValidatorHelper.listSize(addresses) == 0)
            showEmptyState();
        else
            showAddressList();
    }

    /**
     * With no selection it defaults to the first address. For example, null selection with the
     * list [id 7, id 9] sets selectedAddress to id 7 and highlights 7. An empty list returns early
     * and leaves the selection null. This default is written to the field directly and not through
     * selectAddress.
     */
    private void updateAdapterSelection() {
        if (addressListAdapter != null) {
            if (viewModel.selectedAddress == null) {
                if (ValidatorHelper.listSize(addresses) == 0) {
                    return;
                }

                viewModel.selectedAddress = addresses.get(0);
            }
            addressListAdapter.setSelectedAddressId(viewModel.selectedAddress.getAddressId());
            addressListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The null checks allow for layouts where the empty holder or the parent view is missing.
     */
    private void showAddressList() {
        addressListAdapter.notifyDataSetChanged();
        if (emptyHolderLayout != null)
            emptyHolderLayout.setVisibility(View.GONE);
        if (parentLayout != null)
            parentLayout.setVisibility(View.VISIBLE);

    }

    private void showEmptyState() {
        if (emptyHolderLayout != null)
            emptyHolderLayout.setVisibility(View.VISIBLE);
        if (parentLayout != null)
            parentLayout.setVisibility(View.GONE);

    }

    /**
     * Opens the add/edit activity with no address, which is the add case, using the same request
     * code as edit.
     */
    private void onAddAddressClick(View view) {
        analyticsHelper.logKeplerEvent(
                "new address",
                this::createKeplerEvent);
        IntentHelper.startActivityForResult(
                getActivity(),
                AddOrEditAddressActivityNew.class,
                AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS
        );
    }

    /**
     * Payload identical to the adapter listener's builders, but available to the add-address click
     * outside the listener.
     */
    private KeplerEvent createKeplerEvent() {
        return new KeplerEvent(
                "address picker",
                String.valueOf(observableOrderManager.getRestaurant().getId()),
                new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                "click",
                "-1",
                -1,
                String.valueOf(basket.getFoodCount())
        );
    }
}
