/*
 * Drives the main screen in Robolectric against the test backend, covering its tabs, home feed,
 * side drawer, basket tab and orders tab. It also holds the fixture other job tests import:
 * creating an account and logging the app in, raw form POSTs to the backend, and view helpers. A
 * test usually logs in and builds the main screen from the intent the splash started. It then
 * finds views by exact text after forcing a 480×4000 layout so lists bind their rows, and taps
 * through tap, which climbs to the nearest clickable ancestor. A shared counter gives each account
 * a fresh phone number within one run.
 */
package com.syvarex.android.jobs;

import static com.syvarex.android.jobs.AccountScreensTest.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.syvarex.android.AppTestRunner;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.TestApp;
import com.syvarex.android.Waits;
import com.syvarex.android.activity.MessageViewActivity;
import com.syvarex.android.activity.NewMainActivity;
import com.syvarex.android.activity.OrderListActivity;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.activity.SplashActivity;
import com.syvarex.android.activity.VisitorClientActivity;
import com.syvarex.android.activity.WelcomeActivity;
import com.syvarex.android.api.requests.RegisterWithOptionalPassRequest;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.fragment.RestaurantFoodListFragment;
import com.syvarex.android.main.reorder.reorder.ReorderFragment;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.testhost.TestBackend;
import com.syvarex.android.view.expandable.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.State;

/** Jobs of the main screen: its tabs, the home feed, the side drawer, the basket tab and the orders tab. */
@RunWith(AppTestRunner.class)
@Config(application = TestApp.class)
public class MainJobsTest {

    @Test
    public void mainShellSwitchesTabsAndOpensPushedMessage() throws Exception {
        logIn(true);
        NewMainActivity main = startMainFromSplash();
        assertTrue(isShown(main, "MainFragment"));

        // tapTab waits out the bar's lock before each tap. isShown needs the fragment added, not
        // hidden and with a view, so the previous tab's fragment must report hidden.
        tapTab(main, R.id.action_orders);
        assertTrue(isShown(main, "ReorderNavigationFragment"));
        assertFalse(isShown(main, "MainFragment"));
        tapTab(main, R.id.action_basket);
        assertTrue(isShown(main, "BasketFragment"));
        assertFalse(isShown(main, "ReorderNavigationFragment"));
        tapTab(main, R.id.action_home);
        assertTrue(isShown(main, "MainFragment"));
        assertFalse(isShown(main, "BasketFragment"));

        // a tapped push notification opens the main screen with the message id
        Intent push = new Intent(main, NewMainActivity.class).putExtra("ARG_MESSAGE_ID", 7);
        NewMainActivity pushed = Robolectric.buildActivity(NewMainActivity.class, push).setup().get();
        Intent next = shadowOf(pushed).getNextStartedActivity();
        assertEquals(MessageViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("ARG_MESSAGE_ID", -1));
    }

