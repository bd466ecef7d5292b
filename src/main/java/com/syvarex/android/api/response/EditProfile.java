/*
 * Returns the edited User together with a verification flag that reads true unless set otherwise;
 * user stays null until set.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.User;

public class EditProfile {

    private User user;

    private boolean isUserVerified = true;

    public User getUser() {
        return user;
    }

    public boolean isUserVerified() {
        return isUserVerified;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserVerified(boolean userVerified) {
        isUserVerified = userVerified;
    }
}
