// Stand-in for com.webengage.sdk.android.bridge.WebEngageMobileBridge (the WebEngage SDK is not
// served). The app adds it to a WebView as a JavaScript interface; it exposes no methods to
// pages, so web pages see an empty bridge object.
package com.webengage.sdk.android.bridge;

import android.content.Context;

public class WebEngageMobileBridge {

    public WebEngageMobileBridge(Context context) {
    }
}
