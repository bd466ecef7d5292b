/*
 * Holds the single token id string read from a server reply.
 */
package com.syvarex.android.api.response;

public class JiringToken {

    private String tokenId;

    public String getTokenId() {
        return tokenId;
    }
}
