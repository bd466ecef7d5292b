/*
 * Sends a products string and a vendor code exactly as given. The products text is neither built
 * nor checked here, and null values stay null in the map.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetOrderDescriptionRequest extends AbstractRequest {

    public String products;
    public String vendorCode;


    public GetOrderDescriptionRequest(String products, String vendorCode) {
        this.products = products;
        this.vendorCode = vendorCode;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("products", products);
        parameters.put("vendorCode", vendorCode);
        return parameters;
    }
}
