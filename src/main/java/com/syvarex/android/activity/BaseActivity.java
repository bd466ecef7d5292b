/*
 * Provides the shared base for the app's screens. It builds a custom toolbar from views found by
 * id and acts on notification and deep-link data in the launching intent. It dispatches
 * runtime-permission and location-setting results by the group encoded in the request code, and
 * keeps a lazily created loading dialog. Subclasses steer it by overriding hooks such as
 * getPageTitle, the image-resource getters and the click callbacks. The lifecycle drives it:
 * onCreate reads the intent after super.onCreate, which is where the Dagger base class injects the
 * helpers. setContentView(int) inflates, finds views and builds the toolbar, and onResume
 * reapplies direction tweaks and reports the screen view.
 */
package com.syvarex.android.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.fragment.AddressBarFragment;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.LoadingContainer;
import com.syvarex.android.interfaces.LoadingDialogHelper;
import com.syvarex.android.interfaces.LocationSettingResultCallbacks;
import com.syvarex.android.interfaces.PermissionResultCallbacks;
import com.syvarex.android.interfaces.RuntimePermission;
import com.syvarex.android.interfaces.RuntimePermissionHelper;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.PushNotificationData;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.util.PermissionUtil;
import com.syvarex.android.view.LocaleAwareTextView;

import dagger.android.support.DaggerAppCompatActivity;

import ir.snappfood.keplertracker.SAnalytics;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Abstract because every screen must supply getPageTitle; the toolbar view fields stay null until
 * initUiFields runs from setContentView(int).
 */
public abstract class BaseActivity extends DaggerAppCompatActivity implements Injectable, RuntimePermission, LoadingContainer {
    public Toolbar toolbar;
    public LoadingDialog loadingDialog;
    public ImageView imgRightButton;
    public ImageView imgFirstMenuButton;
    public ImageView imgSecondMenuButton;
    public ImageView fakeButtonImage;
    public ViewGroup rightButtonContainer;
    public ViewGroup firstMenuContainer;
    public ViewGroup secondMenuContainer;
    public LocaleAwareTextView txtTitle;
    /**
     * Set while a permission dialog is pending, so requestRuntimePermissions ignores further
     * calls; it is cleared when onRequestPermissionsResult arrives.
     */
    public boolean isRequestingPermission;
    public final boolean isRtl = true;
    /**
     * Ids of pending loading requests, handed out through getLoadingIdsArray to the loading-dialog
     * helper.
     */
    public ArrayList<Integer> loadingIds = new ArrayList<>();

    @Inject
    public InboxHelper inboxHelper;
    @Inject
    public AnalyticsHelper analyticsHelper;
    @Inject
    public UserRepository userRepository;

