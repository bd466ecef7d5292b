package com.syvarex.android.interfaces;

import com.syvarex.android.model.Food;

/**
 * Basket list actions. Item callbacks pass the row position first and the food second; the coupon
 * callbacks carry no arguments.
 */
public interface OnBasketProductListClickListener {
    /**
     * Called when plus button clicked
     * @param position The position of clicked item
     * @param foodInfo The clicked menu item
     */
    void onAddButtonClick(int position, Food foodInfo);

    /**
     * Called when delete button clicked
     * @param position The position of clicked item
     * @param foodInfo The clicked menu item
     */
    void onRemoveButtonClick(int position, Food foodInfo);

    /**
     * called coupon remove
     */
    void onCouponRemove();

    /**
     * called coupon change
     */
    void onCouponChange();
}
