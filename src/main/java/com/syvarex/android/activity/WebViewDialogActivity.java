/*
 * Reads a title and an address from the extras under the web view screen's keys, then loads that
 * address into a web view with JavaScript and DOM storage turned on. Its WebViewClient shows the
 * progress view from each page start until that page finishes, and sends every link through
 * openOutsideIfNotWeb. The title row is shown only when the title is valid. onDestroy stops and
 * destroys the web view.
 */
package com.syvarex.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.view.LocaleAwareTextView;

import timber.log.Timber;

/**
 * Shows a server pop-up page (UserManager.showPopup) in a web view laid over a dimmed screen. The
 * close button, the back key or a tap on the dimmed area closes it. A link to another scheme
 * (tel:, an app link) is handed to the app that takes it.
 */
public class WebViewDialogActivity extends BaseActivity {

    public String title;
    public String url;

    public View outsideView;
    public ViewGroup closeButton;
    public LocaleAwareTextView titleView;
    public WebView webView;
    public View progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pop-up without an address has nothing to show.
        if (!ValidatorHelper.isValidString(url)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_web_view_dialog);
    }

    @Override
    public String getPageTitle() {
        // Never returns null: a missing title gives an empty page title.
        return title == null ? "" : title;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both values stay null when there are no extras or these keys are absent, and a null
            // url makes onCreate finish.
            title = extras.getString(WebViewActivity.Companion.getARG_TITLE());
            url = extras.getString(WebViewActivity.Companion.getARG_URL());
        }
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        outsideView = findViewById(R.id.lytWebViewDialogOutside);
        closeButton = findViewById(R.id.lytWebViewDialogClose);
        titleView = findViewById(R.id.txtWebViewDialogTitle);
        webView = findViewById(R.id.webViewDialog);
        progressView = findViewById(R.id.prgWebViewDialog);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        if (ValidatorHelper.isValidString(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(view -> finishWithAnimation());
        outsideView.setOnClickListener(view -> finishWithAnimation());
        setupWebView();
        // The page is loaded only after setupWebView, so the client is already in place for the
        // first page start and for every link the page follows.
        webView.loadUrl(url);
    }

    public final void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressView.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the web view the link was handled elsewhere, so it does not
                // load it here.
                return openOutsideIfNotWeb(url);
            }
        });
    }

    /**
     * Web pages stay in this view (returns false); any other scheme goes to the app that takes it
     * and is consumed here.
     */
    public final boolean openOutsideIfNotWeb(String link) {
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        // A link with no scheme, such as a relative one, counts as web. The check ignores case, so
        // "HTTPS:" stays in the view, while a tel: link goes to ACTION_VIEW.
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // When no app takes the link, it is only logged. True is still returned, so the web
            // view does not try to load it.
            Timber.e(e, "No app opens %s", link);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // webView stays null until initUiFields assigns it, so this check covers a screen closed
        // before that point.
        if (webView != null) {
            // Stopping first ends any page load still running before the view is destroyed.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
