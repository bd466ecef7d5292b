/*
 * Holds an Address together with a confirmMode flag as one value; the constructor stores both as
 * given, and the getters return them unchanged.
 */
package com.syvarex.android.ui.model;

import com.syvarex.android.model.Address;

public class EditedAddressModel {

    public Address address;
    public boolean confirmMode;

    public EditedAddressModel(Address address, boolean confirmMode) {
        this.address = address;
        this.confirmMode = confirmMode;
    }

    public Address getAddress() {
        return address;
    }

    public boolean isConfirmMode() {
        return confirmMode;
    }

}
