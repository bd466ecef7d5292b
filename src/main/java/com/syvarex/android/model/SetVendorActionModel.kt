package com.syvarex.android.model

/**
 * Argument of the basket's setVendor command.
 */
class SetVendorActionModel(
        val vendor_code: String
)
