/*
 * Holds a basket snapshot together with stock lists and checkout flags, with price lookups by tag
 * and an in-place stock adjustment. Basket derives the voucher and delivery amounts and a
 * voucher-free price list from its prices. Stocks.recalculateStock raises available stock counts
 * using the out-of-stock entries or the requested products.
 */
package com.syvarex.android.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.syvarex.android.R
import com.syvarex.android.helper.NumberHelper

class BasketState(val basket: Basket,
                  val stocks: Stocks,
                  val updated_at: Float,
                  var message: String,
                  var navigateOnSuccess: Boolean = false,
                  var show_credit: Boolean,
                  val show_voucher_field: Boolean,
                  val payment_types: ArrayList<Int> = arrayListOf<Int>(),
                  val gateways: ArrayList<Bank> = arrayListOf<Bank>(),
                  var showVoucherBaloon: Boolean = false) {
    class Basket(
        val id: String,
        val total: Int,
        val prices: ArrayList<Price>,
        val products: ArrayList<Product>,
        val address: Address?,
        val payment_type: String?,
        val bank: String?,
        val voucher_code: String,
        val use_credit: Boolean,
        var credit: Int?,
        @SerializedName(value = "expedition_type") val expeditionType: String?,
        val selected_coupon: Coupon?,
        val coupon_list: ArrayList<Coupon>?
    ) {

        /**
         * Value of the first price tagged voucher, or 0 when none is present; deliveryPrice below
         * works the same way for the delivery tag.
         */
        val voucherPrice: Int
            get() = this.prices.firstOrNull { it.tag == Price.TAG_VOUCHER }?.value ?: 0

        val deliveryPrice: Int
            get() = this.prices.firstOrNull { it.tag == Price.TAG_DELIVERY }?.value ?: 0

        //Copy of the prices without the voucher entry
        val visiblePrices: ArrayList<Price>
            get() = ArrayList<Price>().apply { addAll(prices) }.apply { removeAll { it.tag == Price.TAG_VOUCHER } }

        class Price(
            val type: String,
            val title: String,
            val tag: String,
            val value: Int
        ) : java.io.Serializable {
            companion object {
                val TYPE_NORMAL = "NORMAL"
                val TYPE_DISCOUNT = "DISCOUNT"
                val TAG_DELIVERY = "delivery"
                val TAG_VOUCHER = "voucher"
            }

            private var formatted_value: String? = null

            /**
             * Returns formatted_value as is when it is non-null; otherwise it formats value
             * through NumberHelper and the formattedToman string resource.
             */
            fun getFormattedValue(context: Context): String {
                return formatted_value
                        ?: context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(value))
            }
        }

        class Product(
            val id: Int,
            val count: Int,
            val price: Int,
            val discount: Int,
            val toppings: ArrayList<ToppingItem>
        )
    }

    class Stocks(
        val available_stocks: ArrayList<StockItem>,
        val out_of_stocks: ArrayList<OutOfStockItem>
    ) {
        /**
         * Mutates available_stocks in place and adds on every call, so repeated calls keep raising
         * counts. An item whose id matches an out-of-stock entry gets that entry's quantity added
         * when its stock is non-null and both are non-negative, so stock 3 plus quantity 2 gives
         * 5. Only items with no such entry fall through to the requested products, where a
         * positive count is added to a non-negative stock. Matching uses contains and indexOf on
         * probe objects built from the id, so it relies on OutOfStockItem and FoodTopping
         * equality.
         */
        fun recalculateStock(requestedProducts: ArrayList<FoodTopping>) {
            for (stockItem in available_stocks) {
                if (out_of_stocks.contains(OutOfStockItem(stockItem.id.toInt()))) {
                    val outOfStockItem = out_of_stocks[out_of_stocks.indexOf(OutOfStockItem(stockItem.id.toInt()))]
                    if (stockItem.stock != null && stockItem.stock!! >= 0 && outOfStockItem.quantity >= 0) {
                        stockItem.stock = stockItem.stock!! + outOfStockItem.quantity
                    }
                } else if (stockItem.stock != null && requestedProducts.contains(FoodTopping(stockItem.id.toInt()))) {
                    val foodTopping = requestedProducts[requestedProducts.indexOf(FoodTopping(stockItem.id.toInt()))]
                    if (stockItem.stock!! >= 0 && foodTopping.count > 0)
                        stockItem.stock = stockItem.stock!! + foodTopping.count
                }
            }
        }
    }

    var stillLoading = false

}
