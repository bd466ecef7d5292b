// Stand-in for com.webengage.sdk.android.WebEngageConfig (the WebEngage SDK is not served). Holds
// the settings the app passes.
package com.webengage.sdk.android;

/**
 * Keeps three settings that nothing here acts on, while the real SDK uses the key to identify the
 * app's account.
 */
public class WebEngageConfig {

    final String webEngageKey;
    final boolean debugMode;
    final LocationTrackingStrategy locationTrackingStrategy;

    private WebEngageConfig(Builder builder) {
        this.webEngageKey = builder.webEngageKey;
        this.debugMode = builder.debugMode;
        this.locationTrackingStrategy = builder.locationTrackingStrategy;
    }

    public static class Builder {
        private String webEngageKey;
        private boolean debugMode;
        private LocationTrackingStrategy locationTrackingStrategy = LocationTrackingStrategy.DISABLED;

        public Builder setWebEngageKey(String webEngageKey) {
            this.webEngageKey = webEngageKey;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setLocationTrackingStrategy(LocationTrackingStrategy strategy) {
            this.locationTrackingStrategy = strategy;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(this);
        }
    }
}
