/*
 * Robolectric tests that open the app's vendor-side screens straight from link intents or plain
 * intents, act on them the way a finger would, and check what they show, where they lead and what
 * lands in the locally stored basket. Most tests start with chooseOldQuay, which sets the single
 * app-wide address-bar state to an area, because the list, search and menu screens read it.
 * Screens are read and tapped through texts, clickText and clickInRow. These lay out the activity
 * window and any dialogs over it, then walk the visible view tree. Results that arrive later are
 * polled with Waits.until rather than asserted straight away.
 */
package com.syvarex.android.jobs;

import static com.syvarex.android.jobs.AccountScreensTest.nextScreen;
import static com.syvarex.android.jobs.AccountScreensTest.post;
import static com.syvarex.android.jobs.AccountScreensTest.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.AppTestRunner;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.TestApp;
import com.syvarex.android.Waits;
import com.syvarex.android.activity.NewMainActivity;
import com.syvarex.android.activity.ProductDetailsActivity;
import com.syvarex.android.activity.ProductListActivity;
import com.syvarex.android.activity.RestaurantDescriptionActivity;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.activity.SearchActivity;
import com.syvarex.android.activity.SimilarProductsActivity;
import com.syvarex.android.activity.UserAuthenticationActivity;
import com.syvarex.android.activity.VendorListActivity;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.checkout.basket.NewBasketListActivity;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.AddressBarStateArea;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketItem;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Topping;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.AppInForegroundHandler;
import com.syvarex.android.vendorlist.RestaurantListActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Jobs of the vendor side: vendor lists, search, menus and product screens.
 */
@RunWith(AppTestRunner.class)
@Config(application = TestApp.class)
public class VendorJobsTest {

    /**
     * Joined to a path that begins with a slash in deepLink.
     */
    static final String LINK_BASE = "https://m.delivery.example";

    @Test
    public void vendorListFromHomeLinkShowsVendorsAndOpensOne() {
        // The area must be chosen before the screen is built, so the list loads the vendors
        // delivering there.
        chooseOldQuay();
        RestaurantListActivity list = Robolectric.buildActivity(RestaurantListActivity.class,
                deepLink("/restaurant/list/area/Old%20Quay?sort=default&superType=1&mode=AREA")).setup().get();
        // The list loads later, so one known vendor is awaited before the texts are read once for
        // the checks below.
        waitForText(list, "Quillfire Grill");
        List<String> seen = texts(list);
        assertTrue("the area's list holds the vendors delivering there: " + seen, seen.contains("Pizzeria Vantoro") && seen.contains("Copperwick Kitchen"));
        assertFalse("a cafe in the restaurants list", seen.contains("Dawnbrew Cafe"));
        MainJobsTest.tap(list.findViewById(R.id.lytSearchByAddress));
        // The address-bar fragment is looked up by this name after the tap on the address row.
        MainJobsTest.fragment(list, "AddressBarFragment");

        clickText(list, "Quillfire Grill");
        assertEquals(RestaurantDetailsActivity.class.getName(), nextScreen(list).getComponent().getClassName());
    }

    @Test
    public void vendorListFilterTagNarrowsListAndCouponsShowForAVendor() {
        chooseOldQuay();
        RestaurantListActivity list = Robolectric.buildActivity(RestaurantListActivity.class,
                deepLink("/restaurant/list?superType=1")).setup().get();
        waitForText(list, "Quillfire Grill");

        // Tapping a filter tag reloads the list, so the check polls until a vendor without the tag
        // is gone instead of reading at once.
        clickText(list, "Express delivery");
        Waits.until("the express vendors only", () -> !texts(list).contains("Quillfire Grill"));
        assertTrue(texts(list).contains("Pizzeria Vantoro"));

        // The predicate form taps the first shown text ending in "Coupon", whatever precedes it.
        clickText(list, t -> t.endsWith("Coupon"));
        waitForText(list, "Free delivery");
    }

