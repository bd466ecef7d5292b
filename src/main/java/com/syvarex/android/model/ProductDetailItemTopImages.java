/*
 * Holds the image gallery block of a product detail list: its images, which image is selected and
 * a discount ratio. It passes the fixed value 1 to the ProductDetailItem constructor.
 */
package com.syvarex.android.model;

import java.util.ArrayList;

public class ProductDetailItemTopImages extends ProductDetailItem {

    private ArrayList<FoodImage> images = new ArrayList<>();
    private int currentItem;
    private float discountRatio;

    public ProductDetailItemTopImages(ArrayList<FoodImage> images, int currentItem, float discountRatio) {
        super(1);
        // The list passed in replaces the default empty list, so a null argument leaves images
        // null.
        this.images = images;
        this.currentItem = currentItem;
        this.discountRatio = discountRatio;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public float getDiscountRatio() {
        return discountRatio;
    }

    public ArrayList<FoodImage> getImages() {
        return images;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public void setDiscountRatio(float discountValue) {
        this.discountRatio = discountValue;
    }
}
