/*
 * Extends Food with an optional count and topping list, and clone simply defers to Food.
 */
package com.syvarex.android.model

class ProductInfo(
        var count: Int? = null,
        var usedToppings: ArrayList<ToppingItem>? = null
) : Food() {
    override fun clone(): Any {
        return super.clone()
    }
}
