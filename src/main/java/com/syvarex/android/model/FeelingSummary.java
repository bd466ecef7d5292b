/*
 * Holds three reaction values as Strings, which Gson maps from the keys SAD, HAPPY and NOTHING.
 * Each value is exposed both as a String with a "0" fallback and as a parsed float. Only a Parcel
 * constructor is declared, and writeToParcel writes sad, happy and nothing in the order that
 * constructor reads them.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.helper.ValidatorHelper;

public class FeelingSummary implements Parcelable {
    public static final Creator<FeelingSummary> CREATOR = new Creator<FeelingSummary>() {
        @Override
        public FeelingSummary createFromParcel(Parcel in) {
            return new FeelingSummary(in);
        }

        @Override
        public FeelingSummary[] newArray(int size) {
            return new FeelingSummary[size];
        }
    };
    @SerializedName("SAD")
    private String sad;

    @SerializedName("HAPPY")
    private String happy;

    @SerializedName("NOTHING")
    private String nothing;


    public FeelingSummary(Parcel in) {
        sad = in.readString();
        happy = in.readString();
        nothing = in.readString();
    }

    /**
     * Falls back to "0" whenever ValidatorHelper.isValidString rejects the stored value, so
     * callers can display it without a null check.
     */
    public String getHappy() {
        return ValidatorHelper.isValidString(happy) ? happy : "0";
    }

    /**
     * Parses the raw field, not the getter with the "0" fallback: "37.5" gives 37.5f, while null
     * or text such as "n/a" throws inside the try, is printed, and yields 0. The sad and nothing
     * variants below follow the same steps.
     */
    public float getHappyPercent() {

        float value = 0;
        try {
            value = Float.parseFloat(happy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getNothing() {
        return ValidatorHelper.isValidString(nothing) ? nothing : "0";
    }

    public float getNothingPercent() {
        float value = 0;
        try {
            value = Float.parseFloat(nothing);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getSad() {
        return ValidatorHelper.isValidString(sad) ? sad : "0";
    }

    public float getSadPercent() {
        float value = 0;
        try {
            value = Float.parseFloat(sad);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void setHappy(String happy) {
        this.happy = happy;
    }

    public void setNothing(String nothing) {
        this.nothing = nothing;
    }

    public void setSad(String sad) {
        this.sad = sad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sad);
        dest.writeString(happy);
        dest.writeString(nothing);
    }
}
