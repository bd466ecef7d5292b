/*
 * Sends a city id as "cityId". Zero or negative ids are sent as they are, with no check.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetImageSlidersRequest extends AbstractRequest {
    public int cityId;

    public GetImageSlidersRequest(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("cityId", "" + cityId);
        return parameters;
    }
}
