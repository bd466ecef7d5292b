package com.syvarex.android.model;

/**
 * The header of a product with variations (type 3); it shows the first variation.
 */
public class ProductDetailItemVariant extends ProductDetailItem {
    private final FoodVariationContainer foodVariationContainer;

    public ProductDetailItemVariant(FoodVariationContainer foodVariationContainer) {
        super(3);
        this.foodVariationContainer = foodVariationContainer;
    }

    public FoodVariationContainer getFoodVariationContainer() {
        return foodVariationContainer;
    }
}
