// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase is not served). Hands out a
// push token made once per installation and kept in the app's own preferences (or in memory
// before FirebaseApp.initializeApp); no server issues it.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static final String PREFERENCES = "com.google.firebase.iid.stand_in";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * The token of this installation: read from the preferences when one was made before,
     * otherwise made now from random bytes and stored.
     */
    public synchronized String getToken() {
        if (token != null) {
            return token;
        }
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            token = preferences.getString(KEY_TOKEN, null);
        }
        if (token == null) {
            token = newToken();
            if (preferences != null) {
                preferences.edit().putString(KEY_TOKEN, token).apply();
            }
        }
        return token;
    }

    /**
     * Deletes this installation's identity and its token, as the real SDK does; the next getToken
     * makes a new one (the host then tells the app through FirebaseInstanceIdService.onTokenRefresh).
     */
    public synchronized void deleteInstanceId() throws IOException {
        token = null;
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().remove(KEY_TOKEN).apply();
        }
    }

    private static SharedPreferences preferences() {
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        } catch (IllegalStateException notInitialized) {
            return null;
        }
    }

    private static String newToken() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }
}
