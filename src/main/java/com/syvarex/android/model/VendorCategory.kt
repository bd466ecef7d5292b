/*
 * Holds one vendor category option with an optional image, a title and an integer value.
 */
package com.syvarex.android.model

data class VendorCategory(
        val image: String?,
        val title: String,
        val value: Int
)
