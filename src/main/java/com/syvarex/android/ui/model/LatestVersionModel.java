/*
 * Holds three values set together in the constructor: whether a new update exists, whether it is
 * forced, and a message string.
 */
package com.syvarex.android.ui.model;

public class LatestVersionModel {
    public boolean newUpdateExist;
    public boolean forceUpdate;
    /**
     * Stored as passed, including null.
     */
    public String updateMessage;

    public LatestVersionModel(boolean newUpdateExist, boolean forceUpdate, String updateMessage) {
        this.newUpdateExist = newUpdateExist;
        this.forceUpdate = forceUpdate;
        this.updateMessage = updateMessage;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isNewUpdateExist() {
        return newUpdateExist;
    }
}
