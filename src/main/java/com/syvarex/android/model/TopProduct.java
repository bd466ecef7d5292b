/*
 * Holds a top-rated product's title, variation title and rating, and is passed between Android
 * components as a Parcelable. The getters turn invalid titles into empty strings, and
 * getConcatName joins the two titles for display. The Parcel constructor is the only constructor,
 * so instances are created from a parcel.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvarex.android.helper.ValidatorHelper;

public class TopProduct implements Parcelable {
    private String productTitle;
    private String variationTitle;

    private float rating;


    /**
     * Joins the product and variation titles with a single space, which is added only when the
     * product part passes the validity check. For example, "Pizza" and "Large" give "Pizza Large".
     */
    public String getConcatName() {
        String result = ValidatorHelper.isValidString(getProductTitle()) ? getProductTitle() : "";
        result += ValidatorHelper.isValidString(result) ? " " : "";
        result += ValidatorHelper.isValidString(getVariationTitle()) ? getVariationTitle() : "";
        return result;
    }

    public String getProductTitle() {
        // Returns the empty string instead of an invalid title, so callers do not need to check
        // for null.
        return ValidatorHelper.isValidString(productTitle) ? productTitle : "";
    }

    public float getRating() {
        return rating;
    }

    public String getVariationTitle() {
        return ValidatorHelper.isValidString(variationTitle) ? variationTitle : "";
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setVariationTitle(String variationTitle) {
        this.variationTitle = variationTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The raw fields are written here, not the getter results, so a null title stays null
        // after the round trip. The read order in the constructor below must match this order.
        parcel.writeString(variationTitle);
        parcel.writeString(productTitle);
        parcel.writeFloat(rating);
    }

    public TopProduct(Parcel in) {
        variationTitle = in.readString();
        productTitle = in.readString();
        rating = in.readFloat();
    }

    public static final Creator<TopProduct> CREATOR = new Creator<TopProduct>() {
        @Override
        public TopProduct createFromParcel(Parcel in) {
            return new TopProduct(in);
        }

        @Override
        public TopProduct[] newArray(int size) {
            return new TopProduct[size];
        }
    };


}
