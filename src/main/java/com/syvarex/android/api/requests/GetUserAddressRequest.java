/*
 * Sends a map location under the keys "lastLatitude" and "lastLongitude", dropping values that are
 * not above zero, with the client fixed to "ANDROID".
 */
package com.syvarex.android.api.requests;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

public class GetUserAddressRequest extends BaseLocationRequest {

    public GetUserAddressRequest(@Nullable LatLng location) {
        // A null location becomes -1 for both values. Since negatives are refused, no coordinates
        // are put, and AbstractRequest can then fill these keys from the stored last location.
        super(location == null? -1 : location.latitude, location == null? -1 : location.longitude);
    }

    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }

    @Override
    public String latitudeKey() {
        return "lastLatitude";
    }

    @Override
    public String longitudeKey() {
        return "lastLongitude";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();

        parameters.put("client", "ANDROID");
        return parameters;
    }
}
