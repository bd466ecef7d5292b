/*
 * Pairs one category list with one filter list; neither may be null.
 */
package com.syvarex.android.model

data class VendorListFilterCategory(
        val categories: VendorListCategory,
        val filters: VendorListFilter
)
