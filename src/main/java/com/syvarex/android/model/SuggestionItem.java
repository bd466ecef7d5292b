package com.syvarex.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the quick search suggestions. The type is "AREA" (a place with its position),
 * "VENDOR" (code is the vendor code), "CUISINE", or "DIVIDER" for a separator row made by the
 * app. Two items with the same type, title and code are equal, so a suggestion is stored once.
 */
public class SuggestionItem {
    private String title;
    @SerializedName(value = "code", alternate = {"vendorCode"})
    private String code;
    private String type;
    private double latitude;
    private double longitude;
    private boolean hasDivider = true;

    /**
     * For Gson, so that parsed items keep the divider by default.
     */
    private SuggestionItem() {
    }

    public SuggestionItem(String title, String code, String type) {
        this.title = title;
        this.code = code;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isHasDivider() {
        return hasDivider;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SuggestionItem))
            return false;
        SuggestionItem other = (SuggestionItem) obj;
        return equal(type, other.type) && equal(title, other.title) && equal(code, other.code);
    }

    @Override
    public int hashCode() {
        int hash = type == null ? 0 : type.hashCode();
        hash = 31 * hash + (title == null ? 0 : title.hashCode());
        return 31 * hash + (code == null ? 0 : code.hashCode());
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
