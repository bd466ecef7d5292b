/*
 * Only passes its injected dependencies to the AddressViewModelBase constructor and declares no
 * members, so listing and deleting come entirely from that base class.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import javax.inject.Inject;

/**
 * The address list screen: lists and deletes the user's addresses.
 */
public class AddressListViewModelBase extends AddressViewModelBase {

    /**
     * Takes the same five dependencies, in the same order, as the other address view models.
     */
    @Inject
    public AddressListViewModelBase(AddressRepository addressRepository, AppExecutors executors, ObservableOrderManager observableOrderManager, UserManager userManager, ObservableAddressBarState addressBarState) {
        super(addressRepository, executors, observableOrderManager, userManager, addressBarState);
    }
}
