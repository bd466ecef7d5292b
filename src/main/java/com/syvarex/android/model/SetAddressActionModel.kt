package com.syvarex.android.model

/**
 * Argument of the basket's setAddress command; a null id clears the address.
 */
class SetAddressActionModel(
        val address_id: Int?
)
