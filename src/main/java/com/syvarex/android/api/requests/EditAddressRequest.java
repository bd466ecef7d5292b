/*
 * Sends an edited address's id, city, text and phone along with its coordinates. Because the base
 * default is kept here, negative and zero coordinates are still sent.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class EditAddressRequest extends BaseLocationRequest {
    public int addressId;
    public String address;
    public String phone;
    public int cityId;
    public boolean isConfirmRequest;

    /**
     * City id comes before address id in the arguments, so swapping them sends each id under the
     * other's key.
     */
    public EditAddressRequest(int city_id, int address_id, String address, String phone, double latitude, double longitude, boolean isConfirmRequest) {
        super(latitude, longitude);
        this.addressId = address_id;
        this.address = address;
        this.phone = phone;
        this.cityId = city_id;
        this.isConfirmRequest = isConfirmRequest;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("addressId", addressId + "");
        parameters.put("cityId", cityId + "");
        parameters.put("address", address);
        parameters.put("phone", phone);
        // The flag is added only when it is true; otherwise the key is absent rather than sent as
        // "false".
        if (isConfirmRequest)
            parameters.put("isConfirmRequest", "true");

        return parameters;
    }
}
