package com.syvarex.android.main.basket

import com.syvarex.android.model.Basket

/**
 * Tells the basket list what the user did with one saved basket row.
 */
interface OnBasketsListSelectListener {
    /**
     * The row's "complete order" part was tapped.
     */
    fun onItemSelect(basket: Basket)

    /**
     * The row's delete button was tapped.
     */
    fun onDeleteSelect(basket: Basket)
}
