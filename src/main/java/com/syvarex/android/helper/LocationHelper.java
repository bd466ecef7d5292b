package com.syvarex.android.helper;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Remembers the last device location that was obtained, so every request can carry it as
 * lastLatitude / lastLongitude even when no fresh fix is at hand.
 */
public class LocationHelper {

    public static final String KEY_LAST_LATITUDE = "lastLatitude";
    public static final String KEY_LAST_LONGITUDE = "lastLongitude";

    public static LocationHelper instance;

    /**
     * Only the first caller's context is used; it is reduced to the application context.
     */
    public static synchronized LocationHelper with(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public SharedPreferencesHelper preferences;

    public LocationHelper(Context context) {
        preferences = new SharedPreferencesHelper(context, "LocationHelper");
    }

    /**
     * Stored as text in the form the server expects (English digits, '.' as decimal point).
     */
    public void saveLocation(double latitude, double longitude) {
        preferences.putString(KEY_LAST_LATITUDE, NumberHelper.with().formatPosition(latitude));
        preferences.putString(KEY_LAST_LONGITUDE, NumberHelper.with().formatPosition(longitude));
    }

    /**
     * The saved location under the keys "lastLatitude" and "lastLongitude", or null when no
     * location has been saved yet.
     */
    @Nullable
    public HashMap<String, String> getLatestLocation() {
        String latitude = preferences.getString(KEY_LAST_LATITUDE);
        String longitude = preferences.getString(KEY_LAST_LONGITUDE);
        if (!ValidatorHelper.isValidString(latitude) || !ValidatorHelper.isValidString(longitude))
            return null;
        HashMap<String, String> location = new HashMap<>();
        location.put(KEY_LAST_LATITUDE, latitude);
        location.put(KEY_LAST_LONGITUDE, longitude);
        return location;
    }
}
