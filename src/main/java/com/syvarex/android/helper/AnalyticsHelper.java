/*
 * Sends one analytics event to several SDKs. setEvent passes a category and an optional action to
 * Flurry, Adjust, Firebase Analytics, WebEngage and Yandex AppMetrica, and by default to the
 * SAnalytics tracker. Each SDK call sits in its own try block, so one failing SDK does not stop
 * the others. Adjust only gets names that have an entry in adjustTokens, and Firebase gets names
 * passed through normalizeEventName. The Firebase and WebEngage handles are fetched once in the
 * constructor and shared by setEvent and setScreenName, while logKeplerEvent builds parameters
 * through an EventCreator and sends only to SAnalytics.
 */
package com.syvarex.android.helper;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;
import com.yandex.metrica.YandexMetrica;
import com.syvarex.android.MyApplication;
import com.syvarex.android.model.KeplerEvent;

import ir.snappfood.keplertracker.SAnalytics;

import java.util.HashMap;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AnalyticsHelper {

    /**
     * Event category names for setEvent and sendAdjustEvent; many are also keys of adjustTokens.
     * Flurry, WebEngage, Yandex and SAnalytics get these strings as written, while Firebase gets
     * them through normalizeEventName, so "set pre-order time" is logged there as
     * "set_pre_order_time".
     */
    public static final String EVENT_LOG = "log";
    public static final String EVENT_SIGNUP = "signup";
    public static final String EVENT_LOGIN = "login";
    public static final String EVENT_OLD_LOGIN = "old login";
    public static final String EVENT_OLD_REGISTER = "old register";
    public static final String EVENT_FORGET_PASSWORD = "forget password";
    public static final String EVENT_VERIFY_PHONE = "verify phone";
    public static final String EVENT_CHECK_PHONE = "check phone";
    public static final String EVENT_RESTAURANT_DETAILS = "restaurant detail";
    public static final String EVENT_CUISINE_ITEM = "cuisine item";
    public static final String EVENT_PRODUCT_DETAIL = "product detail";
    public static final String EVENT_FINISH_ORDER = "finish order";
    public static final String EVENT_BANK_PAYMENT = "bank gateway";
    public static final String EVENT_AUTO_COMPLETE_QUERY = "auto complete query";
    public static final String EVENT_RESTAURANT_SHARE = "restaurant share";
    public static final String EVENT_SHARE_PROFILE = "profile share";
    public static final String EVENT_SHARE_REVIEW = "review share";
    public static final String EVENT_LIST_BANNER = "list banner";
    public static final String EVENT_MAIN_BANNER = "main banner";
    public static final String EVENT_MAIN_SECTION_SCROLL_COUNT = "main page section scroll count";
    public static final String EVENT_FILTERS = "filters";
    public static final String EVENT_SUBMIT_VOUCHER = "submit voucher";
    public static final String EVENT_FOLLOW_ORDER = "follow order";
    public static final String EVENT_BASKET_BUTTON = "basket button";
    public static final String EVENT_ADDRESS_PICKER = "address picker";
    public static final String EVENT_NEARBY_VENDORS = "nearby vendors";
    public static final String EVENT_ALL_VENDORS = "all vendors";
    public static final String EVENT_AUTOCOMPLETE = "autocomplete";
    public static final String EVENT_BASKET_API_FAILURE = "basket api failure";
    public static final String EVENT_SET_PREORDER_TIME = "set pre-order time";
    public static final String EVENT_COUPON_CHANGED = "coupon changed";
    public static final String EVENT_COUPON_EDIT_BUTTON = "coupon edit button";
    public static final String EVENT_COUPON_DELETE_BUTTON = "coupon delete button";
    public static final String EVENT_VENDOR_GROUP_MORE = "vendor group more";
    public static final String EVENT_VENDOR_GROUP_ITEM = "vendor group item";
    public static final String EVENT_COUPON_SELECT = "select coupon in restaurant page";
    public static final String EVENT_COUPON_CLOSE_MESSAGE = "close coupon near message";
    public static final String EVENT_ON_PUSH_RECEIVED = "on push received";
    public static final String EVENT_ON_PUSH_CLICKED = "on push clicked";
    public static final String EVENT_SEARCH_VENDOR_PAGINATION = "search vendor pagination";
    public static final String EVENT_SEARCH_PRODUCT_PAGINATION = "search product pagination";
    public static final String EVENT_SEARCH_DISH_PAGINATION = "search dish pagination";
    public static final String EVENT_SEARCH_MORE_PRODUCTS = "search more products";
    public static final String EVENT_SEARCH_MORE_VENDORS = "search more vendors";
    public static final String EVENT_SEARCH_RESULT_DISH = "search result dish";
    public static final String EVENT_SEARCH_RESULT_VENDOR = "search result vendor";
    public static final String EVENT_SEARCH_RESULT_PRODUCT = "search result product";
    public static final String EVENT_ON_DAILY_DEAL_PRODUCT_CLICK = "on daily deal product clicked";
    public static final String EVENT_SEARCH_BAR_CLICK = "search bar clicked";
    public static final String EVENT_VENDOR_PAGE = "vendor page";
    public static final String EVENT_ADD_PRODUCT = "add product";
    public static final String EVENT_REMOVE_PRODUCT = "remove product";
    public static final String EVENT_MENU_ITEM = "menu item";
    public static final String EVENT_HIDDEN_MENU = "hidden menu";
    public static final String EVENT_OLD_RESTAURANTS_LIST = "old restaurants list";
    public static final String EVENT_OLD_RESTAURANT_PAGE = "old restaurant page";
    public static final String EVENT_OLD_CHECKOUT_PAGE = "old checkout page";
    public static final String EVENT_OLD_ORDER = "old order";
    public static final String EVENT_OLD_UNIQUE_ORDER = "old unique order";
    public static final String EVENT_ORDER_REVIEW = "order review";
    public static final String EVENT_ON_PUSH_TOKEN_SET = "on push token set";
    public static final String EVENT_ZOOKET_ADD_PRODUCT = "zooket add product";
    public static final String EVENT_ZOOKET_BANNER_CLICK = "on zooket banner click";
    public static final String EVENT_ZOOKET_BANNER_LIST_CLICK = "on zooket banner list item click";
    public static final String EVENT_ZOOKET_BANNER_SLIDER_CLICK = "on zooket banner slider click";
    public static final String EVENT_ZOOKET_CATEGORY_CLICK = "on zooket category click";
    public static final String EVENT_ZOOKET_SORT_CLICK = "on zooket sort click";
    public static final String EVENT_ZOOKET_FILTER_CLICK = "on zooket filter click";
    public static final String EVENT_ZOOKET_PRODUCT_LIST_MORE_CLICK = "on zooket more product list click";
    public static final String EVENT_ZOOKET_SEARCH_MORE_CLICK = "on zooket search more click";
    public static final String EVENT_ZOOKET_SEARCH_CLICK = "on zooket search click";
    public static final String EVENT_ADD_BADGED_PRODUCT = "add badged product";
    public static final String EVENT_REMOVE_BADGED_PRODUCT = "remove badged product";
    public static final String EVENT_HUMBURGER_BUTTON = "Hamberger button";



    /**
     * Both handles stay null if the constructor's lookup throws; the try blocks in setEvent and
     * setScreenName then catch the resulting exceptions, so events to these two SDKs are silently
     * dropped.
     */
    public FirebaseAnalytics firebaseAnalytics = null;
    public Analytics webEngageAnalytics;


    /**
     * Both lookups share one try block, so if the Firebase lookup throws, the WebEngage handle is
     * never fetched either.
     */
    public AnalyticsHelper() {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.applicationContext);
            webEngageAnalytics = WebEngage.get().analytics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps an event name to the Adjust event token that sendAdjustEvent needs; a name missing from
     * this map is never sent to Adjust. It is built with double-brace initialisation, an anonymous
     * HashMap subclass filled in its instance initializer.
     */
    public static final HashMap<String, String> adjustTokens = new HashMap<String, String>() {{
        put(EVENT_ON_DAILY_DEAL_PRODUCT_CLICK, "ADJUST_EVENT_TOKEN_01");
        put(EVENT_ON_PUSH_RECEIVED, "ADJUST_EVENT_TOKEN_02");
        put(EVENT_ON_PUSH_CLICKED, "ADJUST_EVENT_TOKEN_03");
        put(EVENT_SEARCH_PRODUCT_PAGINATION, "ADJUST_EVENT_TOKEN_04");
        put(EVENT_SEARCH_VENDOR_PAGINATION, "ADJUST_EVENT_TOKEN_05");
        put(EVENT_SEARCH_DISH_PAGINATION, "ADJUST_EVENT_TOKEN_06");
        put(EVENT_SEARCH_MORE_PRODUCTS, "ADJUST_EVENT_TOKEN_07");
        put(EVENT_SEARCH_MORE_VENDORS, "ADJUST_EVENT_TOKEN_08");
        put(EVENT_SEARCH_RESULT_DISH, "ADJUST_EVENT_TOKEN_09");
        put(EVENT_SEARCH_RESULT_VENDOR, "ADJUST_EVENT_TOKEN_10");
        put(EVENT_SEARCH_RESULT_PRODUCT, "ADJUST_EVENT_TOKEN_11");
        put(EVENT_AUTO_COMPLETE_QUERY, "ADJUST_EVENT_TOKEN_12");
        put(EVENT_SEARCH_BAR_CLICK, "ADJUST_EVENT_TOKEN_13");
        put(EVENT_COUPON_DELETE_BUTTON, "ADJUST_EVENT_TOKEN_14");
        put(EVENT_VERIFY_PHONE, "ADJUST_EVENT_TOKEN_15");
        put(EVENT_COUPON_CLOSE_MESSAGE, "ADJUST_EVENT_TOKEN_16");
        put(EVENT_COUPON_SELECT, "ADJUST_EVENT_TOKEN_17");
        put(EVENT_COUPON_EDIT_BUTTON, "ADJUST_EVENT_TOKEN_18");
        put(EVENT_COUPON_CHANGED, "ADJUST_EVENT_TOKEN_19");
        put(EVENT_VENDOR_PAGE, "ADJUST_EVENT_TOKEN_20");
        put(EVENT_SUBMIT_VOUCHER, "ADJUST_EVENT_TOKEN_21");
        put(EVENT_SET_PREORDER_TIME, "ADJUST_EVENT_TOKEN_22");
        put(EVENT_OLD_CHECKOUT_PAGE, "ADJUST_EVENT_TOKEN_23");
        put(EVENT_OLD_RESTAURANT_PAGE, "ADJUST_EVENT_TOKEN_24");
        put(EVENT_OLD_RESTAURANTS_LIST, "ADJUST_EVENT_TOKEN_25");
        put(EVENT_OLD_REGISTER, "ADJUST_EVENT_TOKEN_26");
        put(EVENT_OLD_ORDER, "ADJUST_EVENT_TOKEN_27");
        put(EVENT_OLD_UNIQUE_ORDER, "ADJUST_EVENT_TOKEN_28");
        put(EVENT_OLD_LOGIN, "ADJUST_EVENT_TOKEN_29");
        put(EVENT_CHECK_PHONE, "ADJUST_EVENT_TOKEN_30");
        put(EVENT_LOGIN, "ADJUST_EVENT_TOKEN_31");
        put(EVENT_SIGNUP, "ADJUST_EVENT_TOKEN_32");
        put(EVENT_FORGET_PASSWORD, "ADJUST_EVENT_TOKEN_33");
        put(EVENT_FILTERS, "ADJUST_EVENT_TOKEN_34");
        put(EVENT_RESTAURANT_DETAILS, "ADJUST_EVENT_TOKEN_35");
        put(EVENT_PRODUCT_DETAIL, "ADJUST_EVENT_TOKEN_36");
        put(EVENT_FINISH_ORDER, "ADJUST_EVENT_TOKEN_37");
        put(EVENT_BANK_PAYMENT, "ADJUST_EVENT_TOKEN_38");
        put(EVENT_ORDER_REVIEW, "ADJUST_EVENT_TOKEN_39");
        put(EVENT_FOLLOW_ORDER, "ADJUST_EVENT_TOKEN_40");
        put(EVENT_MENU_ITEM, "ADJUST_EVENT_TOKEN_41");
        put(EVENT_ADD_PRODUCT, "ADJUST_EVENT_TOKEN_42");
        put(EVENT_REMOVE_PRODUCT, "ADJUST_EVENT_TOKEN_43");
        put(EVENT_HIDDEN_MENU, "ADJUST_EVENT_TOKEN_44");
        put(EVENT_RESTAURANT_SHARE, "ADJUST_EVENT_TOKEN_45");
        put(EVENT_ALL_VENDORS, "ADJUST_EVENT_TOKEN_46");
        put(EVENT_NEARBY_VENDORS, "ADJUST_EVENT_TOKEN_47");
        put(EVENT_VENDOR_GROUP_ITEM, "ADJUST_EVENT_TOKEN_48");
        put(EVENT_VENDOR_GROUP_MORE, "ADJUST_EVENT_TOKEN_49");
        put(EVENT_LIST_BANNER, "ADJUST_EVENT_TOKEN_50");
        put(EVENT_MAIN_BANNER, "ADJUST_EVENT_TOKEN_51");
        put(EVENT_BASKET_BUTTON, "ADJUST_EVENT_TOKEN_52");
        put(EVENT_ADDRESS_PICKER, "ADJUST_EVENT_TOKEN_53");
        put(EVENT_AUTOCOMPLETE, "ADJUST_EVENT_TOKEN_54");
        put(EVENT_ON_PUSH_TOKEN_SET, "ADJUST_EVENT_TOKEN_55");
        put(EVENT_ADD_BADGED_PRODUCT, "ADJUST_EVENT_TOKEN_56");
        put(EVENT_REMOVE_BADGED_PRODUCT, "ADJUST_EVENT_TOKEN_57");
        put(EVENT_MAIN_SECTION_SCROLL_COUNT, "ADJUST_EVENT_TOKEN_58");
        put(EVENT_CUISINE_ITEM, "ADJUST_EVENT_TOKEN_59");
    }};
    /**
     * Maps navigation menu item ids to action labels; ids with no entry, such as 2, 10 or 12, make
     * get return null.
     */
    public static final HashMap<Integer, String> navigationMenuItemsAction = new HashMap<Integer, String>() {{
        put(1, "login");
        put(3, "recommend restaurant");
        put(4, "support");
        put(5, "logout");
        put(6, "profile");
        put(7, "increase credit");
        put(8, "order list");
        put(9, "favorites");
        put(11, "upload photo");
        put(13, "chat");
        put(14, "share");
        put(15, "inbox");
    }};

    /**
     * Lets callers defer building a KeplerEvent, so that any exception thrown while building it is
     * caught inside logKeplerEvent.
     */
    public interface EventCreator {
        KeplerEvent createEvent();
    }

    /**
     * Builds the event, takes its string parameters and forwards them with legacy set to false.
     * Any exception from createEvent, params or the tracker is printed and swallowed, so a bad
     * event never reaches the caller.
     */
    public void logKeplerEvent(String eventName, EventCreator eventCreator) {
        try {
            KeplerEvent keplerEvent = eventCreator.createEvent();
            HashMap<String, String> params = keplerEvent.params();
            trackKeplerEvent(eventName, params, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared end point for both SAnalytics paths: logKeplerEvent passes legacy false, while
     * setEvent passes true along with params that may be null.
     */
    public final void trackKeplerEvent(String eventName, HashMap<String, String> stringParams, boolean legacy) {
        try {
            SAnalytics.trackEvent(eventName, stringParams, legacy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips the suffixes from the class's simple name, so MainActivity gives "Main".
     */
    public static String getSimpleClassName(Class aClass) {
        return getSimpleClassName(aClass.getSimpleName());
    }

    /**
     * Removes every occurrence of "Activity" and "Fragment", not only a trailing one:
     * "OrderListFragment" gives "OrderList", and "FragmentActivity" gives an empty string.
     */
    public static String getSimpleClassName(String className) {
        return className.replace("Activity", "").replace("Fragment", "");
    }
    public void sendAdjustEvent(String eventName, String eventValue) {

        // only events with a known Adjust token are sent
        if (!adjustTokens.containsKey(eventName)) {
            return;
        }
        // A token is only looked up after the containsKey check above, so the AdjustEvent is never
        // built from a null token.
        AdjustEvent adjustEvent = new AdjustEvent(adjustTokens.get(eventName));
        // The "action" callback parameter is attached only when the value passes
        // ValidatorHelper.isValidString; otherwise the bare event is tracked.
        if (ValidatorHelper.isValidString(eventValue))
            adjustEvent.addCallbackParameter("action", eventValue);
        Adjust.trackEvent(adjustEvent);

    }

    /**
     * Shorthand that also forwards the event to SAnalytics.
     */
    public void setEvent(String eventCategory, String eventAction) {
        setEvent(eventCategory, eventAction, true);
    }

    /**
     * Reports a screen change to WebEngage only; the other SDKs are not told.
     */
    public void setScreenName(String screenName) {
        try {
            webEngageAnalytics.screenNavigated(screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one event to every SDK in a fixed order: Flurry, Adjust, Firebase, WebEngage, Yandex,
     * then SAnalytics when shouldSendToKepler is true.
     */
    public void setEvent(String eventCategory, String eventAction, boolean shouldSendToKepler) {
        Timber.e("Event Log: %s", "Category : " + eventCategory + "action : " + eventAction);
        Bundle bundle = new Bundle();
        // A missing or invalid action is replaced with "none", so Adjust and the other SDKs get
        // that text instead of null.
        if (!ValidatorHelper.isValidString(eventAction)) {
            eventAction = "none";
        }
        // Firebase's item name is the normalized category, so "main banner" is stored as
        // "main_banner".
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, normalizeEventName(eventCategory));
        HashMap<String, String> params = null;
        HashMap<String, Object> objectParams = null;

        // When the action is accepted, all three parameter holders get it. The bundle keeps both
        // the raw action and its normalized form under "value", and the two maps stay null when
        // the check fails.
        if (ValidatorHelper.isValidString(eventAction)) {
            objectParams = new HashMap<>();
            params = new HashMap<>();
            objectParams.put("action", eventAction);
            params.put("action", eventAction);
            bundle.putString("action", eventAction);
            bundle.putString("value", normalizeEventName(eventAction));
        }

        // Flurry gets the raw category, with the action map when one was built and with no
        // parameters otherwise.
        try {
            if (params != null)
                FlurryAgent.logEvent(eventCategory, params);
            else
                FlurryAgent.logEvent(eventCategory);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The action passed here is already "none" when the caller gave none.
            sendAdjustEvent(eventCategory, eventAction);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Firebase gets the normalized category as its event name, together with the bundle
            // built above.
            firebaseAnalytics.logEvent(normalizeEventName(eventCategory), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // objectParams is null when no action map was built, and the SDK receives that null as
            // is.
            webEngageAnalytics.track(eventCategory, objectParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Yandex gets the raw category and the same object map as WebEngage.
            YandexMetrica.reportEvent(eventCategory, objectParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setEvent sends to SAnalytics with legacy true, while logKeplerEvent sends with legacy
        // false.
        if (shouldSendToKepler) {
            trackKeplerEvent(eventCategory, params, true);
        }
    }

    /**
     * Turns each space and each hyphen into an underscore: "set pre-order time" becomes
     * "set_pre_order_time". Both patterns are single literal characters, so replaceAll's regex
     * matching behaves like a plain replace here.
     */
    public static String normalizeEventName(String eventName) {
        return eventName.replaceAll(" ", "_").replaceAll("-", "_");
    }
}
