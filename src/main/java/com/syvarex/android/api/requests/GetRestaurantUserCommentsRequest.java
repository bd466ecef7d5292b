/*
 * Sends a single vendor code under "vendorCode", stored in the field vendorId.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetRestaurantUserCommentsRequest extends AbstractRequest {

    public String vendorId;

    public GetRestaurantUserCommentsRequest(String vendorCode) {
        this.vendorId = vendorCode;
    }



    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorCode) {
        this.vendorId = vendorCode;
    }


    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // Joining with "" turns a null vendor id into the text "null" rather than a missing value.
        parameters.put("vendorCode", "" + vendorId);

        return parameters;
    }
}
