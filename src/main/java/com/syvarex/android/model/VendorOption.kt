/*
 * Option with a mutable title and image resource, plus a click callback that is null by default.
 */
package com.syvarex.android.model

import androidx.annotation.IntegerRes

class VendorOption(
        var title: String,
        @param:IntegerRes
        var imageRes: Int,
        val onClick: (() -> Unit)? = null
)
