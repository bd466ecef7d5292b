/*
 * End-to-end Robolectric tests of the account screens, run against the backend reached through
 * TestBackend.server(). Each test logs a fresh account in through the app's own register call and
 * seeds server data with direct HTTP requests. It then opens screens with Robolectric, finds and
 * taps views by their shown text, and checks both the screen (texts, toasts, dialogs, next
 * intents) and the records the backend stores. Waits.until polls between steps because the app's
 * network and database work finishes asynchronously. The ShadowToast count and the latest
 * ShadowDialog are read before and after taps, so a tap is judged only by what it newly shows.
 */
package com.syvarex.android.jobs;

import static com.syvarex.android.jobs.MainJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvarex.android.AppTestRunner;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.TestApp;
import com.syvarex.android.Waits;
import com.syvarex.android.activity.AddCommentForRestaurantActivity;
import com.syvarex.android.activity.ChangePasswordActivity;
import com.syvarex.android.activity.CommentListActivity;
import com.syvarex.android.activity.FavouriteRestaurantsActivity;
import com.syvarex.android.activity.InboxActivity;
import com.syvarex.android.activity.IncreaseCreditActivity;
import com.syvarex.android.activity.MessageViewActivity;
import com.syvarex.android.activity.OrderListActivity;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.activity.RestaurantIntroduceActivity;
import com.syvarex.android.activity.UploadPhotoActivityStep1;
import com.syvarex.android.activity.UploadPhotoActivityStep2;
import com.syvarex.android.activity.UserAuthenticationActivity;
import com.syvarex.android.activity.UserImagesActivity;
import com.syvarex.android.activity.UserProfileActivity;
import com.syvarex.android.activity.UserReviewListActivity;
import com.syvarex.android.api.requests.RegisterWithOptionalPassRequest;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.CodeVerifyFragment;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.testhost.TestBackend;
import com.syvarex.android.util.FcmBroadcastReceiver;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.State;

/**
 * Jobs of the account side: order history, profile, password, credit, favourites, inbox, own
 * reviews, suggestions, photo uploads and a vendor's reviews and photos.
 */
@RunWith(AppTestRunner.class)
@Config(application = TestApp.class)
public class AccountScreensTest {

    @Test
    public void orderHistoryListsPlacedOrdersAndOpensTheirVendor() throws Exception {
        // No logIn has run yet in this test, so the screen is expected to show the guest prompt,
        // whose sign-in tap leads to the authentication screen.
        OrderListActivity guest = open(OrderListActivity.class);
        waitForText(guest, "Sign in to continue");
        clickText(guest, "Sign in");
        assertEquals(UserAuthenticationActivity.class.getName(), nextScreen(guest).getComponent().getClassName());

        // An address is needed because placeOrder sends the account's addressId; without one it
        // stays 0.
        Account me = logIn(true);
        // The products form field is a JSON array of product id and count, here two of product
        // 2001.
        placeOrder(me, "[{\"id\":2001,\"count\":2}]");
        OrderListActivity orders = open(OrderListActivity.class);
        waitForText(orders, "Quillfire Grill");

        clickText(orders, "Quillfire Grill");
        assertEquals(RestaurantDetailsActivity.class.getName(), nextScreen(orders).getComponent().getClassName());
        // Tapping an order's vendor leaves that vendor in the screen's order manager, which is
        // read back here by its vendor code.
        assertEquals("mg7k2", orders.observableOrderBasketManager.getRestaurant().getVendorCode());
    }

