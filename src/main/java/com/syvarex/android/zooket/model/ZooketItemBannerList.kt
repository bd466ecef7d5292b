/*
 * Banner-list item holding a title, optional banners and a per-row count.
 */
package com.syvarex.android.zooket.model

import com.syvarex.android.model.ListBanner
import java.util.ArrayList

class ZooketItemBannerList(
	var data: ZooketItemBannerListData
) : ZooketItem(7) {

	@Suppress("PropertyName")
	inner class ZooketItemBannerListData {
		var title: String = ""

		/**
		 * A zero or negative stored perRow reads as 2, e.g. 0 returns 2.
		 */
		var perRow: Int = 2
			get() {
				return if (field <= 0) 2 else field
			}

		var items: ArrayList<ListBanner>? = null
	}
}
