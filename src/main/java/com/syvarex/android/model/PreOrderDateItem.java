package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pre-order time slot: the label shown to the user and the value sent to the server, a date
 * and time in the form yyyy-M-dd hh:mm:ss.
 */
public class PreOrderDateItem implements Parcelable {
    public static final Creator<PreOrderDateItem> CREATOR = new Creator<PreOrderDateItem>() {
        @Override
        public PreOrderDateItem createFromParcel(Parcel in) {
            return new PreOrderDateItem(in);
        }

        @Override
        public PreOrderDateItem[] newArray(int size) {
            return new PreOrderDateItem[size];
        }
    };

    private String label;
    private String value;

    /**
     * Reads label, then value, as writeToParcel writes them.
     */
    public PreOrderDateItem(Parcel in) {
        label = in.readString();
        value = in.readString();
    }

    public String getLabel() {
        return label;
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
        dest.writeString(label);
        dest.writeString(value);
    }
}
