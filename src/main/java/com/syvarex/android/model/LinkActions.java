/*
 * Static helpers that check whether a Link has any usable target and open it from an Activity.
 * Each of the three link fields is tested with ValidatorHelper.isValidString, and the chosen
 * target is dispatched through IntentHelper.
 */
package com.syvarex.android.model;

import android.app.Activity;
import android.os.Bundle;

import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.psa.WebViewActivity;

public final class LinkActions {

    /**
     * True when at least one of the three fields passes the validity check. Unlike in openLink,
     * the order of the checks does not matter here.
     */
    public static boolean hasAnyLink(Link link) {
        return ValidatorHelper.isValidString(link.link())
                || ValidatorHelper.isValidString(link.deepLink())
                || ValidatorHelper.isValidString(link.webLink());
    }

    // Prefers the deep link, then an in-app web view, then the external browser
    public static void openLink(Link link, Activity activity) {
        // The branches are exclusive, so only the first valid field is used. If none of the three
        // is valid, the method returns without doing anything.
        if (ValidatorHelper.isValidString(link.deepLink())) {
            IntentHelper.sendDeepLink(activity, link.deepLink());
        } else if (ValidatorHelper.isValidString(link.link())) {
            // The title and URL are handed to WebViewActivity under the argument keys exposed by
            // its companion object.
            Bundle bundle = new Bundle();
            bundle.putString(WebViewActivity.Companion.getARG_TITLE(), link.title());
            bundle.putString(WebViewActivity.Companion.getARG_URL(), link.link());
            IntentHelper.startActivity(activity, WebViewActivity.class, bundle);
        } else if (ValidatorHelper.isValidString(link.webLink())) {
            IntentHelper.openInBrowser(activity, link.webLink());
        }
    }

}
