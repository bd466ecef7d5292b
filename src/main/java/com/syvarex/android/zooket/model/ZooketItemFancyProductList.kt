/*
 * Wraps a titled list of Food entries as a ZooketItem built with the value 9. Its data object also
 * acts as a Link, whose getters return its own fields and whose launch hands the object itself to
 * LinkActions.
 */
package com.syvarex.android.zooket.model

import android.app.Activity
import com.syvarex.android.model.Food
import com.syvarex.android.model.Link
import com.syvarex.android.model.LinkActions

class ZooketItemFancyProductList(var data: ZooketItemFancyProductList.ZooketItemProductListData) : ZooketItem(9) {

    inner class ZooketItemProductListData : Link {
        var title: String = "";
        /**
         * Stays null until assigned, so readers must handle a missing list.
         */
        var items : ArrayList<Food>? = null
        var link: String? = null;
        var deepLink: String? = null;
        val webLink: String? = null;
        val color : String = "";

        override fun title(): String {
            return title;
        }

        override fun link(): String? {
            return link;
        }

        override fun deepLink(): String? {
            return deepLink;
        }

        override fun webLink(): String? {
            return webLink;
        }

        /**
         * LinkActions receives this object, so the result reflects the link values returned at
         * call time.
         */
        override fun isLaunchable(): Boolean = LinkActions.hasAnyLink(this)

        override fun launch(activity: Activity) {
            LinkActions.openLink(this, activity)
        }
    }
}