    @Test
    public void homeFeedShowsCollectionsAndOpensATappedVendor() throws Exception {
        logIn(true);
        NewMainActivity main = startMainFromSplash();
        // root lays out the whole window before each search, so the feed's lists have bound the
        // section titles.
        Waits.until("the home feed", () -> find(root(main), "Near you") != null);
        assertNotNull(find(root(main), "Best rated"));
        assertNotNull(find(root(main), "Restaurants"));
        // Tapping the vendor's name starts its menu, RestaurantDetailsActivity.
        tap(find(root(main), "Quillfire Grill"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RestaurantDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guestWhoPutsOffTheLocationHintGoesToWelcome() {
        // With no logIn the user is a guest, which brings up the location hint; "maybe later"
        // leads to the welcome screen.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Waits.until("the location hint", () -> inDialog(main.getString(R.string.maybeLater)) != null);
        tap(inDialog(main.getString(R.string.maybeLater)));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerOpensOrdersAndLogsOut() throws Exception {
        Account me = logIn(true);
        // Chat is off only for the first main screen. The finally block switches it back on for
        // the rest of this test and for other tests.
        TestBackend.server().setChatEnabled(false);
        try {
            NewMainActivity off = startMainFromSplash();
            tap(off.findViewById(R.id.imgNavigationDrawer));
            DialogFragment menu = (DialogFragment) fragment(off, "NavigationFragment");
            Waits.until("the drawer", () -> find(root(menu), "Robin Lane") != null);
            assertNull("the chat the server switched off", find(root(menu), off.getString(R.string.chatWithSupport)));
        } finally {
            TestBackend.server().setChatEnabled(true);
        }
        // A new main screen from the splash picks up the server's restored chat setting.
        NewMainActivity main = startMainFromSplash();
        tap(main.findViewById(R.id.imgNavigationDrawer));
        DialogFragment drawer = (DialogFragment) fragment(main, "NavigationFragment");
        Waits.until("the drawer", () -> find(root(drawer), "Robin Lane") != null);

        tap(find(root(drawer), main.getString(R.string.orderList)));
        assertEquals(OrderListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(find(root(drawer), main.getString(R.string.chatWithSupport)));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(VisitorClientActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(me.phone, chat.getStringExtra("CUSTOM!Cellphone"));
        // a number written with its country code reaches the chat page as it is
        chat.putExtra("CUSTOM!Cellphone", "+98 " + me.phone.substring(1));
        VisitorClientActivity support = Robolectric.buildActivity(VisitorClientActivity.class, chat).setup().get();
        String page = shadowOf(support.webView).getLastLoadedUrl();
        assertTrue(page, page.contains("CUSTOM!Cellphone=%2B98%20" + me.phone.substring(1)));

        // Logging out asks a yes/no question. The app then starts the welcome screen and reports
        // no login.
        tap(find(root(drawer), main.getString(R.string.exit)));
        tap(inDialog(main.getString(R.string.yes)));
        Waits.until("the welcome screen", () -> {
            Intent i = shadowOf(main).peekNextStartedActivity();
            return i != null && WelcomeActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertFalse(main.userManager.isUserLogin());
        // post throws on any refused or failed answer, so this polls until the old token is no
        // longer accepted.
        Waits.until("the server session to end", () -> {
            try {
                post("v1/user/profile", me.token);
                return false;
            } catch (Exception refused) {
                return true;
            }
        });
    }

    @Test
    public void basketTabShowsTheVendorBasketAndReopensItsMenu() throws Exception {
        logIn(true);
        NewMainActivity main = startMainFromSplash();
        Waits.until("the home feed", () -> find(root(main), "Quillfire Grill") != null);
        tap(find(root(main), "Quillfire Grill"));
        RestaurantDetailsActivity menu = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A one-slot array lets the lambda hand the found view back.
        View[] foods = new View[1];
        Waits.until("the menu", () -> {
            // New child fragments are appended to the list while it is walked by index, so
            // fragments at every depth are searched. The last food list showing "Classic Burger"
            // is kept.
            List<Fragment> all = new ArrayList<>(menu.getSupportFragmentManager().getFragments());
            for (int i = 0; i < all.size(); i++) {
                Fragment f = all.get(i);
                if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
                if (f instanceof RestaurantFoodListFragment && f.getView() != null && find(f.getView(), "Classic Burger") != null) {
                    foods[0] = f.getView();
                }
            }
            return foods[0] != null;
        });
        tap(find(foods[0], "Classic Burger"));
        // The burger's options dialog opens, and since its extras are optional, "Add to basket" is
        // pressed straight away.
        tap(inDialog("Add to basket")); // its extras are optional
        menu.onBackPressed();

        tapTab(main, R.id.action_basket);
        View basketTab = fragment(main, "BasketFragment").requireView();
        Waits.until("the basket list", () -> find(basketTab, "Quillfire Grill") != null);
        // tapping the row opens its list of items
        tap(find(basketTab, "Quillfire Grill"));
        assertTrue(((ExpandableLayout) basketTab.findViewById(R.id.item_basket_list_expandable_layout)).isExpanded());
        tap(basketTab.findViewById(R.id.item_basket_list_lytCompleteOrder));
        Waits.until("the vendor menu", () -> {
            Intent i = shadowOf(main).peekNextStartedActivity();
            return i != null && RestaurantDetailsActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }

    @Test
    public void basketTabAsksAGuestToSignInAndTellsAUserTheBasketIsEmpty() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tapTab(main, R.id.action_basket);
        View basketTab = fragment(main, "BasketFragment").requireView();
        // Logging in while the tab is open must turn the sign-in prompt into the empty-basket
        // message.
        Waits.until("the sign-in prompt", () -> find(basketTab, "Sign in to continue") != null);
        logIn(false);
        Waits.until("the empty basket", () -> find(basketTab, "Your basket is empty") != null);
    }

    @Test
    public void ordersTabTracksAnsweredDeliveryAndReorders() throws Exception {
        Account me = logIn(true);
        // a pre-order for the slot of 40 minutes ago, placed two hours ago: its delivery time has passed
        String slot = new SimpleDateFormat("yyyy-M-dd HH:00:00", Locale.ROOT).format(new Date(System.currentTimeMillis() - 40 * 60000L));
        // The order goes straight to the backend: two of product 2001 from vendor mg7k2, paid in
        // cash and delivered to the account's address.
        post("v1/order/new", me.token, "vendorCode", "mg7k2",
                "products", "[{\"id\":2001,\"count\":2}]", "addressId", String.valueOf(me.addressId),
                "paymentType", "CASH", "expeditionType", "DELIVERY", "preorderDate", slot);
        State.Order placed = TestBackend.server().orders(me.phone).get(0);
        // The order's creation time is moved 120 minutes back.
        placed.createdAt -= 120 * 60000L;

        NewMainActivity main = startMainFromSplash();
        tapTab(main, R.id.action_orders);
        View active = fragment(main, "ReorderNavigationFragment").requireView();
        // The row is ready once both the vendor name and the yes answer of its delivery question
        // are on screen.
        Waits.until("the active order", () -> find(active, "Quillfire Grill") != null
                && find(active, main.getString(R.string.yes)) != null);
        // the row's date ends with the time the order was placed, after the hours label
        String placedAt = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(placed.createdAt));
        String when = ((TextView) active.findViewById(R.id.item_basket_list_time)).getText().toString();
        assertTrue(when, when.endsWith(main.getString(R.string.hours) + " " + VendorJobsTest.fa(placedAt)));
        tap(find(active, main.getString(R.string.yes)));
        // Answering yes records a delivered answer of TRUE on the backend's order, and the
        // question then leaves the row.
        Waits.until("the delivered answer", () -> Boolean.TRUE.equals(placed.deliveredAnswer));
        Waits.until("the question to go", () -> find(active, main.getString(R.string.yes)) == null);

        ViewPager pager = active.findViewById(R.id.frag_reorder_navigation_pager);
        tap(find(active.findViewById(R.id.frag_reorder_navigation_tab_layout), main.getString(R.string.title_reordering)));
        // The reordering tab is page 1 of the pager.
        assertEquals(1, pager.getCurrentItem());
        // layout binds the pager's list rows before the reorder button is looked up.
        Waits.until("the past order", () -> layout(active).findViewById(R.id.item_reorder_list_lnlReorder) != null);
        tap(active.findViewById(R.id.item_reorder_list_lnlReorder));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RestaurantDetailsActivity.class.getName(), next.getComponent().getClassName());
        // the vendor's basket holds the two burgers of the past order
        assertEquals(2, main.userManager.basketManager.getBasket(new Restaurant("mg7k2")).getFoodCount());

        // the order's review page tells which order it reviewed when it closes
        tap(active.findViewById(R.id.btnReview));
        // The review page is started for a result, so its intent comes from the shadow's record.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        WebViewActivity review = Robolectric.buildActivity(WebViewActivity.class, asked).setup().get();
        // the page is told the point of the address in the bar
        assertTrue(shadowOf((WebView) review.findViewById(R.id.webView)).getLastLoadedUrl().contains("&optLatitude=35.705&optLongitude=51.405"));
        // The page's JsClient object is taken from the web view's shadow, and its onClose is
        // called by reflection.
        Object page = shadowOf((WebView) review.findViewById(R.id.webView)).getJavascriptInterface("JsClient");
        page.getClass().getMethod("onClose").invoke(page);
        Waits.until("the review page to close", review::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        assertEquals(placed.code, shadowOf(review).getResultIntent().getStringExtra("ARG_ORDER_CODE"));
        // the row then shows the sent review instead of its button
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(review).getResultIntent());
        Waits.until("the reviewed row", () -> find(active, main.getString(R.string.submitedReviewText)) != null);

        // another account signed in on this phone sees none of these past orders
        View past = null;
        // The ReorderFragment child's view is kept, and the last one found wins. It is copied into
        // reorders because the lambdas need a final variable.
        for (Fragment f : fragment(main, "ReorderNavigationFragment").getChildFragmentManager().getFragments()) {
            if (f instanceof ReorderFragment) past = f.requireView();
        }
        View reorders = past;
        // After logout the list shows its sign-in holder. A new account with no orders then sees
        // the empty holder.
        main.userManager.logout(true);
        Waits.until("the sign-in prompt", () -> reorders.findViewById(R.id.lnlUserLoginEmptyHolder).getVisibility() == View.VISIBLE);
        logIn(true);
        Waits.until("the other account's empty list", () -> reorders.findViewById(R.id.frag_reorder_lnlEmptyHolder).getVisibility() == View.VISIBLE);
    }

    // ---- fixture ---------------------------------------------------------------------------

    /** An account the app is logged in as: its phone, its session token and its first address (or -1). */
    static final class Account {
        String phone;
        String token;
        /**
         * -1 marks an account made without an address.
         */
        int addressId = -1;
    }

    /**
     * Counts logIn calls, so each account in one run gets its own phone number.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    /**
     * Registers a new account on the backend and logs the app in the way its registration does:
     * the register call of the app's own service, then UserManager.login with the answer. With
     * an address, the account first gets one in the Old Quay (where every Varenport vendor
     * delivers).
     */
    static Account logIn(boolean withAddress) throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Account me = new Account();
        // The first call gives 3100000 + 1, which is formatted to seven digits, so the phone is
        // "09123100001".
        me.phone = "0912" + String.format("%07d", 3100000 + PHONES.incrementAndGet());
        // Asking for a login code makes the backend store one on the user, and the register call
        // then sends that code back.
        post("v2/user/loginMobileWithNoPass", null, "cellphone", me.phone);
        String code = serverUser(me.phone).code;
        // The register call goes through the app's own service, and blockingGet waits for its
        // answer.
        LoginUser login = app.snappFoodService.register(
                new RegisterWithOptionalPassRequest(me.phone, "secret1", "Lane", "Robin", null, code).getParametersWithLocation())
                .blockingGet().response().body().getData();
        // The token lets post act as this account.
        me.token = login.getTokenResult().getToken();
        if (withAddress) {
            me.addressId = addAddress(me, "Harbour Row, blue door", 35.705, 51.405);
        }
        // The app's user manager is logged in last, after the backend already holds the address
        // when one is asked for.
        app.um.login(login.getUser(), login.getVipDiscountPlans(), login.getNested_jwt(), login.getTokenResult(), app.analytics);
        return me;
    }

    /** Saves an address of the account on the backend (fixture set-up); returns its id. */
    static int addAddress(Account me, String text, double latitude, double longitude) throws Exception {
        // Always city 1 and the same contact phone; only the text and the point vary.
        String answer = post("v1/user/address/create", me.token, "city_id", "1", "address", text,
                "phone", "02155550123", "latitude", String.valueOf(latitude), "longitude", String.valueOf(longitude));
        // The new id is read from data.address.id in the JSON answer.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("address").get("id").getAsInt();
    }


    /** A form POST straight to the backend (fixture set-up only); throws when it answers an error. */
    static String post(String path, String token, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // The arguments come in name/value pairs, and only the values are URL-encoded: ("note", "a
        // b") gives "note=a+b".
        for (int i = 0; i < form.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The Authorization header is added only when a token is given.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String answer;
        // The delimiter \A makes the Scanner return the whole body as one token.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            answer = s.hasNext() ? s.next() : "";
        }
        // An HTTP error status already makes getInputStream throw. A JSON status of false is
        // turned into a FileNotFoundException carrying the path and the body.
        if (!JsonParser.parseString(answer).getAsJsonObject().get("status").getAsBoolean()) {
            throw new FileNotFoundException(path + ": " + answer);
        }
        return answer;
    }

    /** The launcher screen of a logged-in user leads to the main screen, built with the intent the splash made. */
    static NewMainActivity startMainFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's record, so it is kept in the
        // array for the checks that follow.
        Waits.until("the main screen", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(NewMainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(NewMainActivity.class, next[0]).setup().get();
    }

    static void tapTab(NewMainActivity main, int itemId) throws InterruptedException {
        Thread.sleep(350); // the bar ignores taps for 300 ms after a change
        main.findViewById(R.id.act_main_bottomNavigation).findViewById(itemId).performClick();
        // A wait on an already true condition lets the app handle the tab change.
        Waits.until("the tab change", () -> true);
    }

    static Fragment fragment(FragmentActivity a, String tag) {
        Fragment[] f = new Fragment[1];
        // Waits until the tagged fragment exists and has created its view, since callers use
        // requireView or read its views.
        Waits.until(tag, () -> (f[0] = a.getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].getView() != null);
        return f[0];
    }

    static boolean isShown(FragmentActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() && !f.isHidden() && f.getView() != null;
    }

    static View root(Activity a) {
        return layout(a.getWindow().getDecorView());
    }

    static View root(DialogFragment f) {
        return layout(f.requireDialog().getWindow().getDecorView());
    }

    /** The text on the showing dialog (the one shown last first), or null. */
    static TextView inDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are searched newest first, and any that is no longer showing is skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).isShowing()) continue;
            TextView t = find(shown.get(i).getWindow().getDecorView(), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Measures and lays out a window's views, as a frame would (lists then bind their rows). */
    static View layout(View root) {
        // The whole window is laid out, whatever view is passed, at an exact 480×4000 pixels.
        root = root.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return root;
    }

    /** The first shown text view under v whose text is exactly the given one, or null. */
    static TextView find(View v, String text) {
        // The window is laid out first so that list rows exist. The text must match exactly and
        // the view must be shown, and the first match in depth-first order is returned.
        List<TextView> all = new ArrayList<>();
        layout(v);
        collect(v, all);
        for (TextView t : all) {
            if (text.contentEquals(t.getText()) && t.isShown()) return t;
        }
        return null;
    }

    static void collect(View v, List<TextView> out) {
        // Parents come before their children, so results follow depth-first tree order.
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** A finger on v: presses v or its nearest ancestor that takes clicks, then lets the app run. */
    static void tap(View v) {
        assertNotNull("nothing to tap", v);
        View at = v;
        // The climb stops at the first view with a click listener. If the parent is no longer a
        // View, at becomes null and the assertion below fails.
        while (at != null && !at.hasOnClickListeners()) {
            at = at.getParent() instanceof View ? (View) at.getParent() : null;
        }
        assertNotNull("nothing clickable around " + v, at);
        at.performClick();
        // A wait on a condition that is already true gives the app its turn after the click.
        Waits.until("the tap", () -> true);
    }
}
