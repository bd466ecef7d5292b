package com.syvarex.android.model;

/**
 * One row of the vendor list. The type is "VENDOR" (VendorListVendor) or "BANNER"
 * (VendorListBanner); AppModule picks the subclass by it.
 */
public class VendorListItem {
    private String type;

    public VendorListItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The row itself; callers cast it to the subclass its type stands for.
     */
    public VendorListItem getItem() {
        return this;
    }
}
