/*
 * Builds the parameters for checking a mobile verification code, optionally tied to a user id.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class VerifyMobileRequest extends AbstractRequest {
    public String code;
    public int userId;

    public VerifyMobileRequest(String code, int userId) {
        this.code = code;
        this.userId = userId;
    }

    public String getCode() {
        return this.code;
    }
    public int getUserId() {
        return this.userId;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        // -1 means no user id; then only the code is sent.
        if (userId != -1) {
            map.put("userId", "" + userId);
        }

        return map;
    }
}
