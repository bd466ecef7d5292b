/*
 * Builds an autocomplete search request from the query text plus the coordinates held by
 * BaseLocationRequest, with getters that expose those inherited coordinates.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class SearchAutoCompleteRequest extends BaseLocationRequest {
    public String query;

    public SearchAutoCompleteRequest(String query, double latitude, double longitude) {
        super(latitude, longitude);

        this.query = query;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> map = super.getParameters();
        // The query is added as given, with no validity check, after the base class's parameters.
        map.put("query", query);
        return map;
    }
}
