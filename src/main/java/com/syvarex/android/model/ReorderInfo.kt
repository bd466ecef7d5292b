/*
 * Holds a past order's vendor, review, price and address details plus its products, and builds two
 * views of those products for reordering. Both getters first copy usedToppings into each product's
 * selected toppings when set, so every read changes the products in place before using them.
 */
package com.syvarex.android.model

class ReorderInfo (
        var vendorCode: String? = null,
        var vendorLogo: String? = null,
        var vendorId: String = "",
        var vendorPaymentTypes: ArrayList<Int> = arrayListOf(),
        var orderCode: String? = null,
        var vendorTitle: String? = null,
        var time: String,
        var date: String,
        var reviewed: Boolean,
        var showReview: Boolean? = null,
        var reviewText: String? = null,
        var rate: Double? = null,
        var reviewLink: String? = null,
        var totalPrice: Int? = null,
        var priceInfo: ArrayList<PriceInfo>? = null,
        var products: ArrayList<ProductInfo>,
        var selectedCoupon : Int? = null,
        var orderAddress: Address? = null
){
        /**
         * Maps each product to its count, using 1 when count is null; products that compare equal
         * share one entry, and the later one's count wins.
         */
        val items : HashMap<Food,Int> get() {
                val res = hashMapOf<Food,Int>()
                products.forEach {
                        if(it.usedToppings != null) it.setSelectedToppings(it.usedToppings)
                        res[it] = it.count ?: 1
                }
                return res
        }
        // Each selected topping follows its product as a separate line item
        val listProduct : ArrayList<ProductInfo> get() {
                val res = arrayListOf<ProductInfo>()
                products.forEach {
                        if(it.usedToppings != null) it.setSelectedToppings(it.usedToppings)
                        res.add(it)
                        // Topping entries copy only title, price and discount fields and always
                        // get count 1, so a product with count 3 and two toppings gives three
                        // entries, each topping at count 1.
                        it.selectedToppings.forEach {topping ->
                                res.add(ProductInfo().apply {
                                        title = topping.title
                                        price = topping.price
                                        discount = topping.discount
                                        discountRatio = topping.discountRatio
                                        count = 1
                                })
                        }
                }
                return res
        }

}
