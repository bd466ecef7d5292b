/*
 * Bundles a Restaurant with a string of unavailable-food details as one value; the constructor
 * stores both as given, including null, and the getters read them back.
 */
package com.syvarex.android.ui.model;

import com.syvarex.android.model.Restaurant;

public class VendorDetailModel {
    public Restaurant restaurant;
    public String unAvailableFoodDetails;

    public VendorDetailModel(Restaurant restaurant, String unAvailableFoodDetails) {
        this.restaurant = restaurant;
        this.unAvailableFoodDetails = unAvailableFoodDetails;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public String getUnAvailableFoodDetails() {
        return unAvailableFoodDetails;
    }
}
