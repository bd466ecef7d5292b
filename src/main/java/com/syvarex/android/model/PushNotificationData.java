package com.syvarex.android.model;

import java.io.Serializable;

/**
 * The content of a push message as JSON, and whether it was just received or the user tapped its
 * notification. It is passed to the web shell and in the notification's intent.
 */
public class PushNotificationData implements Serializable {
    public static final String TYPE_RECEIVED = "TYPE_RECEIVED";
    public static final String TYPE_CLICKED = "TYPE_CLICKED";

    private final String data;
    private final String type;

    public PushNotificationData(String data, String type) {
        this.data = data;
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public boolean isTypeReceived() {
        return TYPE_RECEIVED.equals(type);
    }
}
