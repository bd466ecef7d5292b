/*
 * Product-list item whose data carries a title, optional foods, colors and three links. Through
 * the Link interface, LinkActions decides whether the data can launch and opens it.
 */
package com.syvarex.android.zooket.model

import android.app.Activity
import com.syvarex.android.model.Food
import com.syvarex.android.model.Link
import com.syvarex.android.model.LinkActions
import java.util.ArrayList

class ZooketItemProductList(
	var data: ZooketItemProductListData
) : ZooketItem(8)
{

	@Suppress("PropertyName")
	inner class ZooketItemProductListData : Link
	{

		var title: String = ""

		var items: ArrayList<Food>? = null

		var link: String? = null

		var deepLink: String? = null

		// webLink, color and backgroundColor are read-only and start as null.
		val webLink: String? = null

		val color: String? =null

		val backgroundColor: String? =null

		// Each link getter returns its backing field unchanged.
		override fun link(): String? {
			return link
		}

		override fun webLink(): String? {
			return webLink
		}

		override fun deepLink(): String? {
			return deepLink
		}

		override fun title(): String = title


		override fun isLaunchable(): Boolean = LinkActions.hasAnyLink(this)

		override fun launch(activity: Activity) {
			LinkActions.openLink(this, activity)
		}
	}
}
