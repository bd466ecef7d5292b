/*
 * Sends the fields of a password reset step: the user's input and how it is verified, a code, the
 * new password with its confirmation, and what kind of input was given.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class ForgetPasswordRequest extends AbstractRequest {

    /**
     * Values meant for the inputType field.
     */
    public static final String INPUT_TYPE_CELLPHONE = "INPUT_TYPE_CELLPHONE";
    public static final String INPUT_TYPE_USERNAME = "INPUT_TYPE_USERNAME";

    /**
     * Values meant for the type field.
     */
    public static final String AUTHENTICATION_TYPE_SMS = "sms";
    public static final String AUTHENTICATION_TYPE_EMAIL = "email";

    public String input;
    public String type;
    public String code;
    public String newPassword;
    public String confirm;
    public String inputType;


    /**
     * Nothing is checked here, and every key is put even when its value is null.
     */
    public ForgetPasswordRequest(String input, String type, String code, String new_password, String confirm, String inputType) {
        this.input = input;
        this.type = type;
        this.code = code;
        this.newPassword = new_password;
        this.confirm = confirm;
        this.inputType = inputType;
    }

    public String getCode() {
        return code;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("input", input);
        parameters.put("type", type);
        parameters.put("code", code);
        // The new password goes out under snake_case "new_password", unlike the camelCase
        // "inputType".
        parameters.put("new_password", newPassword);
        parameters.put("confirm", confirm);
        parameters.put("inputType", inputType);
        return parameters;
    }

}
