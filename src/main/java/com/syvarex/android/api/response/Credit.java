package com.syvarex.android.api.response;

/**
 * The user's credit balance as a whole number.
 */
public class Credit {

    private int credit;

    public Credit(int credit) {
        this.credit = credit;
    }

    public int getCredit() {
        return credit;
    }
}
