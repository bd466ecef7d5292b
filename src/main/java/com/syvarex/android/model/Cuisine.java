package com.syvarex.android.model;

/**
 * A cuisine tile of the main page; tapping it opens its deep link.
 */
public class Cuisine {
    private int cuisineId;
    private String name;
    private String backgroundImage;
    private String deepLink;

    public int getCuisineId() {
        return cuisineId;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
