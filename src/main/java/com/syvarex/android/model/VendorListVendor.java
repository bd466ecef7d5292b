/*
 * A vendor-list entry that wraps one Restaurant as its data and passes the item type "VENDOR" up
 * to VendorListItem.
 */
package com.syvarex.android.model;

public class VendorListVendor extends VendorListItem {

    private Restaurant data;

    public VendorListVendor(Restaurant data) {
        super("VENDOR");
        this.data = data;
    }

    public Restaurant getData() {
        return data;
    }

    public void setData(Restaurant data) {
        this.data = data;
    }
}
