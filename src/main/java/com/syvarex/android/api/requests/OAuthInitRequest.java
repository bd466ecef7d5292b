package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Carries the sealed proof request built by OAuthRepository. The payload is passed as it is, so a
 * null stays null.
 */
public class OAuthInitRequest extends AbstractRequest {

    public String payload;

    public OAuthInitRequest(String payload) {
        this.payload = payload;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("payload", payload);
        return parameters;
    }
}
