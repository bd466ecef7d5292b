/*
 * Sends only a coordinate pair, renamed to the keys "lat" and "long". Negative and zero values are
 * still sent.
 */
package com.syvarex.android.api.requests;

public class GetAreaByCoordinatesRequest extends BaseLocationRequest {

    public GetAreaByCoordinatesRequest(double latitude, double longitude) {
        super(latitude, longitude);
    }

    @Override
    public String latitudeKey() {
        return "lat";
    }

    @Override
    public String longitudeKey() {
        return "long";
    }
}
