package com.syvarex.android.main.reorder.reorder

import com.syvarex.android.model.ReorderInfo

/**
 * Receives the taps on a past-order card.
 */
interface OnReorderListSelectListener {
    /**
     * The card itself was tapped: open the order's vendor.
     */
    fun onItemSelect(reorderInfo: ReorderInfo)

    /**
     * "Order again" was tapped.
     */
    fun onReorderSelect(reorderInfo: ReorderInfo)

    /**
     * "Send review" was tapped.
     */
    fun onSendReview(reorderInfo: ReorderInfo)
}
