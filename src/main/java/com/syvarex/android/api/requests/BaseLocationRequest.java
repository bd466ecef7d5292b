/*
 * Base for requests that send a coordinate pair. Subclasses can rename the two keys, or return
 * false from negativeValuesAreAccepted to drop coordinates that are not above zero.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.helper.NumberHelper;

import java.util.HashMap;

public abstract class BaseLocationRequest extends AbstractRequest {
    public double latitude;
    public double longitude;

    public BaseLocationRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * When this returns false, each coordinate is sent only if it is strictly greater than zero,
     * so 0 and -1 placeholders are left out.
     */
    public boolean negativeValuesAreAccepted() {
        return true;
    }

    public String latitudeKey() {
        return "latitude";
    }

    public String longitudeKey() {
        return "longitude";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // Each coordinate is tested on its own, so one can be sent without the other, for example
        // latitude 35.7 with longitude 0.
        if (negativeValuesAreAccepted() || latitude > 0)
            parameters.put(latitudeKey(), NumberHelper.with().formatPosition(latitude));

        if (negativeValuesAreAccepted() || longitude > 0)
            parameters.put(longitudeKey(), NumberHelper.with().formatPosition(longitude));

        return parameters;
    }

}
