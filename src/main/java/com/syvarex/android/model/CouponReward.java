package com.syvarex.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * What a coupon gives ("reward_packet"): a discount on the food, the delivery, the packaging or
 * the tax, and free products. Every part may be null, meaning the coupon gives nothing of it.
 */
public class CouponReward {
    @SerializedName(value = "basket_discount", alternate = {"basketDiscount"})
    private Discount basketDiscount;
    @SerializedName(value = "delivery_discount", alternate = {"deliveryDiscount"})
    private Discount deliveryDiscount;
    @SerializedName(value = "packaging_discount", alternate = {"packagingDiscount"})
    private Discount packagingDiscount;
    @SerializedName(value = "tax_discount", alternate = {"taxDiscount"})
    private Discount taxDiscount;
    @SerializedName(value = "extra_products", alternate = {"extraProducts"})
    private ArrayList<CouponProduct> extraProducts;

    public Discount getBasketDiscount() {
        return basketDiscount;
    }

    public Discount getDeliveryDiscount() {
        return deliveryDiscount;
    }

    public Discount getPackagingDiscount() {
        return packagingDiscount;
    }

    public Discount getTaxDiscount() {
        return taxDiscount;
    }

    public ArrayList<CouponProduct> getExtraProducts() {
        return extraProducts;
    }
}
