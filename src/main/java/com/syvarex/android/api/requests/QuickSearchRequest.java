/*
 * Adds a quick-search query, and an address id when it is positive, to the location parameters
 * from BaseLocationRequest.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class QuickSearchRequest extends BaseLocationRequest{

    public String query;
    public int addressId;
    public QuickSearchRequest(String query, double latitude, double longitude, int addressId) {
        super(latitude, longitude);
        this.query = query;
        this.addressId = addressId;
    }

    /**
     * Overrides the parent's hook to return false; how the location values are then handled is
     * decided in BaseLocationRequest.
     */
    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String,String> parameterHashMap = super.getParameters();
        // The query is put as it is, unlike in ProductSearchRequest, so a null query is stored as
        // a null value.
        parameterHashMap.put("query",query);
        // An address id of zero or below leaves "addressId" out.
        if(addressId>0)
            parameterHashMap.put("addressId",""+addressId);

        return parameterHashMap;
    }
}
