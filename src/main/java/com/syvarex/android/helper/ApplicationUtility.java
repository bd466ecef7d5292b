/*
 * Keeps small per-install UI counters and flags in a SharedPreferencesHelper file named
 * "ApplicationUtility-SyvaRex". These cover how often the closed-restaurant dialog may appear,
 * whether the pre-order confirmation is shown, how often the address hint was shown, and one-time
 * tooltips per page. All state lives in preferences, so it survives restarts until clearData wipes
 * it.
 */
package com.syvarex.android.helper;

import android.content.Context;

import com.syvarex.android.MyApplication;

import java.util.Date;

public class ApplicationUtility {

    public static ApplicationUtility instance;

    /**
     * Lazy singleton: only the first caller's context is used to open the preferences, and later
     * contexts are ignored.
     */
    public static synchronized ApplicationUtility with(Context context) {
        if (instance == null) {
            instance = new ApplicationUtility(context);
        }
        return instance;
    }

    public SharedPreferencesHelper preferences;

    private static final String KEY_SHOW_CLOSE_DIALOG_COUNT = "KEY_SHOW_CLOSE_DIALOG_COUNT";
    private static final String KEY_IS_SHOW_CLOSE_DIALOG_ALLOWED = "KEY_IS_SHOW_CLOSE_DIALOG_ALLOWED";
    private static final String KEY_SHOULD_SHOW_PRE_ORDER_CONFIRMATION = "KEY_SHOULD_SHOW_PRE_ORDER_CONFIRMATION";
    private static final String KEY_SHOW_ADDRESS_HINT = "KEY_SHOW_ADDRESS_HINT";
    private static final String KEY_LOCALE = "KEY_LOCALE";

    private static final String KEY_SHOW_CASE_FOR_PAGE = "KEY_SHOW_CASE_FOR_PAGE";

    public ApplicationUtility(Context context) {
        preferences = new SharedPreferencesHelper(context, "ApplicationUtility-SyvaRex");
    }


    /**
     * Counts one showing of the closed-restaurant dialog and turns the allowed flag off once the
     * count reaches MyApplication.showPreOrderAlertCount. With a limit of 3, showings 1 and 2
     * leave it allowed, and the third sets it to false.
     */
    public void incrementShowCloseRestaurantDialogCount() {
        int dialogCount = preferences.getInt(KEY_SHOW_CLOSE_DIALOG_COUNT, 0);

        dialogCount += 1;

        if (dialogCount >= MyApplication.showPreOrderAlertCount) {
            preferences.putBoolean(KEY_IS_SHOW_CLOSE_DIALOG_ALLOWED, false);
        } else {
            preferences.putBoolean(KEY_IS_SHOW_CLOSE_DIALOG_ALLOWED, true);

        }
        preferences.putInt(KEY_SHOW_CLOSE_DIALOG_COUNT, dialogCount);

    }

    /**
     * Both conditions must hold; the allowed flag defaults to true, so a fresh install with count
     * 0 shows the dialog whenever the limit is above 0.
     */
    public boolean mustShowCloseRestaurantDialog() {

        int dialogCount = preferences.getInt(KEY_SHOW_CLOSE_DIALOG_COUNT, 0);
        boolean isShowCloseDialogAllowed = preferences.getBoolean(KEY_IS_SHOW_CLOSE_DIALOG_ALLOWED, true);

        return dialogCount < MyApplication.showPreOrderAlertCount && isShowCloseDialogAllowed;
    }


    public void stopShowingPreOrderConfirmDialog() {
        // don't show any more
        preferences.putBoolean(KEY_SHOULD_SHOW_PRE_ORDER_CONFIRMATION, false);
    }

    public boolean shouldShowPreOrderConfirmDialog() {
        return preferences.getBoolean(KEY_SHOULD_SHOW_PRE_ORDER_CONFIRMATION, true);

    }

    public int getShowAddressHint() {
        return preferences.getInt(KEY_SHOW_ADDRESS_HINT, 0);
    }

    /**
     * Adds one to the hint counter that getShowAddressHint reads, starting from 0 when nothing is
     * stored yet.
     */
    public void setShowAddressHint() {
        int showCount = preferences.getInt(KEY_SHOW_ADDRESS_HINT, 0);
        preferences.putInt(KEY_SHOW_ADDRESS_HINT, showCount + 1);
    }



    /**
     * Reading has a side effect: the first call for a given key returns true and stores false, so
     * every later call for that key returns false until clearData. The key is the prefix joined
     * with the page key.
     */
    public boolean shouldShowToolTips(String key) {
        boolean showTips = preferences.getBoolean(KEY_SHOW_CASE_FOR_PAGE + key, true);
        preferences.putBoolean(KEY_SHOW_CASE_FOR_PAGE + key, false);
        return showTips;
    }

    /**
     * Clears every key in this preferences file, so all counters and flags go back to their
     * defaults.
     */
    public void clearData() {
        preferences.clear();
    }


    /**
     * Current time in whole seconds since the epoch; the division drops the milliseconds.
     */
    public static long unixTime() {
        return new Date().getTime() / 1000;
    }

    public void setLocale(String locale) {
        preferences.putString(KEY_LOCALE, locale);
    }

    public String getLocale() {
        return "fa";
    }
}
