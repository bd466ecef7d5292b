/*
 * Groups pre-order time intervals under a named day, filled from JSON by Gson and passed between
 * Android components as a Parcelable. The JSON keys name, weekday and intervals map onto the three
 * fields. The parcel holds the two strings followed by a typed list of PreOrderDateItem, which is
 * rebuilt through that class's CREATOR.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PreOrderDateGroup implements Parcelable {
    @SerializedName("name")
    private String groupName;
    @SerializedName("weekday")
    private String weekDay;
    /**
     * The JSON key "intervals" fills this list, so each interval object must match the
     * PreOrderDateItem model.
     */
    @SerializedName("intervals")
    private ArrayList<PreOrderDateItem> preOrderDateItems;

    public PreOrderDateGroup() {
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<PreOrderDateItem> getPreOrderDateItems() {
        return preOrderDateItems;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPreOrderDateItems(ArrayList<PreOrderDateItem> preOrderDateItems) {
        this.preOrderDateItems = preOrderDateItems;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public static final Creator<PreOrderDateGroup> CREATOR = new Creator<PreOrderDateGroup>() {
        @Override
        public PreOrderDateGroup createFromParcel(Parcel in) {
            return new PreOrderDateGroup(in);
        }

        @Override
        public PreOrderDateGroup[] newArray(int size) {
            return new PreOrderDateGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two strings are written first and the list last. The Parcel constructor must read them
     * in this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(groupName);
        parcel.writeString(weekDay);
        parcel.writeTypedList(preOrderDateItems);
    }

    public PreOrderDateGroup(Parcel in) {
        groupName = in.readString();
        weekDay = in.readString();
        // Rebuilds each interval with PreOrderDateItem.CREATOR, so that class must write and read
        // its own fields symmetrically.
        preOrderDateItems = in.createTypedArrayList(PreOrderDateItem.CREATOR);
    }
}
