/*
 * Holds the product-without-variations row of the product details screen, fixing its type at 2 so
 * adapters switching on getType can cast the row to this class.
 */
package com.syvarex.android.model;

import androidx.annotation.Nullable;

import com.syvarex.android.zooket.model.ZooketCategory;

import java.util.ArrayList;

/**
 * A product without variations (type 2) and, for supermarket products, its categories (null
 * hides them).
 */
public class ProductDetailItemNonVariant extends ProductDetailItem {
    private final Food food;
    @Nullable
    private final ArrayList<ZooketCategory> zooketCategories;

    public ProductDetailItemNonVariant(Food food, @Nullable ArrayList<ZooketCategory> zooketCategories) {
        super(2);
        this.food = food;
        this.zooketCategories = zooketCategories;
    }

    public Food getFood() {
        return food;
    }

    /**
     * Returns the list given to the constructor, not a copy; check it for null before iterating.
     */
    @Nullable
    public ArrayList<ZooketCategory> getZooketCategories() {
        return zooketCategories;
    }
}
