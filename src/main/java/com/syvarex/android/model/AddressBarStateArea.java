/*
 * Address-bar state for a chosen area, built from a subtitle and explicit coordinates, with a
 * fixed title set whenever the subtitle changes.
 */
package com.syvarex.android.model;

import android.os.Parcel;

public class AddressBarStateArea extends AddressBarState {


    public AddressBarStateArea(String subtitle, double lat, double lng) {
        super(AddressBarState.MODE_AREA);
        setSubTitle(subtitle);
        latitude = lat;
        longitude = lng;
    }
    /**
     * Copies subtitle and coordinates but not time, so the copy gets a fresh creation time from
     * the base class.
     */
    public AddressBarStateArea(AddressBarStateArea addressBarStateArea) {
        super(AddressBarState.MODE_AREA);
        setSubTitle(addressBarStateArea.subTitle);
        latitude = addressBarStateArea.getLatitude();
        longitude = addressBarStateArea.getLongitude();
    }

    @Override
    public void setSubTitle(String subTitle) {
        setTitle("\u0645\u062d\u0644\u0647 \u0634\u0645\u0627");
        this.subTitle = subTitle;
    }

    /**
     * Needs exactly matching coordinates and subtitle, plus creation times within the base class's
     * window.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AddressBarStateArea)) {
            return false;
        }
        final AddressBarStateArea that = (AddressBarStateArea) o;

        return this.latitude == that.getLatitude()
                && this.longitude == that.getLongitude()
                && this.subTitle.equals(that.getSubTitle()) && super.equals(o);
    }

    @Override
    public String toString() {
        return "AddressBarStateArea{" +
                super.toString() +
                '}';
    }

    /**
     * Relies entirely on the base Parcel fields, since this class adds none.
     */
    public AddressBarStateArea(Parcel in) {
        super(in);
    }

    public static final Creator<AddressBarStateArea> CREATOR = new Creator<AddressBarStateArea>() {
        @Override
        public AddressBarStateArea createFromParcel(Parcel in) {
            return new AddressBarStateArea(in);
        }

        @Override
        public AddressBarStateArea[] newArray(int size) {
            return new AddressBarStateArea[size];
        }
    };
}
