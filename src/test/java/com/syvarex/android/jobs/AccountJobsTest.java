/*
 * Drives the entry and account screens as a user would, checking both the screens reached and the
 * records kept by the in-process backend. The helpers build on each other: openLogin starts
 * UserAuthenticationActivity with the welcome screen's extra, submitPhone fills the first login
 * page, codePopup waits for the code pop-up that page shows as a child fragment, enterCode types
 * into it, and shown finds the newest fragment of a class that has a view. register chains these
 * into a full sign-up that other test classes also call. Verification codes are read from the
 * backend's user records through serverUser, and each test here uses a phone number no other test
 * in this class uses.
 */
package com.syvarex.android.jobs;

import static com.syvarex.android.jobs.AccountScreensTest.nextScreen;
import static com.syvarex.android.jobs.AccountScreensTest.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.syvarex.android.AppTestRunner;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.TestApp;
import com.syvarex.android.Waits;
import com.syvarex.android.activity.DevSettingsActivity;
import com.syvarex.android.activity.NewMainActivity;
import com.syvarex.android.activity.SplashActivity;
import com.syvarex.android.activity.UserAuthenticationActivity;
import com.syvarex.android.activity.WelcomeActivity;
import com.syvarex.android.adapter.ViewPagerImageSliderAdapter;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.fragment.CodeVerifyFragment;
import com.syvarex.android.fragment.UserForgotPasswordSecondStepFragment;
import com.syvarex.android.fragment.UserForgotPasswordThirdStepFragment;
import com.syvarex.android.fragment.UserLoginInitFragment;
import com.syvarex.android.fragment.UserLoginWithCellphoneAndPassFragment;
import com.syvarex.android.fragment.UserRegisterFragmentA;
import com.syvarex.android.fragment.UserSetPasswordFragmentA;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.SliderImage;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.testhost.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.State;

/**
 * Entry and account jobs: the welcome screen, log in / register / forgotten password, and the
 * hidden developer settings.
 */
@RunWith(AppTestRunner.class)
@Config(application = TestApp.class)
public class AccountJobsTest {

    @Test
    public void welcomeShowsServerSlidersAndLeadsToLoginOrMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        ViewPagerImageSliderAdapter adapter = (ViewPagerImageSliderAdapter) pager.getAdapter();
        // The sliders arrive asynchronously into the adapter's list, so the test waits for a
        // non-empty list before reading their URLs.
        Waits.until("the sliders", () -> adapter.sliderImages.size() > 0);
        List<String> images = new ArrayList<>();
        for (SliderImage image : adapter.sliderImages) images.add(image.getImageUrl());
        // No city is chosen yet: the sliders meant for every city.
        assertEquals(List.of(TestBackend.server().baseUrl() + "/img/slide-1.png",
                TestBackend.server().baseUrl() + "/img/slide-2.png"), images);

        welcome.findViewById(R.id.txtSignIn).performClick();
        // The sign-in tap starts the login screen with ARG_LAUNCHER_ACTIVITY set to 1, the same
        // extra openLogin passes, and keeps the welcome screen open underneath, whereas the
        // online-order tap below finishes it.
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(UserAuthenticationActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("ARG_LAUNCHER_ACTIVITY", 0));
        assertFalse(welcome.isFinishing());

