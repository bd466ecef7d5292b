package com.syvarex.android.zooket.model

import com.syvarex.android.model.Food
import com.syvarex.android.model.Link

class ZooketItemFancyProductList(var data: ZooketItemFancyProductList.ZooketItemProductListData) : ZooketItem(9) {

    /**
     * Declared inner, so each instance needs, and keeps a reference to, an enclosing
     * ZooketItemFancyProductList.
     */
    inner class ZooketItemProductListData : Link {
        /**
         * Defaults to empty, so title() never returns null.
         */
        var title: String = "";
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
    }
}
