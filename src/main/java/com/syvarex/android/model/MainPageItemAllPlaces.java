package com.syvarex.android.model;

/**
 * The "all places" row (type 90): a title text and an optional hint above it.
 */
public class MainPageItemAllPlaces extends MainPageItem {
    private String hint;
    private String text;

    public MainPageItemAllPlaces(String hint, String text) {
        super(90);
        this.hint = hint;
        this.text = text;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return text;
    }
}