        welcome.findViewById(R.id.lytOnlineOrder).performClick();
        assertEquals(NewMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void newUserRegistersWithTheCodeSentToThePhone() {
        String phone = "09376410001";
        UserAuthenticationActivity login = openLogin();
        submitPhone(login, phone);
        CodeVerifyFragment code = codePopup(login);
        // The description is passed through toEnglishNumber before the search, so the match does
        // not depend on which digit characters the screen uses.
        String description = ((TextView) code.getView().findViewById(R.id.txtTopDescription)).getText().toString();
        assertTrue(description, NumberHelper.with().toEnglishNumber(description).contains(phone));

        // A wrong code is refused and the code stays on screen.
        enterCode(code, "00000");
        assertEquals("The code is not correct.", waitForErrorDialog());
        assertNull(shown(login, UserRegisterFragmentA.class));

        // The correct code is read from the backend record for this phone; findFirst().get()
        // throws NoSuchElementException when no record has it.
        enterCode(code, TestBackend.server().users().stream().filter(u -> u.cellphone.equals(phone)).findFirst().get().code);
        Waits.until("the register form", () -> shown(login, UserRegisterFragmentA.class) != null);
        View form = shown(login, UserRegisterFragmentA.class).getView();
        ((EditText) form.findViewById(R.id.edtName)).setText("Ava");
        ((EditText) form.findViewById(R.id.edtLastName)).setText("Stone");
        ((EditText) form.findViewById(R.id.edtPassword)).setText("secret1");
        form.findViewById(R.id.lnlRegisterButton).performClick();

        Intent next = nextScreen(login);
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // Both the backend record and the app's user manager are checked, so the registration must
        // have reached the server and been kept in the app as a logged-in user.
        State.User user = serverUser(phone);
        assertTrue(user.registered);
        assertEquals("Ava", user.firstname);
        assertEquals("secret1", user.password);
        assertTrue(app().um.isUserLogin());
        assertEquals(phone, app().um.getUser().getUsername());
    }

    @Test
    public void registeredUserLogsInWithPassword() {
        String phone = "09376410002";
        // register leaves the user logged in; logout(false) ends that session so the login flow
        // starts from the first page.
        register(phone, "Ben", "Hale", "pass22");
        app().um.logout(false);

        UserAuthenticationActivity login = openLogin();
        submitPhone(login, phone);
        // A registered phone with a password leads to the password screen instead of the code
        // pop-up, with the phone already filled in.
        Waits.until("the password screen", () -> shown(login, UserLoginWithCellphoneAndPassFragment.class) != null);
        View screen = shown(login, UserLoginWithCellphoneAndPassFragment.class).getView();
        assertEquals(phone, ((EditText) screen.findViewById(R.id.edtUserName)).getText().toString());

        ((EditText) screen.findViewById(R.id.edtPassword)).setText("wrong");
        screen.findViewById(R.id.lnlActionButton).performClick();
        assertEquals("The mobile number or password is not correct.", waitForErrorDialog());
        assertFalse(app().um.isUserLogin());

        ((EditText) screen.findViewById(R.id.edtPassword)).setText("pass22");
        screen.findViewById(R.id.lnlActionButton).performClick();
        assertEquals(NewMainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertTrue(app().um.isUserLogin());
        assertEquals("Ben", app().um.getUser().getFirstname());
    }

    @Test
    public void userWithoutPasswordLogsInWithCodeAndMaySkipSettingOne() {
        String phone = "09376410004";
        // Registering with an empty password leaves the server record's password null, as the last
        // assertion checks, and sends the next login through the code pop-up to the set-password
        // screen.
        register(phone, "Dev", "North", "");
        app().um.logout(false);

        UserAuthenticationActivity login = openLogin();
        submitPhone(login, phone);
        enterCode(codePopup(login), serverUser(phone).code);
        Waits.until("the set-password screen", () -> shown(login, UserSetPasswordFragmentA.class) != null);
        // The user is already logged in here, before deciding whether to set a password.
        assertTrue(app().um.isUserLogin());

        // lytNoPassword goes on without a password; the server record must still have none
        // afterwards.
        shown(login, UserSetPasswordFragmentA.class).getView().findViewById(R.id.lytNoPassword).performClick();
        assertEquals(NewMainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertNull(serverUser(phone).password);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToThePhone() {
        String phone = "09376410003";
        register(phone, "Cleo", "Marsh", "oldpass");
        app().um.logout(false);

        UserAuthenticationActivity login = openLogin();
        submitPhone(login, phone);
        Waits.until("the password screen", () -> shown(login, UserLoginWithCellphoneAndPassFragment.class) != null);
        // From the password screen the forgotten-password link starts the reset, a code step
        // followed by a new-password step.
        shown(login, UserLoginWithCellphoneAndPassFragment.class).getView().findViewById(R.id.lnlForgotPass).performClick();

        Waits.until("the code step", () -> shown(login, UserForgotPasswordSecondStepFragment.class) != null);
        View codeStep = shown(login, UserForgotPasswordSecondStepFragment.class).getView();
        ((EditText) codeStep.findViewById(R.id.edtAuthenticationCode)).setText(serverUser(phone).code);
        codeStep.findViewById(R.id.lnlActionButton).performClick();

        Waits.until("the new password step", () -> shown(login, UserForgotPasswordThirdStepFragment.class) != null);
        View passwordStep = shown(login, UserForgotPasswordThirdStepFragment.class).getView();
        ((EditText) passwordStep.findViewById(R.id.edtPassword)).setText("newpass");
        ((EditText) passwordStep.findViewById(R.id.edtRepeatPassword)).setText("newpass");
        passwordStep.findViewById(R.id.lnlActionButton).performClick();

        assertEquals(NewMainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals("newpass", serverUser(phone).password);
    }

    @Test
    public void logoTappedEightTimesOpensDeveloperSettings() {
        // Built without extras, the main activity opens its drawer as a fragment tagged
        // NavigationFragment; the wait needs both the fragment and its view, since the logo is
        // looked up in that view.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.imgNavigationDrawer).performClick();
        Waits.until("the side drawer", () -> main.getSupportFragmentManager().findFragmentByTag("NavigationFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("NavigationFragment").getView() != null);
        View logo = main.getSupportFragmentManager().findFragmentByTag("NavigationFragment").getView().findViewById(R.id.imgLogo);
        // The intent is read right after the taps without running the main looper, so the eighth
        // tap itself must start the settings screen.
        for (int tap = 0; tap < 8; tap++) logo.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DevSettingsActivity.class.getName(), next.getComponent().getClassName());

        DevSettingsActivity settings = Robolectric.buildActivity(DevSettingsActivity.class, next).setup().get();
        EditText url = settings.findViewById(R.id.txtUrl);
        assertEquals(TestBackend.server().baseUrl(), url.getText().toString());
        // The stored base URL is the loopback one TestApp saved, which matches no preset, so the
        // custom choice is checked.
        assertEquals(R.id.btnCustom, ((RadioGroup) settings.findViewById(R.id.grpSelectedServer)).getCheckedRadioButtonId());
        assertTrue(((TextView) settings.findViewById(R.id.txtInfo)).getText().toString().contains("UDID = " + MyApplication.UDID));

        // A preset fills and locks the field; saving changes nothing while logging is off.
        settings.findViewById(R.id.btnProduction).performClick();
        // The production preset writes a fixed URL into the field and disables editing.
        assertEquals("https://api.service.example", url.getText().toString());
        assertFalse(url.isEnabled());
        settings.findViewById(R.id.lnlActionButton).performClick();
        // The stored value is read through ApiConstants.getBaseURL on the settings screen's own
        // preferences.
        assertEquals(TestBackend.server().baseUrl(), ApiConstants.getBaseURL(settings.sharedPreferences));
    }

    @Test
    public void webPageLogsTheAppInAndSwitchesToTheNativeScreens() throws Exception {
        TestBackend.server().setPSAMode(true);
        try {
            String phone = "09376410301";
            // The account is made straight through the backend API with MainJobsTest.post, not the
            // login screens: a code is first requested for the phone, then the registration
            // answer's data object is kept as the JSON handed to the bridge.
            MainJobsTest.post("v2/user/loginMobileWithNoPass", null, "cellphone", phone);
            String answer = MainJobsTest.post(ApiConstants.API_REGISTER_WITH_OPTIONAL_PASS, null, "cellphone", phone,
                    "code", serverUser(phone).code, "firstname", "Dana", "lastname", "Reed", "password", "secret1");
            String login = JsonParser.parseString(answer).getAsJsonObject().get("data").toString();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            WebViewActivity shell = Robolectric.buildActivity(WebViewActivity.class, nextScreen(splash)).setup().get();
            WebViewActivity.JsClient page = (WebViewActivity.JsClient) shadowOf((WebView) shell.findViewById(R.id.webView)).getJavascriptInterface("JsClient");

            // the page calls the bridge on the web view's own thread
            onBridgeThread(() -> page.userLoggedIn(login));
            // The login may land through the main looper after the bridge call returns, so it is
            // awaited.
            Waits.until("the app logged in", () -> app().um.isUserLogin());
            assertEquals(phone, app().um.getUser().getCellphone());
            // forceSwitch leaves web-app mode inside the app: the shell starts NewMainActivity and
            // PSA_MODE reads false although the backend keeps the mode on until finally.
            onBridgeThread(page::forceSwitch);
            assertEquals(NewMainActivity.class.getName(), nextScreen(shell).getComponent().getClassName());
            assertFalse(MyApplication.PSA_MODE());
        } finally {
            TestBackend.server().setPSAMode(false);
        }
    }

    @Test
    public void webPageTakesACameraPhotoAndGetsItUploaded() throws Exception {
        // logIn runs before the backend enters web-app mode; me.phone is later used to find the
        // uploaded image.
        AccountScreensTest.Account me = AccountScreensTest.logIn(false);
        TestBackend.server().setPSAMode(true);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            WebViewActivity shell = Robolectric.buildActivity(WebViewActivity.class, nextScreen(splash)).setup().get();
            WebView web = shell.findViewById(R.id.webView);
            WebViewActivity.JsClient page = (WebViewActivity.JsClient) shadowOf(web).getJavascriptInterface("JsClient");
            // requestImage with the camera type makes the shell start ACTION_IMAGE_CAPTURE for a
            // result, with an output URI in EXTRA_OUTPUT.
            onBridgeThread(() -> page.requestImage(WebViewActivity.Companion.getIMAGE_REQUEST_TYPE_CAMERA()));

            // the camera app writes its photo behind the link the shell hands it
            ShadowActivity.IntentForResult camera = shadowOf(shell).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // Writing the photo's bytes through the content resolver to that URI plays the camera
            // app's part before the result is delivered.
            try (OutputStream out = shell.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(Files.readAllBytes(AccountScreensTest.photo().toPath()));
            }
            shadowOf(shell).receiveResult(camera.intent, Activity.RESULT_OK, null);
            Waits.until("the upload", () -> TestBackend.server().images(me.phone).size() == 1);
            // Success is judged from the JavaScript the shell last evaluated; String.valueOf turns
            // a null, before any evaluation, into the text null so contains does not throw.
            Waits.until("the page told", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("\"status\":true"));
        } finally {
            TestBackend.server().setPSAMode(false);
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static void onBridgeThread(Runnable call) throws InterruptedException {
        // Runs the call on a separate thread named JavaBridge and waits for it to end, so the code
        // runs off the main thread as a page call would; an exception thrown there goes to that
        // thread's uncaught handler and does not by itself fail the test.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
    }

    private static MyApplication app() {
        // The application Robolectric created for this test, the TestApp named in @Config.
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** The login screen as the welcome screen opens it. */
    static UserAuthenticationActivity openLogin() {
        // ARG_LAUNCHER_ACTIVITY set to 1 matches what the welcome screen's sign-in tap sends, as
        // welcomeShowsServerSlidersAndLeadsToLoginOrMain asserts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAuthenticationActivity.class)
                .putExtra("ARG_LAUNCHER_ACTIVITY", 1);
        return Robolectric.buildActivity(UserAuthenticationActivity.class, intent).setup().get();
    }

    static void submitPhone(UserAuthenticationActivity login, String phone) {
        // Expects the first login page to be shown already: shown returns null otherwise, and
        // getView then throws NullPointerException.
        View page = shown(login, UserLoginInitFragment.class).getView();
        ((EditText) page.findViewById(R.id.edtPhoneNumber)).setText(phone);
        page.findViewById(R.id.lnlActionButton).performClick();
    }

    static CodeVerifyFragment codePopup(UserAuthenticationActivity login) {
        UserLoginInitFragment page = shown(login, UserLoginInitFragment.class);
        // The code pop-up is a child fragment of the first login page, found by tag; the wait
        // needs its view as well, since enterCode reads fields from it.
        Waits.until("the code pop-up", () -> page.getChildFragmentManager().findFragmentByTag(UserLoginInitFragment.CODE_VERIFY_FRAGMENT_TAG) != null
                && page.getChildFragmentManager().findFragmentByTag(UserLoginInitFragment.CODE_VERIFY_FRAGMENT_TAG).getView() != null);
        return (CodeVerifyFragment) page.getChildFragmentManager().findFragmentByTag(UserLoginInitFragment.CODE_VERIFY_FRAGMENT_TAG);
    }

    private static void enterCode(CodeVerifyFragment code, String digits) {
        ((EditText) code.getView().findViewById(R.id.edtCode)).setText(digits);
        // txtAccept submits the digits; the outcome arrives asynchronously, so callers wait for
        // the next fragment or dialog.
        code.getView().findViewById(R.id.txtAccept).performClick();
    }

    /** Registers a new user through the login screen (phone, code, form); leaves them logged in. */
    public static void register(String phone, String name, String lastName, String password) {
        // Takes the same steps as newUserRegistersWithTheCodeSentToThePhone without its checks, so
        // the phone must be new to the backend: a registered phone with a password gets the
        // password screen instead, and codePopup would time out. nextScreen waits until the login
        // screen has moved on.
        UserAuthenticationActivity login = openLogin();
        submitPhone(login, phone);
        enterCode(codePopup(login), serverUser(phone).code);
        Waits.until("the register form", () -> shown(login, UserRegisterFragmentA.class) != null);
        View form = shown(login, UserRegisterFragmentA.class).getView();
        ((EditText) form.findViewById(R.id.edtName)).setText(name);
        ((EditText) form.findViewById(R.id.edtLastName)).setText(lastName);
        ((EditText) form.findViewById(R.id.edtPassword)).setText(password);
        form.findViewById(R.id.lnlRegisterButton).performClick();
        nextScreen(login);
    }


    /** The last added fragment of this class on the activity's stack, or null. */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Fragments without a view are skipped, so a detached or destroyed instance of the class
        // is not returned.
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) found = type.cast(f);
        return found;
    }

    /** Waits for a new error dialog, returns its text and closes it. */
    private static String waitForErrorDialog() {
        // The dialog on screen before the action is remembered so an older one is not mistaken for
        // the new one; the wait also requires the error text view, which tells an error dialog
        // apart from other dialogs.
        Dialog before = ShadowDialog.getLatestDialog();
        Waits.until("an error dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtErrorDialogText) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.txtErrorDialogText)).getText().toString();
        dialog.findViewById(R.id.btnErrorDialog).performClick();
        return text;
    }
}
