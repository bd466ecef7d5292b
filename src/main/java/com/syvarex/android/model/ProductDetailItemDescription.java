package com.syvarex.android.model;

/**
 * One variation of a product (type 4), with the container it belongs to.
 */
public class ProductDetailItemDescription extends ProductDetailItem {
    private final FoodVariationContainer foodVariationContainer;
    private final Food food;

    public ProductDetailItemDescription(FoodVariationContainer foodVariationContainer, Food food) {
        super(4);
        this.foodVariationContainer = foodVariationContainer;
        this.food = food;
    }

    public FoodVariationContainer getFoodVariationContainer() {
        return foodVariationContainer;
    }

    public Food getFood() {
        return food;
    }
}
