// Stand-in for com.adjust.sdk.Adjust (adjust-android is not served). Keeps the configuration, the
// push token and the session state in memory; sends nothing.
package com.adjust.sdk;

import android.content.Context;

public class Adjust {

    private static AdjustConfig config;
    private static String pushToken;
    private static boolean resumed;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized void setPushToken(String token, Context context) {
        pushToken = token;
    }

    /**
     * Accepted and dropped: no Adjust server is reachable from this stand-in.
     */
    public static void trackEvent(AdjustEvent event) {
    }

    /**
     * The device id Adjust's server assigns on the first session; without that server there is
     * none, so null, as the real SDK answers before attribution.
     */
    public static synchronized String getAdid() {
        return null;
    }
}
