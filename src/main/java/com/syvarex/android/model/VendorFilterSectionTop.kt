/*
 * Filter section that passes both values to VendorFilterSection and reports TYPE_TOP_FILTER as its
 * type.
 */
package com.syvarex.android.model

import java.util.ArrayList

data class VendorFilterSectionTop(
        private val s: String,
        private val d: ArrayList<VendorFilter>
) : VendorFilterSection(s, d) {
    override val type: Int
        get() = TYPE_TOP_FILTER
}
