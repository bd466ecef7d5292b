/*
 * Holds a single-banner item whose data carries a banner and its display ratio.
 */
package com.syvarex.android.zooket.model

import com.syvarex.android.model.ListBanner

private const val DEFAULT_RATIO = 1.0F / 3.0F

class ZooketItemSingleBanner(var data: ZooketItemSingleBannerData?) : ZooketItem(2) {
	inner class ZooketItemSingleBannerData {
		var banner: ListBanner? = null
		private val storedRatio: Float = DEFAULT_RATIO
		/**
		 * A zero or negative stored ratio falls back to one third.
		 */
		fun getRatio() = if (storedRatio > 0F) storedRatio else DEFAULT_RATIO
	}
}
