package com.syvarex.android.api.response;

/**
 * Tells whether a phone number already belongs to an account, and whether that account can log in
 * with a password.
 */
public class CheckPhoneNumberRegistered {

    private boolean registered;

    /**
     * Only meaningful when registered is true. Both default to false.
     */
    private boolean hasPassword;

    public boolean isRegistered() {
        return registered;
    }

    public boolean hasPassword() {
        return hasPassword;
    }
}
