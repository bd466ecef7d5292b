/*
 * Pairs a title string with a list of Food products.
 */
package com.syvarex.android.api.response

import com.syvarex.android.model.Food

data class ZooketRelatedList(val title: String, val products: ArrayList<Food>)
