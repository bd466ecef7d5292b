package com.syvarex.android.model;

/**
 * The "error" object of the server's response envelope: a numeric code and a message meant for
 * the user.
 */
public class ZFError {
    private int code;
    private String message;

    public ZFError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
