package com.syvarex.android;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.testhost.TestBackend;
import com.syvarex.android.util.MyLifecycleHandler;

import org.robolectric.Robolectric;

/**
 * The app as the tests start it: before MyApplication builds its services, the API base URL
 * setting points at the backend replacement on this machine's loopback, and the device has the
 * Android id that every phone has. As on a phone, the manifest's content providers are created
 * before the application's onCreate (Robolectric leaves that to the test), and the app's
 * process-wide screen counters start from zero as in a new process (all tests share one JVM).
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        MyLifecycleHandler.resumedCount = MyLifecycleHandler.pausedCount = 0;
        MyLifecycleHandler.startedCount = MyLifecycleHandler.stoppedCount = 0;
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5a1b2c3d4e5f6a7b");
        getSharedPreferences("SyvaRexSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString(ApiConstants.HEADER_URL_DEBUG, TestBackend.server().baseUrl())
                .commit();
        super.onCreate();
    }
}
