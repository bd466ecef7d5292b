/*
 * Drives the checkout screens in Robolectric against the test backend, from the basket through to
 * the placed order. Each test logs in with the AccountScreensTest helpers and runs startApp so the
 * server's settings apply. It then builds the basket or checkout screen through basketWith or
 * checkoutWith, taps through it, and checks both the text on screen and the baskets and orders the
 * backend recorded. A screen that another one starts is only recorded by Robolectric, so the test
 * builds it from the intent nextScreen returns. Waits.until polls until the asynchronous server
 * answers have landed. basketWith sets the static menuMessage, which a test reads afterwards, and
 * amounts are compared in the app's Persian formatting.
 */
package com.syvarex.android.jobs;

import static com.syvarex.android.jobs.AccountScreensTest.bankReturn;
import static com.syvarex.android.jobs.AccountScreensTest.clickText;
import static com.syvarex.android.jobs.AccountScreensTest.errorOf;
import static com.syvarex.android.jobs.AccountScreensTest.logIn;
import static com.syvarex.android.jobs.AccountScreensTest.nextScreen;
import static com.syvarex.android.jobs.AccountScreensTest.serverUser;
import static com.syvarex.android.jobs.AccountScreensTest.texts;
import static com.syvarex.android.jobs.AccountScreensTest.waitForText;
import static com.syvarex.android.jobs.MainJobsTest.tap;
import static com.syvarex.android.jobs.VendorJobsTest.chooseOldQuay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvarex.android.AppTestRunner;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.TestApp;
import com.syvarex.android.Waits;
import com.syvarex.android.activity.FinishOrderActivity;
import com.syvarex.android.activity.JiringActivity;
import com.syvarex.android.activity.NewMainActivity;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.activity.SplashActivity;
import com.syvarex.android.activity.UserAuthenticationActivity;
import com.syvarex.android.activity.WebViewDialogActivity;
import com.syvarex.android.checkout.CheckoutActivity;
import com.syvarex.android.checkout.basket.NewBasketListActivity;
import com.syvarex.android.checkout.description.OrderDescriptionActivity;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.jobs.AccountScreensTest.Account;
import com.syvarex.android.testhost.TestBackend;
import com.syvarex.android.view.CustomSwitch;
import com.syvarex.android.vendorlist.RestaurantListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import stubs.server.State;

/**
 * Jobs from the basket to the placed order: basket review, order note, checkout, the payments,
 * the finish screen, and the server's pop-up page.
 */
@RunWith(AppTestRunner.class)
@Config(application = TestApp.class)
public class CheckoutJobsTest {

    @Test
    public void basketReviewEditsQuantitiesSyncsThemAndGoesToCheckout() throws Exception {
        // A logged-in account with an address, so the basket can sync with the server under this
        // phone.
        Account me = logIn(true);
        startApp();
        // Two taps on the same product make one basket line with a count of 2, not two lines.
        NewBasketListActivity basket = basketWith("Garden Burger", "Garden Burger");
        TextView count = basket.findViewById(R.id.txtItemCount);
        assertEquals(persian(2), count.getText().toString());
        assertEquals("Basket Quillfire Grill", ((TextView) basket.findViewById(R.id.txtTitle)).getText().toString());
        // The address bar must open AddressBarFragment; fragment waits until that fragment has a
        // view.
        tap(basket.findViewById(R.id.lytSearchByAddress));
        MainJobsTest.fragment(basket, "AddressBarFragment");

        // Each quantity change waits for the loading cover first, then checks both the screen and
        // the server's copy of product 2003's line.
        waitUntilLoaded(basket);
        tap(basket.findViewById(R.id.imgAddFood));
        Waits.until("3 on screen", () -> persian(3).equals(count.getText().toString()));
        Waits.until("3 in the server's basket", () -> serverCount(me, 2003) == 3);
        waitUntilLoaded(basket);
        tap(basket.findViewById(R.id.imgRemoveFood));
        Waits.until("2 in the server's basket", () -> serverCount(me, 2003) == 2);
        // After the removal the row total is 2 × 132000 = 264000, shown through the app's own
        // formatter with " Toman" appended.
        waitForText(basket, persian(2 * 132000) + " Toman");

        // On a synced basket, Next starts CheckoutActivity; nextScreen hands back the recorded
        // intent.
        clickText(basket, "Next");
        assertEquals(CheckoutActivity.class.getName(), nextScreen(basket).getComponent().getClassName());
    }

