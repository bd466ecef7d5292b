/*
 * Limits how often each list banner is shown by keeping a per-banner counter in a preferences file
 * named "BannerManager-SyvaRex". The counter is stored under the prefix followed by the banner id.
 * onBannerClick increments it, and shouldShowBanner compares it with the banner's view count.
 */
package com.syvarex.android.helper;

import android.content.Context;

import com.syvarex.android.MyApplication;
import com.syvarex.android.model.ListBanner;

public class BannerManager {

    public static BannerManager instance;

    public static synchronized BannerManager get() {
        if (instance == null) {
            instance = new BannerManager(MyApplication.applicationContext);
        }
        return instance;
    }

    private static final String KEY_BANNER_SHOW_COUNT = "KEY_BANNER_SHOW_COUNT";

    public SharedPreferencesHelper preferences;

    public BannerManager(Context context) {
        preferences = new SharedPreferencesHelper(context, "BannerManager-SyvaRex");

    }

    /**
     * Returns 0 for a banner with no stored count.
     */
    public int bannerShowCount(int bannerId) {
        String bannerCountKey = KEY_BANNER_SHOW_COUNT + bannerId;
        return preferences.getInt(bannerCountKey , 0);

    }

    /**
     * Banners with a view count of 0 or less are never counted, since shouldShowBanner always
     * shows them anyway.
     */
    public void onBannerClick(ListBanner listBanner) {

        if (listBanner.getViewCount() <= 0)
            return;

        String bannerCountKey = KEY_BANNER_SHOW_COUNT + listBanner.getId();

        int bannerShowCount = bannerShowCount(listBanner.getId());

        preferences.putInt(bannerCountKey, bannerShowCount + 1);
    }

    /**
     * A view count of 0 or less means no limit. Otherwise, a banner with view count 2 is shown
     * until it has been clicked twice.
     */
    public boolean shouldShowBanner(ListBanner listBanner) {

        if (listBanner.getViewCount() <= 0)
            return true;

        int bannerShowCount = bannerShowCount(listBanner.getId());

        return bannerShowCount < listBanner.getViewCount();

    }

}
