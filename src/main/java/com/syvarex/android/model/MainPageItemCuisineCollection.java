/*
 * Main-page entry that carries a list of Cuisine objects; the constructor passes title and
 * description up to MainPageItem with a fixed constant and stores the data wrapper as given.
 */
package com.syvarex.android.model;

import java.util.ArrayList;

public class MainPageItemCuisineCollection extends MainPageItem {
    private MainPageItemCuisineCollectionData data;

    public MainPageItemCuisineCollection(String title, String description, MainPageItemCuisineCollectionData data) {
        super(4, title, description);
        this.data = data;
    }

    public MainPageItemCuisineCollectionData getData() {
        return data;
    }

    public void setData(MainPageItemCuisineCollectionData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing collection instance;
     * the cuisine list starts empty rather than null.
     */
    public class MainPageItemCuisineCollectionData {
        private ArrayList<Cuisine> cuisines = new ArrayList<>();

        public ArrayList<Cuisine> getCuisines() {
            return this.cuisines;
        }
    }
}
