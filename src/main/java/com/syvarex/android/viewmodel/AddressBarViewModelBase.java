/*
 * Lets the address bar read the addressBarState object held by AddressViewModelBase, replace its
 * value with a given resource, or switch it to the nearby choice; each action only delegates to
 * that object.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import javax.inject.Inject;

/**
 * The address bar: the user's addresses plus the shared address bar state it selects from.
 */
public class AddressBarViewModelBase extends AddressViewModelBase {

    @Inject
    public AddressBarViewModelBase(AddressRepository addressRepository, AppExecutors executors, ObservableOrderManager observableOrderManager, UserManager userManager, ObservableAddressBarState addressBarState) {
        super(addressRepository, executors, observableOrderManager, userManager, addressBarState);
    }

    public ObservableAddressBarState getObservableAddressBarState() {
        return addressBarState;
    }

    /**
     * The resource is passed through unchecked, so its status and data come straight from the
     * caller.
     */
    public void setObservableAddressBarStateValue(Resource<AddressBarState> resource) {
        addressBarState.setAddressBarState(resource);
    }

    /**
     * The state object decides which nearby address is best.
     */
    public void setToNearbyMode() {
        addressBarState.selectBestNearby();
    }
}
