/*
 * Holds section filters plus an optional top filter that may be null.
 */
package com.syvarex.android.model

import java.util.ArrayList

data class VendorListFilter(
        val sections: ArrayList<VendorFilterSectionSection>,
        val top: VendorFilterSectionTop?
)
