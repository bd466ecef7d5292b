package com.syvarex.android.api.response;

import com.syvarex.android.model.SearchResultProduct;

import java.util.ArrayList;

/**
 * One page of vendors matching a search, with the total number of matches.
 */
public class VendorSearch {

    private int count;

    private ArrayList<SearchResultProduct.Vendor> vendors = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public ArrayList<SearchResultProduct.Vendor> getVendors() {
        return vendors;
    }
}
