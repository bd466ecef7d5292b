// Stand-in for com.google.firebase.FirebaseApp (Firebase is not served). Keeps the application
// context for the other Firebase stand-ins; talks to no service.
package com.google.firebase;

import android.content.Context;

/**
 * The one default app of this process.
 */
public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Creates the default app on the first call and returns it; later calls return the same app.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            Context appContext = context.getApplicationContext();
            defaultApp = new FirebaseApp(appContext != null ? appContext : context);
        }
        return defaultApp;
    }

    /**
     * The default app, or IllegalStateException before initializeApp, as the real SDK does.
     */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    static synchronized FirebaseApp getInstanceOrNull() {
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
