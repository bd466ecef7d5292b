/*
 * Sends a coordinate pair under "lat" and "long", dropping any value not above zero, plus an
 * optional address id.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetMainPageItemsRequest extends BaseLocationRequest {

    public int addressId;

    public GetMainPageItemsRequest(int addressId, double latitude, double longitude) {
        super(latitude, longitude);
        this.addressId = addressId;
    }

    @Override
    public String latitudeKey() {
        return "lat";
    }

    @Override
    public String longitudeKey() {
        return "long";
    }

    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        // A zero or negative addressId is left out. The request can therefore carry coordinates
        // alone, an address alone, both, or neither.
        if (addressId > 0)
            parameters.put("addressId", "" + addressId);

        return parameters;
    }
}
