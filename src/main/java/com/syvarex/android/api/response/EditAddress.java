package com.syvarex.android.api.response;

import com.syvarex.android.model.Address;

public class EditAddress {

    /**
     * The address as stored after the edit.
     */
    private Address address;

    public Address getAddress() {
        return address;
    }
}
