package com.syvarex.android.model;

import java.util.ArrayList;

/**
 * One category (tab) of a vendor's menu and its products.
 */
public class MenuCategory {
    private String category;
    private ArrayList<Food> products = new ArrayList<>();

    /**
     * The category's title.
     */
    public String getCategory() {
        return category;
    }

    public ArrayList<Food> getProducts() {
        return products;
    }
}
