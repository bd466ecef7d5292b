// Stand-in for com.webengage.sdk.android.Analytics (the WebEngage SDK is not served). Keeps the
// current screen name; events are accepted and dropped.
package com.webengage.sdk.android;

import java.util.Map;

public class Analytics {

    private volatile String screenName;

    Analytics() {
    }

    public void track(String eventName, Map<String, ?> attributes) {
    }

    public void screenNavigated(String screenName) {
        this.screenName = screenName;
    }
}
