// Stand-in for com.webengage.sdk.android.User (the WebEngage SDK is not served). Keeps the
// logged-in user id and phone number.
package com.webengage.sdk.android;

public class User {

    private String userId;
    private String phoneNumber;

    User() {
    }

    public synchronized void login(String userId) {
        this.userId = userId;
    }

    public synchronized void logout() {
        userId = null;
        phoneNumber = null;
    }

    public synchronized void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
