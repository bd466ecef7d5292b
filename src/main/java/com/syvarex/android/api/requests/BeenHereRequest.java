/*
 * Turns a single vendor id into the one-entry parameter map the shared request code sends.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Records that the user has been at a vendor.
 */
public class BeenHereRequest extends AbstractRequest {

    public String restaurantId;

    public BeenHereRequest(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // Stored as given, so a null id becomes a null value in the map.
        parameters.put("restaurantId", restaurantId);
        return parameters;
    }
}
