/*
 * Carries two flags about a created order: whether it is online, false by default, and whether the
 * user is verified, true by default.
 */
package com.syvarex.android.api.response;

public class CreateOrder {

    private boolean isOnlineOrder;

    private boolean isUserVerified = true;

    public boolean isOnlineOrder() {
        return isOnlineOrder;
    }

    public boolean isUserVerified() {
        return isUserVerified;
    }

    public void setOnlineOrder(boolean onlineOrder) {
        isOnlineOrder = onlineOrder;
    }

    public void setUserVerified(boolean userVerified) {
        isUserVerified = userVerified;
    }
}
