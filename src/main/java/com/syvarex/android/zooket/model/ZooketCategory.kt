/*
 * Search-result category holding an id and an optional image.
 */
package com.syvarex.android.zooket.model

import com.syvarex.android.model.SearchResultParent

data class ZooketCategory(val id:Int,
						  val image:String?): SearchResultParent()
