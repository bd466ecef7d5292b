/*
 * Sends only the id of the address to delete, as a decimal string under "addressId".
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class DeleteAddressRequest extends AbstractRequest {

    public int addressId;


    /**
     * The id is stored without any check, so zero or negative values are sent as they are.
     */
    public DeleteAddressRequest(int id) {
        this.addressId = id;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("addressId", addressId + "");
        return parameters;
    }
}
