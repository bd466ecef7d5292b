package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Asks for the state of a payment by its code, the same code the token request sends.
 */
public class JiringCheckRequest extends AbstractRequest {

    public String paymentCode;

    public JiringCheckRequest(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("paymentCode", paymentCode);
        return parameters;
    }
}
