package com.syvarex.android.interfaces;

import com.syvarex.android.model.Address;

/**
 * Lets the address and map screens hand an address to their controller; the flag tells the
 * controller which screen sent the request.
 */
public interface AddOrEditAddressFragmentCallback {
    /**
     * called on edit address request
     * @param address address to be edited
     * @param isComingFromAddress to let the controller know if current method
     *                            is called from the address fragment or map fragment
     */
    void onEditAddressRequest(Address address, boolean isComingFromAddress);

    /**
     * called on go to map fragment request
     * @param address address to be sent to the map fragment
     * @param isComingFromAddress to let the controller know if current method
     *                            is called from the address fragment or map fragment
     */
    void goToMapFragment(Address address, boolean isComingFromAddress);
}
