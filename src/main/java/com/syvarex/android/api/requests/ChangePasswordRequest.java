/*
 * Holds a new password and an old password and sends them under "password" and "oldPassword".
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class ChangePasswordRequest extends AbstractRequest {

    public String oldPassword;
    public String password;


    /**
     * The new password comes first and the old second, which is the reverse of the field order.
     */
    public ChangePasswordRequest(String password, String oldPassword) {
        this.oldPassword = oldPassword;
        this.password = password;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // Values are put as given, so a null password stays null in the map.
        parameters.put("password", password);
        parameters.put("oldPassword", oldPassword);
        return parameters;
    }
}
