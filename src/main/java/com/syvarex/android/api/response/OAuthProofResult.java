package com.syvarex.android.api.response;

public class OAuthProofResult {

    /**
     * A product of two primes written as decimal text. The caller parses it as a long and splits
     * it into its factors.
     */
    private String proof;

    public String getProof() {
        return proof;
    }
}
