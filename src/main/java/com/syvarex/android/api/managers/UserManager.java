/*
 * Keeps the signed-in user's session and cached server data in one SharedPreferences store,
 * turning objects into JSON with Gson and using the string "NULL" as the default that marks an
 * absent entry. Login state lives both in a preference and in a LiveData for observers. The
 * preference is what later reads return, while the LiveData is filled on first access and updated
 * on every change. login stores the tokens, the user and the flag, then identifies the user to the
 * analytics SDKs. logout resets these and also clears cookies, baskets and notifications. Popups
 * are kept as one JSON object whose per-item seen flags are saved back after display.
 */
package com.syvarex.android.api.managers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.flurry.android.FlurryAgent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.webengage.sdk.android.WebEngage;
import com.yandex.metrica.YandexMetrica;
import com.syvarex.android.MyApplication;
import com.syvarex.android.activity.WebViewDialogActivity;
import com.syvarex.android.api.response.OAuthTokenResult;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Bank;
import com.syvarex.android.model.Campaign;
import com.syvarex.android.model.ClientFeature;
import com.syvarex.android.model.PopUp;
import com.syvarex.android.model.User;
import com.syvarex.android.model.VipDiscountPlan;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.util.FcmBroadcastReceiver;

import ir.snappfood.keplertracker.SAnalytics;

import java.net.CookieManager;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Being a singleton means every injected caller shares the same LiveData and the same lazily
 * loaded login state.
 */
@Singleton
public class UserManager {
    /**
     * Key name that goes with the LAUNCHER_ constants below, which hold the distinct values 1 to
     * 10.
     */
    public static final String ARG_LAUNCHER_ACTIVITY = "ARG_LAUNCHER_ACTIVITY";
    public static final int LAUNCHER_ACTIVITY_MAIN_PAGE_ACTIVITY = 1;
    public static final int LAUNCHER_ACTIVITY_BASKET_LIST_ACTIVITY = 2;
    public static final int LAUNCHER_ACTIVITY_INCREASE_CREDIT_ACTIVITY = 3;
    public static final int LAUNCHER_ACTIVITY_ORDER_LIST_ACTIVITY = 4;
    public static final int LAUNCHER_ACTIVITY_UPLOAD_IMAGE = 5;
    public static final int LAUNCHER_ACTIVITY_SPLASH_FOLLOW_ORDER_DEEP_LINK = 6;
    public static final int LAUNCHER_ACTIVITY_RESTAURANT_DETAILS = 7;
    public static final int LAUNCHER_ACTIVITY_MUST_LOGIN_FAVORITE_REQUEST = 8;
    public static final int LAUNCHER_DEFAULT = 9;
    public static final int LAUNCHER_ADDRESS_BAR_FRAGMENT = 10;
    public static final int REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY = 238;
    public final Gson gson;
    public final SharedPreferences preferences;
    public final CookieManager cookieManager;
    public final NewObservableBasketManager basketManager;
    /**
     * Starts with no value, and isUserLogin treats that null as "not yet loaded" and fills it from
     * preferences.
     */
    public MutableLiveData<Boolean> userLoginLiveData = new MutableLiveData<>();

    @Inject
    public UserManager(Gson gson,
                       SharedPreferences prefs,
                       CookieManager cookieManager,
                       NewObservableBasketManager basketManager) {
        this.gson = gson;
        this.preferences = prefs;
        this.cookieManager = cookieManager;
        this.basketManager = basketManager;
    }

