/*
 * Builds the string-keyed parameter map that every API request sends. Each subclass supplies its
 * own entries through getParameters. getParametersWithLocation then fills in the device's last
 * known coordinates when the subclass has not set them. It also adds fixed client, version, store,
 * device id, SDK level and locale entries, and hands the map to Utils.sortMapByKeys with a
 * case-insensitive key comparator. The shared values are read from static fields on MyApplication
 * each time the method runs.
 */
package com.syvarex.android.api.requests;

import android.content.Context;

import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.LocationHelper;
import com.syvarex.android.util.Utils;

import java.util.HashMap;

public abstract class AbstractRequest {
    /**
     * Must return a fresh, mutable map, because getParametersWithLocation writes its extra entries
     * straight into it.
     */
    public abstract HashMap<String, String> getParameters();

    public HashMap<String, String> getParametersWithLocation() {
        HashMap<String, String> parameters = getParameters();
        addLocation(parameters);
        // These puts replace any entry a subclass already wrote under the same key, unlike the
        // location keys, which are only filled when absent.
        parameters.put("optionalVersion", "" + MyApplication.VersionName);
        parameters.put("optionalClient", "ANDROID");
        parameters.put("optionalStore", MyApplication.STORE_NAME);
        parameters.put("optionalUDID", MyApplication.UDID);
        parameters.put("optionalSDKLevel", MyApplication.SDKLevel);
        parameters.put("locale", getLocale());
        return Utils.sortMapByKeys(parameters, String::compareToIgnoreCase);
    }

    private void addLocation(HashMap<String, String> parameters) {
        Context applicationContext = MyApplication.applicationContext;
        // Location is skipped entirely when no application context is set or when LocationHelper
        // has no latest location stored.
        if (applicationContext != null) {
            HashMap<String, String> lastLocation = LocationHelper.with(applicationContext).getLatestLocation();
            if (lastLocation != null) {
                // Coordinates a subclass already set are kept, for example GetUserAddressRequest's
                // lastLatitude, so only missing keys are filled from the stored location.
                if (!parameters.containsKey("lastLatitude")) {
                    parameters.put("lastLatitude", lastLocation.get("lastLatitude"));
                }
                if (!parameters.containsKey("lastLongitude")) {
                    parameters.put("lastLongitude", lastLocation.get("lastLongitude"));
                }
            }
        }
    }

    private String getLocale() {
        return "fa";
    }

}
