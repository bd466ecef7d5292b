package com.syvarex.android.interfaces;

import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.Product;

/**
 * Passes both the chosen order info and its product.
 */
public interface OnOrderInfoClickListener {

    /**
     * called on order info selection
     * @param orderInfo Selected orderInfo
     * @param productInfo product info
     */
    void onOrderInfoSelect(OrderInfo orderInfo, Product productInfo);
}
