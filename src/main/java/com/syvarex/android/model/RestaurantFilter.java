package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a vendor list filter type: the title shown and the value sent to the server.
 */
public class RestaurantFilter implements Parcelable {
    public static final Creator<RestaurantFilter> CREATOR = new Creator<RestaurantFilter>() {
        @Override
        public RestaurantFilter createFromParcel(Parcel in) {
            return new RestaurantFilter(in);
        }

        @Override
        public RestaurantFilter[] newArray(int size) {
            return new RestaurantFilter[size];
        }
    };

    private String title;
    private String value;

    /**
     * Reads title, then value, as writeToParcel writes them.
     */
    public RestaurantFilter(Parcel in) {
        title = in.readString();
        value = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
    }
}
