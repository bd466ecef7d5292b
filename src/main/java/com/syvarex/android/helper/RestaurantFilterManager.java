/*
 * Caches the restaurant filter list as JSON in its own preferences file, together with the time it
 * was saved. saveFilters writes both entries. getFilters reads the list back. isFiltersAvailable
 * needs both a stored list and a save time less than a day old. Anything that wants cached filters
 * should call saveFilters first, otherwise availability stays false.
 */
package com.syvarex.android.helper;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.model.RestaurantFilterType;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RestaurantFilterManager {

    public SharedPreferencesHelper preferences;


    @Inject
    public RestaurantFilterManager(Context context) {
        preferences = new SharedPreferencesHelper(context, "RestaurantFilterManager-SyvaRex");
    }

    /**
     * A save time of 0 is the default for a missing key and means nothing was saved. A save 23
     * hours ago is fresh and one 25 hours ago is stale.
     */
    public final boolean isCacheFresh() {
        long saveTime = preferences.getLong("KEY_SAVE_TIME", 0);
        long inSpan = System.currentTimeMillis() - saveTime;
        long maxSpan = TimeUnit.DAYS.toMillis(1);

        return saveTime != 0 && inSpan < maxSpan;
    }


    @Nullable
    public ArrayList<RestaurantFilterType> getFilters() {
        // SharedPreferencesHelper returns "" for a missing key, so the validity check below turns
        // "never saved" into null rather than a Gson parse.
        String json = preferences.getString("KEY_FILTERS");
        if (!ValidatorHelper.isValidString(json)) return null;
        ArrayList<RestaurantFilterType> data = new Gson().fromJson(json,
                new TypeToken<ArrayList<RestaurantFilterType>>() {
                }.getType());
        return data;
    }

    public boolean isFiltersAvailable() {
        // The whole JSON list is deserialized just to test for null. The freshness check alone
        // does not prove that a list exists.
        return getFilters() != null && isCacheFresh();
    }

    public void saveFilters(ArrayList<RestaurantFilterType> filters) {
        preferences.putString("KEY_FILTERS", new Gson().toJson(filters));
        // The time is stored after the filters, so a fresh timestamp always follows a write of the
        // list.
        preferences.putLong("KEY_SAVE_TIME", System.currentTimeMillis());
    }

}
