/*
 * Wraps one named SharedPreferences file opened in private mode. Typed getters take defaults, and
 * each put writes at once through a single shared editor.
 */
package com.syvarex.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    public SharedPreferences sharedPreferences;

    public SharedPreferences.Editor editor;

    /**
     * The editor is created once here and reused by every put and remove call. Each of those calls
     * apply right away, so no changes are left pending between calls.
     */
    public SharedPreferencesHelper(Context context, String preferenceKey) {
        sharedPreferences = context.getSharedPreferences(preferenceKey, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * This uses a fresh editor instead of the shared one, and empties the whole preferences file.
     */
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * The default is "". Callers such as RestaurantFilterManager check for "" to detect a missing
     * key.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after a put sees the new value.
     */
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }


    public void remove(String devicetoken) {
        if (devicetoken.contains(devicetoken))
            editor.remove(devicetoken);
        editor.apply();
    }

    /**
     * Unlike the one-argument version, this lets the caller choose the default for a missing key.
     */
    public String getString(String key, String defaultString) {
        return sharedPreferences.getString(key, defaultString);
    }
}
