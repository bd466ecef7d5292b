/*
 * Nearby-mode address-bar state holding raw coordinates, choosing its title and subtitle by
 * whether a usable subtitle is given.
 */
package com.syvarex.android.model;

import android.os.Parcel;

import com.syvarex.android.helper.ValidatorHelper;

public class AddressBarStateNearby extends AddressBarState {

    /**
     * Delegates to the no-arg constructor first, so the default title and subtitle are set before
     * the coordinates.
     */
    public AddressBarStateNearby(double lat, double lng) {
        this();
        latitude = lat;
        longitude = lng;

    }

    public AddressBarStateNearby() {
        super(AddressBarState.MODE_NEARBY);
        setSubTitle("");
    }

    public AddressBarStateNearby(Parcel in) {
        super(in);
    }

    public static final Creator<AddressBarStateNearby> CREATOR = new Creator<AddressBarStateNearby>() {
        @Override
        public AddressBarStateNearby createFromParcel(Parcel in) {
            return new AddressBarStateNearby(in);
        }

        @Override
        public AddressBarStateNearby[] newArray(int size) {
            return new AddressBarStateNearby[size];
        }
    };

    /**
     * When ValidatorHelper.isValidString accepts the text, the same fixed title
     * AddressBarStateArea uses is set with that subtitle; otherwise the title is cleared and a
     * fixed fallback subtitle is shown.
     */
    @Override
    public void setSubTitle(String subTitle) {
        if (ValidatorHelper.isValidString(subTitle)) {
            setTitle("\u0645\u062d\u0644\u0647 \u0634\u0645\u0627");
            super.setSubTitle(subTitle);
        } else {
            setTitle("");
            super.setSubTitle("\u0627\u0637\u0631\u0627\u0641 \u0634\u0645\u0627");
        }
    }

    /**
     * Equal when the other state's coordinates lie within DISTANCE_LIMIT meters of these and the
     * creation times fall within the base window.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof AddressBarStateNearby)) {
            return false;
        }
        AddressBarState addressBarState = (AddressBarState) obj;
        return !isDistanceExceeded(addressBarState.getLatitude(), addressBarState.getLongitude()) && super.equals(obj);
    }

    @Override
    public String toString() {
        return "AddressBarStateNearby{" +
                super.toString() +
                '}';
    }


}
