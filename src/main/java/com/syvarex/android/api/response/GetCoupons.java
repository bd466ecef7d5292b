package com.syvarex.android.api.response;

import com.syvarex.android.model.Coupon;

import java.util.ArrayList;

/**
 * The coupons of one vendor, each marked as earned or not for the products that were sent.
 */
public class GetCoupons {

    private ArrayList<Coupon> coupons = new ArrayList<>();

    public ArrayList<Coupon> getCoupons() {
        return coupons;
    }
}
