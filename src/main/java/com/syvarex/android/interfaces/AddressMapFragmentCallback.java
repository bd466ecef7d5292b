package com.syvarex.android.interfaces;

import com.syvarex.android.model.Address;

/**
 * Receives the address built on the map screen, to insert as new or confirm.
 */
public interface AddressMapFragmentCallback {
    /**
     * called on insert address request
     * @param addressInfo to be inserted
     */
    void onInsertAddressRequest(Address addressInfo);

    /**
     * called on confirm address request
     * @param addressInfo to be confirmed
     */
    void onConfirmAddressRequest(Address addressInfo);
}
