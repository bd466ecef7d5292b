package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Has no fields of its own. Only the shared fields from getParametersWithLocation are sent.
 */
public class LogOutRequest extends AbstractRequest {

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        return parameters;
    }
}
