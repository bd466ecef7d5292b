package com.syvarex.android.model;

import java.util.LinkedHashMap;

/**
 * The strip of user pictures (type 5), each picture with the product it shows.
 */
public class ProductDetailItemImage extends ProductDetailItem {
    private final LinkedHashMap<FoodImage, Food> images;

    public ProductDetailItemImage(LinkedHashMap<FoodImage, Food> images) {
        super(5);
        this.images = images;
    }

    public LinkedHashMap<FoodImage, Food> getImages() {
        return images;
    }
}
