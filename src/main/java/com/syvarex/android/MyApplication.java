/*
 * Application class that, after Dagger injection, copies the user manager, object store,
 * preferences and analytics helper into static fields for code that has no injection. It also
 * records device and package facts (display metrics, version, model, Android ID) in statics. Only
 * in the main process does it then set up WebView, Firebase and the analytics and push SDKs, send
 * a changed push token to the server, and read the advertising ID on a background thread. The
 * static preference accessors and dp/pixel converters depend on onCreate having filled
 * sharedPreferences and metrics first.
 */
package com.syvarex.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.webengage.sdk.android.LocationTrackingStrategy;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.RegisterDeviceRequest;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.di.AppInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.util.MyLifecycleHandler;
import com.syvarex.android.util.MyUncaughtExceptionHandler;
import com.syvarex.android.util.Utils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.objectbox.BoxStore;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import ir.snappfood.keplertracker.SAnalytics;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

public class MyApplication extends MultiDexApplication implements HasAndroidInjector {
    @Inject
    public RxjavaSnappFoodService snappFoodService;

    @Inject
    public AnalyticsHelper analytics;

    @Inject
    public MyLifecycleHandler lifecycleHandler;

    @Inject
    public BoxStore boxStore;

    @Inject
    public SharedPreferences prefs;

    @Inject
    public UserManager um;

    @Inject
    public DispatchingAndroidInjector<Object> dispatchingInjector;

    @Inject
    public AppExecutors appExecutors;

    /**
     * Stays null unless assigned; when set, onConfigurationChanged forces this locale onto every
     * new configuration.
     */
    public Locale configLocale = null;

    /**
     * Created with the instance so attachBaseContext can install it before onCreate runs; it gets
     * its analytics helper only later, in onCreate.
     */
    public MyUncaughtExceptionHandler uncaughtHandler = new MyUncaughtExceptionHandler();

    public static final String AP_PROTOCOL_VERSION = "2.0.4";

    public static String VersionName = "";

    public static String VersionCode;

    public static String PackageName;

    public static String SDKLevel;

    public static String Model;

    public static String UDID;

    /**
     * Filled once in onCreate from the default display and read by the dp/pixel converters.
     */
    public static final DisplayMetrics metrics = new DisplayMetrics();

    public static Context applicationContext;

    /**
     * Set in onCreate; PSA_MODE and PWA_HOME read it, so they need onCreate to have run.
     */
    public static SharedPreferences sharedPreferences;

    public static BoxStore boxStoreStatic;

    public static String fireBaseToken;

    public static AnalyticsHelper analyticsHelper;

    @SuppressLint("StaticFieldLeak")
    public static FirebaseAnalytics mFirebaseAnalytics;

    public static boolean autoCompleteEnable = false;

    public static String supportPhone = "";

    public static String clientType = "ANDROID";

    public static int maxAllowedCashAmount = 50000;

    public static boolean chatEnabled = false;

    public static boolean disableLocalCache = false;

    public static boolean doubleBackToExitPressedOnce;

    public static String SHARE_APP_BODY_MESSAGE = "";

    public static String AppID = "3";

    public static String STORE_NAME = BuildConfig.STORE_NAME;

    public static int nearVendorCount = 0;

    public static int showPreOrderAlertCount = 0;

    public static UserManager userManager;

    public static int LocationPrecision = 10;

    public static double GASampleRate = 50;

    /**
     * Defaults to true when the flag was never written.
     */
    public static boolean PSA_MODE() {
        return sharedPreferences.getBoolean("KEY_PSA_MODE", true);
    }

    /**
     * apply() persists in the background, but reads in this process see the new value at once.
     */
    public static void PSA_MODE(boolean psa_mode) {
        sharedPreferences.edit().putBoolean("KEY_PSA_MODE", psa_mode).apply();
    }



