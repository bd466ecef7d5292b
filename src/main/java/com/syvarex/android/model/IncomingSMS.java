package com.syvarex.android.model;

/**
 * The text of an SMS the SMS retriever handed to the app, e.g. one carrying a login code.
 */
public class IncomingSMS {
    private final String body;

    public IncomingSMS(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
