/*
 * Banner-slider item whose data holds an aspect ratio and optional banners.
 */
package com.syvarex.android.zooket.model

import com.google.gson.annotations.SerializedName
import com.syvarex.android.model.ListBanner
import java.util.ArrayList

class ZooketItemBannerSlider(
	var data: ZooketItemBannerSliderData

) : ZooketItem(6) {

	@Suppress("PropertyName")
	inner class ZooketItemBannerSliderData {

		/**
		 * The ratio defaults to one third, and a zero or negative stored value also reads as one
		 * third.
		 */
		val ratio: Float = 1f / 3f
		get() {
			return if (field <= 0) 1f / 3f else field
		}

		/**
		 * Gson maps the JSON key "items" to this field.
		 */
		@SerializedName("items")
		var banners: ArrayList<ListBanner>? = null
	}
}
