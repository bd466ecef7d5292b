package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Names the order whose delivery the user confirms or reports as late; the same request serves
 * both calls.
 */
public class FoodIsDeliveryRequest extends AbstractRequest {

    public int orderId;

    public FoodIsDeliveryRequest(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("orderId", "" + orderId);
        return parameters;
    }
}
