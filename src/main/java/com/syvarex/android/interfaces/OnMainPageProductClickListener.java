package com.syvarex.android.interfaces;

import com.syvarex.android.model.MainPageProduct;

/**
 * Can be implemented on its own by screens that only show products.
 */
public interface OnMainPageProductClickListener {

    /**
     * callled when product clicked
     * @param product the selected product
     * @param isBasketNotEmpty true if the basket is not empty
     * @param stateSelected true if the state has selected
     */
    void onProductClick(MainPageProduct product, boolean isBasketNotEmpty, boolean stateSelected);
}
