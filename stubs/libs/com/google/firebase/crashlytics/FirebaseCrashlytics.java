// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase is not served).
// Keeps the user id that crash reports would carry; reports nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private volatile String userId = "";

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }
}