    /**
     * Returns an empty PopUp when nothing is stored or when the stored JSON fails to parse, so
     * callers such as showPopup can read its items directly.
     */
    public final PopUp getLastPopup() {
        String lastPopup = preferences.getString("bLastPopupId", "NULL");
        if (lastPopup.equals("NULL"))
            return new PopUp();
        try {
            return gson.fromJson(lastPopup, PopUp.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new PopUp();
        }
    }

    public final boolean hasPopup() {
        return preferences.getBoolean("bHasPopup", false);
    }

    public final void saveLastPopup(PopUp popup) {
        preferences.edit().putString("bLastPopupId", gson.toJson(popup)).apply();
    }

    public ArrayList<Bank> getBanks() {
        String json = preferences.getString("bGetBanks", "NULL");
        if (json.equals("NULL")) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the generic element type, so Gson builds Bank objects rather than
        // untyped maps.
        return gson.fromJson(json, new TypeToken<ArrayList<Bank>>() {
        }.getType());
    }

    /**
     * Unlike the list getters, this returns null when nothing is stored. setCampaign(null) stores
     * Gson's "null" text, which also reads back as null.
     */
    public Campaign getCampaign() {
        String json = preferences.getString("bGetCampaign", "NULL");
        if (json.equals("NULL")) {
            return null;
        }
        return gson.fromJson(json, Campaign.class);
    }

    /**
     * Treats an invalid string, the "NULL" default and Gson's "null" output for a null list
     * (matched case-insensitively) all as an empty list.
     */
    public ArrayList<ClientFeature> getClientFeatures() {
        String json = preferences.getString("bGetClientFeatures", "");
        if (ValidatorHelper.isValidString(json)) {
            if (!"NULL".equalsIgnoreCase(json)) {
                return gson.fromJson(json,
                        new TypeToken<ArrayList<ClientFeature>>() {
                        }.getType());
            }
        }
        return new ArrayList<>();
    }

    public String getFCMToken() {
        return preferences.getString("SHARED_PREFERENCES_KEY_FCM_TOKEN", "");
    }

    public MutableLiveData<Boolean> getIsUserLoginLiveData() {
        return userLoginLiveData;
    }

    /**
     * Returns the literal "disabled" rather than an empty string when no token has been stored.
     */
    public String getOAuthToken() {
        return preferences.getString("SHARED_PREFERENCES_KEY_OAUTH_TOKEN", "disabled");
    }

    public String getRefreshOAuthToken() {
        return preferences.getString("SHARED_PREFERENCES_KEY_OAUTH_REFRESH_TOKEN", "");
    }

    /**
     * With nothing stored, returns a User with builder defaults instead of null, the same value
     * logout writes.
     */
    public User getUser() {
        String json = preferences.getString("bCurrentUser", "NULL");
        if (json.equals("NULL")) {
            return new User.Builder().build();
        }
        return gson.fromJson(json, User.class);
    }

    /**
     * Example: with the flag false, getUserId(-1) returns -1 without reading the stored user; with
     * it true, the stored user's id is returned.
     */
    public int getUserId(int defaultUserId) {
        if (isUserLogin()) {
            return getUser().getUserId();
        }
        return defaultUserId;
    }

    public boolean hasDynamicNotification() {
        return preferences.getBoolean("bDynamicNotification", false);
    }

    /**
     * The first call finds the LiveData empty, reads the flag and posts it. Because postValue is
     * delivered later on the main thread, the value stays null until then, and calls made in
     * between take this same branch. Later calls read the preference directly, which
     * setIsUserLogin keeps in step with the LiveData.
     */
    public boolean isUserLogin() {
        synchronized (this) {
            // Lazily load the login state from preferences on first access
            if (userLoginLiveData.getValue() == null) {
                boolean userLogin = preferences.getBoolean("bCurrentUser.isLogin", false);
                userLoginLiveData.postValue(userLogin);
                return userLogin;
            }
        }
        return preferences.getBoolean("bCurrentUser.isLogin", false);
    }

    public void login(User user, ArrayList<VipDiscountPlan> vipDiscountPlans, String authenticationJWTToken, OAuthTokenResult oAuthTokenResult, AnalyticsHelper mAnalyticsHelper) {
        // Each token is written only when ValidatorHelper accepts it, so a result without a
        // refresh token keeps the one already stored.
        if (oAuthTokenResult != null) {
            if (ValidatorHelper.isValidString(oAuthTokenResult.getToken())) {
                setOAuthToken(oAuthTokenResult.getToken());
            }
            if (ValidatorHelper.isValidString(oAuthTokenResult.getRefreshToken())) {
                setRefreshOAuthToken(oAuthTokenResult.getRefreshToken());
            }
        }

        // A null user becomes a default one, so the builder copy below has an instance to start
        // from.
        if (user == null) {
            user = new User.Builder().build();
        }
        setUser(user
                .newBuilder()
                .setVipDiscountPlans(vipDiscountPlans)
                .setNestedJWT(authenticationJWTToken)
                .build());
        // The flag is set only after the user is stored; it is committed synchronously and posted
        // to observers.
        setIsUserLogin(true);

        // The same decimal id string identifies the user to each analytics and crash-reporting SDK
        // below.
        String userId = String.valueOf(user.getUserId());
        FlurryAgent.setUserId(userId);
        SAnalytics.login(userId);
        com.webengage.sdk.android.User we = WebEngage.get().user();
        we.login(userId);
        we.setPhoneNumber(user.getCellphone());
        YandexMetrica.setUserProfileID(userId);

        // mAnalyticsHelper is dereferenced here, so callers must pass a non-null helper.
        mAnalyticsHelper.sendAdjustEvent("old login", "");
        mAnalyticsHelper.setEvent("login", "success");
        MyApplication.mFirebaseAnalytics.setUserProperty("user_id", userId + "");
        MyApplication.mFirebaseAnalytics.setUserProperty("cellphone", user.getCellphone());

        FirebaseCrashlytics.getInstance().setUserId(userId);

        // Sends the events buffered so far now, instead of waiting for the next batch.
        YandexMetrica.sendEventsBuffer();
    }

    /**
     * Resets the stored user to builder defaults and the flag to false. It clears the refresh
     * token, re-enables push registration and turns dynamic notifications off. It then blanks the
     * user id in each SDK, removes every cookie, deletes all baskets and cancels notifications
     * through FcmBroadcastReceiver.
     */
    public void logout(boolean isManual) {
        Timber.e("Logout: %s", "remove login cookie");

        setUser(new User.Builder().build());
        setIsUserLogin(false);
        FlurryAgent.setUserId("");
        setShouldRegisterForAP(true);
        setDynamicNotification(false);
        setRefreshOAuthToken("");

        FirebaseCrashlytics.getInstance().setUserId("");

        SAnalytics.logout();

        WebEngage.get().user().logout();

        YandexMetrica.setUserProfileID("");

        cookieManager.getCookieStore().removeAll();
        basketManager.deleteAllBaskets();

        FcmBroadcastReceiver.cancelAll(MyApplication.applicationContext);
    }

    public void setBanks(ArrayList<Bank> banks) {
        preferences.edit().putString("bGetBanks", gson.toJson(banks)).apply();
    }

    public void setCampaign(Campaign campaign) {
        preferences.edit().putString("bGetCampaign", gson.toJson(campaign)).apply();
    }

    public void setClientFeatures(ArrayList<ClientFeature> clientFeatures) {
        preferences.edit().putString("bGetClientFeatures", gson.toJson(clientFeatures)).apply();
    }

    public void setDynamicNotification(boolean dynamicNotification) {
        preferences.edit().putBoolean("bDynamicNotification", dynamicNotification).apply();
    }

    public void setFCMToken(String fcmToken) {
        preferences.edit().putString("SHARED_PREFERENCES_KEY_FCM_TOKEN", fcmToken).apply();
    }

    public void setHasPopUp(boolean hasPopUp) {
        preferences.edit().putBoolean("bHasPopup", hasPopUp).apply();
    }

    /**
     * postValue lets this run off the main thread. commit blocks until the flag is on disk, unlike
     * the apply used for most other keys.
     */
    public void setIsUserLogin(boolean isUserLogin) {
        userLoginLiveData.postValue(isUserLogin);
        preferences.edit().putBoolean("bCurrentUser.isLogin", isUserLogin).commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setOAuthToken(String oAuthToken) {
        // Uses commit, like the refresh token, so the token is on disk before the method returns.
        // The lint annotation silences the warning about this blocking write.
        preferences.edit().putString("SHARED_PREFERENCES_KEY_OAUTH_TOKEN", oAuthToken).commit();
    }

    /**
     * Replaces the stored popup only when the incoming one has a different id or a later update
     * date. Re-sending the same popup therefore keeps the seen flags that showPopup saved.
     * Example: with id 7 stored at time t, id 7 updated at t is ignored, while id 8, or id 7
     * updated at t+1, is stored.
     */
    public void setPopup(PopUp popUp) {
        try {
            PopUp lastPopup;
            String lastPopupString = preferences.getString("bLastPopupId", "NULL");
            if (lastPopupString.equals("NULL"))
                lastPopup = new PopUp();
            else
                lastPopup = gson.fromJson(lastPopupString, PopUp.class);

            if (lastPopup.getId() != popUp.getId() || popUp.getUpdatedAt().getDate().after(lastPopup.getUpdatedAt().getDate())) {
                preferences.edit().putString("bLastPopupId", gson.toJson(popUp)).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ApplySharedPref")
    public void setRefreshOAuthToken(String refreshToken) {
        preferences.edit().putString("SHARED_PREFERENCES_KEY_OAUTH_REFRESH_TOKEN", refreshToken).commit();
    }

    public void setShouldRegisterForAP(boolean shouldRegisterForAP) {
        preferences.edit().putBoolean("bShouldRegisterForAP", shouldRegisterForAP).apply();
    }

    /**
     * Written with apply, so unlike the login flag the disk write finishes after the method
     * returns.
     */
    public void setUser(User user) {
        preferences.edit().putString("bCurrentUser", gson.toJson(user)).apply();
    }

    /**
     * Defaults to true, so registration is requested until false is stored.
     */
    public boolean shouldRegisterForAP() {
        return preferences.getBoolean("bShouldRegisterForAP", true);
    }

    /**
     * Acts only when the has-popup flag is set. Each unseen item of the given type opens its own
     * web view dialog and is marked seen, so two such items start two activities. The whole popup
     * is then saved back, even when nothing matched, so a shown item is not opened again.
     */
    public void showPopup(Activity activity, String type) {
        if (hasPopup()) {
            PopUp popUp = getLastPopup();
            for (PopUp.Pop pop : popUp.getItems()) {
                if (pop.getType().equals(type) && !pop.isSeen()) {
                    pop.setSeen(true);
                    Bundle bundle = new Bundle();
                    bundle.putString(WebViewActivity.Companion.getARG_URL(), pop.getAddress());
                    bundle.putString(WebViewActivity.Companion.getARG_TITLE(), pop.getTitle());
                    IntentHelper.startActivity(activity, WebViewDialogActivity.class, bundle);
                }
            }
            saveLastPopup(popUp);
        }
    }

}
