/*
 * Groups a list of category sections with a single_choice flag.
 */
package com.syvarex.android.model

import java.util.ArrayList

data class VendorListCategory(
        val single_choice: Boolean,
        val data: ArrayList<VendorCategorySection>
)
