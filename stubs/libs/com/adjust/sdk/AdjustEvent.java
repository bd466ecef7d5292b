// Stand-in for com.adjust.sdk.AdjustEvent (adjust-android is not served). Holds the event token
// and its callback parameters.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {

    final String eventToken;
    final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        if (key != null && value != null) {
            callbackParameters.put(key, value);
        }
    }
}
