/*
 * Asks to add an amount of credit. The source is fixed to "ANDROID" and bankCode defaults to 1.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class IncreaseCreditRequest extends AbstractRequest {

    public String source ;
    /**
     * A public field, so a caller may change it before getParameters runs.
     */
    public int bankCode = 1 ;
    public int amount;


    public IncreaseCreditRequest(int amount) {
        source = "ANDROID";
        this.amount = amount;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("amount", "" + amount);
        parameters.put("source", "" + source);
        parameters.put("bankCode", "" + bankCode);
        return parameters;
    }
}
