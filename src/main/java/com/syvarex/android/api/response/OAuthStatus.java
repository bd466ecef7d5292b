package com.syvarex.android.api.response;

public class OAuthStatus {

    /**
     * Server time in unix seconds. Callers keep its difference to the local clock.
     */
    private long time;

    public long getTime() {
        return time;
    }
}