    @Test
    public void basketRowPricesAnExtraOnce() throws Exception {
        // basketWith splits "Classic Burger + Fried egg" into the dish and its extra. The row must
        // show 145000 + 12000 = 157000 once, followed by a space, as one entry of the screen's
        // texts.
        logIn(true);
        startApp();
        NewBasketListActivity basket = basketWith("Classic Burger + Fried egg");
        waitUntilLoaded(basket);
        assertTrue(texts(basket).toString(), texts(basket).contains(persian(145000 + 12000) + " "));
    }

    @Test
    public void basketBelowTheMinimumIsStoppedAndAGuestIsSentToLogIn() throws Exception {
        // No logIn, so this runs as a guest, and chooseOldQuay picks an area that the vendor
        // serves.
        startApp();
        chooseOldQuay();
        NewBasketListActivity basket = basketWith("Lemonade");
        // The menu showed an error dialog before opening the basket, so basketWith stored its text
        // in menuMessage. The shortfall of 2000 is the 40000 minimum less the 38000 basket in the
        // next check.
        assertEquals("Add " + persianDigits("2000") + " more to reach the minimum order.", menuMessage);
        waitUntilLoaded(basket);
        clickText(basket, "Sign in / Register and continue");
        // Sign-in checks the minimum first: the error text is the resource filled with the 38000
        // basket and the 40000 minimum, with its digits made Persian. openErrorText also closes
        // the dialog. No screen may start.
        assertEquals(persianDigits(basket.getString(R.string.minimumOrderPriceError, "38000", "Restaurant", "40000")), openErrorText());
        assertNull(shadowOf(basket).peekNextStartedActivity());

        // A second lemonade takes the basket over the minimum, so the same button now opens the
        // login screen.
        tap(basket.findViewById(R.id.imgAddFood));
        Waits.until("two on screen", () -> persian(2).equals(((TextView) basket.findViewById(R.id.txtItemCount)).getText().toString()));
        waitUntilLoaded(basket);
        clickText(basket, "Sign in / Register and continue");
        Intent login = nextScreen(basket);
        assertEquals(UserAuthenticationActivity.class.getName(), login.getComponent().getClassName());
        // The basket tells the login screen which screen launched it, and it passes 2.
        assertEquals(2, login.getIntExtra("ARG_LAUNCHER_ACTIVITY", 0));
    }

