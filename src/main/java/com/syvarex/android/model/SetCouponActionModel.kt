package com.syvarex.android.model

/**
 * Argument of the basket's setCoupon command; a null id removes the coupon.
 */
class SetCouponActionModel(
        val coupon_id: Int?
)