    static {
        // Lets AppCompat inflate vector drawables from resources; runs once when the class loads,
        // before any subclass inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * A return of 0 leaves the right button's image as inflated; any other id replaces that image
     * and makes the button visible.
     */
    @DrawableRes
    public int getNavigationImageResource() {
        return 0;
    }

    /**
     * Zero leaves the first menu slot hidden; any other id shows the slot with this image, and the
     * second menu getter below works the same way.
     */
    @DrawableRes
    public int getFirstMenuImageResource() {
        return 0;
    }

    public int getSecondMenuImageResource() {
        return 0;
    }

    public void directionDependentStuff() {

    }

    /**
     * -1 keeps the toolbar's inflated elevation; any other value is converted from dp to pixels
     * and applied on API 21 and above.
     */
    public float getToolbarElevationInDp() {
        return -1;
    }

    public abstract String getPageTitle();

    /**
     * One listener serves all three toolbar containers, told apart by view id; the right button
     * closes the screen the same way the back key does.
     */
    private void handleButtonClick(View view) {
        switch (view.getId()) {
            case R.id.lytFirstMenuButton:
                onFirstMenuClicked();
                break;
            case R.id.lytSecondMenuButton:
                onSecondMenuClicked();
                break;
            case R.id.lytRightButton:
                finishWithAnimation();
                break;
        }
    }

    /**
     * A notification id that fails validation skips the analytics calls, but a serialized body is
     * still passed to onPushClicked; without the notification id key the body is never read.
     */
    public void checkPassedData() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("ARG_MESSAGE_ID")) {
                inboxHelper.setRead(getIntent().getExtras().getInt("ARG_MESSAGE_ID"));
            }
            if (getIntent().getExtras().containsKey("ARG_NOTIFICATION_ID")) {
                String notificationId = getIntent().getExtras().getString("ARG_NOTIFICATION_ID");
                if (ValidatorHelper.isValidString(notificationId)) {
                    analyticsHelper.setEvent("on push clicked", notificationId, false);
                    analyticsHelper.logKeplerEvent("on push clicked", () -> createPushClickEvent(notificationId));
                    SAnalytics.sendAnalyticsEvents(100, 1);
                }
                // The cast expects the extra, if present, to be a PushNotificationData; a missing
                // key gives null and no callback.
                PushNotificationData pushNotificationData = (PushNotificationData) getIntent().getExtras().getSerializable("ARG_NOTIFICATION_BODY");

                if (pushNotificationData != null)
                    onPushClicked(pushNotificationData);
            }
        }
    }

    /**
     * Acts only in PSA mode and only when the intent carries a data URI. The URI's path and query
     * are rebuilt behind the web view's deep-link prefix, and this screen is replaced by
     * WebViewActivity. For path /orders/5 and query x=1 the url becomes the prefix followed by
     * /orders/5?x=1; with no query the ? is left off.
     */
    public void checkDeepLink() {
        if (MyApplication.PSA_MODE()) {
            Bundle bundle = new Bundle();
            if (getIntent() != null && getIntent().getData() != null) {
                String utmParam = getIntent().getData().getQueryParameter("utm");
                if (ValidatorHelper.isValidString(utmParam)) {
                    // The utm value is captured in the supplier, so the event is built from it
                    // only when logKeplerEvent asks for it.
                    analyticsHelper.logKeplerEvent("utm_link", () -> this.createUtmEvent(utmParam));
                }
                String path = WebViewActivity.Companion.getARG_DEEP_LINK_PREFIX() + getIntent().getData().getPath();
                if (ValidatorHelper.isValidString(getIntent().getData().getQuery())) {
                    path = path + "?" + getIntent().getData().getQuery();
                }
                bundle.putString(WebViewActivity.Companion.getARG_URL(), path);
                IntentHelper.startActivityAndFinishThis(this, WebViewActivity.class, bundle);
            }
        }
    }

    /**
     * The label is the utm value, the action is the full data string, and the screen is this
     * runtime class's simple name.
     */
    private KeplerEvent createUtmEvent(String utm) {
        return new KeplerEvent(
                utm,
                getIntent().getDataString(),
                new KeplerEvent.NoDetail(),
                getClass().getSimpleName(),
                "-1",
                -1);
    }

    /**
     * Reads the event type and value extras with empty-string defaults, so a push without them
     * still yields an event; value carries the notification id.
     */
    private KeplerEvent createPushClickEvent(String value) {
        return new KeplerEvent(
                "push",
                getIntent().getExtras().getString("ARG_NOTIFICATION_EVENT_TYPE", ""),
                new KeplerEvent.StringDetail(getIntent().getExtras().getString("ARG_NOTIFICATION_EVENT_VALUE", "")),
                "click",
                "-1",
                -1,
                value
        );
    }

    public void onPushClicked(PushNotificationData pushNotificationData) {

    }

    public void onSecondMenuClicked() {

    }

    public void onFirstMenuClicked() {

    }

    /**
     * Order matters: display metrics are filled before views are sized, and the intent extras are
     * handled before checkDeepLink, which may finish this screen. directionDependentStuff runs
     * last and runs again in onResume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDisplayMetrics();
        initializeViewModel();
        checkPassedData();
        checkDeepLink();
        directionDependentStuff();
    }

    public void initializeViewModel() {

    }

    @Override
    public void onResume() {
        super.onResume();
        directionDependentStuff();
        sendScreenViewEvent();
    }

    /**
     * Skipped while MyApplication.applicationContext is still null; otherwise the name comes from
     * the runtime class, so each subclass reports itself.
     */
    public void sendScreenViewEvent() {
        if (MyApplication.applicationContext != null) {
            analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
        }
    }

    /**
     * Needs initUiFields to have run first. A layout without a toolbar id skips everything. A
     * layout with one must also provide the three button containers, the right image, both menu
     * images and the fake image, since they are used without null checks.
     */
    public void initializeToolbar() {
        if (toolbar == null)
            return;
        if (Build.VERSION.SDK_INT >= 21 && getToolbarElevationInDp() != -1) {
            toolbar.setElevation(MyApplication.convertDpToPixel(getToolbarElevationInDp()));
        }

        setSupportActionBar(toolbar);

        setPageTitle();

        View.OnClickListener listener = this::handleButtonClick;
        rightButtonContainer.setOnClickListener(listener);
        firstMenuContainer.setOnClickListener(listener);
        secondMenuContainer.setOnClickListener(listener);

        // mutate() gives this view its own drawable state, so the grey tint does not spread to
        // other views sharing the same drawable.
        imgRightButton.getDrawable().mutate().setColorFilter(Color.argb(255, 76, 76, 76), PorterDuff.Mode.SRC_IN);
        // An empty first slot is made INVISIBLE, which keeps its space in the layout.
        if (getFirstMenuImageResource() == 0) {
            imgFirstMenuButton.setVisibility(View.INVISIBLE);
            firstMenuContainer.setVisibility(View.INVISIBLE);
        } else {
            imgFirstMenuButton.setVisibility(View.VISIBLE);
            firstMenuContainer.setVisibility(View.VISIBLE);
            imgFirstMenuButton.setImageResource(getFirstMenuImageResource());
        }
        if (getSecondMenuImageResource() == 0) {
            secondMenuContainer.setVisibility(View.GONE);
            imgSecondMenuButton.setVisibility(View.GONE);
            fakeButtonImage.setVisibility(View.GONE);
        } else {
            // With a second menu but no first one, the empty first slot collapses to GONE.
            // Example: a first id of 0 and a non-zero second id leave the first slot GONE, with
            // the second slot and the fake image VISIBLE.
            if (imgFirstMenuButton.getVisibility() == View.INVISIBLE) {
                imgFirstMenuButton.setVisibility(View.GONE);
                firstMenuContainer.setVisibility(View.GONE);
            }
            imgSecondMenuButton.setVisibility(View.VISIBLE);
            secondMenuContainer.setVisibility(View.VISIBLE);
            fakeButtonImage.setVisibility(View.VISIBLE);
            imgSecondMenuButton.setImageResource(getSecondMenuImageResource());
        }

        if (getNavigationImageResource() != 0) {
            imgRightButton.setVisibility(View.VISIBLE);
            imgRightButton.setImageResource(getNavigationImageResource());
        }
        // An override returning 0 keeps the inflated toolbar background.
        if (getToolbarColor() != 0) {
            toolbar.setBackgroundColor(getToolbarColor());
        }
    }

    @ColorInt
    public int getToolbarColor() {
        return Color.parseColor("#EFEFEF");
    }

    @ColorInt
    public int getToolbarTitleColor() {
        return ContextCompat.getColor(this, R.color.textColorDarkToolbar);
    }

    /**
     * Only this int overload drives toolbar setup. The status bar is colored before inflation,
     * then views are looked up and the toolbar is built. Overrides of initUiFields or
     * initializeUiComponent should call super to keep the toolbar working.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        changeStatusBarColor();
        super.setContentView(layoutResID);
        initUiFields();
        initializeUiComponent();
    }

    /**
     * Back is consumed here so every screen closes through finishWithAnimation, which hides the
     * keyboard first; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills the shared MyApplication.metrics in place. Any exception is printed and swallowed,
     * which leaves the previous values.
     */
    public final void initDisplayMetrics() {
        try {
            getWindowManager().getDefaultDisplay().getMetrics(MyApplication.metrics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initUiFields() {
        toolbar = findViewById(R.id.toolbar);
        rightButtonContainer = findViewById(R.id.lytRightButton);
        imgRightButton = findViewById(R.id.imgRightButton);
        firstMenuContainer = findViewById(R.id.lytFirstMenuButton);
        imgFirstMenuButton = findViewById(R.id.imgFirstMenuButton);
        secondMenuContainer = findViewById(R.id.lytSecondMenuButton);
        imgSecondMenuButton = findViewById(R.id.imgSecondMenuButton);
        fakeButtonImage = findViewById(R.id.imgFakeButton);
        txtTitle = findViewById(R.id.txtTitle);
    }

    public void initializeUiComponent() {
        initializeToolbar();
    }

    /**
     * On API 21 and above, setStatusBarColor takes effect only when the window draws system bar
     * backgrounds and translucent status is cleared, so both flags change first. Older versions
     * keep their default.
     */
    public void changeStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Reads getPageTitle on each call; a title color of 0 keeps the inflated text color. The
     * String overload below leaves the color unchanged.
     */
    public void setPageTitle() {
        if (txtTitle != null) {
            txtTitle.setText(getPageTitle());
            if (getToolbarTitleColor() != 0)
                txtTitle.setTextColor(getToolbarTitleColor());
        }
    }

    public void setPageTitle(String title) {
        if (txtTitle != null) {
            txtTitle.setText(title);
        }
    }

    public void changeStatusBarColor() {
        changeStatusBarColor(getStatusBarColor());
    }

    public void hideBackButton() {
        if (rightButtonContainer != null) {
            rightButtonContainer.setVisibility(View.GONE);
        }
    }

    @ColorInt
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.colorStatusBar);
    }

    /**
     * requestWindowFeature must run before the content view is set, so this belongs before
     * setContentView.
     */
    public void hideStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void finishWithAnimation() {
        hideKeyboard();
        IntentHelper.finishActivityWithAnimation(this);
    }

    /**
     * An empty or invalid message shows nothing and the dismiss listener never runs; otherwise
     * each call shows a new dialog.
     */
    public void showError(String error, DialogInterface.OnDismissListener onDismissListener) {

        if (!ValidatorHelper.isValidString(error)) return;

        ErrorDialog dialog = new ErrorDialog(this, error);

        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        dialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        isRequestingPermission = false;
        // the bits above 12 of the request code select the permission group
        switch (requestCode >> 12) {
            // Example: request code 4101 (0x1005) shifted right by 12 gives 1, location; 8193
            // (0x2001) gives 2, phone. Codes below 4096 give 0 and fall to the default branch.
            case 1:
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    onLocationPermissionGrant(requestCode, permissions, grantResults);
                } else {
                    onLocationPermissionNotGrant(requestCode, permissions, grantResults);
                }
                break;
            case 2:
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    onPhonePermissionGrant(requestCode, permissions, grantResults);
                } else {
                    onPhonePermissionNotGrant(requestCode, permissions, grantResults);
                }
                break;
            default:
                // Other groups go to the superclass, which forwards results for requests made by
                // fragments.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                Timber.e("permission request code:%s: may call from the fragment.", requestCode);
                break;
        }
    }

    /**
     * Granted and denied paths share one callback, which gets the grant results to tell them
     * apart; the location pair below works the same way.
     */
    @Override
    public void onPhonePermissionNotGrant(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallbacks.onPhonePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPhonePermissionGrant(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallbacks.onPhonePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallbacks.onLocationPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onLocationPermissionGrant(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallbacks.onLocationPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean isLocationAvailable() {
        return RuntimePermissionHelper.isLocationEnabledWithPermission(this);
    }

    @Override
    public boolean isGPSLocationAvailable() {
        return RuntimePermissionHelper.isLocationPermissionAndGpsEnabled(this);
    }

    @Override
    public boolean isLocationSettingEnable() {
        return RuntimePermissionHelper.isNetworkOrGpsEnabled(this);
    }

    @Override
    public boolean isGPSLocationSettingEnable() {
        return RuntimePermissionHelper.isGpsProviderEnabled(this);
    }

    @Override
    public boolean isSimStateReady() {
        return RuntimePermissionHelper.isSimReady(this);
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        LocationSettingResultCallbacks.onLocationSettingSuccess(this, requestCode);
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        LocationSettingResultCallbacks.onLocationSettingCanceled(this, requestCode);
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        LocationSettingResultCallbacks.onLocationSettingFailed(this, requestCode);
    }

    /**
     * Runs super first, then handles only group-1 codes. If an AddressBarFragment is attached
     * under its simple-name tag, it gets the result instead of this activity's handlers. Otherwise
     * RESULT_OK and RESULT_CANCELED map to the enable and disable callbacks, and any other result
     * code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // location setting requests carry group 1 in the bits above 12
        if (1 == (requestCode >> 12)) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(AddressBarFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
                return;
            }
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Timber.e("User turned on location.");
                    onLocationSettingEnable(requestCode);
                    break;
                case Activity.RESULT_CANCELED:
                    Timber.e("User denied turning on location.");
                    onLocationSettingDisabled(requestCode);
                    break;
            }
        }
    }

    @Override
    public void showLoadingDialog(String dialogCode) {
        LoadingDialogHelper.showLoadingDialog(this, dialogCode);
    }

    @Override
    public void hideLoadingDialog(String dialogCode) {
        LoadingDialogHelper.hideLoadingDialog(this, dialogCode);
    }

    /**
     * Created lazily and reused; after setLoadingDialogToNull the next call builds a new dialog.
     */
    @Override
    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    @Override
    public void setLoadingDialogToNull() {
        loadingDialog = null;
    }

    @Override
    public ArrayList<Integer> getLoadingIdsArray() {
        return loadingIds;
    }

    @Override
    public void checkLocationSettingsAndRequest(int requestCode) {
        RuntimePermissionHelper.checkLocationSettings(this, requestCode);
    }

    /**
     * Drops the call while another request is pending; the flag resets in
     * onRequestPermissionsResult. The framework requestPermissions used here exists from API 23,
     * as the TargetApi annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void requestRuntimePermissions(@NonNull String[] permissions, int requestCode) {
        if (!isRequestingPermission) {
            isRequestingPermission = true;
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public Context getRuntimePermissionContext() {
        return RuntimePermissionHelper.getActivity(this);
    }

    @Override
    public AppCompatActivity getRuntimePermissionActivity() {
        return this;
    }

    @Override
    public boolean checkPermission(String[] permissions) {
        return RuntimePermissionHelper.hasAllPermissions(this, permissions);
    }

    @Override
    public boolean checkPermissionAndRequest(int requestCode, String[] permissions, String hint) {
        return RuntimePermissionHelper.requestPermissionsWithHint(this, requestCode, permissions, hint);
    }

    /**
     * Does nothing without a focused view, since the window token comes from that view.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Toggles rather than shows, so a keyboard that is already open may be hidden instead.
     */
    public void openKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.toggleSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

}
