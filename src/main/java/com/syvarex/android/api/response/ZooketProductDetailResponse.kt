/*
 * Bundles a product's details with its categories and related lists.
 */
package com.syvarex.android.api.response

import com.syvarex.android.model.Food
import com.syvarex.android.zooket.model.ZooketCategory

data class ZooketProductDetailResponse(
    val details: Food,
    val categories: ArrayList<ZooketCategory>,
    val lists: ArrayList<ZooketRelatedList>
)
