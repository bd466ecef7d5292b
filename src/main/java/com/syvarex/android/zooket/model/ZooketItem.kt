package com.syvarex.android.zooket.model

/**
 * One section of the supermarket page. The type picks the section and the subclass (see
 * AppModule): 2 single banner, 6 banner slider, 7 banner list, 8 product list, 9 fancy product
 * list, 10 categories. The id tells sections apart, e.g. when more products of a list are loaded.
 */
open class ZooketItem(val type: Int) {
    val id: Int = 0
}
