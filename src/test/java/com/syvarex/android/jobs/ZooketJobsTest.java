/*
 * Walks the supermarket screens end to end under Robolectric, against the backend answers the test
 * host serves. Robolectric does not start the activities a screen launches, so each step captures
 * the launched intent with nextScreen, checks its target class and builds that activity by hand.
 * Every test begins with chooseOldQuay, directly or through openSupermarket, and openDairy builds
 * on openSupermarket. Basket checks read the stored basket under "gb9z4", the vendor code the
 * links test also posts to the details endpoint.
 */
package com.syvarex.android.jobs;

import static com.syvarex.android.jobs.AccountScreensTest.nextScreen;
import static com.syvarex.android.jobs.AccountScreensTest.post;
import static com.syvarex.android.jobs.VendorJobsTest.chooseOldQuay;
import static com.syvarex.android.jobs.VendorJobsTest.clickInRow;
import static com.syvarex.android.jobs.VendorJobsTest.clickText;
import static com.syvarex.android.jobs.VendorJobsTest.deepLink;
import static com.syvarex.android.jobs.VendorJobsTest.deepLinkTarget;
import static com.syvarex.android.jobs.VendorJobsTest.storedBasket;
import static com.syvarex.android.jobs.VendorJobsTest.texts;
import static com.syvarex.android.jobs.VendorJobsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;

import com.syvarex.android.AppTestRunner;
import com.syvarex.android.R;
import com.syvarex.android.TestApp;
import com.syvarex.android.Waits;
import com.syvarex.android.activity.NewMainActivity;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.vendorlist.RestaurantListActivity;
import com.syvarex.android.zooket.detail.ZooketCommentsActivity;
import com.syvarex.android.zooket.detail.ZooketDetailActivity;
import com.syvarex.android.zooket.product.ZooketProductListActivity;
import com.syvarex.android.zooket.product.filters.ZooketFilterActivity;
import com.syvarex.android.zooket.productdetail.ZooketProductDetailActivity;
import com.syvarex.android.zooket.search.ZooketSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Jobs of the supermarket: its home, product lists, filters, product detail and search.
 */
@RunWith(AppTestRunner.class)
@Config(application = TestApp.class)
public class ZooketJobsTest {

