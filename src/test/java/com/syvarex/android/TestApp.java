package com.syvarex.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.testhost.TestBackend;
import com.syvarex.android.util.MyLifecycleHandler;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app as the tests start it: before MyApplication builds its services, the API base URL
 * setting points at the backend replacement on this machine's loopback, and the device has the
 * Android id that every phone has. As on a phone, the manifest's content providers are created
 * before the application's onCreate (Robolectric leaves that to the test), and the app's
 * process-wide screen counters and the file provider's folders start anew as in a new process
 * (all tests share one JVM; each test has its own data folder).
 */
public class TestApp extends MyApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        MyLifecycleHandler.resumedCount = MyLifecycleHandler.pausedCount = 0;
        MyLifecycleHandler.startedCount = MyLifecycleHandler.stoppedCount = 0;
        try {
            Field folders = FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((Map<?, ?>) folders.get(null)).clear();
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5a1b2c3d4e5f6a7b");
        getSharedPreferences("SyvaRexSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString(ApiConstants.HEADER_URL_DEBUG, TestBackend.server().baseUrl())
                .commit();
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * The app's work hops between its disk and network threads and the main looper: it is let run
     * out here (until a quiet spell), so that nothing a test started lands in the next test's
     * main looper while that one is being set up.
     */
    @Override
    public void afterTest(Method method) {
        long end = System.currentTimeMillis() + 3000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            CountDownLatch disk = new CountDownLatch(1);
            appExecutors.diskIO().execute(disk::countDown);
            try {
                disk.await(1, TimeUnit.SECONDS);
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            ThreadPoolExecutor network = (ThreadPoolExecutor) appExecutors.networkIO();
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && network.getActiveCount() == 0 && network.getQueue().isEmpty();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
        }
    }
}
