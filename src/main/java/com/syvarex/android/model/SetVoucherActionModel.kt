package com.syvarex.android.model

/**
 * Argument of the basket's setVoucher command; an empty code removes the voucher.
 */
class SetVoucherActionModel(
        val voucher_code: String
)
