/*
 * Filter section that passes both constructor values to VendorFilterSection and reports
 * TYPE_SECTION_FILTER as its type.
 */
package com.syvarex.android.model

import java.util.ArrayList

data class VendorFilterSectionSection(
        private val s: String,
        private val d: ArrayList<VendorFilter>
) : VendorFilterSection(s, d) {
    override val type: Int
        get() = TYPE_SECTION_FILTER
}
