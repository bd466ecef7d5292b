/*
 * OkHttp interceptor that adds client-identification and last-known-location headers, plus an
 * optional Host header, to each outgoing request. The host is read once from SharedPreferences at
 * construction, so later changes to the preferences don't reach an existing instance. For each
 * request, getParametersWithLocation builds a fresh map, and intercept copies it into headers
 * before passing the request down the chain.
 */
package com.syvarex.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.syvarex.android.MyApplication;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.helper.LocationHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public final class OkHttpHostHeaderInterceptor implements Interceptor {

    @Nullable
    public String host;

    @Inject
    public OkHttpHostHeaderInterceptor(
            SharedPreferences sharedPreferences){
        host = ApiConstants.getHost(sharedPreferences);
    }

    public final void addLocationParams(HashMap<String,String> params) {
        Context applicationContext = MyApplication.applicationContext;
        // Nothing is added when the application context or the stored location is missing.
        if (applicationContext != null) {
            LocationHelper locationHelper = LocationHelper.with(applicationContext);
            HashMap<String, String> latestLocation = locationHelper.getLatestLocation();
            if (latestLocation != null) {
                // A key already in the map is kept, so coordinates supplied by the caller take
                // priority over the stored location.
                if (!params.containsKey("lastLatitude"))
                    params.put("lastLatitude",latestLocation.get("lastLatitude"));
                if (!params.containsKey("lastLongitude"))
                    params.put("lastLongitude",latestLocation.get("lastLongitude"));
            }
        }
    }
    public HashMap<String, String> getParametersWithLocation() {
        HashMap<String, String> newParameters = new HashMap<>();
        addLocationParams(newParameters);
        // Concatenating with "" turns the version into a string, which is "null" if it is unset.
        newParameters.put("optionalVersion", MyApplication.VersionName + "");
        newParameters.put("optionalClient", "ANDROID");
        newParameters.put("optionalStore", MyApplication.STORE_NAME);
        newParameters.put("optionalUDID", MyApplication.UDID);
        newParameters.put("optionalUDID", MyApplication.UDID);
        return newParameters;

    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();

        HashMap<String,String> defaultParameters= getParametersWithLocation();


        // addHeader appends rather than replaces, so any same-named header already on the request
        // stays alongside it. HashMap iteration leaves the header order unspecified.
        for(String key:defaultParameters.keySet()){
            requestBuilder.addHeader(key,defaultParameters.get(key));
        }



        // Added only when a host was configured; otherwise OkHttp fills in Host from the request
        // URL.
        if (host != null) {
            requestBuilder.addHeader("Host", host);
        }

        return chain.proceed(requestBuilder.build());
    }
}
