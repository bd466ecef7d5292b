package com.syvarex.android.api.response;

import com.google.gson.annotations.SerializedName;

public class OAuthTokenResult {

    /**
     * Sent as the bearer token on later calls.
     */
    private String token;

    /**
     * Taken from the "refresh_token" key. May be absent, in which case callers keep the one they
     * have.
     */
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