    @Test
    public void searchShowsVendorsProductsAndTagsAndOpensAVendor() {
        chooseOldQuay();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        EditText input = search.findViewById(R.id.edtSearch);
        // A query with no hits comes first, so the empty state is seen before a real query
        // replaces it.
        input.setText("qqq");
        waitForText(search, "Nothing found");
        input.setText("pizza");
        waitForText(search, "Pizzeria Vantoro");
        // The search shows a tag row next to the vendor rows. The typed query is lower-case
        // "pizza", so it cannot be what matches here.
        assertTrue(texts(search).contains("Pizza"));
        clickText(search, "Pizzeria Vantoro");
        assertEquals(RestaurantDetailsActivity.class.getName(), nextScreen(search).getComponent().getClassName());
    }

    @Test
    public void searchTagOpensVendorResults() {
        chooseOldQuay();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.edtSearch)).setText("pizza");
        // waitForText matches whole texts only, so "Pizzeria Vantoro" does not satisfy the wait
        // for the tag "Pizza".
        waitForText(search, "Pizza");
        clickText(search, "Pizza");
        Intent next = nextScreen(search);
        assertEquals(VendorListActivity.class.getName(), next.getComponent().getClassName());

        VendorListActivity vendors = Robolectric.buildActivity(VendorListActivity.class, next).setup().get();
        waitForText(vendors, "Pizzeria Vantoro");
        assertFalse(texts(vendors).contains("Quillfire Grill"));
        // the vendor's row tells its delay
        waitForText(vendors, fa("Busy: about 15 minutes more"));
        clickText(vendors, "Pizzeria Vantoro");
        assertEquals(RestaurantDetailsActivity.class.getName(), nextScreen(vendors).getComponent().getClassName());
    }

    @Test
    public void searchMoreProductsOpensProductResults() {
        chooseOldQuay();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.edtSearch)).setText("e");
        // isShown is true only when the row and all its ancestors are visible, so this waits until
        // the results have really displayed it.
        Waits.until("the more-products row", () -> view(search, R.id.lytMoreProducts).isShown());
        view(search, R.id.lytMoreProducts).performClick();
        Intent next = nextScreen(search);
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());

        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, next).setup().get();
        waitForText(products, "Classic Burger");
        // The whole text must match, trailing space included.
        assertTrue("the discount of a dish on offer", texts(products).contains(fa("10 % ")));
        // A substring check, because the price is only part of its text view's text.
        assertTrue("the Double Stack at its menu price", texts(products).stream().anyMatch(x -> x.contains(fa("178,000"))));
        clickText(products, "Classic Burger");
        assertEquals(RestaurantDetailsActivity.class.getName(), nextScreen(products).getComponent().getClassName());
        // Scrolling to the last loaded product and then laying out again through texts lets the
        // list bind its last rows and fetch the next page. The loop polls until all 34 hits are
        // loaded.
        Waits.until("the second page of the 34 hits", () -> {
            products.productList.getRecyclerView().scrollToPosition(products.products.size() - 1);
            texts(products);
            return products.products.size() == 34;
        });
    }

    @Test
    public void restaurantMenuAddsItemsWithToppingsToTheBasket() {
        chooseOldQuay();
        RestaurantDetailsActivity menu = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                deepLink("/restaurant/menu/mg7k2")).setup().get();
        waitForText(menu, "Garden Burger");
        // frameSearch is the menu's search area, and this vendor's menu does not show it.
        assertFalse("a menu search box with no search button", view(menu, R.id.frameSearch).isShown());

        // A dish without toppings goes straight in, and the basket bar's "Go to basket" appears.
        clickInRow(menu, "Garden Burger", R.id.imgAddFood);
        waitForText(menu, "Go to basket");

        // This dish opens a topping choice. texts and clickText also read open dialogs, so the
        // choice and its "Add to basket" can be tapped.
        clickInRow(menu, "Classic Burger", R.id.imgAddFood);
        waitForText(menu, "Cheese slice");
        clickText(menu, "Cheese slice");
        clickText(menu, "Add to basket");
        // storedBasket reads the store again on each call, so the poll sees the write once it
        // lands.
        Waits.until("two dishes in the stored basket", () -> storedBasket("mg7k2") != null && storedBasket("mg7k2").getItemsRelation().size() == 2);
        List<String> dishes = new ArrayList<>();
        // Each item becomes "title + topping + …". The burger with its slice gives "Classic Burger
        // + Cheese slice".
        for (BasketItem item : storedBasket("mg7k2").getItemsRelation()) {
            StringBuilder dish = new StringBuilder(item.getFood().getTitle());
            for (Topping topping : item.getFood().getSelectedToppings()) dish.append(" + ").append(topping.getTitle());
            dishes.add(dish.toString());
        }
        assertTrue(dishes.toString(), dishes.contains("Garden Burger") && dishes.contains("Classic Burger + Cheese slice"));

        RestaurantDetailsActivity shop = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                deepLink("/restaurant/menu/hp3r8")).setup().get(); // a supermarket with the restaurant menu
        waitForText(shop, "Tuna Tin");
        assertTrue("the menu search button", view(shop, R.id.fabSearch).isShown());
        // The floating search button opens the menu's own search box. An empty query result is
        // checked first, then a query with hits.
        view(shop, R.id.fabSearch).performClick();
        ((EditText) view(shop, R.id.edtSearch)).setText("qqq");
        waitForText(shop, "Nothing found");
        ((EditText) view(shop, R.id.edtSearch)).setText("tuna");
        Waits.until("the shop's tuna", () -> !texts(shop).contains("Nothing found"));
    }

    @Test
    public void restaurantReviewsAndCouponsTabs() {
        chooseOldQuay();
        RestaurantDetailsActivity menu = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                deepLink("/restaurant/menu/mg7k2")).setup().get();
        waitForText(menu, "Garden Burger");
        clickText(menu, "Reviews");
        // Reviews is page 1 of the pager, and the coupon tab is page 0, as checked below.
        assertEquals(1, menu.viewPager.getCurrentItem());
        waitForText(menu, "Juicy burger and hot fries.");
        String happy = ((TextView) view(menu, R.id.txtHappyPercent)).getText().toString();
        // The percentage reads as a number followed by the app's percentage string resource.
        assertTrue("a review percentage reads " + happy, happy.endsWith(menu.getString(R.string.percentage)));
        clickText(menu, "Coupon");
        assertEquals(0, menu.viewPager.getCurrentItem());
        waitForText(menu, "Fifteen percent off");
    }

    @Test
    public void restaurantFavouriteAsksToSignInThenIsStoredForTheUser() throws Exception {
        chooseOldQuay();
        RestaurantDetailsActivity menu = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                deepLink("/restaurant/menu/mg7k2")).setup().get();
        waitForText(menu, "Garden Burger");
        // Signed out, this toolbar button only asks the user to sign in.
        menu.findViewById(R.id.lytFirstToolbarMenu).performClick();
        waitForText(menu, "Sign in");
        clickText(menu, "Sign in");
        assertEquals(UserAuthenticationActivity.class.getName(), nextScreen(menu).getComponent().getClassName());

        String phone = "09127770024";
        // logIn leaves the address bar in its ERROR state after its own lookup, so the area is
        // chosen again before the menu is rebuilt.
        logIn(phone);
        chooseOldQuay();
        RestaurantDetailsActivity again = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                deepLink("/restaurant/menu/mg7k2")).setup().get();
        waitForText(again, "Garden Burger");
        again.findViewById(R.id.lytFirstToolbarMenu).performClick();
        // The favourite is checked on the test server's record of the user, not on the screen.
        Waits.until("the favourite stored for the user", () -> serverUser(phone).favorites.contains("mg7k2"));
    }

    @Test
    public void restaurantOrderingRulesForPreOrderOnlyAndFarVendors() {
        CheckoutJobsTest.startApp(); // the start-up answer says how often the pre-order-only message shows
        chooseOldQuay();
        RestaurantDetailsActivity bakery = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                deepLink("/restaurant/menu/bk5t1")).setup().get();
        waitForText(bakery, "Chocolate Cake");
        // The pre-order-only notice shows over the menu, and "View menu" dismisses it.
        waitForText(bakery, "This Bakery takes pre-orders only");
        clickText(bakery, "View menu");
        clickInRow(bakery, "Chocolate Cake", R.id.imgAddFood);
        // Adding from a pre-order-only vendor first shows PreOrderFragment, and its accept button
        // is tapped there.
        MainJobsTest.tap(MainJobsTest.fragment(bakery, "PreOrderFragment").getView().findViewById(R.id.txtAccept));
        // Right after accepting, the cake must not be in the basket yet: either no basket exists
        // for the vendor or it is empty.
        assertTrue("the cake went in before a time was picked", storedBasket("bk5t1") == null || storedBasket("bk5t1").getItemsRelation().isEmpty());
        clickInRow(bakery, "Chocolate Cake", R.id.imgAddFood);
        Waits.until("the cake in the stored basket", () -> storedBasket("bk5t1") != null && storedBasket("bk5t1").getItemsRelation().size() == 1);
        // The second add goes in, and the stored basket carries a non-empty pre-order time.
        assertFalse("a pre-order-only basket carries its delivery time", storedBasket("bk5t1").getPreorderDateItem().getValue().isEmpty());

        RestaurantDetailsActivity far = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                deepLink("/restaurant/menu/nd3w8")).setup().get();
        waitForText(far, "Out of delivery area");
        List<String> seen = texts(far);
        assertTrue(seen.toString(), seen.contains("Outside the delivery area") && seen.contains("Change address"));
        // findViewById returns the first add button in the tree, and it must not be shown for this
        // vendor.
        assertFalse("dishes can be added from a vendor that does not deliver here", far.findViewById(R.id.imgAddFood).isShown());
        MainJobsTest.tap(far.findViewById(R.id.lytSearchByAddress));
        MainJobsTest.fragment(far, "AddressBarFragment");
    }

    @Test
    public void restaurantInfoShowsAddressAndHours() {
        chooseOldQuay();
        RestaurantDetailsActivity menu = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                deepLink("/restaurant/menu/mg7k2")).setup().get();
        waitForText(menu, "Garden Burger");
        menu.findViewById(R.id.imgInformation).performClick();
        Intent next = nextScreen(menu);
        assertEquals(RestaurantDescriptionActivity.class.getName(), next.getComponent().getClassName());
        RestaurantDescriptionActivity info = Robolectric.buildActivity(RestaurantDescriptionActivity.class, next).setup().get();
        // The address holds digits, so it is matched in Persian digits.
        waitForText(info, fa("12 Cedar Lane, Old Quay"));
        List<String> seen = texts(info);
        // The delivery areas appear as one text joined with the app's separator.
        assertTrue(seen.toString(), seen.contains(fa("40,000 Toman")) && seen.contains("Old Quay، Larkside، Hollin Heights"));
    }

    @Test
    public void productDetailsFromADishPicture() {
        chooseOldQuay();
        RestaurantDetailsActivity menu = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                deepLink("/restaurant/menu/mg7k2")).setup().get();
        waitForText(menu, "Garden Burger");
        // The tap goes to the thumbnail in the burger's row, which opens the product details
        // screen, not the add button.
        clickInRow(menu, "Classic Burger", R.id.imgThumbnail);
        Intent next = nextScreen(menu);
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class, next).setup().get();
        waitForText(product, "Juicy burger and hot fries.");
        MainJobsTest.tap(product.findViewById(R.id.lytSearchByAddress));
        MainJobsTest.fragment(product, "AddressBarFragment");
        assertTrue(texts(product).contains("Beef patty, lettuce, tomato and house sauce"));

        // The details screen lists the dish in a row of its own. Its add button leads to "Add to
        // basket", and exactly one item is then expected.
        clickInRow(product, "Classic Burger", R.id.imgAddFood);
        clickText(product, "Add to basket");
        Waits.until("the burger in the stored basket", () -> storedBasket("mg7k2") != null && storedBasket("mg7k2").getItemsRelation().size() == 1);
        assertEquals("Classic Burger", storedBasket("mg7k2").getItemsRelation().get(0).getFood().getTitle());
    }

    @Test
    public void similarProductsFromAHomeDeal() {
        chooseOldQuay();
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class)).setup().get();
        waitForText(home, "Today's deals");
        waitForText(home, "Lamb Chops"); // a dish's deal card shows its name
        // The deal cards show a stock indicator, which is awaited before the tap.
        Waits.until("deals in stock", () -> texts(home).contains("Stock"));
        clickText(home, "Lamb Chops");
        Intent next = nextScreen(home);
        assertEquals(SimilarProductsActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept so the screen can be recreated below.
        ActivityController<SimilarProductsActivity> controller = Robolectric.buildActivity(SimilarProductsActivity.class, next).setup();
        SimilarProductsActivity similar = controller.get();
        waitForText(similar, "Garden Burger");
        MainJobsTest.tap(similar.findViewById(R.id.lytSearchByAddress));
        MainJobsTest.fragment(similar, "AddressBarFragment");
        clickInRow(similar, "Garden Burger", R.id.imgAddFood);
        // Two entries are expected: the deal dish and the burger just added.
        Waits.until("the deal and the burger in the basket", () -> storedBasket("mg7k2") != null && storedBasket("mg7k2").getItemsRelation().size() == 2);
        clickText(similar, "Go to basket");
        Intent basketList = nextScreen(similar);
        assertEquals(NewBasketListActivity.class.getName(), basketList.getComponent().getClassName());

        // back from the basket list the products reload, and the deal stays a single one
        shadowOf(similar).receiveResult(basketList, Activity.RESULT_OK, null);
        // receiveResult delivers RESULT_OK for the basket-list intent to the screen's result
        // handler. The products list empties and fills again, so the check polls until it is
        // non-empty.
        Waits.until("the reloaded products", () -> !similar.products.isEmpty());
        assertEquals(1, countInBasket("mg7k2", "Lamb Chops"));
        // turning the phone keeps what the user chose
        controller.recreate();
        Waits.until("the products after turning", () -> !controller.get().products.isEmpty());
        assertEquals(2, storedBasket("mg7k2").getItemsRelation().size());
        assertEquals(1, countInBasket("mg7k2", "Lamb Chops"));
    }

    /**
     * Sums the counts of every item whose title matches, so a dish split over two lines with
     * counts 1 and 2 gives 3. A missing title gives 0. The vendor's basket must exist, because
     * storedBasket's result is used without a null check.
     */
    static int countInBasket(String vendorCode, String title) {
        int count = 0;
        for (BasketItem item : storedBasket(vendorCode).getItemsRelation())
            if (title.equals(item.getFood().getTitle())) count += item.getCount();
        return count;
    }

    // ---- shared fixture: the area the user picked, screens, texts and taps ----

    /**
     * The user's last pick in the address bar, the area 'Old Quay', restored the way the app
     * restores the saved address-bar state, once the lookup the app starts with has settled.
     */
    static void chooseOldQuay() {
        ObservableAddressBarState state = addressBar();
        // Restoring only after the start-up lookup has left LOADING puts the chosen area after
        // that lookup's result.
        Waits.until("the start-up address lookup", () -> state.getValue() != null && state.getValue().status != Resource.Status.LOADING);
        // The area is serialized with the state's own Gson instance and fed to the same restore
        // path the app uses for its saved state.
        state.restoreAddressBarState(state.gson.toJson(new AddressBarStateArea("Old Quay", 35.705, 51.405)));
        Waits.until("the chosen area", () -> state.getValue().data instanceof AddressBarStateArea);
    }

    /**
     * Signs a new user up with the one-time code the server sent, and stores the session the way
     * the app's login flow does: through UserManager.login with the server's answer.
     */
    static void logIn(String phone) throws Exception {
        // The first call makes the server issue a one-time code for the phone. The test server's
        // user record then supplies that code for registration.
        post("v2/user/loginMobileWithNoPass", null, "cellphone", phone);
        String code = serverUser(phone).code;
        JsonElement answer = post("v1/user/registerWithOptionalPass", null,
                "cellphone", phone, "code", code, "firstname", "Ava", "lastname", "Reed").get("data");
        // The "data" object of the registration answer is parsed into the login answer that
        // UserManager.login takes.
        LoginUser login = new Gson().fromJson(answer, LoginUser.class);
        // on login the address bar looks for the user's saved addresses; a new user has none, so
        // it falls back to the location, which this device does not give
        boolean[] lookedUp = new boolean[1];
        // A one-element array lets the lambda change the flag. The |= keeps it true once any
        // address state has been seen.
        Observer<Resource<AddressBarState>> lookup = r -> lookedUp[0] |= r.data instanceof AddressBarStateAddress;
        // The observer is attached before login so the lookup's first update is not missed.
        addressBar().observeForever(lookup);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.um.login(login.getUser(), login.getVipDiscountPlans(), login.getNested_jwt(), login.getTokenResult(), app.analytics);
        // Both conditions are needed: an address state was seen, and the lookup has then ended in
        // ERROR.
        Waits.until("the address lookup after login", () -> lookedUp[0] && addressBar().getValue().status == Resource.Status.ERROR);
        addressBar().removeObserver(lookup);
    }

    /** The text as the app shows it, with Persian digits. */
    static String fa(String text) {
        StringBuilder out = new StringBuilder();
        // Each ASCII digit is shifted onto the range starting at U+06F0, so '1' and '5' become
        // U+06F1 and U+06F5. Commas, spaces, '%' and letters stay as they are.
        for (char c : text.toCharArray()) out.append(c >= '0' && c <= '9' ? (char) ('\u06f0' + (c - '0')) : c);
        return out.toString();
    }

    /** The basket the app keeps for the vendor in its ObjectBox store. */
    static Basket storedBasket(String vendorCode) {
        // Scans every stored basket and returns the first whose vendor code matches. Baskets
        // without a vendor are skipped, and null means no basket for that vendor.
        for (Basket basket : MyApplication.boxStoreStatic.boxFor(Basket.class).getAll())
            if (basket.getVendor() != null && vendorCode.equals(basket.getVendor().getVendorCode())) return basket;
        return null;
    }

    /** The app's address-bar state (one for the whole app). */
    static ObservableAddressBarState addressBar() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The app's lifecycle handler is cast to AppInForegroundHandler to reach the state it
        // holds.
        return ((AppInForegroundHandler) app.lifecycleHandler.appLifeCycleHandler).observableAddressBarState;
    }

    /** The intent IntentHelper.sendDeepLink builds for a link the server handed out. */
    static Intent deepLink(String path) {
        // setPackage keeps the link inside the app instead of letting any handler take it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_BASE + path))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The intent of a link the server handed out, sent to the screen the app's manifest routes it to (as IntentHelper.sendDeepLink does). */
    static Intent deepLinkTarget(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's intent filters decide the target, and only activities matching the
        // default category count.
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertFalse("no screen takes " + link, targets.isEmpty());
        // The first matching activity becomes the explicit target, so the intent can be given
        // straight to buildActivity.
        return intent.setClassName(targets.get(0).activityInfo.packageName, targets.get(0).activityInfo.name);
    }

    /** Lays the screen and its open dialogs out on a phone-sized window and reads every shown text. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // No per-view callback is needed here, only the texts.
        for (View root : roots(activity)) collect(root, out, null);
        return out;
    }

    /** The screen's window and those of the dialogs shown over it, laid out. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        // The activity window comes first, then the dialogs, so both texts and clickText prefer
        // the screen's texts over a dialog's.
        roots.add(activity.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        for (View root : roots) {
            // Each root is measured and laid out at an exact phone size. RecyclerView creates and
            // binds rows only during layout, so without this step list rows would not exist to be
            // read.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2400);
        }
        return roots;
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V view(Activity activity, int id) {
        // The unchecked cast takes the type the caller expects. A wrong type fails with
        // ClassCastException where the result is used.
        return (V) activity.findViewById(id);
    }

    static void waitForText(Activity activity, String text) {
        try {
            Waits.until("'" + text + "'", () -> texts(activity).contains(text));
        } catch (AssertionError e) {
            // The wait's failure is rethrown with the screen's class and every text it shows, to
            // show what was on screen instead.
            throw new AssertionError(e.getMessage() + " on " + activity.getClass().getSimpleName() + ", which shows " + texts(activity));
        }
    }

    static void clickText(Activity activity, String text) {
        // Exact, whole-text match.
        clickText(activity, text::equals);
    }

    /** Taps the first shown text that passes the test, as a finger on it would: the innermost clickable view under it. */
    static void clickText(Activity activity, Predicate<String> which) {
        List<View> found = new ArrayList<>();
        for (View root : roots(activity)) {
            collect(root, new ArrayList<>(), v -> {
                // Only the first match is kept, in tree order, across the activity window first
                // and then the dialogs.
                if (found.isEmpty() && v instanceof TextView && which.test(((TextView) v).getText().toString())) found.add(v);
            });
        }
        assertTrue("no such text on screen: " + texts(activity), !found.isEmpty());
        View v = found.get(0);
        // A label is usually not clickable itself, so the walk climbs its parents to the first
        // view that is clickable or has a listener, as a tap would reach.
        while (v != null && !v.isClickable() && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // v becomes null when the walk passes the root without finding such a view.
        assertTrue("the text is not on a clickable view", v != null);
        v.performClick();
        // The condition is true from the start, so the call ends at its first check.
        Waits.until("the tap to be handled", () -> true);
    }

    /** Taps the view with the id in the list row that shows the text, e.g. a dish's add button. */
    static void clickInRow(Activity activity, String text, int id) {
        List<View> found = new ArrayList<>();
        for (View root : roots(activity)) {
            collect(root, new ArrayList<>(), v -> {
                // Every visible view with exactly this text is gathered, because the same text may
                // also appear outside a list.
                if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) found.add(v);
            });
        }
        for (View v : found) {
            View row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            // The id is searched only inside that row, so the button belongs to the row showing
            // the text.
            View button = row.getParent() instanceof RecyclerView ? row.findViewById(id) : null;
            // The first matching row whose button is present and visible is tapped, and the later
            // matches are ignored.
            if (button != null && button.isShown()) {
                button.performClick();
                Waits.until("the tap to be handled", () -> true);
                return;
            }
        }
        throw new AssertionError("no row with '" + text + "' and button " + id + ": " + texts(activity));
    }

    private static void collect(View v, List<String> out, Consumer<View> each) {
        // INVISIBLE and GONE views are skipped together with their whole subtree, so hidden texts
        // are never read or tapped.
        if (v.getVisibility() != View.VISIBLE) return;
        // The callback sees each visible view before its children, so a walk visits parents first.
        if (each != null) each.accept(v);
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are left out. EditText is a TextView, so a typed query is read like any
            // other text.
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, each);
        }
    }
}
