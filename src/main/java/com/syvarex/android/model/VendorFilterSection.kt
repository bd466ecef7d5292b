/*
 * Base for a named list of VendorFilter entries; each subclass reports a type code, 1 for top
 * filters or 2 for section filters.
 */
package com.syvarex.android.model

abstract class VendorFilterSection (
        val section_name: String,
        val data : ArrayList<VendorFilter>
) {
    companion object {
        val TYPE_TOP_FILTER = 1
        val TYPE_SECTION_FILTER = 2
    }
    abstract val type : Int
}
