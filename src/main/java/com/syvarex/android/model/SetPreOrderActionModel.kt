package com.syvarex.android.model

/**
 * Argument of the basket's setPreOrder command: the day and the "HH:mm:ss" time, both null for
 * an order without pre-order.
 */
class SetPreOrderActionModel(
        val date: String?,
        val time: String?
)