    @Test
    public void profileSavesNamesAndVerifiesANewPhoneByCode() throws Exception {
        Account me = logIn(false);
        UserProfileActivity profile = open(UserProfileActivity.class);
        EditText name = profile.findViewById(R.id.edtName);
        // The profile loads asynchronously, so the name field is polled until it holds the first
        // name logIn registered.
        Waits.until("the profile", () -> "Morgan".equals(name.getText().toString()));
        assertEquals(me.phone, ((EditText) profile.findViewById(R.id.edtPhoneNumber)).getText().toString());

        // An empty name is refused by a toast; serverUser is only checked after the valid save
        // below.
        name.setText("");
        assertEquals(profile.getString(R.string.enterYourNamePlease), toastOf(profile, "Save"));

        name.setText("Robin");
        assertEquals(profile.getString(R.string.yourInformationChangedSuccessfully), toastOf(profile, "Save"));
        // serverUser reads the backend's own record, so this proves the save reached the server
        // and not just the screen.
        assertEquals("Robin", serverUser(me.phone).firstname);

        // Keeps the last seven digits and swaps the prefix, e.g. 09354100001 becomes 09364100001,
        // so the new number differs from the old one.
        String newPhone = "0936" + me.phone.substring(4);
        EditText phone = profile.findViewById(R.id.edtPhoneNumber);
        assertTrue("the phone field takes typing", phone.isEnabled());
        phone.setText(newPhone);
        clickText(profile, "Save");
        // Both the flag and the fragment's view are awaited because the next lines look up the
        // code field inside that view.
        Waits.until("the code pop-up", () -> profile.isCodeVerifyFragmentShowing()
                && profile.getSupportFragmentManager().findFragmentByTag(UserProfileActivity.CODE_VERIFY_FRAGMENT_TAG).getView() != null);
        CodeVerifyFragment code = (CodeVerifyFragment) profile.getSupportFragmentManager().findFragmentByTag(UserProfileActivity.CODE_VERIFY_FRAGMENT_TAG);
        ((EditText) code.getView().findViewById(R.id.edtCode)).setText(serverUser(me.phone).code);
        tap(code.getView().findViewById(R.id.txtAccept));
        // Success shows up as a backend user whose cellphone is the new number.
        Waits.until("the new phone", () -> TestBackend.server().users().stream().anyMatch(u -> newPhone.equals(u.cellphone)));
        Waits.until("the pop-up closed", () -> !profile.isCodeVerifyFragmentShowing());
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() throws Exception {
        Account me = logIn(false);
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        EditText old = screen.findViewById(R.id.edtOldPassword);
        EditText fresh = screen.findViewById(R.id.edtNewPassword);
        EditText repeat = screen.findViewById(R.id.edtRepeatNewPassword);

        // A repeat that differs from the new password is refused locally with a toast.
        old.setText("secret1");
        fresh.setText("newsecret");
        repeat.setText("newsecrets");
        assertEquals(screen.getString(R.string.enteredPasswordsAreNotSame), toastOf(screen, "Change password"));

        // With matching new passwords but a wrong current one, the refusal comes as an error
        // dialog; errorOf closes it so later taps reach the screen.
        old.setText("wrongone");
        repeat.setText("newsecret");
        assertEquals("The current password is not correct.", errorOf(screen, "Change password"));
        // The password stays "secret1", the one logIn registers every account with.
        assertEquals("secret1", serverUser(me.phone).password);

        old.setText("secret1");
        clickText(screen, "Change password");
        // The screen finishing marks success; the toast is read afterwards through lastToast,
        // which takes the latest shown toast.
        Waits.until("the screen to close", screen::isFinishing);
        assertEquals("newsecret", serverUser(me.phone).password);
        assertEquals(screen.getString(R.string.yourPasswordChangedSuccessfully), lastToast());
    }

    @Test
    public void walletTopUpOpensTheBankPageAndThePaidAmountIsCredited() throws Exception {
        Account me = logIn(false);
        IncreaseCreditActivity screen = open(IncreaseCreditActivity.class);
        // Amounts are shown as a Persian-formatted number, a space and the currency word; a fresh
        // account's balance reads as 0.
        String toman = " " + screen.getString(R.string.toman);
        waitForText(screen, NumberHelper.with().formattedPersianNumber(0) + toman);

        // Picks the option labelled with the 100000 limit and types 150000, which the screen
        // refuses with a toast naming the same limit.
        clickText(screen, screen.getString(R.string.TheAmountGreaterThanXToman, NumberHelper.with().formattedPersianNumber(100000)));
        ((EditText) screen.findViewById(R.id.edtIncreaseCredit)).setText("150000");
        assertEquals(screen.getString(R.string.TheAmountEnteredMustBeLessThanXToman, NumberHelper.with().formattedPersianNumber(100000)),
                toastOf(screen, "Add credit"));

        // The preset 50000 option replaces the typed amount before the top-up is sent.
        clickText(screen, NumberHelper.with().formattedPersianNumber(50000) + toman);
        clickText(screen, "Add credit");
        // The bank page is opened as an ACTION_VIEW intent on a URL under the backend's /pay/C
        // path, and the top-up screen finishes.
        Intent bank = nextScreen(screen);
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        String page = bank.getData().toString();
        assertTrue(page, page.startsWith(TestBackend.server().baseUrl() + "/pay/C"));
        assertTrue(screen.isFinishing());

        // the bank page's cancel button, then its pay button: each returns to the top-up screen
        Intent failed = bankReturn(bank.getData(), "failed");
        // The return link resolves to an intent for the top-up screen itself.
        assertEquals(IncreaseCreditActivity.class.getName(), failed.getComponent().getClassName());
        // Building the screen with the return intent is what reads the result; a failed payment
        // shows a toast and leaves the credit at 0.
        Robolectric.buildActivity(IncreaseCreditActivity.class, failed).setup();
        assertEquals(screen.getString(R.string.unsuccessfulPayment), lastToast());
        assertEquals(0, serverUser(me.phone).credit);

        // The paid return credits 50000 on the backend, shows the success text in an ErrorDialog
        // and refreshes the shown balance.
        IncreaseCreditActivity paid = Robolectric.buildActivity(IncreaseCreditActivity.class, bankReturn(bank.getData(), "paid")).setup().get();
        assertEquals(50000, serverUser(me.phone).credit);
        assertEquals(screen.getString(R.string.yourCreditHasRisenSuccessfully),
                ((ErrorDialog) ShadowDialog.getLatestDialog()).txtErrorDialogText.getText().toString());
        waitForText(paid, NumberHelper.with().formattedPersianNumber(50000) + toman);
    }

    @Test
    public void favouriteVendorsAreListedAndOpenTheVendor() throws Exception {
        Account me = logIn(false);
        FavouriteRestaurantsActivity none = open(FavouriteRestaurantsActivity.class);
        waitForText(none, "No favourites yet");

        // The favourite is set straight on the backend, so a new screen is opened; the first one
        // already loaded the empty list.
        post("v2/restaurant/favorite/update", me.token, "vendorCode", "mg7k2", "isFavorite", "true");
        FavouriteRestaurantsActivity favourites = open(FavouriteRestaurantsActivity.class);
        waitForText(favourites, "Quillfire Grill");
        // Only the marked vendor is listed; this title was never marked.
        assertFalse(texts(favourites).contains("Pizzeria Vantoro"));
        clickText(favourites, "Quillfire Grill");
        assertEquals(RestaurantDetailsActivity.class.getName(), nextScreen(favourites).getComponent().getClassName());
        assertEquals("mg7k2", favourites.observableOrderBasketManager.getRestaurant().getVendorCode());
    }

    @Test
    public void inboxListsPushedMessagesAndOpensOneMarkedRead() throws Exception {
        // A fresh app has no stored messages, so the empty text is shown.
        InboxActivity empty = open(InboxActivity.class);
        waitForText(empty, "No messages");

        // The messaging service is built by Robolectric; deliver calls its handler off the main
        // thread.
        FcmBroadcastReceiver receiver = Robolectric.buildService(FcmBroadcastReceiver.class).create().get();
        // The push carries the inbox message as JSON in its "message" data field, with id 6101.
        deliver(receiver, new RemoteMessage.Builder("app")
                .addData("message", "{\"id\":6101,\"title\":\"Weekend menu\",\"text\":\"New grill plates this weekend\",\"modal\":true,\"silent\":true}").build());
        // Storing is asynchronous, so the database is polled until message 6101 is present.
        Waits.until("the stored message", () -> inbox(receiver).stream().anyMatch(m -> m.getId() == 6101));

        InboxActivity inbox = open(InboxActivity.class);
        waitForText(inbox, "Weekend menu");
        clickText(inbox, "Weekend menu");
        Intent next = nextScreen(inbox);
        assertEquals(MessageViewActivity.class.getName(), next.getComponent().getClassName());
        MessageViewActivity message = Robolectric.buildActivity(MessageViewActivity.class, next).setup().get();
        waitForText(message, "New grill plates this weekend");
        // Opening the message is expected to set its read flag in the database.
        Waits.until("the read mark", () -> inbox(receiver).stream().anyMatch(m -> m.getId() == 6101 && m.isRead()));
    }

    @Test
    public void myReviewsAreListedAndOneIsDeletedAfterConfirming() throws Exception {
        Account me = logIn(false);
        // The review is posted straight to the backend with rate 4 for vendor mg7k2.
        post("v2/restaurant/review", me.token, "vendorCode", "mg7k2", "rate", "4", "text", "Juicy burger, quick delivery");
        UserReviewListActivity reviews = open(UserReviewListActivity.class);
        waitForText(reviews, "Juicy burger, quick delivery");

        // findViewById returns the first delete icon in the tree; only one review exists here.
        tap(reviews.findViewById(R.id.imgDelete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(reviews.getString(R.string.reviewDeleteConfirmation), ((ConfirmDialog) confirm).text);
        confirm.findViewById(R.id.btnYes).performClick();
        waitForText(reviews, "No reviews yet");
        // Both the screen's empty text and the backend's empty review list show the deletion went
        // through.
        assertEquals(0, TestBackend.server().reviews(me.phone).size());
    }

    @Test
    public void restaurantSuggestionIsCheckedAndSentToTheServer() throws Exception {
        Account me = logIn(false);
        RestaurantIntroduceActivity form = open(RestaurantIntroduceActivity.class);
        // The form is prefilled from the logged-in user's name and phone.
        assertEquals("Morgan", form.userNameInput.getText().toString());
        assertEquals(me.phone, form.userPhoneInput.getText().toString());
        form.restaurantNameInput.setText("Saffron Corner");
        form.cityNameInput.setText("Varenport");
        form.addressInput.setText("3 Mill Road");
        form.restaurantPhoneInput.setText("02155550999");
        // Every field but the email is filled, so the refusal names the email.
        assertEquals(form.getString(R.string.enterYourEmailPlease), toastOf(form, "Send"));

        form.userEmailInput.setText("morgan.example");
        assertEquals(form.getString(R.string.emailFormatInvalid), toastOf(form, "Send"));

        form.userEmailInput.setText("morgan@mail.example");
        // The count taken first makes the check independent of suggestions other tests left on the
        // backend.
        int before = TestBackend.server().suggestions().size();
        assertEquals(form.getString(R.string.yourDesiredRestaurantIsRegistered), toastOf(form, "Send"));
        List<Map<String, String>> sent = TestBackend.server().suggestions();
        assertEquals(before + 1, sent.size());
        Map<String, String> suggestion = sent.get(sent.size() - 1);
        assertEquals("Saffron Corner", suggestion.get("restaurantName"));
        assertEquals("3 Mill Road", suggestion.get("address"));
        assertEquals(me.phone, suggestion.get("userCellphone"));
        // A successful send clears the form.
        assertEquals("", form.restaurantNameInput.getText().toString());
    }

    @Test
    public void foodPhotoOfAnOrderedProductIsUploaded() throws Exception {
        // An address is needed for placeOrder, as it sends the addressId.
        Account me = logIn(true);
        State.Order order = placeOrder(me, "[{\"id\":2001,\"count\":1}]");
        UploadPhotoActivityStep1 step1 = open(UploadPhotoActivityStep1.class);
        clickText(step1, "Gallery");
        Intent next = nextScreen(step1);
        assertEquals(UploadPhotoActivityStep2.class.getName(), next.getComponent().getClassName());

        UploadPhotoActivityStep2 step2 = Robolectric.buildActivity(UploadPhotoActivityStep2.class, next).setup().get();
        // The second step starts a chooser for a result when it opens; the test answers it with
        // the file Uri of photo().
        Intent picker = shadowOf(step2).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(step2).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        android.widget.ImageView preview = step2.uploadLayout.getImgUploadedPhoto();
        // The test takes the drawable's width matching the view's width as the sign that the
        // picked image reached the preview.
        Waits.until("the picked photo in the preview", () -> preview.getDrawable().getIntrinsicWidth() == preview.getWidth());

        waitForText(step2, "Quillfire Grill");
        // Sending before an order is picked is refused with a toast.
        assertEquals(step2.getString(R.string.pleaseSelectYourOrder), toastOf(step2, "Send"));
        // The order is picked by its vendor title, then its product by name.
        clickText(step2, "Quillfire Grill");
        clickText(step2, "Classic Burger");
        step2.descriptionEdit.setText("Fresh off the grill");
        clickText(step2, "Send");
        Waits.until("the upload", () -> TestBackend.server().images(me.phone).size() == 1);
        State.Image image = TestBackend.server().images(me.phone).get(0);
        // The stored order id is boxed, so the int id is boxed too for assertEquals.
        assertEquals(Integer.valueOf(order.id), image.orderId);
        assertEquals(Integer.valueOf(2001), image.productVariationId);
        assertEquals("Fresh off the grill", image.description);
        assertTrue(image.bytes.length > 0);
    }

    @Test
    public void vendorReviewsAreListed() throws Exception {
        // CommentListActivity reads the vendor from the order manager, which holdVendor fills.
        holdVendor(logIn(false), "mg7k2", "Quillfire Grill");
        CommentListActivity comments = open(CommentListActivity.class);
        waitForText(comments, "Juicy burger and hot fries.");
        List<String> shown = texts(comments);
        // The assertion message carries every shown text, so a missing review shows what was on
        // screen.
        assertTrue(shown.toString(), shown.contains("Good, but delivery took a while.") && shown.contains("Skewers were perfectly grilled."));
        assertTrue(shown.contains("Thanks, see you again!"));
        assertFalse(shown.contains("Tastes like home cooking."));
    }

    @Test
    public void usersPhotosOfTheVendorOpenInTheViewer() throws Exception {
        Account me = logIn(false);
        holdVendor(me, "mg7k2", "Quillfire Grill");
        UserImagesActivity none = open(UserImagesActivity.class);
        // The empty placeholder is the formatted string with "Restaurant" in it.
        waitForText(none, none.getString(R.string.noImagePlaceHolder, "Restaurant"));

        // The photo is sent to the backend for vendor id 101 before the screen is opened.
        uploadPhoto(me, "101", "Crispy fries");
        UserImagesActivity photos = open(UserImagesActivity.class);
        // Waits for both the loaded list and its image view, since the next lines tap that view.
        Waits.until("the photo", () -> photos.userImages.size() == 1 && photos.findViewById(R.id.sclImage) != null);
        assertEquals("Crispy fries", photos.userImages.get(0).getDescription());
        tap(photos.findViewById(R.id.sclImage));
        Waits.until("the viewer", photos::isUserImageImageViewFragmentShowing);
        // The back key closes only the viewer; the screen must not finish.
        photos.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Waits.until("the viewer closed", () -> !photos.isUserImageImageViewFragmentShowing());
        assertFalse(photos.isFinishing());
    }

    @Test
    public void writingAReviewNeedsARateAndATextAndIsStored() throws Exception {
        Account me = logIn(false);
        holdVendor(me, "mg7k2", "Quillfire Grill");
        AddCommentForRestaurantActivity review = open(AddCommentForRestaurantActivity.class);
        // Before any rate is picked, the send tap is refused with a toast in the app's Persian
        // wording.
        assertEquals("لطفا امتیاز خود را انتخاب کنید", toastOf(review, "Send review"));

        // The texts result is unused; the call only lays the screen out so the rate bar's children
        // get positions, which the x below is read from.
        texts(review);
        View eighth = review.rateBarContainer.getChildAt(7);
        // The x is the middle of the eighth child (index 7), e.g. left 700 and right 800 give 750.
        float x = (eighth.getLeft() + eighth.getRight()) / 2f;
        // A down touch at that x and y 10, with zero times and meta state, sent to the container,
        // picks the rate there.
        review.rateBarContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        assertEquals(8, review.selectedRate);
        // With a rate set, the next refusal is for the missing text.
        assertEquals("لطفا متن نظر را وارد نمایید", toastOf(review, "Send review"));

        review.commentInput.setText("Lovely lamb chops");
        clickText(review, "Send review");
        Waits.until("the review sent", review::isFinishing);
        List<State.Review> mine = TestBackend.server().reviews(me.phone);
        assertEquals(1, mine.size());
        assertEquals("mg7k2", mine.get(0).vendorCode);
        assertEquals("Lovely lamb chops", mine.get(0).text);
        // The test expects the backend to store 4.0 for the 8 picked on the bar.
        assertEquals(4.0, mine.get(0).rate, 0);
        // The screen sets RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
    }

    // ---- fixture: accounts and server data ---------------------------------------------------

    private static final AtomicInteger PHONES = new AtomicInteger();

    /** A registered account: its phone, its session token and, if it has one, its address id. */
    static final class Account {
        String phone;
        String token;
        /**
         * Stays 0 when logIn runs without an address; placeOrder still sends it.
         */
        int addressId;
    }

    /**
     * Registers a new account on the backend and logs the app in the way its registration does:
     * the register call of the app's own service, then UserManager.login with the answer. With
     * an address, the account first gets one in the Old Quay, where every Varenport vendor
     * delivers; the address bar picks it when the login is stored.
     */
    static Account logIn(boolean withAddress) throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Account me = new Account();
        do {
            // The counter gives an unused-looking number, e.g. the first call yields 09354100001;
            // the loop skips any number the backend already has.
            me.phone = "0935" + String.format("%07d", 4100000 + PHONES.incrementAndGet());
        } while (TestBackend.server().users().stream().anyMatch(u -> me.phone.equals(u.cellphone)));
        // This request makes the backend hold a login code in the user's record, which serverUser
        // reads next.
        post("v2/user/loginMobileWithNoPass", null, "cellphone", me.phone);
        String code = serverUser(me.phone).code;
        // Registers through the app's own service, blocking until the answer, with password
        // "secret1" and the backend's code.
        LoginUser login = app.snappFoodService.register(
                new RegisterWithOptionalPassRequest(me.phone, "secret1", "Vale", "Morgan", null, code).getParametersWithLocation())
                .blockingGet().response().body().getData();
        me.token = login.getTokenResult().getToken();
        if (withAddress) {
            JsonObject created = post("v1/user/address/create", me.token, "city_id", "1",
                    "address", "7 Lantern Street", "phone", "02155550177", "latitude", "35.705", "longitude", "51.405");
            // The new address id sits at data.address.id in the answer.
            me.addressId = created.getAsJsonObject("data").getAsJsonObject("address").get("id").getAsInt();
        }
        // Storing the login is what the app's screens then read as the signed-in user.
        app.um.login(login.getUser(), login.getVipDiscountPlans(), login.getNested_jwt(), login.getTokenResult(), app.analytics);
        // The login is stored asynchronously, so it is polled until isUserLogin holds.
        Waits.until("the stored login", app.um::isUserLogin);
        return me;
    }

    /** An order of Quillfire Grill paid in cash, placed on the backend (fixture only). */
    static State.Order placeOrder(Account me, String products) throws Exception {
        // A cash, delivery order of vendor mg7k2 to the account's address.
        post("v1/order/new", me.token, "vendorCode", "mg7k2", "products", products, "addressId", String.valueOf(me.addressId),
                "paymentType", "CASH", "expeditionType", "DELIVERY");
        List<State.Order> orders = TestBackend.server().orders(me.phone);
        // The last order of the phone is taken as the one just placed.
        return orders.get(orders.size() - 1);
    }

    /**
     * A linear scan by cellphone; an unknown phone fails the test with that phone instead of
     * returning null.
     */
    static State.User serverUser(String phone) {
        for (State.User u : TestBackend.server().users()) {
            if (phone.equals(u.cellphone)) return u;
        }
        throw new AssertionError("no account " + phone);
    }

    /** A form POST straight to the backend (fixture set-up only); the answer's JSON. */
    static JsonObject post(String path, String token, String... form) throws Exception {
        // MainJobsTest.post returns the answer body as text, which is parsed as a JSON object
        // here.
        return JsonParser.parseString(MainJobsTest.post(path, token, form)).getAsJsonObject();
    }

    /**
     * The vendor the user picked, held by the app's order manager as its vendor screens leave it:
     * picked here from the user's favourites list.
     */
    static void holdVendor(Account me, String code, String title) throws Exception {
        // Marks the vendor favourite, then opens the list and taps it, so the order manager holds
        // it as after a real pick.
        post("v2/restaurant/favorite/update", me.token, "vendorCode", code, "isFavorite", "true");
        FavouriteRestaurantsActivity favourites = open(FavouriteRestaurantsActivity.class);
        waitForText(favourites, title);
        clickText(favourites, title);
        assertEquals(title, favourites.observableOrderBasketManager.getRestaurant().getTitle());
    }

    /** A photo of the vendor uploaded on the backend as a multipart form (fixture only). */
    static void uploadPhoto(Account me, String vendorId, String description) throws Exception {
        // nanoTime keeps the boundary different on each call.
        String boundary = "----fixture" + System.nanoTime();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        // Three parts: vendorId, description and the image; the image headers end with a blank
        // line so the raw PNG bytes follow directly.
        String fields = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"vendorId\"\r\n\r\n" + vendorId + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"description\"\r\n\r\n" + description + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"photo.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n";
        body.write(fields.getBytes(StandardCharsets.UTF_8));
        body.write(java.nio.file.Files.readAllBytes(photo().toPath()));
        // The closing boundary ends with "--", marking the end of the form.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + "/v2/user/foodimages/upload").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        c.setRequestProperty("Authorization", "Bearer " + me.token);
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        // The \A delimiter makes the Scanner return the whole answer as one token.
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The upload counts only if the answer's JSON says "status":true.
            assertTrue(sc.next().contains("\"status\":true"));
        }
    }

    /** A small PNG in the app's cache, as a picked gallery image. */
    static java.io.File photo() throws Exception {
        // Each call writes the same file in the cache, replacing any earlier copy.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        java.nio.file.Files.write(file.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return file;
    }

    /** Hands the push to the app's messaging service on a worker thread, as the messaging SDK does. */
    static void deliver(FcmBroadcastReceiver receiver, RemoteMessage message) throws Exception {
        // The one-slot array carries a failure out of the lambda, which cannot assign a local.
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                receiver.onMessageReceived(message);
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        // Joining makes the handling complete before deliver returns, so a failure is rethrown on
        // the test thread.
        worker.join();
        if (failure[0] != null) throw new AssertionError("push handling failed", failure[0]);
    }

    static List<InboxMessage> inbox(FcmBroadcastReceiver receiver) {
        // The DAO query is subscribed on the io scheduler and blocked on for its list.
        return receiver.inboxHelper.messageDao.fetchInboxMessages().subscribeOn(Schedulers.io()).blockingGet();
    }

    // ---- fixture: screens, texts and taps ------------------------------------------------------

    /** Opens a screen with the intent IntentHelper.startActivity builds for it. */
    /**
     * Presses the bank page's pay ("paid") or cancel ("failed") button and follows its return
     * link: the intent of the app's screen that the phone resolves it to.
     */
    static Intent bankReturn(Uri page, String result) throws Exception {
        // POSTs the chosen result to the bank page as a url-encoded form.
        HttpURLConnection c = (HttpURLConnection) new URL(page.toString()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("result=" + result).getBytes(StandardCharsets.UTF_8));
        }
        String html;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            html = s.next();
        }
        // The return link is the href of the element with id "return".
        Matcher back = Pattern.compile("id=\"return\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, back.find());
        // The href is HTML-escaped, so &amp; is turned back into & before deepLinkTarget resolves
        // it to an app intent.
        return VendorJobsTest.deepLinkTarget(back.group(1).replace("&amp;", "&"));
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup takes the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen.
        Waits.until("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lays the screen out on a phone-sized window and reads every shown text. */
    static List<String> texts(Activity activity) {
        // Measuring and laying out at a fixed 1080 by 2400 gives views sizes and positions without
        // a real window.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    static void waitForText(Activity activity, String text) {
        try {
            // On timeout, the failure is rethrown listing every shown text.
            Waits.until("'" + text + "'", () -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no '" + text + "' on " + activity.getClass().getSimpleName() + ": " + texts(activity));
        }
    }

    /** Taps the text on the screen, as a finger on it would: its nearest clickable view. */
    static void clickText(Activity activity, String text) {
        // Lays the screen out first, so views added since the last layout are measured.
        texts(activity);
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), v -> {
            // Keeps text views whose exact text matches and that have a clickable ancestor or are
            // clickable; the depth-first first match is tapped.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && clickableAround(v) != null) found.add(v);
        });
        assertTrue("no tappable '" + text + "' on " + texts(activity), !found.isEmpty());
        tap(found.get(0));
    }

    private static View clickableAround(View view) {
        View v = view;
        // Walks up parents until one has click listeners; returns null when no view on the path
        // has any.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    private static void collect(View v, List<String> out, java.util.function.Consumer<View> each) {
        // Invisible or gone views are skipped together with their subtrees.
        if (v.getVisibility() != View.VISIBLE) return;
        if (each != null) each.accept(v);
        // Edit fields are left out, so typed input never counts as shown text; the callback still
        // sees them.
        if (v instanceof TextView && !(v instanceof EditText)) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, each);
        }
    }

    /** Taps the text and returns the text of the toast the tap shows (the app's toast layout). */
    static String toastOf(Activity activity, String text) {
        // The count taken before the tap keeps an earlier toast from being taken as this tap's.
        int before = ShadowToast.shownToastCount();
        clickText(activity, text);
        Waits.until("a toast", () -> ShadowToast.shownToastCount() > before);
        return lastToast();
    }

    static String lastToast() {
        // The app's toasts use its own layout, so the text is read from its txtLabel view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtLabel)).getText().toString();
    }

    /** Taps the text and returns the text of the error dialog the tap leads to, and closes it. */
    static String errorOf(Activity activity, String text) {
        // Remembers the prior dialog so only a new, showing dialog with the error text view is
        // accepted.
        Dialog before = ShadowDialog.getLatestDialog();
        clickText(activity, text);
        Waits.until("an error dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtErrorDialogText) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = ((TextView) dialog.findViewById(R.id.txtErrorDialogText)).getText().toString();
        // Closes the dialog with its button so later taps reach the screen.
        dialog.findViewById(R.id.btnErrorDialog).performClick();
        return shown;
    }
}
