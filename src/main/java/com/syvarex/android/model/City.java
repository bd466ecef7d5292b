package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city of the service area. Stored embedded in the Address row (columns city_id, city_code,
 * city_title, city_latitude, city_longitude), so its persisted fields are exactly these five.
 * The id is the city id sent in requests (getCityId) and the title is its shown name (getName).
 */
public class City implements Parcelable {

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    private int id;
    private String code;
    private String title;
    private double latitude;
    private double longitude;

    public City() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, code, title, latitude, longitude.
     */
    protected City(Parcel in) {
        id = in.readInt();
        code = in.readString();
        title = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The id the server expects as cityId; the same value as getId.
     */
    public int getCityId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The name shown to the user; the same value as getTitle.
     */
    public String getName() {
        return title;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
