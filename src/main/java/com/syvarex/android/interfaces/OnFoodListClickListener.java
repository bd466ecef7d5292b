package com.syvarex.android.interfaces;

import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodVariationContainer;

/**
 * Actions on a food list and its coupon strip. Item callbacks pass the food first and its position
 * second, the reverse of OnBasketProductListClickListener, so check the argument order when one
 * class implements both.
 */
public interface OnFoodListClickListener {
    /**
     * Called when more coupons button clicked
     */
    void onMoreCouponsClick();

    /**
     * Called when close coupons button clicked
     */
    void onCloseCouponsClick();

    /**
     * Called when food item clicked
     * @param foodInfo The clicked menu item
     * @param position The position of clicked item
     */
    void onItemClick(Food foodInfo, int position);

    /**
     * Called when plus button clicked
     * @param foodInfo The clicked menu item
     * @param position The position of clicked item
     */
    void onAddButtonClick(Food foodInfo, int position);

    /**
     * Called when delete button clicked
     * @param foodInfo The clicked menu item
     * @param position The position of clicked item
     */
    void onRemoveButtonClick(Food foodInfo, int position);

    /**
     * callled when image clicked
     * @param foodContainerInfo the foodcontainer that has food variations inside it
     * @param selectedFoodInfo the selected food that has the image
     * @param foodPosition the position of selected food
     */
    void onImageClick(FoodVariationContainer foodContainerInfo, Food selectedFoodInfo, int foodPosition);

}
