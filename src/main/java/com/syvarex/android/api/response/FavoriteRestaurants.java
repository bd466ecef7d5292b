package com.syvarex.android.api.response;

import com.syvarex.android.model.Restaurant;

import java.util.ArrayList;

/**
 * The vendors the user has marked as favorite.
 */
public class FavoriteRestaurants {

    private ArrayList<Restaurant> vendors = new ArrayList<>();

    public ArrayList<Restaurant> getVendors() {
        return vendors;
    }
}
