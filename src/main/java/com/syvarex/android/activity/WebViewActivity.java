/*
 * Hosts an in-app web page. A title and URL come from a deep link or from intent extras; app query
 * parameters are appended, and a configured WebView loads the page with an optional bearer token
 * and the stored login cookie. Each navigation passes through shouldOverrideUrlLoading, which
 * dials tel: links, hands links this app resolves to its own deep-link handling, sends foreign
 * hosts to the external browser and reloads site links with parameters. Page scripts call back
 * through JsBridge (exposed as JsClient), and geolocation prompts wait in shared fields until the
 * permission and location-setting callbacks answer them. finishWithAnimation steps back through
 * page history while allowGoBack is set, and returns the order code as a result once a review
 * submission was seen.
 */
package com.syvarex.android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvarex.android.R;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys read by checkPassedData; ARG_ORDER_CODE is also the result extra key set
     * in finishWithAnimation.
     */
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_DO_NOT_ADD_PARAMS = "ARG_DO_NOT_ADD_PARAMS";
    public static final String ARG_ORDER_CODE = "ARG_ORDER_CODE";

    protected ViewGroup lytMain;
    private WebView webView;
    /**
     * url is first set from the deep link or extras, then replaced by its parameterised form in
     * initUiComponent, and later matched against review paths during navigation.
     */
    private String title, url;
    private ViewGroup progressContainer;
    /**
     * When true and the page has history, finishWithAnimation steps back instead of closing; it is
     * cleared before every deliberate close so the activity really finishes.
     */
    private boolean allowGoBack = true;
    private boolean doNotAddParams = false;
    private String orderCode;
    /**
     * Set once navigation from a review page reaches landing/submit-review; it decides whether
     * finishing sets RESULT_OK with the order code.
     */
    private boolean orderSubmitted;

    /**
     * Hold the most recent WebChromeClient geolocation prompt until a permission or
     * location-setting callback answers it; a newer prompt overwrites the older one.
     */
    private GeolocationPermissions.Callback geolocationCallback;
    private String geolocationOrigin = "";
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public PersistentCookieStore myCookieStore;
    @Inject
    public UserManager userManager;
    @Inject
    public ObservableAddressBarState observableAddressBarState;
    @Inject
    public ObservableActiveOrders observableActiveOrders;
    @Inject
    public ObservableOrderManager orderBasketManager;

    class JsBridge {
        /**
         * This method can be called from Webview with JsClient.onLogout().
         * This will logout user, and clear data
         */
        @JavascriptInterface
        public void onLogout() {
            userManager.logout(true);
            orderBasketManager.clearOrderData();
        }

        /**
         * This method can be called from Webview with JsClient.onClose()
         * This will close current opened webView.
         */
        @JavascriptInterface
        public void onClose() {
            runOnUiThread(this::closeWebView);
        }

        /**
         * Clearing allowGoBack first makes finishWithAnimation finish the activity rather than
         * navigate back in page history.
         */
        private void closeWebView() {
            allowGoBack = false;
            finishWithAnimation();
        }

        /**
         * This method can be called from Webview with JsClient.openInBrowser(path,true).
         * This will open url in external browser with use of provided path as relative url.
         *
         * @param path         path will append to baseUrl of webApp.
         * @param closeWebview whether to close current opened webView after opening external browser.
         */
        @JavascriptInterface
        public void openInBrowser(String path, boolean closeWebview) {
            // The path is joined to the base URL by plain concatenation with no separator added,
            // so a base ending in / plus path orders/12 yields base/orders/12.
            String baseUrl = ApiConstants.getBaseURL(sharedPreferences);

            IntentHelper.openInBrowser(WebViewActivity.this, baseUrl + path);

            // Closing goes through onClose so the finish runs on the UI thread.
            if (closeWebview)
                onClose();

        }

        /**
         * This method can be called from Webview with JsClient.openLink(url,true).
         * This will open url in external browser.
         *
         * @param url          url to open it in external browser
         * @param closeWebview whether to close current opened webView after opening external browser.
         */
        @JavascriptInterface
        public void openLink(String url, boolean closeWebview) {
            IntentHelper.openInBrowser(WebViewActivity.this, url);

            if (closeWebview) onClose();
        }

        /**
         * Call this method from Webview with JsClient.isAndroidHappyHour()
         *
         * @return true
         */
        @JavascriptInterface
        public boolean isAndroidHappyHour() {
            // Returns a constant true to any page script that calls it.
            return true;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while inflating the layout is reported as a "Missing webView" analytics
        // event, a toast is shown and the activity closes.
        try {
            setContentView(R.layout.activity_web_view);

        } catch (Exception e) {
            e.printStackTrace();
            analyticsHelper.setEvent("log", "Missing webView");
            Toast.makeText(this, getString(R.string.errorInitiatingWebview), 0).show();
            finishWithAnimation();
        }

    }

    @Override
    protected void checkDeepLink() {
        if (getIntent().getData() != null) {

            String title = getIntent().getData().getQueryParameter("title");
            if (ValidatorHelper.isValidString(title))
                this.title = title;
            String url = getIntent().getData().getQueryParameter("url");
            if (ValidatorHelper.isValidString(url) && isAppSiteUrl(url))
                this.url = url;
            else
                this.url = "https://www.deliveryapp.example";

            // A URL with the /fo path on either site domain also triggers a fetch of active
            // orders.
            if (this.url.contains("deliveryapp.example/fo") || this.url.contains("deliveryapp-legacy.example/fo")) {
                loadActiveOrders();
            }
        }
    }

    private boolean isAppSiteUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || scheme == null
                || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)))
            return false;
        // Locale.ROOT keeps the lowercasing independent of the device language.
        host = host.toLowerCase(Locale.ROOT);
        if (sharedPreferences != null) {
            String baseHost = Uri.parse(ApiConstants.getBaseURL(sharedPreferences)).getHost();
            if (baseHost != null && host.equals(baseHost.toLowerCase(Locale.ROOT)))
                return true;
        }
        for (String domain : new String[]{"deliveryapp.example", "deliveryapp-legacy.example"}) {
            // Matching on "." plus the domain stops a host such as xdeliveryapp.example from
            // passing the suffix check.
            if (host.equals(domain) || host.endsWith("." + domain))
                return true;
        }
        return false;
    }

    @Override
    protected void checkPassedData() {
        super.checkPassedData();
        // Each extra is copied only when its key is present, so missing keys leave earlier values,
        // such as those from the deep link, untouched.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(ARG_TITLE))
                this.title = bundle.getString(ARG_TITLE);

            if (bundle.containsKey(ARG_URL))
                this.url = bundle.getString(ARG_URL);

            if (bundle.containsKey(ARG_DO_NOT_ADD_PARAMS))
                this.doNotAddParams = bundle.getBoolean(ARG_DO_NOT_ADD_PARAMS);

            if (bundle.containsKey(ARG_ORDER_CODE))
                orderCode = bundle.getString(ARG_ORDER_CODE);
        }

    }

    @Override
    protected void initUiFields() {
        super.initUiFields();
        webView = findViewById(R.id.webView);
        // The progress container id comes from a different R class than the other two views.
        progressContainer = findViewById(com.syvarex.android.play.R.id.lnlProgressContainer);
        lytMain = findViewById(R.id.lytMain);

    }

    @Override
    protected void initializeUiComponent() {
        super.initializeUiComponent();
        // Page setup runs only after the base class has initialised its own UI components.
        initUiComponent();
    }

    @Override
    protected int getSecondMenuImageResource() {
        return 0;
    }

    @Override
    protected void onSecondMenuClicked() {
        super.onSecondMenuClicked();
        // The second menu action closes the page outright instead of stepping back through its
        // history.
        allowGoBack = false;
        finishWithAnimation();
    }

    private void requestLocationPermission() {
        // Location settings are checked at once only when checkPermissionAndRequest returns true;
        // otherwise the grant or denial callbacks below continue the flow under request code 4097.
        if (checkPermissionAndRequest(4097,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }
                , getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {
            checkLocationSettingsAndRequest(4097);

        }
    }

    @Override
    public void onLocationPermissionGrant(int requestCode,
                                          @NonNull String[] permissions,
                                          @NonNull int[] grantResult) {
        // A granted permission moves on to the location-settings check, whose outcome answers the
        // pending page prompt.
        checkLocationSettingsAndRequest(requestCode);
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        Timber.e("location permission is not granted by user");
        denyGeolocation();
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        // Grants the pending origin with retain set to false, so WebView does not remember the
        // grant and asks again on a later request.
        if (geolocationCallback != null && geolocationOrigin != null)
            geolocationCallback.invoke(geolocationOrigin, true, false);
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        Timber.e("location setting disable");
        denyGeolocation();
    }

    /**
     * Every failure path ends here so the page's pending geolocation request gets a denial as its
     * answer.
     */
    private void denyGeolocation() {
        if (geolocationCallback != null && geolocationOrigin != null)
            geolocationCallback.invoke(geolocationOrigin, false, false);
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        Timber.e("location setting exception");
        denyGeolocation();
    }


    protected void initUiComponent() {
        // Parameters are appended once here before the first load, and the url field keeps this
        // extended form.
        url = addParametersToUrl(url);
        Timber.e("URL: %s", url);

        // Remote debugging of web contents is switched on only on API 19 and above, and only for
        // debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);

        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus(View.FOCUS_DOWN);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Downloads are not saved by the activity; the URL is handed to whatever app handles
        // ACTION_VIEW, and the other download details are ignored.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                openDownload(url, userAgent, contentDisposition, mimetype, contentLength));

        // Captured for the WebViewClient below, which queries it on each intercepted navigation.
        PackageManager packageManager = getPackageManager();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
                // The callback and origin are stored in shared fields so the later permission and
                // settings callbacks can answer this prompt.
                requestLocationPermission();
                geolocationCallback = callback;
                geolocationOrigin = origin;
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress overlay is shown when each page starts and hidden when it finishes.
                progressContainer.setVisibility(View.GONE);


            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each intercepted navigation re-enables stepping back; the review-submit branch
                // below may clear it again for this navigation.
                allowGoBack = true;
                // tel: links open the dialer, a failure to start it is only logged, and the
                // WebView never loads the link.
                if (url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Links other than the site root may be handled by this app as deep links
                if (!url.endsWith("deliveryapp.example/") && !url.endsWith("deliveryapp-legacy.example/") && !url.endsWith("deliveryapp-legacy.example/?") && !url.endsWith("deliveryapp.example/?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo info : infoList) {
                        if (info != null
                                && info.activityInfo.packageName != null
                                && info.activityInfo.packageName.equals(getPackageName())) {

                            IntentHelper.sendDeepLink(WebViewActivity.this, url);
                            return true;
                        }
                    }
                }

                // A URL of at most 25 characters that mentions a site domain, reached while the
                // page was opened on a review landing path, closes the activity without stepping
                // back. A longer URL never takes this branch, however it ends.
                if (
                        (
                                (
                                        url.length() <= 25
                                                &&
                                                url.contains("deliveryapp.example")
                                )
                                        ||
                                        (
                                                url.length() <= 25
                                                        &&
                                                        url.contains("deliveryapp-legacy.example")
                                        )
                        )
                                &&
                                (
                                        WebViewActivity.this.url.contains("landing/order-review")
                                                ||
                                                WebViewActivity.this.url.contains("landing/review")
                                )
                ) {
                    allowGoBack = false;
                    finishWithAnimation();
                } else {
                    // Reaching landing/submit-review from a review page marks the order as
                    // submitted and disables stepping back, so the next close returns RESULT_OK
                    // with the order code.
                    if ((WebViewActivity.this.url.contains("landing/order-review")
                            || WebViewActivity.this.url.contains("landing/review"))
                            && url.contains("landing/submit-review")) {
                        orderSubmitted = true;
                        allowGoBack = false;
                    }

                    if ((WebViewActivity.this.url.contains("landing/order-review") || WebViewActivity.this.url.contains("landing/review"))
                            && url.contains("landing/submit-review")) {
                        orderSubmitted = true;
                        allowGoBack = false;
                    }
                    // Hosts outside the accepted site list go to the external browser. Site URLs
                    // are reloaded in place with app parameters, and returning true stops WebView
                    // from also loading the unmodified URL.
                    if (!isAppSiteUrl(url)) {
                        IntentHelper.openInBrowser(WebViewActivity.this, url);
                        return true;
                    }
                    view.loadUrl(addParametersToUrl(url));
                    Timber.e("url: %s", addParametersToUrl(url));
                    return true;
                }
                return true;
            }


        });
        // Exposes JsBridge's annotated methods to page scripts as the global object JsClient.
        webView.addJavascriptInterface(new JsBridge(), "JsClient");

        Map<String, String> headers = new HashMap<>();
        // The bearer token and cookie headers go only with this first load; pages reloaded in
        // shouldOverrideUrlLoading use loadUrl without headers.
        String token = userManager.getOAuthToken();
        if (ValidatorHelper.isValidString(token))
            headers.put("Authorization", "Bearer " + token);

        HttpCookie loginCookie = myCookieStore.getLoginCookie();

        // With a logged-in user and a stored login cookie, WebView's cookie jar is refilled for
        // the bare and www hosts of both site domains.
        if (userManager.isUserLogin() && loginCookie != null) {
            CookieSyncManager.createInstance(this);
            final CookieManager cookieManager = CookieManager.getInstance();
            // removeAllCookie clears every WebView cookie, not only the site's, before the login
            // cookie is written.
            cookieManager.removeAllCookie();

            // cookieData is captured before setDomain changes the cookie, so the legacy hosts and
            // the Cookie header get the earlier string. Only HttpCookie's version 1 output
            // includes the domain, so whether the strings differ depends on the cookie's version.
            String cookieData = loginCookie.toString();
            loginCookie.setDomain("deliveryapp-legacy.example");
            cookieManager.setCookie("deliveryapp-legacy.example",
                    cookieData);
            cookieManager.setCookie("www.deliveryapp-legacy.example",
                    cookieData);
            loginCookie.setDomain("deliveryapp.example");
            cookieManager.setCookie("deliveryapp.example",
                    loginCookie.toString());
            cookieManager.setCookie("www.deliveryapp.example",
                    loginCookie.toString());

            // Flushes the cookie changes before the first page load starts.
            CookieSyncManager.getInstance().sync();

            // The same cookie string also travels as a request header on this first load.
            headers.put("Cookie", cookieData);
            webView.loadUrl(url, headers);

        } else {
            webView.loadUrl(url, headers);
        }

    }

    private void openDownload(String url, String userAgent, String contentDisposition,
                              String mimetype,
                              long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void loadActiveOrders() {
        observableActiveOrders.fetchActiveOrders();
    }

    public String addParametersToUrl(String furtherPath) {

        if (doNotAddParams)
            return furtherPath;

        String params = "";
        if (furtherPath.contains("?"))
            params += "&";
        else
            params += "?";

        params += "app";
        params += "&locale=" + ApplicationUtility.with(this).getLocale();

        if (observableAddressBarState != null && observableAddressBarState.getAddressBarState() != null) {
            AddressBarState addressBarState = observableAddressBarState.getAddressBarState();
            params += "&optLatitude=" + addressBarState.getLatitude();
            params += "&optLongitude=" + addressBarState.getLongitude();
            if (addressBarState instanceof AddressBarStateAddress) {
                int addressBarStateAddress = ((AddressBarStateAddress) addressBarState).getAddressId();
                // An address id of 0 or below counts as no selected address and is left out.
                if (addressBarStateAddress > 0)
                    params += "&selectedAddress=" + addressBarStateAddress;
            }
        }

        return furtherPath + params;
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    public void finishWithAnimation() {
        // A close request steps back in page history while that is allowed and possible. Otherwise
        // the activity finishes, first setting RESULT_OK with the order code when a review
        // submission was seen.
        if (webView != null && webView.canGoBack() && allowGoBack) {
            webView.goBack();
        } else {
            if (orderSubmitted) {
                Intent intent = new Intent();
                intent.putExtra(ARG_ORDER_CODE, orderCode);
                setResult(RESULT_OK, intent);
            }

            super.finishWithAnimation();
        }
    }
}
