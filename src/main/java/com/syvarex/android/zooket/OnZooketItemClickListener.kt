package com.syvarex.android.zooket

import com.syvarex.android.model.Food
import com.syvarex.android.model.ListBanner

/**
 * Taps in the sections of the supermarket page, handled by the screen that shows them.
 */
interface OnZooketItemClickListener {
    /**
     * @param source which kind of section holds the banner: "banner", "banner_slider" or
     * "banner_list"
     * @param parentPosition the position of the section
     * @param position the position of the banner inside the section, -1 for a single banner
     */
    fun onBannerClick(listBanner: ListBanner, source: String, parentPosition: Int, position: Int)

    /**
     * The "more" button of a product list that has a deep link.
     *
     * @param listId the id of the section
     */
    fun onProductListLoadMoreClick(deepLink: String, listId: String, position: Int)

    fun onProductClick(product: Food)

    fun onCategoryClick(categoryId: String, title: String?)
}