    public static String PWA_HOME(boolean removeParam) {
        try {
            String PWA_HOME = sharedPreferences.getString("KEY_PWA_HOME", "");
            if (ValidatorHelper.isValidString(PWA_HOME)) {
                if (removeParam) {
                    return stripTrailingSlash(stripQuery(PWA_HOME));
                } else
                    return stripTrailingSlash(PWA_HOME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "https://psa.shop.example";
    }

    public static void PWA_HOME(String PWA_HOME) {
        // commit() writes synchronously on the calling thread; its boolean result is ignored.
        sharedPreferences.edit().putString("KEY_PWA_HOME", PWA_HOME).commit();
    }

    @SuppressWarnings("SameParameterValue")
    public static String stripQuery(String url) throws URISyntaxException {
        URI uri = new URI(url);
        return new URI(uri.getScheme(),
                uri.getAuthority(),
                uri.getPath(),
                null,
                uri.getFragment())
                .toString();
    }


    /**
     * Removes only one slash: 'a//' becomes 'a/'.
     */
    public static String stripTrailingSlash(String uri) {
        if (uri.endsWith("/")) {
            return uri.substring(0, uri.length() - 1);
        } else
            return uri;
    }

    public static UserManager getUserManager() {
        return userManager;
    }

    /**
     * Always false: the constant false wins whatever DEBUG is, so onCreate never plants the debug
     * tree.
     */
    public static boolean isLogEnabled() {
        //noinspection PointlessBooleanExpression,ConstantConditions
        return BuildConfig.DEBUG && false;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingInjector;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the handler only if the current default is not already a
        // MyUncaughtExceptionHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof MyUncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.e("onCreate MyApplication");

        applicationContext = this;

        // The lines below read the @Inject fields, so they must come after this call.
        AppInjector.init(this);

        userManager = um;
        boxStoreStatic = boxStore;
        sharedPreferences = prefs;

        // The crash handler, installed in attachBaseContext, gets its analytics helper only here.
        uncaughtHandler.setAnalyticsHelper(analytics);
        analyticsHelper = analytics;

        WindowManager wm = (WindowManager) getSystemService(
                Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);

        PackageManager pm = getPackageManager();
        try {
            // If the package lookup fails, VersionName stays empty and VersionCode and PackageName
            // stay null.
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);
            VersionCode = "" + pinfo.versionCode;
            VersionName = "" + pinfo.versionName;
            PackageName = pinfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SDKLevel = String.valueOf(android.os.Build.VERSION.SDK_INT);
        Model = android.os.Build.MODEL;

        // Used later both as the Firebase user property and in the device registration request.
        UDID = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Other processes of the app get the statics above but none of the SDK setup below.
        if (isMainProcess()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android P, processes cannot share a WebView data directory, so the main
                // process takes its own suffix before any WebView is created.
                WebView.setDataDirectorySuffix(getPackageName() + ".webview");
            }
            FirebaseApp.initializeApp(this);

            if (isLogEnabled()) {
                Timber.plant(new Timber.DebugTree());
            }

            String adjustToken = "ADJUST_APP_TOKEN";
            AdjustConfig config = new AdjustConfig(this, adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
            config.setAppSecret(0, 0, 0, 0, 0);
            config.setLogLevel(LogLevel.VERBOSE);
            Adjust.onCreate(config);

            registerActivityLifecycleCallbacks(lifecycleHandler);
            // getToken() may return null before a token exists; the check below then skips
            // registration for this launch.
            fireBaseToken = FirebaseInstanceId.getInstance().getToken();
            if (ValidatorHelper.isValidString(fireBaseToken)) {
                Timber.e("fcm token = %s", fireBaseToken);
                // Only a token that differs from the one UserManager has stored is saved and
                // re-sent, so an unchanged token causes no work on each launch.
                if (!fireBaseToken.equals(um.getFCMToken())) {
                    um.setFCMToken(fireBaseToken);
                    Adjust.setPushToken(fireBaseToken, this);
                    registerPushToken(fireBaseToken);
                    WebEngage.get().setRegistrationID(fireBaseToken);
                }
            }

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.setUserProperty("udid", UDID);

            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withCaptureUncaughtExceptions(true)
                    .withContinueSessionMillis(10)
                    .withLogEnabled(true)
                    .withLogLevel(Log.VERBOSE)
                    .build(this, "FLURRY_API_KEY");

            // -1 means no stored user. Any id of 0 or below becomes an empty string, so 42 gives
            // '42' and -1 gives ''.
            int userId = um.getUserId(-1);

            String userIdSAnalytics = userId > 0 ? String.valueOf(userId) : "";
            SAnalytics.Config keplerConfig = SAnalytics.Config.create()
                    .setLogEnabled(true)
                    .setStoreName(STORE_NAME)
                    .setUserId(userIdSAnalytics);

            SAnalytics.init(this, keplerConfig);

            WebEngageConfig webEngageConfig = new WebEngageConfig.Builder().setWebEngageKey("WEBENGAGE_LICENSE_CODE")
                    .setDebugMode(false)
                    .setLocationTrackingStrategy(LocationTrackingStrategy.DISABLED).build();

            registerActivityLifecycleCallbacks(new WebEngageActivityLifeCycleCallbacks(this, webEngageConfig));

            YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder("YANDEX_METRICA_API_KEY")
                    .withLogs()
                    .withCrashReporting(true);

            YandexMetrica.activate(getApplicationContext(), configBuilder.build());
            YandexMetrica.enableActivityAutoTracking(this);

            // The advertising ID lookup blocks, so it runs off the main thread.
            collectAdvertisingIdAsync();
        }
    }

    public final void collectAdvertisingIdAsync() {
        // AsyncTask.execute runs the task on the shared serial executor, one at a time with other
        // such tasks.
        AsyncTask.execute(this::collectAdvertisingId);
    }

    private void collectAdvertisingId() {
        try {
            // getAdvertisingIdInfo must not run on the main thread. Any exception is printed and
            // then no profile is sent.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);

            YandexMetrica.reportUserProfile(
                    UserProfile.newBuilder()
                            .apply(
                                    Attribute.customBoolean("AID_DISABLED")
                                            .withValue(advertisingIdInfo.isLimitAdTrackingEnabled())
                            )
                            .apply(
                                    Attribute.customString("AID")
                                            .withValue(advertisingIdInfo.getId() == null ? "" : advertisingIdInfo.getId())
                            )
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isMainProcess() {
        // A null process name from Utils.getProcessName counts as not the main process.
        String processName = Utils.getProcessName(this);
        return getPackageName().equals(processName);
    }

    public final void registerPushToken(String token) {
        analytics.sendAdjustEvent("on push token set", token);
        RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest(token, UDID, AppID);

        // Success and failure are only logged; nothing else reacts to the outcome.
        snappFoodService.registerDevice(registerDeviceRequest.getParametersWithLocation())
                .subscribe(new SingleObserver<Result<SnappFoodResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<SnappFoodResponse<Object>> snappFoodResponseResult) {
                        Timber.e("Device registered  successfully");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Device is not registered");
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When a locale is forced, each configuration change is rewritten to it and the default
        // Locale is reset, so resources keep resolving in that locale.
        if (configLocale != null) {
            newConfig.locale = configLocale;
            Locale.setDefault(configLocale);
            getBaseContext().getResources().updateConfiguration(newConfig,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }

    public static int convertDpToPixel(float dp) {
        // densityDpi / 160 is the scale: at 480 dpi, 10 dp gives 30 px. The cast truncates, so
        // 10.5 dp at 240 dpi gives 15.75 and returns 15.
        return (int) (dp * (metrics.densityDpi / 160f));
    }

    public static float convertDpToPixelFloat(float dp) {
        return dp * (metrics.densityDpi / 160f);
    }

    public static int convertPixelsToDp(float px) {
        // Inverse scale, truncated: at 480 dpi, both 45 px and 46 px give 15 dp.
        return (int) (px / (metrics.densityDpi / 160f));
    }

    public static void removeNullItems(ArrayList arrayItems) {
        if (ValidatorHelper.listSize(arrayItems) > 0) {
            Object object;
            for (int index = 0; index < arrayItems.size(); index++) {
                object = arrayItems.get(index);
                if (object == null) {
                    // remove(int) shifts later items left, so index steps back to check the item
                    // now in this slot. For [a, null, null, b], both nulls go and b stays.
                    arrayItems.remove(index);
                    index--;
                }
            }
        }
    }
}
