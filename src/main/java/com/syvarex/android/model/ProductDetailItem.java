package com.syvarex.android.model;

/**
 * One row of the product details screen. The type picks the row: 1 top images, 2 product without
 * variations, 3 variations header, 4 one variation, 5 pictures, 6 comments header, 7 a review,
 * 9 supermarket categories.
 */
public class ProductDetailItem {
    private final int type;

    public ProductDetailItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The row itself; callers cast it to the subclass its type stands for.
     */
    public ProductDetailItem getItem() {
        return this;
    }
}
