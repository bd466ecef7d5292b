/*
 * Matches foods convertible to the given one and sharing its discount.
 */
package com.syvarex.android.model

internal class ProductMatchPredicate(private val food: Food) : (Food) -> Boolean {

    override fun invoke(value: Food): Boolean {
        return value.canConvertTo(food) and (value.discount == food.discount)
    }
}
