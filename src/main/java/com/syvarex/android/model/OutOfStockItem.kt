package com.syvarex.android.model

/**
 * A product variation the basket holds more of than is in stock; quantity is the part that was
 * reserved for this basket. Items are equal when their ids are, so lists can be searched with an
 * item built from the id alone.
 */
class OutOfStockItem(val id: Int) {
    var quantity: Int = 0

    override fun equals(other: Any?): Boolean {
        return other is OutOfStockItem && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }
}
