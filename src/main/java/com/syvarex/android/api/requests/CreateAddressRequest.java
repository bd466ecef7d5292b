/*
 * Sends a new address with its city id and phone, plus latitude and longitude from the base class
 * under their default keys.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class CreateAddressRequest extends BaseLocationRequest {

    public int cityId;
    public String address;
    public String phone;



    public CreateAddressRequest(int city_id, String address, String phone, double latitude, double longitude) {
        super(latitude, longitude);
        this.cityId = city_id;
        this.address = address;
        this.phone = phone;
    }

    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }

    @Override
    public HashMap<String, String> getParameters() {
        // Starts from the base map so the coordinate entries are kept. The city is sent under the
        // snake_case key "city_id".
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("city_id", cityId + "");
        parameters.put("address", address);
        parameters.put("phone", phone);
        return parameters;
    }
}
