/*
 * Checks where SplashActivity sends the user under different backend answers: a new user reaches
 * WelcomeActivity, a registered one NewMainActivity, a forced version an ErrorDialog that opens
 * the store, an optional one a ConfirmDialog that can be put off, and web-app mode WebViewActivity
 * with its scripts cached. Each test changes the in-process backend through TestBackend.server()
 * and restores it in finally, since that backend is loaded once and shared by later tests. The app
 * answers on other threads, so each check polls through Waits.until instead of asserting at once.
 */
package com.syvarex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.syvarex.android.activity.NewMainActivity;
import com.syvarex.android.activity.SplashActivity;
import com.syvarex.android.activity.WelcomeActivity;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.jobs.AccountJobsTest;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.testhost.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Scanner;

@RunWith(AppTestRunner.class)
@Config(application = TestApp.class)
public class StartTest {

    @Test
    public void newUserGoesFromSplashToWelcome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue, so the polled value is
        // kept in the array; the user manager check shows MyApplication set it up during the
        // splash.
        Waits.until("the next screen", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull("the app-wide user manager", MyApplication.getUserManager());
    }

    @Test
    public void loggedInUserGoesFromSplashToMain() {
        // With a user left logged in by the registration helper, the same splash start is expected
        // to open NewMainActivity instead of WelcomeActivity.
        AccountJobsTest.register("09376410201", "Dana", "Reed", "secret1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(NewMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateBlocksEntryAndAsksToUpdate() {
        // a release that no longer supports this app's version (5.1.1.4)
        TestBackend.server().setVersions("5.2.0.0", "5.2.0.0");
        try {
            // In these tests a second version equal to the first gives the forced path, while a
            // null second version below gives the optional path.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Waits.until("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof ErrorDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ErrorDialog dialog = (ErrorDialog) ShadowDialog.getLatestDialog();
            assertEquals("A new version is ready. Please update to continue.", dialog.txtErrorDialogText.getText().toString());
            assertEquals(splash.getString(R.string.install), dialog.btnErrorDialog.getText().toString());
            // No screen has been started while the dialog shows, so the user cannot get past the
            // splash.
            assertNull(shadowOf(splash).getNextStartedActivity());

            dialog.btnErrorDialog.performClick();
            // Running the main looper first lets any work the click posted finish before the store
            // intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
            // Only the store intent is started; the splash does not also move on to another
            // screen.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            TestBackend.server().setVersions(null, null);
        }
    }

    @Test
    public void optionalUpdateAsksAndLetsTheUserGoOnLater() {
        // a newer release that still supports this app's version
        TestBackend.server().setVersions("5.2.0.0", null);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Waits.until("the update question", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
            assertEquals(splash.getString(R.string.later), dialog.btnNo.getText().toString());
            assertNull(shadowOf(splash).getNextStartedActivity());

            // Choosing later lets the splash continue to the welcome screen, as for a new user
            // with no update pending.
            dialog.btnNo.performClick();
            assertEquals(WelcomeActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        } finally {
            TestBackend.server().setVersions(null, null);
        }
    }

    @Test
    public void webAppModeOpensTheWebShell() {
        TestBackend.server().setPSAMode(true);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = nextScreen(splash);
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

            WebViewActivity shell = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
            WebView web = shell.findViewById(R.id.webView);
            String home = TestBackend.server().baseUrl() + "/psa";
            // The URL is checked by prefix, so a path or query after /psa is allowed; the message
            // argument prints the actual URL on failure.
            assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(home));

            // the web app's scripts listed in its psa-manifest.json are downloaded into the cache
            // and the shell serves them from there
            File main = new File(WebViewActivity.Companion.cashesDir(shell), "main.4f2a.js");
            Waits.until("the scripts in the cache", () -> main.exists() && new File(main.getParent(), "vendor.9c1e.js").exists());
            // service-worker.js is expected not to be cached beside the two scripts.
            assertFalse(new File(main.getParent(), "service-worker.js").exists());
            // shouldInterceptRequest is called directly, as the web view would call it for the
            // script's URL under home; the \\A delimiter reads the whole stream into one string so
            // its text can be searched.
            WebResourceResponse served = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, home + "/static/js/main.4f2a.js");
            assertTrue(new Scanner(served.getData(), "UTF-8").useDelimiter("\\A").next().contains("Order food from the vendors near you"));

            // a link to another site opens in the browser, outside the shell and its bridge
            String loaded = shadowOf(web).getLastLoadedUrl();
            // Returning true means the web view does not load the URL itself, which the unchanged
            // last-loaded URL confirms; the shell starts an ACTION_VIEW intent for it instead.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.bank.test/gate"));
            assertEquals(loaded, shadowOf(web).getLastLoadedUrl());
            Intent browser = shadowOf(shell).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://pay.bank.test/gate", browser.getDataString());
        } finally {
            TestBackend.server().setPSAMode(false);
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static Intent nextScreen(Activity activity) {
        // Polls until the activity has started another one and returns that intent, failing the
        // test when Waits.until times out; since the intent is taken off the started queue, a
        // later call sees the next one.
        Intent[] next = new Intent[1];
        Waits.until("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
