package com.syvarex.android.model;

/**
 * The current campaign sent with the app config; shown as an extra side menu row that opens its
 * url in a web view.
 */
public class Campaign {
    private String name = "";
    private String icon;
    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
