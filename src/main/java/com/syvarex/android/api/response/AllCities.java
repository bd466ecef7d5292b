package com.syvarex.android.api.response;

import com.syvarex.android.model.City;

import java.util.ArrayList;

/**
 * Every city the service works in, as sent by the area list call.
 */
public class AllCities {

    /**
     * Empty unless the reply carries a list. An explicit null in the reply still gives null.
     */
    private ArrayList<City> cities = new ArrayList<>();

    public ArrayList<City> getCities() {
        return cities;
    }
}
