package com.syvarex.android;

import android.content.Context;
import android.provider.Settings;

import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.testhost.TestBackend;

/**
 * The app as the tests start it: before MyApplication builds its services, the API base URL
 * setting points at the backend replacement on this machine's loopback, and the device has the
 * Android id that every phone has.
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5a1b2c3d4e5f6a7b");
        getSharedPreferences("SyvaRexSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString(ApiConstants.HEADER_URL_DEBUG, TestBackend.server().baseUrl())
                .commit();
        super.onCreate();
    }
}
