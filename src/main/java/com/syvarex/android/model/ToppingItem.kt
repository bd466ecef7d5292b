/*
 * Identifies a topping by id and count, and two items are equal only when both fields match.
 */
package com.syvarex.android.model

class ToppingItem (
    val id: Int,
    val count : Int = 1
) {
    override fun equals(other: Any?): Boolean {
        if(other !is ToppingItem) return false
        val item = other as ToppingItem
        return id == item.id && count == item.count
    }

    override fun hashCode(): Int {
        // Different pairs can share a hash, e.g. id 1 with count 100 and id 2 with count 0 both
        // give 200.
        return id * 100 + count
    }
}
