/*
 * Holds nullable product variations, categories and meta, plus a listId that defaults to 0.
 */
package com.syvarex.android.api.response

import com.syvarex.android.model.Food
import com.syvarex.android.zooket.model.ZooketCategory
import com.syvarex.android.zooket.model.ZooketInfoMeta

data class ZooketProductVariantResponse(
    val product_variations: ArrayList<Food>?,
    val categories: ArrayList<ZooketCategory>?,
    val meta: ZooketInfoMeta?,
    var listId: Int = 0
)
