/*
 * Sends a cellphone number, optionally with a user id.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class MobileTokenRequest extends AbstractRequest {

    public String cellphone;
    public int userId;
    public MobileTokenRequest(String cellphone, int userId) {
        this.cellphone = cellphone;
        this.userId = userId;
    }

    public String getCellphone() {
        return cellphone;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("cellphone",cellphone);
        // A user id of -1 means none and drops the key. Any other value, including 0, is sent as a
        // decimal string.
        if (userId != -1)
            parameters.put("userId", ""+userId);
        return parameters;
    }
}
