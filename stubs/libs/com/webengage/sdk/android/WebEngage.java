// Stand-in for com.webengage.sdk.android.WebEngage (the WebEngage SDK is not served). Hands out
// the user and analytics stand-ins and keeps the push registration id; sends nothing.
package com.webengage.sdk.android;

import java.util.Map;

public class WebEngage {

    private static final WebEngage INSTANCE = new WebEngage();

    private final User user = new User();
    private final Analytics analytics = new Analytics();
    private volatile String registrationId;

    private WebEngage() {
    }

    public static WebEngage get() {
        return INSTANCE;
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }

    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }

    /**
     * Takes a push that the SDK's own campaigns sent; with no campaigns here it is dropped.
     */
    public void receive(Map<String, String> data) {
    }
}
