/*
 * Describes one category of restaurant filters, filled from JSON by Gson and sent between Android
 * components as a Parcelable. Each category carries a value, a display title, a single-choice flag
 * and its list of RestaurantFilter options. The parcel writes the two strings, the flag as a byte
 * and the typed filter list, and the Parcel constructor reads them back in that order.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RestaurantFilterType implements Parcelable {
    @SerializedName("value")
    private String value;
    @SerializedName("title")
    private String title;
    /**
     * The JSON key "isSingleChoice" sets whether only one filter of this type may be chosen at a
     * time.
     */
    @SerializedName("isSingleChoice")
    private boolean isSingleChoice;
    @SerializedName("restaurantFilters")
    private ArrayList<RestaurantFilter> restaurantFilters;

    public RestaurantFilterType() {
    }

    public ArrayList<RestaurantFilter> getRestaurantFilters() {
        return restaurantFilters;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isSingleChoice() {
        return isSingleChoice;
    }

    public void setRestaurantFilters(ArrayList<RestaurantFilter> restaurantFilters) {
        this.restaurantFilters = restaurantFilters;
    }

    public void setSingleChoice(boolean singleChoice) {
        isSingleChoice = singleChoice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static final Creator<RestaurantFilterType> CREATOR = new Creator<RestaurantFilterType>() {
        @Override
        public RestaurantFilterType createFromParcel(Parcel in) {
            return new RestaurantFilterType(in);
        }

        @Override
        public RestaurantFilterType[] newArray(int size) {
            return new RestaurantFilterType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(value);
        parcel.writeString(title);
        // The boolean is stored as a byte, 1 for true and 0 for false, and is read back as true
        // for any non-zero byte.
        parcel.writeByte((byte) (isSingleChoice ? 1 : 0));
        parcel.writeTypedList(restaurantFilters);
    }

    public RestaurantFilterType(Parcel in) {
        value = in.readString();
        title = in.readString();
        isSingleChoice = in.readByte() != 0;
        // Each filter is rebuilt through RestaurantFilter.CREATOR, so that class's parcel layout
        // must stay in step with writeTypedList above.
        restaurantFilters = in.createTypedArrayList(RestaurantFilter.CREATOR);


    }
}
