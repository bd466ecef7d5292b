package com.syvarex.android.model

/**
 * Argument of the basket's setProducts command: the product, its count (0 removes it) and its
 * toppings.
 */
class SetProductActionModel(
        val id: Int,
        val count: Int,
        val toppings: ArrayList<ToppingItem>
)
