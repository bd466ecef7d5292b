/*
 * Builds a flat string-to-string parameter map for an event. KeplerEvent carries the common
 * fields, and a pluggable Detail supplies extra keys. params() writes the common keys, merges in
 * detail.toMap(), and replaces null values. String fields become empty strings, while numeric and
 * boolean fields become the text "null" through toString(). The Detail implementations differ only
 * in which keys they add: none, a title, product fields or vendor fields. The last two can be
 * filled from a Food or a Restaurant.
 */
package com.syvarex.android.model

import com.syvarex.android.helper.ValidatorHelper

class KeplerEvent(
        val source: String?,
        val related_info: String? = "",
        val detail: Detail,
        val action: String?,
        val position: String? = "-1",
        val rank: Int? = -1,
        val paramAction: String = ""
) {

    /**
     * Forwards to the primary constructor with an empty paramAction, the same value the primary's
     * default gives.
     */
    constructor(source: String?, related_info: String? = "", detail: Detail, action: String?, position: String? = "-1", rank: Int? = -1) :
            this(source, related_info, detail, action, position, rank, "")

    /**
     * Detail keys are merged after event_source and event_related_info, but no Detail class here
     * uses any of the common keys, so merge order changes nothing. A null rank becomes the text
     * "null", while the default -1 becomes "-1".
     */
    fun params(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.put("event_source", source ?: "")
        params.put("event_related_info", related_info ?: "")
        params.putAll(detail.toMap())
        params.put("event_action", action ?: "")
        params.put("event_position", position ?: "")
        params.put("event_rank", rank.toString())
        params.put("action", paramAction)
        return params
    }

    interface Detail {
        fun toMap(): HashMap<String, String>
    }

    /**
     * Adds no keys, so params() yields only the common event fields.
     */
    class NoDetail : Detail {
        override fun toMap(): HashMap<String, String> = HashMap()
    }

    class StringDetail(val title: String) : Detail {
        override fun toMap(): HashMap<String, String> {
            val params = HashMap<String, String>()
            params.put("event_title", title)
            return params
        }
    }

    class ProductDetail : Detail {
        val name: String?
        val rate: Float?
        val delivery_price: Int?
        val price: String?
        val discount: String?
        val description: String?
        var id: Int

        /**
         * Manual values carry no product id, so id is -1 and event_product_id becomes "-1".
         */
        constructor(name: String?, rate: Float?, delivery_price: Int?, price: String?, discount: String?, description: String?) {
            this.name = name
            this.rate = rate
            this.delivery_price = delivery_price
            this.price = price
            this.discount = discount
            this.description = description
            this.id = -1
        }

        /**
         * Price and discount are stored as their toString text, and delivery_price is fixed at -1
         * here, unlike the two-argument form.
         */
        constructor(food: Food) {
            this.name = food.title
            this.rate = food.rating
            this.delivery_price = -1
            this.price = food.price.toString()
            this.discount = food.discount.toString()
            this.description = food.description
            this.id = food.id
        }

        constructor(food: Food, delivery_price: Int) {
            this.name = food.title
            this.rate = food.rating
            this.delivery_price = delivery_price
            this.price = food.price.toString()
            this.discount = food.discount.toString()
            this.description = food.description
            this.id = food.id
        }

        override fun toMap(): HashMap<String, String> {
            val params = HashMap<String, String>()
            params.put("event_name", name ?: "")
            // A null rate or delivery_price becomes the text "null", not an empty string as with
            // the String fields.
            params.put("event_rate", rate.toString())
            params.put("event_delivery_price", delivery_price.toString())
            params.put("event_price", price ?: "")
            params.put("event_discount", discount ?: "")
            params.put("event_description", description ?: "")
            params.put("event_product_id", id.toString())
            return params
        }
    }

    class VendorDetail : Detail {

        val name: String?
        val rate: Float?
        val delivery_price: Int?
        val discount: Double?
        val has_coupon: Boolean?
        var id: String

        /**
         * Manual values have no vendor id, so event_vendor_id is an empty string.
         */
        constructor(name: String?, rate: Float?, delivery_price: Int?, has_coupon: Boolean?, discount: Double?) {
            this.name = name
            this.rate = rate
            this.delivery_price = delivery_price
            this.has_coupon = has_coupon
            this.discount = discount
            this.id = ""
        }

        constructor(restaurant: Restaurant) {
            this.name = restaurant.title
            this.rate = restaurant.rating
            this.delivery_price = restaurant.deliveryFee
            this.has_coupon = restaurant.isHasCoupon
            this.discount = restaurant.discountValueForView
            // Prefers restaurant.id when ValidatorHelper accepts it and otherwise falls back to
            // vendorCode.
            this.id = if (ValidatorHelper.isValidString(restaurant.id)) restaurant.id else restaurant.vendorCode
        }

        override fun toMap(): HashMap<String, String> {
            val params = HashMap<String, String>()
            params.put("event_name", name ?: "")
            params.put("event_rate", rate.toString())
            params.put("event_delivery_price", delivery_price.toString())
            params.put("event_discount", discount.toString())
            params.put("event_has_coupon", has_coupon.toString())
            params.put("event_vendor_id", id)
            return params
        }
    }
}
