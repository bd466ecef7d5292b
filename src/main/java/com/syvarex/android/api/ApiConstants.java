/*
 * Holds the server addresses, endpoint paths and error code strings used by the networking layer,
 * plus a debug-only way to override the base URL and host. When MyApplication.isLogEnabled() is
 * true, setBaseUrlAndHost stores a URL and an optional host in the given SharedPreferences and
 * then ends the process. On later launches getBaseURL and getHost read those entries back, and
 * getMobileURL builds on getBaseURL. With no stored URL the base URL falls back to
 * PRODUCTION_HOST. The endpoint constants are relative paths; the OAuth ones are used directly in
 * Retrofit annotations.
 */
package com.syvarex.android.api;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.syvarex.android.MyApplication;

/**
 * Used to keep all the api urls as constants
 */
public class ApiConstants {
    /**
     * Not final, so code anywhere can reassign this address at runtime.
     */
    public static String SOCIAL_BASE_CDN = "https://cdn.delivery.example";
    /**
     * HTTP 302; like SOCIAL_BASE_CDN it is not final, so its value can be changed at runtime.
     */
    public static int ERROR_CODE_REDIRECT = 302;
    /**
     * BUILD_HOST and PRODUCTION_HOST hold the same address; only PRODUCTION_HOST is read by the
     * methods in this class.
     */
    public static final String BUILD_HOST = "https://api.delivery.example";
    /**
     * Not read by any method here; getBaseURL returns only a stored override or PRODUCTION_HOST.
     */
    public static final String STAGE_HOST = "https://staging.delivery.example";
    public static final String DEVELOPMENT_HOST = "https://dev.delivery.example";
    public static final String PRODUCTION_HOST = "https://api.delivery.example";

    /**
     * In this class both serve as SharedPreferences keys: HEADER_URL_DEBUG for the override base
     * URL and HEADER_HOST_DEBUG for the override host.
     */
    public static final String HEADER_URL_DEBUG = "HEADER_URL_DEBUG";
    public static final String HEADER_HOST_DEBUG = "HEADER_HOST_DEBUG";

    /**
     * Runtime.exit(0) ends the whole process with status 0 and does not return; setBaseUrlAndHost
     * relies on this so a stored URL takes effect only on the next launch.
     */
    public static void exitApplication() {
        Runtime.getRuntime().exit(0);
    }

    /**
     * commit() writes to disk synchronously, unlike apply(); setBaseUrlAndHost exits the process
     * right after calling this, and an asynchronous write could be lost.
     */
    @SuppressLint("ApplySharedPref")
    public static void setHost(SharedPreferences mPref, String host) {//code debug
        // Does nothing unless logging is enabled, and a null host is skipped rather than clearing
        // a host stored earlier.
        if (MyApplication.isLogEnabled()) {
            if (host != null) {
                mPref.edit().putString(HEADER_HOST_DEBUG, host).commit();
            }
        }
    }

    public static String getBaseURL(SharedPreferences mPref) {
        // The first read only tests whether an override exists; the second returns it, so its
        // PRODUCTION_HOST default is not reached in this branch. Example: after a stored URL "X"
        // this returns "X"; on a fresh install it returns PRODUCTION_HOST.
        if (mPref.getString(HEADER_URL_DEBUG, null) != null) {
            return mPref.getString(HEADER_URL_DEBUG, ApiConstants.PRODUCTION_HOST);
        } else {
            return PRODUCTION_HOST;
        }
    }

    /**
     * Returns null until setHost has stored a host.
     */
    @Nullable
    public static String getHost(SharedPreferences mPref) {
        return mPref.getString(HEADER_HOST_DEBUG, null);
    }

    /**
     * Appends "/mobile/" to whatever getBaseURL returns, so an override URL changes this result
     * too.
     */
    public static String getMobileURL(SharedPreferences mPref) {
        return getBaseURL(mPref) + "/mobile/";
    }

    /**
     * Debug-only: with logging disabled nothing is written and the process keeps running.
     */
    @SuppressLint("ApplySharedPref")
    public static void setBaseUrlAndHost(SharedPreferences mPref, String url, @Nullable String host) {//code debug
        if (MyApplication.isLogEnabled()) {
            // Passing a null url to putString removes the key, so getBaseURL would fall back to
            // PRODUCTION_HOST on the next launch.
            mPref.edit().putString(HEADER_URL_DEBUG, url).commit();
            // Goes through setHost, so a null host leaves any previously stored host in place.
            setHost(mPref, host);
            // Must stay last: Runtime.exit does not return, so any step placed after it would
            // never run.
            exitApplication();
        }
    }

