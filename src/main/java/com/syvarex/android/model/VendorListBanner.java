/*
 * A vendor-list entry that wraps one ListBanner and passes the item type "BANNER" up to
 * VendorListItem.
 */
package com.syvarex.android.model;

public class VendorListBanner extends VendorListItem {
    private ListBanner data;

    public VendorListBanner(ListBanner data) {
        super("BANNER");
        this.data = data;
    }

    public ListBanner getData() {
        return data;
    }

    public void setData(ListBanner data) {
        this.data = data;
    }
}
