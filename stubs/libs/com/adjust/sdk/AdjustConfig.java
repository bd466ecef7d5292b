// Stand-in for com.adjust.sdk.AdjustConfig (adjust-android is not served). Holds the settings the
// app passes.
package com.adjust.sdk;

import android.content.Context;

/**
 * Stores the settings without checking them, unlike the Adjust SDK, which validates the app token
 * and environment.
 */
public class AdjustConfig {

    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    LogLevel logLevel;
    long secretId;
    long[] appSecret;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        this.secretId = secretId;
        this.appSecret = new long[]{info1, info2, info3, info4};
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
