/*
 * Shows a chat window in a full-screen WebView. onCreate creates the view, starts the cookie sync
 * manager and configures JavaScript, storage and dialog handling. It then reads site, plan, server
 * and customer fields from the launching Intent, builds the extra query parameters and loads the
 * chat URL. The cookie sync manager is stopped in onPause, restarted in onResume and forced to
 * sync after each page load. siteId, planId and chatServer may also be changed through their
 * setters, but only a later reloadChatWindow call uses them.
 */
package com.syvarex.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvarex.android.helper.ValidatorHelper;

import timber.log.Timber;

@SuppressLint("SetJavaScriptEnabled")
public class VisitorClientActivity extends BaseActivity {

    /**
     * These three keys do two jobs: they are the Intent extra names read in onCreate, and they are
     * the literal query parameter names, appended without encoding.
     */
    public static final String CELLPHONE_ID_KEY = "CUSTOM!Cellphone";
    public static final String ORDER_ID_KEY = "CUSTOM!OrderCode";
    public static final String USER_ID_KEY = "CUSTOM!UserId";

    public WebView webView;
    public int siteId = 0;
    public int planId = 0;
    public String chatServer = "https://chatserver.comm100.com";
    public String queryString;
    public String cellphone;
    public String orderCode;
    public String userId;


    public String getChatServer() {
        return chatServer;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    public int getPlanId() {
        return planId;
    }

    public int getSiteId() {
        return siteId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // Must run before any CookieSyncManager.getInstance call, including those in onResume and
        // onPageFinished, because getInstance throws if no instance was created.
        CookieSyncManager.createInstance(this);
        configureWebView();
        final Intent intent = getIntent();
        // getIntExtra falls back to the current field value, so a missing site_id or plan_id extra
        // leaves it at 0.
        siteId = intent.getIntExtra("site_id", siteId);
        planId = intent.getIntExtra("plan_id", planId);
        chatServer = intent.getStringExtra("chat_server");
        userId = intent.getStringExtra(USER_ID_KEY);
        cellphone = intent.getStringExtra(CELLPHONE_ID_KEY);
        orderCode = intent.getStringExtra(ORDER_ID_KEY);
        // buildQueryString must run before reloadChatWindow; otherwise queryString is still null
        // and string concatenation appends the text "null" to the URL.
        buildQueryString();
        reloadChatWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }

    public final void configureWebView() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().supportZoom();
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The explicit database path, the app's databases directory under /data/data, is set only
        // on versions below KitKat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String databasePath = "/data/data/" + webView.getContext()
                    .getPackageName() + "/databases/";
            webView.getSettings().setDatabasePath(databasePath);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView theWebView, String url) {
                CookieSyncManager.getInstance().sync();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override public void onReceivedTitle(WebView theWebView, String title) {}
            @Override public void onProgressChanged(WebView theWebView, int newProgress) {}

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VisitorClientActivity.this);
                builder.setMessage(message);
                builder.setPositiveButton("OK", (dialog, which) -> result.confirm());
                builder.setCancelable(true);
                builder.setOnCancelListener(dialog -> result.confirm());
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VisitorClientActivity.this);
                builder.setMessage(message);
                builder.setPositiveButton("OK", (dialog, which) -> result.confirm());
                builder.setNegativeButton("Cancel", (dialog, which) -> result.cancel());
                builder.setCancelable(true);
                builder.setOnCancelListener(dialog -> result.cancel());
                builder.create();
                builder.show();
                return true;
            }

        });

    }

    public void reloadChatWindow() {
        if (webView != null){
            // Example: with server S, siteId 5, planId 0 and queryString "&CUSTOM!UserId=42", the
            // URL is S/chatwindowmobile.aspx?siteId=5&planId=0&CUSTOM!UserId=42.
            String chatUrl = chatServer + "/chatwindowmobile.aspx?siteId=" + siteId + "&planId=" + planId + queryString;
            Timber.e("chat url = " + chatUrl);
            webView.loadUrl(chatUrl);
            CookieManager.getInstance().setAcceptCookie(true);
        }
    }

    public final void buildQueryString(){
        // Each parameter is added only when ValidatorHelper accepts its value, and only values are
        // Uri-encoded. Example: userId "42", cellphone null and orderCode "A 1" give
        // "&CUSTOM!UserId=42&CUSTOM!OrderCode=A%201".
        StringBuilder stringBuilder = new StringBuilder();
        if (ValidatorHelper.isValidString(userId)){
            stringBuilder.append("&").append(USER_ID_KEY).append("=").append(Uri.encode(userId));
        }
        if (ValidatorHelper.isValidString(cellphone))
            stringBuilder.append("&").append(CELLPHONE_ID_KEY).append("=").append(Uri.encode(cellphone));

        if (ValidatorHelper.isValidString(orderCode))
            stringBuilder.append("&").append(ORDER_ID_KEY).append("=").append(Uri.encode(orderCode));

        queryString = stringBuilder.toString();
        Timber.e("QUERY_STRING:%s" , queryString);
    }

    public void setChatServer(String chatServer) {
        this.chatServer = chatServer;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
