/*
 * Sends a payment code with a cellphone number, both as given. Null values stay null in the map.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class JiringTokenRequest extends AbstractRequest {

    public String paymentCode ;
    public String cellphone;


    /**
     * Nothing is validated here; formatting the number is left to the caller.
     */
    public JiringTokenRequest(String paymentCode, String cellPhone) {
        this.paymentCode = paymentCode;
        this.cellphone = cellPhone;
    }


    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("paymentCode", paymentCode);
        parameters.put("cellphone", cellphone);

        return parameters;
    }
}
