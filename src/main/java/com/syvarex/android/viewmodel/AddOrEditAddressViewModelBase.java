/*
 * Hands its five injected dependencies straight to the AddressViewModelBase constructor and adds
 * nothing of its own, so everything it does comes from that base class.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import javax.inject.Inject;

/**
 * The add/edit address screen: creates, edits and selects an address.
 */
public class AddOrEditAddressViewModelBase extends AddressViewModelBase {

    /**
     * With this injectable constructor the dependency graph can build the view model.
     */
    @Inject
    public AddOrEditAddressViewModelBase(AddressRepository addressRepository, AppExecutors executors, ObservableOrderManager observableOrderManager, UserManager userManager, ObservableAddressBarState addressBarState) {
        super(addressRepository, executors, observableOrderManager, userManager, addressBarState);
    }
}
