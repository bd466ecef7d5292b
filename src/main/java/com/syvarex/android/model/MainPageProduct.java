/*
 * Product shown on the main page, extending Food with vendor details, delivery fee, stock and a
 * side-dish flag. Only the side-dish flag travels through a Parcel beyond what Food writes, and
 * the read and write both place it after the Food fields. isDailyDeal is forced to true for every
 * instance.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MainPageProduct extends Food {
    private String vendorCode;
    private String vendorTitle;
    private String vendorType;
    /**
     * Filled from the isZFExpress JSON key.
     */
    private @SerializedName("isZFExpress") boolean isExpress;
    private String vendorTypeTitle;
    private int deliveryFee;

    private String sideDishUrl;
    /**
     * An Integer, so it can be null when no stock value was supplied.
     */
    private Integer stock;
    private boolean isSideDish;

    public static final Parcelable.Creator<MainPageProduct> CREATOR = new Parcelable.Creator<MainPageProduct>() {
        @Override
        public MainPageProduct createFromParcel(Parcel in) {
            return new MainPageProduct(in);
        }

        @Override
        public MainPageProduct[] newArray(int size) {
            return new MainPageProduct[size];
        }
    };


    /**
     * Reads Food's fields first, then one byte for the flag, matching writeToParcel's order; a
     * nonzero byte means true.
     */
    public MainPageProduct(Parcel in) {
        super(in);
        isSideDish = in.readByte() != 0;
    }

    /**
     * Always true, whatever Food's own implementation returns.
     */
    @Override
    public boolean isDailyDeal() {
        return true;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public String getSideDishUrl() {
        return sideDishUrl;
    }

    public Integer getStock() {
        return stock;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public String getVendorTitle() {
        return vendorTitle;
    }

    public String getVendorType() {
        return vendorType;
    }

    public String getVendorTypeTitle() {
        return vendorTypeTitle;
    }

    public boolean isExpress() {
        return isExpress;
    }

    public boolean isSideDish() {
        return isSideDish;
    }

    public void setSideDish(boolean sideDish) {
        isSideDish = sideDish;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    /**
     * The super call must come first so the flag byte lands where the Parcel constructor expects
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isSideDish ? 1 : 0));
    }
}
