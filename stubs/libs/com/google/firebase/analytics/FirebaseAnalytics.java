// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase is not served). Keeps
// user properties and logged events in memory; sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new HashMap<>();
    private int loggedEventCount;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * A null value removes the property, as in the real SDK.
     */
    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void logEvent(String name, Bundle params) {
        loggedEventCount++;
    }

    /**
     * Standard parameter names.
     */
    public static class Param {
        public static final String ITEM_NAME = "item_name";

        private Param() {
        }
    }
}
