package com.syvarex.android.api.response;

import com.syvarex.android.model.RestaurantFilterType;

import java.util.ArrayList;

/**
 * The filter groups of the vendor list, each with its own filters.
 */
public class GetRestaurantFilterTypes {

    private ArrayList<RestaurantFilterType> restaurantFilterTypes = new ArrayList<>();

    public ArrayList<RestaurantFilterType> getRestaurantFilterTypes() {
        return restaurantFilterTypes;
    }
}
