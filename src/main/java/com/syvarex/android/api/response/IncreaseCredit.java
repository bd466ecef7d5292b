package com.syvarex.android.api.response;

public class IncreaseCredit {

    /**
     * A path of the payment page. The screen puts the base URL in front of it, so it has to start
     * where the base URL ends.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
