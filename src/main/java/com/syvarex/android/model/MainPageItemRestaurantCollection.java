/*
 * Main-page entry listing restaurants that also acts as a Link, so it can be opened from the UI.
 * It stores three link strings plus a total count alongside an optional data wrapper. The Link
 * methods return these stored strings, and isLaunchable and launch hand the whole object to
 * LinkActions, which decides from those strings whether and how to open it. title() reuses the
 * MainPageItem title.
 */
package com.syvarex.android.model;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class MainPageItemRestaurantCollection extends MainPageItem implements Link {

    /**
     * The empty-string defaults are overwritten by the constructor, which stores whatever it
     * receives, null included.
     */
    private String link = "";
    private String deepLink = "";
    private String webLink = "";

    private int totalCount;
    /**
     * May be null, so callers of getData() must check before reading restaurants.
     */
    @Nullable
    private MainPageItemRestaurantCollectionData data;

    public MainPageItemRestaurantCollection(String title, String description, @Nullable MainPageItemRestaurantCollectionData data, String link, String deepLink, String webLink, int totalCount) {
        super(1, title, description);
        this.data = data;
        this.link = link;
        this.deepLink = deepLink;
        this.webLink = webLink;
        this.totalCount = totalCount;
    }

    @Override
    public String deepLink() {
        return deepLink;
    }

    @Nullable
    public MainPageItemRestaurantCollectionData getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public String link() {
        return link;
    }

    public void setData(@Nullable MainPageItemRestaurantCollectionData data) {
        this.data = data;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String title() {
        return getTitle();
    }

    @Override
    public String webLink() {
        return webLink;
    }

    /**
     * Launchability depends only on what LinkActions.hasAnyLink finds in the link, deep link and
     * web link returned below.
     */
    @Override
    public boolean isLaunchable() {
        return LinkActions.hasAnyLink(this);
    }

    @Override
    public void launch(Activity activity) {
        LinkActions.openLink(this, activity);
    }

    /**
     * Non-static inner class, so construction with new needs an enclosing collection; the initial
     * empty list is replaced by the constructor argument.
     */
    public class MainPageItemRestaurantCollectionData {
        private ArrayList<Restaurant> restaurants = new ArrayList<>();

        public MainPageItemRestaurantCollectionData(ArrayList<Restaurant> restaurants) {
            this.restaurants = restaurants;
        }

        public ArrayList<Restaurant> getRestaurants() {
            return this.restaurants;
        }

        public void setRestaurants(ArrayList<Restaurant> restaurants) {
            this.restaurants = restaurants;
        }
    }
}
