/*
 * Address-bar state for a saved address: title, subtitle and coordinates are read from the wrapped
 * Address, with -1 coordinates and id -2 when none is set. It also keeps the user's location at
 * the time of selection, which isDistanceExceeded prefers over the address position. Equality
 * requires the same address id and creation times within the shared time window.
 */
package com.syvarex.android.model;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import timber.log.Timber;

public class AddressBarStateAddress extends AddressBarState {

    @Nullable
    private Address address;
    @Nullable
    private LatLng userLocationWhenAddressSelected;
    private boolean isManual;



    /**
     * Passes an empty subtitle only to trigger the overridden setSubTitle, which fills title and
     * subtitle from the address.
     */
    public AddressBarStateAddress(@Nullable Address address, @Nullable LatLng currentLatLng, boolean isManual) {
        super(AddressBarState.MODE_ADDRESS);
        this.address = address;
        this.isManual = isManual;
        this.userLocationWhenAddressSelected = currentLatLng;
        setSubTitle("");
    }

    @Nullable
    public Address getAddress() {
        return address;
    }

    /**
     * Calls setSubTitle again so the subtitle follows the new address; with a null address the old
     * subtitle stays.
     */
    public void setAddress(@Nullable Address address) {
        this.address = address;
        setSubTitle("");
    }

    // The subtitle always comes from the address; the argument is ignored
    @Override
    public void setSubTitle(String subTitle) {
        if (address != null) {
            this.subTitle = address.getAddress();
        }
        setTitle("\u0622\u062f\u0631\u0633 \u0634\u0645\u0627");
    }


    public int getAddressId() {
        if (address != null) {
            return address.getAddressId();
        } else {
            // -2 is returned when no address is set, distinct from the -1 an unsaved Address
            // carries.
            return -2;
        }
    }

    @Override
    public double getLatitude() {
        if (address != null) {
            return address.getLatitude();
        } else {
            return -1.0;
        }
    }

    @Override
    public double getLongitude() {
        if (address != null) {
            return address.getLongitude();
        } else {
            return -1.0;
        }
    }

    /**
     * Only the address is added after the base fields; userLocationWhenAddressSelected and
     * isManual are not written, so a restored state has a null location and isManual false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.address, flags);
    }

    public AddressBarStateAddress(@NonNull Parcel in) {
        super(in);
        this.address = in.readParcelable(Address.class.getClassLoader());
    }

    public static final Creator<AddressBarStateAddress> CREATOR = new Creator<AddressBarStateAddress>() {
        @Override
        public AddressBarStateAddress createFromParcel(Parcel in) {
            return new AddressBarStateAddress(in);
        }

        @Override
        public AddressBarStateAddress[] newArray(int size) {
            return new AddressBarStateAddress[size];
        }
    };


    /**
     * Without a stored selection location this falls back to the base check, which uses the
     * address coordinates through the overridden getters, or (-1, -1) when no address is set.
     */
    @Override
    public boolean isDistanceExceeded(double lat, double lng) {
        if (userLocationWhenAddressSelected == null) {
            Timber.e("userLocationWhenAddressSelected is null");
            return super.isDistanceExceeded(lat, lng);
        } else {
            Timber.e("userLocationWhenAddressSelected is:" + " %s", userLocationWhenAddressSelected);
            final LatLng newLatLng = new LatLng(lat, lng);
            Timber.e("LatLng is:" + " %s", newLatLng);
            final double distance = SphericalUtil.computeDistanceBetween(newLatLng, userLocationWhenAddressSelected);
            Timber.e("distance is: %s", String.valueOf(distance));
            return SphericalUtil.computeDistanceBetween(newLatLng, userLocationWhenAddressSelected) > DISTANCE_LIMIT;
        }
    }

    /**
     * Two states both lacking an address are equal regardless of time; otherwise both addresses
     * must exist, share an id, and the base time-window check must pass.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null || !(obj instanceof AddressBarStateAddress)) {
            return false;
        }

        if (address == null) {
            return ((AddressBarStateAddress) obj).getAddress() == null;
        }

        AddressBarStateAddress addressBarState = (AddressBarStateAddress) obj;

        if (addressBarState.getAddress() == null) {
            return false;
        }

        return this.address.equals(addressBarState.getAddress()) && super.equals(obj);
    }

    /**
     * The base hash is always 0, so this reduces to the address id, or 0 without an address.
     */
    @Override
    public int hashCode() {
        return super.hashCode() * 31 + (address != null ? address.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AddressBarStateAddress{" +
                super.toString() +
                ", address=" + address +
                '}';
    }


    public boolean isManual() {
        return isManual;
    }
}