    @Test
    public void orderNoteIsComposedFromSuggestionsAndKeptOnTheBasket() throws Exception {
        logIn(true);
        startApp();
        NewBasketListActivity basket = basketWith("Garden Burger");
        clickText(basket, "Add a note to the order");
        // The note screen is started for a result, so the intent and request come from the
        // shadow's record, and the activity is built from that intent.
        ShadowActivity.IntentForResult asked = shadowOf(basket).getNextStartedActivityForResult();
        assertEquals(OrderDescriptionActivity.class.getName(), asked.intent.getComponent().getClassName());

        OrderDescriptionActivity note = Robolectric.buildActivity(OrderDescriptionActivity.class, asked.intent).setup().get();
        waitForText(note, "No onions");
        EditText field = note.findViewById(R.id.act_orderDescription_edt);
        // Each chosen suggestion adds its sentence as a new line, in tap order. Tapping a chosen
        // one again takes its line out.
        clickText(note, "No onions");
        clickText(note, "Ring the bell");
        assertEquals("Please leave out the onions.\nPlease ring the bell, do not knock.", field.getText().toString());
        clickText(note, "Ring the bell");
        assertEquals("Please leave out the onions.", field.getText().toString());
        // taking the first suggestion out leaves the next one's line alone
        clickText(note, "Ring the bell");
        clickText(note, "No onions");
        assertEquals("Please ring the bell, do not knock.", field.getText().toString());
        // Taking the bell out empties the field, so the note that goes back holds only the onions
        // sentence.
        clickText(note, "Ring the bell");
        clickText(note, "No onions");
        // Enter finishes the screen with RESULT_OK and the note in the result intent.
        tap(note.findViewById(R.id.act_orderDescription_txtEnter));
        assertTrue(note.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());

        // Robolectric does not pass a result between activities, so the result is delivered to the
        // basket by hand. The basket then shows the note and stores it on its basket object.
        shadowOf(basket).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(note).getResultIntent());
        waitForText(basket, "Please leave out the onions.");
        assertEquals("Please leave out the onions.", basket.basket.getOrderDescription());
    }

    @Test
    public void checkoutAppliesAVoucherAndPlacesACashOrder() throws Exception {
        Account me = logIn(true);
        startApp();
        CheckoutActivity checkout = checkoutWith("Garden Burger", "Garden Burger");
        waitForText(checkout, "7 Lantern Street");

        EditText voucher = checkout.findViewById(R.id.voucherCodeEdt);
        // An unknown code gets an error under the Apply code button, which errorOf reads. Before
        // each new edit the test waits for the checkout's spinner to go.
        voucher.setText("NOPE10");
        waitUntilLoaded(checkout);
        assertEquals("The voucher code is not valid.", errorOf(checkout, "Apply code"));
        voucher.setText("WELCOME10");
        waitUntilLoaded(checkout);
        // Applying a valid code turns the button into Remove code, and the server's latest basket
        // keeps the code.
        clickText(checkout, "Apply code");
        waitForText(checkout, "Remove code");
        assertTrue(texts(checkout).stream().anyMatch(t -> t.startsWith("A voucher of ")));
        assertEquals("WELCOME10", serverBasket(me).voucherCode);

        // Paying cash takes the voucher off: it is for online payments.
        tap(((CustomSwitch) checkout.findViewById(R.id.paymentOnlineSwitch)).getTrackRightView());
        // Both conditions are needed: the server must have switched to cash and dropped the
        // voucher, whether to null or to an empty string.
        Waits.until("cash in the server's basket", () -> "CASH".equals(serverBasket(me).paymentType)
                && (serverBasket(me).voucherCode == null || serverBasket(me).voucherCode.isEmpty()));
        waitForText(checkout, "Apply code");
        waitUntilLoaded(checkout);
        // With cash chosen, typing the code again shows the online-only message under the button.
        voucher.setText("WELCOME10");
        assertEquals("A voucher can be used only with online payment.", errorOf(checkout, "Apply code"));
        waitUntilLoaded(checkout);
        // The total is read before confirming, so that the finish screen can be checked against
        // what the checkout showed.
        String total = ((TextView) checkout.findViewById(R.id.txtTotalPrice)).getText().toString();
        clickText(checkout, "Confirm order");
        // A cash order asks a question whose text begins "Please pay ", and confirm answers yes to
        // it.
        confirm("Please pay ");
        Intent finish = nextScreen(checkout);
        assertEquals(FinishOrderActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("CASH", finish.getStringExtra(FinishOrderActivity.ARG_PAYMENT_TYPE));

        // The backend holds exactly one order for this phone. Its payment type, address and line
        // count match the checkout, and the two burgers form a single line with a count of 2.
        List<State.Order> orders = TestBackend.server().orders(me.phone);
        assertEquals(1, orders.size());
        assertEquals(total, Robolectric.buildActivity(FinishOrderActivity.class, finish).setup().get().mainTotalPriceView.getText().toString());
        assertEquals("CASH", orders.get(0).paymentType);
        assertEquals(me.addressId, (int) orders.get(0).addressId);
        assertEquals(2, orders.get(0).lines.get(0).count);
        assertNull("an order at an open vendor is no pre-order", orders.get(0).preorderDate);
    }

    @Test
    public void pickUpOrderIsStoredAndChargedAsTheCheckoutShowedIt() throws Exception {
        Account me = logIn(true);
        startApp();
        CheckoutActivity checkout = checkoutWith("Garden Burger");
        tap(((CustomSwitch) checkout.findViewById(R.id.paymentOnlineSwitch)).getTrackRightView());
        Waits.until("cash in the server's basket", () -> serverBasket(me) != null && "CASH".equals(serverBasket(me).paymentType));
        tap(checkout.findViewById(R.id.pickUpBtn));
        Waits.until("pick-up in the server's basket", () -> "PICKUP".equals(serverBasket(me).expeditionType));
        waitUntilLoaded(checkout);
        String total = ((TextView) checkout.findViewById(R.id.txtTotalPrice)).getText().toString();
        clickText(checkout, "Confirm order");
        confirm("Please pay ");
        FinishOrderActivity finish = Robolectric.buildActivity(FinishOrderActivity.class, nextScreen(checkout)).setup().get();

        assertEquals("PICKUP", TestBackend.server().orders(me.phone).get(0).expeditionType);
        assertEquals(total, finish.mainTotalPriceView.getText().toString());
    }

    @Test
    public void onlineBankPaymentOpensTheBankPageAndThePaidOrderIsPlaced() throws Exception {
        Account me = logIn(true);
        // The account gets 20000 of credit on the server before the app starts, so the checkout
        // offers the credit switch.
        serverUser(me.phone).credit = 20000;
        startApp();
        CheckoutActivity checkout = checkoutWith("Garden Burger");
        waitForText(checkout, "Card payment");
        // each choice carries its word: the payment switch its title, the expedition boxes theirs in a colour their box is not
        assertTrue(texts(checkout).contains(checkout.getString(R.string.onlinePayment)));
        // For both expedition boxes, the text colour must differ from the solid colour of its
        // GradientDrawable background. The assertion message is the box's label.
        for (int id : new int[]{R.id.deliveryBtn, R.id.pickUpBtn}) {
            TextView choice = checkout.findViewById(id);
            assertNotEquals(choice.getText().toString(), ((GradientDrawable) choice.getBackground()).getColor().getDefaultColor(), choice.getCurrentTextColor());
        }
        waitUntilLoaded(checkout);
        // Turning credit on has to reach the server basket's useCredit before the order is
        // confirmed.
        tap(((CustomSwitch) checkout.findViewById(R.id.paymentCreditSwitch)).getTrackRightView());
        Waits.until("credit in the server's basket", () -> serverBasket(me).useCredit);
        waitUntilLoaded(checkout);
        clickText(checkout, "Confirm order");
        // An online payment opens a VIEW intent on the backend's /pay/P… page, not the finish
        // screen.
        Intent bank = nextScreen(checkout);
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        assertTrue(bank.getDataString(), bank.getDataString().startsWith(TestBackend.server().baseUrl() + "/pay/P"));

        // The order is placed but unpaid, and its bank code is "1". The credit has already been
        // taken, so the server balance is 0.
        State.Order order = TestBackend.server().orders(me.phone).get(0);
        assertEquals("1", order.bankCode);
        assertFalse(order.paid);
        assertEquals(0, serverUser(me.phone).credit);

        // its cancel button gives back the credit the order took
        bankReturn(bank.getData(), "failed");
        // After the failed return, the full 20000 is back on the account.
        assertEquals(20000, serverUser(me.phone).credit);
        // the bank page's pay button, then its return link back into the app
        Intent back = bankReturn(bank.getData(), "paid");
        assertTrue(TestBackend.server().orders(me.phone).get(0).paid);
        assertEquals(FinishOrderActivity.class.getName(), back.getComponent().getClassName());
        FinishOrderActivity finish = Robolectric.buildActivity(FinishOrderActivity.class, back).setup().get();
        waitForText(finish, "Your order was placed");
        assertTrue(texts(finish).contains(persian(132000) + " Toman"));
        assertTrue(texts(finish).contains(finish.getString(R.string.paidDeliveryFee)));

        // the invoice sheet survives leaving the app: the saved state is written to a Parcel
        tap(checkout.findViewById(R.id.totalPriceLyt));
        Waits.until("the invoice sheet", () -> checkout.getSupportFragmentManager().findFragmentByTag("InvoiceCheckoutFragment") != null);
        Bundle saved = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(checkout, saved);
        saved.writeToParcel(Parcel.obtain(), 0);
    }

    @Test
    public void jiringPaymentIsCheckedUntilThePhoneConfirmsIt() throws Exception {
        Account me = logIn(true);
        startApp();
        CheckoutActivity checkout = checkoutWith("Garden Burger");
        waitForText(checkout, "Phone wallet");
        clickText(checkout, "Phone wallet");
        Waits.until("the wallet in the server's basket", () -> serverBasket(me) != null && "jiring".equals(serverBasket(me).bank));
        waitUntilLoaded(checkout);
        clickText(checkout, "Confirm order");
        Intent next = nextScreen(checkout);
        assertEquals(JiringActivity.class.getName(), next.getComponent().getClassName());
        String paymentCode = next.getStringExtra(JiringActivity.ARG_PAYMENT_CODE);
        assertEquals(TestBackend.server().orders(me.phone).get(0).paymentCode, paymentCode);

        JiringActivity jiring = Robolectric.buildActivity(JiringActivity.class, next).setup().get();
        // The token is shown as "J" followed by the payment code, with its digits made Persian.
        waitForText(jiring, persianDigits(jiring.getString(R.string.jiringPaymentToken, "J" + paymentCode)));
        // A check before the backend marks the payment paid leaves the screen on the not-confirmed
        // message.
        clickText(jiring, "Check payment");
        waitForText(jiring, jiring.getString(R.string.jiringPaymentNotConfirmed));

        // Once the backend marks the code paid, the next check moves on to the finish screen with
        // ONLINE as the payment type.
        TestBackend.server().markPaid(paymentCode);
        clickText(jiring, "Check payment");
        Intent finish = nextScreen(jiring);
        assertEquals(FinishOrderActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("ONLINE", finish.getStringExtra(FinishOrderActivity.ARG_PAYMENT_TYPE));
    }

    @Test
    public void placedOrderShowsItsInvoiceAndLeadsBackHome() throws Exception {
        Account me = logIn(true);
        startApp();
        // over 400,000: the "Fifteen percent off" coupon takes 60,000 (its most)
        CheckoutActivity checkout = checkoutWith("Garden Burger", "Garden Burger", "Garden Burger", "Garden Burger");
        tap(((CustomSwitch) checkout.findViewById(R.id.paymentOnlineSwitch)).getTrackRightView());
        Waits.until("cash in the server's basket", () -> serverBasket(me) != null && "CASH".equals(serverBasket(me).paymentType));
        waitUntilLoaded(checkout);
        clickText(checkout, "Confirm order");
        confirm("Please pay ");
        FinishOrderActivity finish = Robolectric.buildActivity(FinishOrderActivity.class, nextScreen(checkout)).setup().get();

        waitForText(finish, "Your order was placed");
        assertTrue(texts(finish).contains(persian(4 * 132000) + " Toman"));
        assertTrue(texts(finish).contains(finish.getString(R.string.payableDeliveryFee)));
        assertEquals(persian(60000) + " Toman", finish.discountView.getText().toString());
        // No credit switch was touched, so the credit row stays GONE.
        assertEquals("no credit was used", View.GONE, finish.creditLayout.getVisibility());
        // The home button starts the main screen, flagged as coming from the finish page, and the
        // vendor's local basket is emptied to 0 items.
        tap(finish.findViewById(R.id.imgHome));
        Intent home = nextScreen(finish);
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra(NewMainActivity.Companion.getARG_IS_FROM_FINISH_ORDER_PAGE(), false));
        assertEquals(0, finish.basketManager.getBasket(finish.restaurant).getFoodCount());
    }

    @Test
    public void serverPopUpPageOpensOnceOverTheVendorList() throws Exception {
        // The pop-up points at an image on the test backend, and WebViewDialogActivity must load
        // exactly this address.
        String page = TestBackend.server().baseUrl() + "/img/popup-weekend.png";
        // The start-up answer (v2/user/load) carries a pop-up; the app keeps it.
        TestBackend.server().setPopUp("{\"Id\":41,\"title\":\"Offers\",\"updatedAt\":{\"date\":\"2026-01-05 10:00:00\"},"
                + "\"items\":[{\"Id\":411,\"type\":\"MIDDLE\",\"title\":\"Weekend offers\",\"address\":\"" + page + "\"}]}");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The finally block clears the backend's pop-up, so later start-ups carry none. The app
        // has already kept this one.
        try {
            startApp();
            Waits.until("the pop-up kept", () -> app.um.hasPopup());
        } finally {
            TestBackend.server().setPopUp(null);
        }
        chooseOldQuay();

        // Opening the vendor list by its link makes it start WebViewDialogActivity first, with the
        // item's title and page.
        RestaurantListActivity list = Robolectric.buildActivity(RestaurantListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_BASE + "/restaurant/list?superType=1"))).setup().get();
        Intent next = nextScreen(list);
        assertEquals(WebViewDialogActivity.class.getName(), next.getComponent().getClassName());
        WebViewDialogActivity popUp = Robolectric.buildActivity(WebViewDialogActivity.class, next).setup().get();
        assertEquals("Weekend offers", ((TextView) popUp.findViewById(R.id.txtWebViewDialogTitle)).getText().toString());
        // ShadowWebView records the last URL loaded into the pop-up's web view.
        assertEquals(page, ((ShadowWebView) Shadow.extract(popUp.webView)).getLastLoadedUrl());
        tap(popUp.findViewById(R.id.lytWebViewDialogClose));
        assertTrue(popUp.isFinishing());

        // A second list for the same link may start some screen or none, but never the pop-up it
        // has already shown.
        RestaurantListActivity again = Robolectric.buildActivity(RestaurantListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_BASE + "/restaurant/list?superType=1"))).setup().get();
        // The list asks for its pop-up as it is created; a seen one is not opened again.
        Intent other = shadowOf(again).peekNextStartedActivity();
        assertTrue(other == null || !WebViewDialogActivity.class.getName().equals(other.getComponent().getClassName()));
    }

    // ---- fixture ---------------------------------------------------------------------------

    private static final String LINK_BASE = "https://m.delivery.example";

    /**
     * Opens the menu of Quillfire Grill from the link the server hands out (once the app has
     * started, so the server's settings apply), taps the products (a tap on a product row adds
     * it, as on the phone) and the basket bar, confirms the delivery time, and opens the basket
     * screen the menu then starts.
     */
    static NewBasketListActivity basketWith(String... products) {
        // The controller is kept so the menu can be paused and stopped once the basket screen is
        // on top.
        ActivityController<RestaurantDetailsActivity> shown = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_BASE + "/restaurant/menu/mg7k2"))).setup();
        RestaurantDetailsActivity menu = shown.get();
        // The "Sides and drinks" heading shows that the menu has loaded.
        waitForText(menu, "Sides and drinks");
        for (String product : products) {
            // "Dish + Extra" picks the extra in the dish's options
            String[] dish = product.split(" \\+ ");
            // A dish not on screen is looked for after a click on the "Sides and drinks" heading.
            if (!texts(menu).contains(dish[0])) clickText(menu, "Sides and drinks");
            waitForText(menu, dish[0]);
            clickText(menu, dish[0]);
            // Extras are ticked in the dish's options, and "Add to basket" confirms them. A plain
            // dish is added by the row tap alone.
            for (int i = 1; i < dish.length; i++) VendorJobsTest.clickText(menu, dish[i]);
            if (dish.length > 1) VendorJobsTest.clickText(menu, "Add to basket");
        }
        waitForText(menu, "Go to basket");
        clickText(menu, "Go to basket");
        // The server's word on the basket, if any, is shown first; the basket opens once it is read.
        menuMessage = null;
        // Either the basket screen starts or an error dialog comes first. In the second case its
        // text is kept and the dialog closed, and nextScreen then waits for the basket to start.
        Waits.until("the basket screen", () -> shadowOf(menu).peekNextStartedActivity() != null || errorShown());
        if (shadowOf(menu).peekNextStartedActivity() == null) menuMessage = openErrorText();
        Intent next = nextScreen(menu);
        assertEquals(NewBasketListActivity.class.getName(), next.getComponent().getClassName());
        NewBasketListActivity basket = Robolectric.buildActivity(NewBasketListActivity.class, next).setup().get();
        shown.pause().stop(); // the menu is behind the basket screen now, as on a phone
        // The screen has loaded once the first product's dish name shows; an extra after " + " is
        // dropped for this.
        waitForText(basket, products[0].split(" \\+ ")[0]);
        return basket;
    }

    /** Waits until the basket screen's loading cover is gone, as a finger has to. */
    static void waitUntilLoaded(NewBasketListActivity basket) {
        Waits.until("the basket to load", () -> basket.findViewById(R.id.act_basketList_lytLoading).getVisibility() != View.VISIBLE);
    }

    /** Waits until the checkout screen has the basket's latest state (its spinner is gone). */
    static void waitUntilLoaded(CheckoutActivity checkout) {
        Waits.until("the checkout to load", () -> checkout.findViewById(R.id.progressWheelLyt).getVisibility() != View.VISIBLE);
    }

    /** The basket of these products, and the checkout screen its action button opens. */
    static CheckoutActivity checkoutWith(String... products) {
        NewBasketListActivity basket = basketWith(products);
        // The basket's action label is enabled once the basket has synced, and only then is Next
        // tapped.
        Waits.until("the synced basket", () -> basket.findViewById(R.id.act_basketList_txtActionLabel).isEnabled());
        clickText(basket, "Next");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, nextScreen(basket)).setup().get();
        // The confirmation button reads "Confirm order" once the address and prices have arrived.
        Waits.until("the address and prices", () -> ((TextView) checkout.findViewById(R.id.confirmation_button)).getText().toString().equals("Confirm order"));
        waitUntilLoaded(checkout);
        return checkout;
    }

    /** Starts the app from its launcher screen until it moves on: the server's settings then apply. */
    static void startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        nextScreen(splash);
        // The start-up answers are applied; right after the last one the app clears a guest's
        // local session (baskets included) on the main thread, so the test goes on after that.
        SharedPreferences prefs = splash.getSharedPreferences("SyvaRexSharedPreferences", Context.MODE_PRIVATE);
        // The bDynamicNotification key appears in the app's preferences once the start-up answers
        // are stored.
        Waits.until("the start-up answers applied", () -> prefs.contains("bDynamicNotification"));
        try {
            // 300 ms gives the app time to post its guest clean-up. An interrupt is recorded again
            // on the thread instead of being lost.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Idling the main looper runs whatever is queued there, the clean-up included.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers yes to the question the app shows, whose text starts so. */
    static void confirm(String textStart) {
        // The question is looked up again after the wait, and its yes button is clicked directly.
        // As in tap, a wait on an already true condition then lets the app run.
        Waits.until("the question '" + textStart + "'", () -> question(textStart) != null);
        question(textStart).findViewById(R.id.btnYes).performClick();
        Waits.until("the answer", () -> true);
    }

    /**
     * Only dialogs still showing count, and only ConfirmDialogs whose text starts with the prefix.
     * The first match in the shadow's shown list wins.
     */
    private static Dialog question(String textStart) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof ConfirmDialog && ((ConfirmDialog) d).text.startsWith(textStart)) return d;
        }
        return null;
    }

    /** What the menu said about the basket when it was sent (null if nothing). */
    static String menuMessage;

    private static boolean errorShown() {
        // Only the latest dialog is checked. An error dialog is recognised by containing the
        // error-text view.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.txtErrorDialogText) != null;
    }

    /** The text of the error dialog on screen, which is then closed. */
    private static String openErrorText() {
        // Waits for an error dialog, reads its text and then clicks its button, so the next step
        // never finds it still open.
        Waits.until("an error dialog", CheckoutJobsTest::errorShown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.txtErrorDialogText)).getText().toString();
        dialog.findViewById(R.id.btnErrorDialog).performClick();
        return text;
    }

    private static State.Basket serverBasket(Account me) {
        // The backend lists the phone's baskets, and the last one is used; null when there is none
        // yet.
        List<State.Basket> baskets = TestBackend.server().baskets(me.phone);
        return baskets.isEmpty() ? null : baskets.get(baskets.size() - 1);
    }

    private static int serverCount(Account me, int productId) {
        // Scans the baskets in list order and returns the count of the first line with this
        // product id, or 0 when no line has it.
        for (State.Basket b : TestBackend.server().baskets(me.phone)) {
            for (State.Line l : b.lines) if (l.id == productId) return l.count;
        }
        return 0;
    }

    private static String persianDigits(String digits) {
        StringBuilder out = new StringBuilder();
        for (char c : digits.toCharArray()) out.append(Character.isDigit(c) ? (char) ('\u06f0' + (c - '0')) : c);
        return out.toString();
    }

    private static String persian(int amount) {
        // The app's own number formatter, so the expected strings carry whatever digit grouping
        // and script the screens use.
        return NumberHelper.with().formattedPersianNumber(amount);
    }
}