    /**
     * Checks the home's category and offer rows, that tapping a product stores it in the basket,
     * and that the first menu button leads to search.
     */
    @Test
    public void supermarketHomeShowsAislesAndOffersAndAddsATappedProduct() {
        ZooketDetailActivity market = openSupermarket();
        List<String> seen = texts(market);
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("Shop by category", "Dairy", "Snacks", "Offers", "Orange Juice")));

        clickText(market, "Orange Juice");
        // The stored basket is read only after "Go to basket" appears, so the add has already
        // reached the screen before the first item is checked.
        waitForText(market, "Go to basket");
        assertEquals("Orange Juice", storedBasket("gb9z4").getItemsRelation().get(0).getFood().getTitle());

        market.findViewById(R.id.lytFirstMenuButton).performClick();
        assertEquals(ZooketSearchActivity.class.getName(), nextScreen(market).getComponent().getClassName());
    }

    @Test
    public void supermarketCategoryListNarrowsByABrandFilter() {
        ZooketProductListActivity list = openDairy();
        // Tapping the filters row launches the filter screen for this aisle's products.
        list.findViewById(R.id.act_zooketProductList_lytFilters).performClick();
        Intent filter = nextScreen(list);
        ZooketFilterActivity filters = Robolectric.buildActivity(ZooketFilterActivity.class, filter).setup().get();
        waitForText(filters, "Velmora Dairy");
        clickText(filters, "Velmora Dairy");
        clickText(filters, "Apply");
        // Apply finishes the filter screen with a result.
        assertTrue(filters.isFinishing());
        // The list never gets that result under Robolectric by itself, so it is passed back here
        // with the same request intent the list launched.
        shadowOf(list).receiveResult(filter, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // "Plain Yogurt" vanishing shows the filtered reload has landed; the next check confirms
        // the list still holds the brand's "Cheddar Block" rather than going empty.
        Waits.until("the Velmora Dairy products only", () -> !texts(list).contains("Plain Yogurt"));
        assertTrue(texts(list).toString(), texts(list).contains("Cheddar Block"));
    }

    @Test
    public void supermarketProductDetailFromAProductPicture() {
        ZooketProductListActivity list = openDairy();
        // Taps the picture inside the "Plain Yogurt" row, not the row's title text.
        clickInRow(list, "Plain Yogurt", R.id.imgThumbnail);
        Intent next = nextScreen(list);
        assertEquals(ZooketProductDetailActivity.class.getName(), next.getComponent().getClassName());
        ZooketProductDetailActivity detail = Robolectric.buildActivity(ZooketProductDetailActivity.class, next).setup().get();
        waitForText(detail, "Yogurt and cheese");
        clickInRow(detail, "Plain Yogurt", R.id.imgAddFood);
        // Polls because the basket may not be stored yet when the tap returns; the null check
        // covers the moment before any basket exists.
        Waits.until("the yogurt in the stored basket", () -> storedBasket("gb9z4") != null && storedBasket("gb9z4").getItemsRelation().size() == 1);
        assertEquals("Plain Yogurt", storedBasket("gb9z4").getItemsRelation().get(0).getFood().getTitle());
    }

    @Test
    public void supermarketSearchFindsProducts() {
        ZooketProductListActivity list = openDairy();
        list.findViewById(R.id.lytFirstMenuButton).performClick();
        Intent next = nextScreen(list);
        ZooketSearchActivity search = Robolectric.buildActivity(ZooketSearchActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.act_zooketSearch_edtSearch)).setText("juice");
        waitForText(search, "Orange Juice");
        // This negative check is made only after the wait, so results are already shown when it
        // runs.
        assertFalse(texts(search).contains("Plain Yogurt"));
        clickInRow(search, "Orange Juice", R.id.imgAddFood);
        Waits.until("the juice in the stored basket", () -> storedBasket("gb9z4") != null && storedBasket("gb9z4").getItemsRelation().size() == 1);
    }

    /** The home's "Supermarket" link opens the shop through its menu link; the "Fresh dairy" banner its dairy aisle. */
    @Test
    public void supermarketLinksOpenTheShopAndItsAisle() throws Exception {
        // The home is built from a plain intent to itself, the same way the app is opened from its
        // launcher.
        chooseOldQuay();
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class)).setup().get();
        waitForText(home, "Supermarket");
        clickText(home, "Supermarket");
        // The "Supermarket" tile leads to RestaurantDetailsActivity, which here launches the
        // shop's home and then finishes itself, as the two checks below show.
        RestaurantDetailsActivity menu = Robolectric.buildActivity(RestaurantDetailsActivity.class, nextScreen(home)).setup().get();
        Intent market = nextScreen(menu);
        assertEquals(ZooketDetailActivity.class.getName(), market.getComponent().getClassName());
        assertTrue(menu.isFinishing());

        // Finds the "Fresh dairy" banner's deep link in the same details response the app loads
        // for vendor "gb9z4"; sections without an items array and items without a title are
        // skipped, and the last match wins.
        String dairy = null;
        for (JsonElement section : post("v2/restaurant/zooket-details", null, "vendorCode", "gb9z4").getAsJsonObject("data").getAsJsonArray("sections")) {
            JsonElement items = section.getAsJsonObject().getAsJsonObject("data").get("items");
            if (items != null) for (JsonElement item : items.getAsJsonArray())
                if (item.getAsJsonObject().has("title") && "Fresh dairy".equals(item.getAsJsonObject().get("title").getAsString()))
                    dairy = item.getAsJsonObject().get("deepLink").getAsString();
        }
        // If no item matched, dairy is still null when passed here.
        Intent aisle = deepLinkTarget(dairy);
        assertEquals(ZooketProductListActivity.class.getName(), aisle.getComponent().getClassName());
        // "Plain Yogurt" on the resolved screen shows the banner opened the dairy aisle.
        waitForText(Robolectric.buildActivity(ZooketProductListActivity.class, aisle).setup().get(), "Plain Yogurt");
    }

    @Test
    public void supermarketProductListOffersARetryWhenAPageFails() {
        chooseOldQuay();
        // The deep link names a vendor code the backend does not know, so the page load fails;
        // setClass pins the intent to the product list screen.
        Intent unknown = deepLink("/supermarket/products?vendorCode=nowhere").setClass(RuntimeEnvironment.getApplication(), ZooketProductListActivity.class);
        ZooketProductListActivity list = Robolectric.buildActivity(ZooketProductListActivity.class, unknown).setup().get();
        // isShown is true only once the error row and all its parents are visible.
        Waits.until("the retry row", () -> list.findViewById(R.id.lytError).isShown());
        // with no filters to show, the filter screen just closes on Apply
        list.findViewById(R.id.act_zooketProductList_lytFilters).performClick();
        ZooketFilterActivity filters = Robolectric.buildActivity(ZooketFilterActivity.class, nextScreen(list)).setup().get();
        clickText(filters, "Apply");
        assertTrue(filters.isFinishing());
    }

    @Test
    public void supermarketRatingOpensItsReviews() {
        // The rating view on the shop's home opens its reviews, and the screen built from that
        // intent must show a known review text.
        ZooketDetailActivity market = openSupermarket();
        market.findViewById(R.id.rate).performClick();
        Intent next = nextScreen(market);
        assertEquals(ZooketCommentsActivity.class.getName(), next.getComponent().getClassName());
        ZooketCommentsActivity comments = Robolectric.buildActivity(ZooketCommentsActivity.class, next).setup().get();
        waitForText(comments, "Fast and everything was fresh.");
    }

    /** The supermarket's Dairy aisle, opened from the supermarket's home. */
    private static ZooketProductListActivity openDairy() {
        // Reached only through openSupermarket, so the same vendor setup and shop home hold here.
        ZooketDetailActivity market = openSupermarket();
        clickText(market, "Dairy");
        Intent next = nextScreen(market);
        assertEquals(ZooketProductListActivity.class.getName(), next.getComponent().getClassName());
        ZooketProductListActivity list = Robolectric.buildActivity(ZooketProductListActivity.class, next).setup().get();
        // Returns only after the first product shows, so callers can tap rows straight away.
        waitForText(list, "Plain Yogurt");
        return list;
    }

    /** The supermarket's home as the user reaches it: the supermarkets list, then a tap on the shop. */
    private static ZooketDetailActivity openSupermarket() {
        chooseOldQuay();
        // superType=4 picks the supermarkets list in the vendor list screen.
        RestaurantListActivity list = Robolectric.buildActivity(RestaurantListActivity.class,
                deepLink("/restaurant/list?superType=4")).setup().get();
        waitForText(list, "Greenmarrow Market");
        clickText(list, "Greenmarrow Market");
        Intent next = nextScreen(list);
        assertEquals(ZooketDetailActivity.class.getName(), next.getComponent().getClassName());
        ZooketDetailActivity market = Robolectric.buildActivity(ZooketDetailActivity.class, next).setup().get();
        // Returns only after "Shop by category" shows, so callers can tap categories and products
        // straight away.
        waitForText(market, "Shop by category");
        return market;
    }
}
