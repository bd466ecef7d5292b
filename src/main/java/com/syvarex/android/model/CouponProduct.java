package com.syvarex.android.model;

/**
 * A product a coupon adds to the order; its price times its quantity counts in the gross food
 * price.
 */
public class CouponProduct {
    private int price;
    private int quantity;

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }
}
