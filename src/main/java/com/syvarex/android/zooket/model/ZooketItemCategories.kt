/*
 * Category-grid item holding a title, optional categories and a per-row count.
 */
package com.syvarex.android.zooket.model

import java.util.ArrayList

class ZooketItemCategories(
	var data: ZooketItemCategoriesData
) : ZooketItem(10)

{

	@Suppress("PropertyName")
	inner class ZooketItemCategoriesData {
		var title: String = ""

		/**
		 * A zero or negative stored perRow reads as 3, e.g. -1 returns 3.
		 */
		var perRow: Int = 3
			get() {
				return if (field <= 0) 3 else field
			}

		var items: ArrayList<ZooketCategory>? = null
	}
}
