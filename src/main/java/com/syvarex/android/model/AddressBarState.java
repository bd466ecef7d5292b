/*
 * Base for the states shown in an address bar, each tagged with one of three mode constants:
 * nearby, saved address or area. Each state records its creation time, title, subtitle and
 * coordinates, while subclasses change how title and subtitle are set and how two states compare.
 * Age is measured against DIFF_TIME and movement against DISTANCE_LIMIT.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

public abstract class AddressBarState implements Parcelable {


    /**
     * DISTANCE_LIMIT is in meters, the unit SphericalUtil returns; DIFF_TIME is 5,400,000 ms,
     * which is 90 minutes.
     */
    public static final long DISTANCE_LIMIT = 1000L;
    public static final long DIFF_TIME = 5400000L;
    public static final int MODE_NEARBY = 100;
    public static final int MODE_ADDRESS = 101;
    public static final int MODE_AREA = 102;

    public String title = "";
    public String subTitle = "";
    public double latitude = -1.0;
    public double longitude = -1.0;

    public static class AddressBarStateMode {
        public int mode;
    }

    /**
     * Set to the current time on construction, including in subclass copy constructors, and
     * replaced from the Parcel when restored.
     */
    private long time = System.currentTimeMillis();
    private int mode;

    public AddressBarState(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public long getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses append their own fields after these six, so the Parcel constructor must read them
     * in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.time);
        dest.writeInt(this.mode);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public AddressBarState(Parcel in) {
        this.time = in.readLong();
        this.mode = in.readInt();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * True once more than 90 minutes have passed since time: a state 5,400,001 ms old is expired,
     * one exactly 5,400,000 ms old is not.
     */
    public boolean isExpired() {
        return DIFF_TIME < (System.currentTimeMillis() - time);
    }

    /**
     * Measures from this state's coordinates through getLatitude and getLongitude, so subclasses
     * that override those change the reference point.
     */
    public boolean isDistanceExceeded(double lat, double lng) {
        double distance = SphericalUtil.computeDistanceBetween(new LatLng(lat, lng), new LatLng(getLatitude(), getLongitude()));
        return distance > DISTANCE_LIMIT;
    }

    @Override
    public String toString() {
        return "time=" + time + ", mode=" + mode + ", title='" + title + '\'' + ", subTitle='" + subTitle +
                '\'' + ", latitude=" + latitude + ", longitude=" + longitude;
    }

    // States created within DIFF_TIME of each other count as equal
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof AddressBarState) {
            return Math.abs(this.getTime() - ((AddressBarState) obj).getTime()) < DIFF_TIME;
        }
        return false;
    }

    /**
     * A constant hash is needed because equality depends on a time window rather than exact
     * values, so no finer hash could stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }


}
