/*
 * Wraps a list of categories as a ProductDetailItem, passing 9 to its constructor.
 */
package com.syvarex.android.model

import com.syvarex.android.zooket.model.ZooketCategory

data class ProductDetailItemZooketCategory(
        val categories: ArrayList<ZooketCategory>
) : ProductDetailItem(9)
