/*
 * Sends only the cellphone number under "cellphone"; through the concatenation, a null number is
 * sent as the text "null".
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class RegisterAPRequest extends AbstractRequest {

    public String cellphone;

    public RegisterAPRequest(String cellphone) {
        this.cellphone = cellphone;
    }
    @Override
    public HashMap<String, String> getParameters() {

        HashMap<String,String> parameterHashMap = new HashMap<>();
        parameterHashMap.put("cellphone",""+cellphone);
        return parameterHashMap;
    }
}
