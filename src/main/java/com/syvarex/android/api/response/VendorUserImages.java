package com.syvarex.android.api.response;

import com.syvarex.android.model.VendorImage;

import java.util.ArrayList;

/**
 * One page of the photos users uploaded for a vendor, with the total number of them.
 */
public class VendorUserImages {

    private ArrayList<VendorImage> userImages = new ArrayList<>();

    private int count;

    public ArrayList<VendorImage> getUserImages() {
        return userImages;
    }

    public int getCount() {
        return count;
    }
}