    //api path
    public static final String API_PATH_V1 = "v1";
    /**
     * Version prefixes carry no slashes; paths built from them add "/" after the prefix, giving
     * the same shape as literal paths such as "v1/device/register".
     */
    public static final String API_PATH_V2 = "v2";
    public static final String API_PATH_V3 = "v3";




    /**
     * Written as a literal instead of using API_PATH_V1, but it resolves to the same v1/... form.
     */
    public static final String GET_IMAGE_SLIDERS = "v1/user/imageSliders";
    public static final String API_PRODUCT_SEARCH = API_PATH_V2 + "/product-variation/search";
    /**
     * Unlike most paths here, this one ends with a trailing slash.
     */
    public static final String API_QUICK_SEARCH = API_PATH_V2 + "/search/";
    public static final String API_REGISTER_WITH_OPTIONAL_PASS = API_PATH_V1 + "/user/registerWithOptionalPass";
    public static final String API_REGISTER_ONE_SIGNAL = API_PATH_V1 + "/user/oneSignalRegister";
    public static final String API_INITIAL_STATUS = API_PATH_V2 + "/user/status";
    public static final String API_EDIT_ADDRESS = API_PATH_V1 + "/user/address/edit";
    public static final String API_GET_USER_ADDRESS = API_PATH_V1 + "/user/user-addresses";
    public static final String API_CREATE_ADDRESS = API_PATH_V1 + "/user/address/create";
    public static final String API_DELETE_ADDRESS = API_PATH_V1 + "/user/address/delete";
    public static final String API_GET_USER_ADDRESS_DELIVERY_FEES = "v1/user/user-addresses-subscription";
    public static final String API_VENDOR_SEARCH = API_PATH_V3 + "/restaurant/search";
    public static final String API_LOGOUT = API_PATH_V1 + "/user/logout";
    public static final String API_RESERVE_BASKET = API_PATH_V2 + "/restaurant/reserveProduct";
    public static final String API_SET_FAVORITE_RESTAURANT = API_PATH_V2 + "/restaurant/favorite/update";
    public static final String API_GET_FAVORITE_RESTAURANTS = API_PATH_V1 + "/restaurant/favorites";
    public static final String API_SUPER_MARKET_MENU_SEARCH = API_PATH_V2 + "/restaurant/productsSearch";
    /**
     * Has a leading slash and no version prefix, unlike PSA_UPLOAD_PHOTO; in Retrofit a leading
     * slash resolves the path from the host root instead of from the base URL's path.
     */
    public static final String API_UPLOAD_PHOTO = "/user/foodimages/upload";
    public static final String PSA_UPLOAD_PHOTO = API_PATH_V1 + "/user/images/upload";
    public static final String API_GET_USER_REVIEWS = API_PATH_V1 + "/user/reviews";
    public static final String API_USER_DELETE_REVIEW = API_PATH_V1 + "/user/reviews/delete";
    public static final String API_GET_USER_PRODUCT_COMMENTS = API_PATH_V2 + "/restaurant/user-product-reviews";
    public static final String API_VENDOR_USER_COMMENT = API_PATH_V2 + "/restaurant/user-vendor-reviews";
    public static final String API_GET_AREAS = API_PATH_V1 + "/area/areas";
    public static final String API_SET_NEW_ORDER = API_PATH_V1 + "/order/new";
    public static final String API_GET_ACTIVE_ORDERS = API_PATH_V1 + "/order/userPendingOrders";
    public static final String API_GET_REORDER = API_PATH_V1 + "/order/reorder";
    public static final String API_VOUCHER_CHECK = API_PATH_V1 + "/order/voucher/check";
    public static final String API_GET_PROFILE = API_PATH_V1 + "/user/profile";
    public static final String API_GET_ORDER_HISTORY = API_PATH_V1 + "/order/new-history";
    public static final String API_GET_ORDER_DESCRIPTION = API_PATH_V1 + "/order/comment/history";
    public static final String GET_USER_IMAGES = API_PATH_V2 + "/user/foodimages";
    public static final String API_CHANGE_PASSWORD = API_PATH_V1 + "/user/password/change";
    public static final String API_FORGET_PASS = API_PATH_V1 + "/user/password/forget";
    public static final String API_ADD_COMMENT_FOR_RESTAURANT = API_PATH_V2 + "/restaurant/review";
    public static final String API_GET_NEW_MAIN_PAGE_ITEMS = API_PATH_V3 + "/user/new-home";
    public static final String API_RESTAURANT_ADVANCED_SEARCH = API_PATH_V3 + "/restaurant/vendors-list";
    public static final String GET_SEARCH_AUTO_COMPLETE = API_PATH_V2 + "/area/search";
    public static final String API_EDIT_PROFILE = API_PATH_V1 + "/user/edit";
    public static final String API_BEEN_HERE = API_PATH_V2 + "/user/checkIn";
    public static final String API_INCREASE_CREDIT = API_PATH_V1 + "/user/credit/increase";
    public static final String API_RESTAURANT_DETAIL = API_PATH_V2 + "/restaurant/new-details";
    public static final String API_FOOD_IS_NOT_DELIVERY_AT = API_PATH_V1 + "/order/setDelayedOrder";
    public static final String API_SEND_CUSTOM_DELIVERY_AT = API_PATH_V1 + "/order/setCustomerDeliveredAt";
    public static final String API_GET_CREDIT = API_PATH_V1 + "/user/credit/get";
    public static final String API_GET_COUPONS = API_PATH_V1 + "/restaurant/coupons";
    public static final String API_VERIFY_MOBILE = API_PATH_V1 + "/user/checkUserToken";
    public static final String API_LOGIN_WITH_PASS = API_PATH_V2 + "/user/loginMobileWithPass";
    public static final String API_LOGIN_WITH_NO_PASS = API_PATH_V2 + "/user/loginMobileWithNoPass";
    public static final String API_LOGIN_WITH_TOKEN = API_PATH_V2 + "/user/loginMobileWithToken";
    public static final String API_REGISTER_TOKEN = "v1/device/register";
    public static final String API_MOBILE_TOKEN_SEND = "v1/user/sendMobileToken";
    public static final String API_SYNC_BASKET = "v2/basket/{basketCode}";
    /**
     * Shares the {basketCode} placeholder with API_SYNC_BASKET and appends /tree-tags.
     */
    public static final String API_GET_SUGGESTED_DESCRIPTION = "v2/basket/{basketCode}/tree-tags";
    public static final String API_CHECK_JIRING = "v1/jiring/status";
    public static final String API_JIRING_TOKEN = "v1/jiring/token";
    public static final String API_AP_REGISTER = "v1/ap/setUser";
    public static final String API_AP_VERIFY = "v1/ap/getPaymentResult";
    public static final String API_GET_BANKS = "v1/order/banks";
    public static final String API_GET_PRODUCT_COMMENTS = API_PATH_V2 + "/restaurant/productReviews";
    public static final String API_GET_RESTAURANTS_COMMENT = API_PATH_V1 + "/restaurant/vendor-comment";
    public static final String API_SEND_EVENTS = API_PATH_V3 + "/events";
    public static final String API_LATEST_VERSION = "v2/user/load";
    public static final String API_INTRODUCE_RESTAURANT = "v1/restaurant/suggest";
    public static final String API_GET_RESTAURANT_FILTERS = API_PATH_V2 + "/restaurant/filters";
    public static final String GET_AREA_BY_COORDINATES = API_PATH_V2 + "/area/getAreaByLatLong";
    /**
     * From here to OAUTH2_WRONG_PROOF the values are error code strings, each equal to its
     * constant name, rather than paths.
     */
    public static final String ERROR_OAUTH_DISABLED = "ERROR_OAUTH_DISABLED";
    public static final String OAUTH2_INVALID_GRANT_TYPE = "OAUTH2_INVALID_GRANT_TYPE";
    public static final String OAUTH2_INVALID_PARAMETERS = "OAUTH2_INVALID_PARAMETERS";
    public static final String OAUTH2_TOKEN_CREDENTIALS_EXPIRED = "OAUTH2_TOKEN_CREDENTIALS_EXPIRED";
    public static final String OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN = "OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN";
    public static final String OAUTH2_PROOF_TIME_EXPIRED = "OAUTH2_PROOF_TIME_EXPIRED";
    public static final String OAUTH2_WRONG_PROOF = "OAUTH2_WRONG_PROOF";

    //OAuth
    public static final String API_OAUTH_STATUS = "/oauth2/default/status";
    /**
     * The three OAuth paths start with "/" and carry no version prefix, so Retrofit resolves them
     * from the host root and ignores any path in the base URL.
     */
    public static final String API_OAUTH_INIT = "/oauth2/default/proof";
    public static final String API_OAUTH_TOKEN = "/oauth2/default/token";

}
