package com.syvarex.android.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the password change. A new token pair may come with it.
 */
public class SetPassword {

    /**
     * Taken from the "oauth2_token" key. Null when the reply has none, and then the current tokens
     * stay.
     */
    @SerializedName("oauth2_token")
    private OAuthTokenResult tokenResult;

    public OAuthTokenResult getTokenResult() {
        return tokenResult;
    }
}
