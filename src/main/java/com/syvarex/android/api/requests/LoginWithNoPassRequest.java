package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Asks whether a cellphone number has an account, before any code or password is entered.
 */
public class LoginWithNoPassRequest extends AbstractRequest {

    public String cellphone;

    public LoginWithNoPassRequest(String cellphone) {
        this.cellphone = cellphone;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("cellphone", cellphone);
        return parameters;
    }
}
