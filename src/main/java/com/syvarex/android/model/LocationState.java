/*
 * Result of a location attempt: an optional Location, whether it came from the provider's cache,
 * and one of three int states. Each state maps to a message string used in toString.
 */
package com.syvarex.android.model;

import android.location.Location;

import androidx.annotation.Nullable;

import timber.log.Timber;

public class LocationState  {
    /**
     * LocationLiveData.setLocation treats any state other than SUCCESS as a failure.
     */
    public static final int SUCCESS = 1;
    public static final int FAILURE_NOT_AVAILABLE = 2;
    public static final int FAILURE_TIMED_OUT = 3;

    public static final String SUCCESS_MESSAGE = "SUCCESS_MESSAGE";
    public static final String FAILURE_NOT_AVAILABLE_MESSAGE = "FAILURE_NOT_AVAILABLE_MESSAGE";
    public static final String FAILURE_TIMED_OUT_MESSAGE = "FAILURE_TIMED_OUT_MESSAGE";

    private boolean isLastKnown = false;
    @Nullable
    private Location location;
    private int state;

    public LocationState(@Nullable Location location, boolean isLastKnown, int state) {
        this.location = location;
        this.state = state;
        this.isLastKnown = isLastKnown;

        // Every construction logs the full toString at error level through Timber.
        Timber.e(toString());
    }

    /**
     * Returns -1 when there is no Location; the failure states built by LocationLiveData carry
     * none.
     */
    public double getLatitude() {
        if (location != null)
            return location.getLatitude();

        return -1;
    }

    @Nullable
    public Location getLocation() {
        return location;
    }

    public double getLongitude() {
        if (location != null)
            return location.getLongitude();

        return -1;
    }

    public int getState() {
        return state;
    }

    public String getStateMessage() {
        switch (state) {
            case SUCCESS:
                return SUCCESS_MESSAGE;
            case FAILURE_NOT_AVAILABLE:
                return FAILURE_NOT_AVAILABLE_MESSAGE;
            case FAILURE_TIMED_OUT:
                return FAILURE_TIMED_OUT_MESSAGE;
        }

        // Reached for any code outside the three constants.
        return "should not be in this state";
    }

    public boolean isLastKnown() {
        return isLastKnown;
    }

    public void setLastKnown(boolean lastKnown) {
        isLastKnown = lastKnown;
    }

    @Override
    public String toString() {
        return "LocationState{" +
                "location=" + location +
                ", isLastKnown=" + isLastKnown +
                ", state=" + getStateMessage() +
                '}';
    }
}
