package com.syvarex.android.main.reorder.active

import com.syvarex.android.model.ActiveOrder

/**
 * Receives the taps on an active order row's buttons.
 */
interface OnAcitveOrderItemClickListener {
    /**
     * "Follow order" was tapped.
     */
    fun onActiveOrderClick(activeOrder: ActiveOrder)

    /**
     * The user answered yes to "has your order arrived?".
     */
    fun onActiveOrderFoodIsDeliveredClick(activeOrder: ActiveOrder)

    /**
     * The user answered no to "has your order arrived?".
     */
    fun onActiveOrderFoodIsNotDeliveredClick(activeOrder: ActiveOrder)

    /**
     * "Add review" was tapped.
     */
    fun onActiveOrderReviewClick(activeOrder: ActiveOrder)
}
