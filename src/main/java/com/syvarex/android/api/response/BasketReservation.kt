/*
 * Holds the result of a basket reservation: a redirect flag, the reserver identity, the current
 * stock list and the out-of-stock list. recalculateStock adds reserved quantities back onto the
 * stock counts. For each stock id, an out-of-stock entry takes precedence over a requested
 * product.
 */
package com.syvarex.android.api.response

import com.syvarex.android.model.FoodTopping
import com.syvarex.android.model.OutOfStockItem
import com.syvarex.android.model.StockItem

class BasketReservation {
    var autoRedirect = false
    var outOfStocks: ArrayList<OutOfStockItem>? = null
    var reserverIdentity = ""
    var stocks: ArrayList<StockItem>? = null

    constructor() {}
    constructor(autoRedirect: Boolean) {
        this.autoRedirect = autoRedirect
    }

    constructor(stocks: ArrayList<StockItem>?) {
        this.stocks = stocks
    }

    fun recalculateStock(requestedProducts: ArrayList<FoodTopping>) {
        //revert back the count of all the items
        if (outOfStocks == null) {
            outOfStocks = ArrayList()
        }
        // stocks must be set before this call or it throws. Because outOfStocks was created above,
        // an empty list sends every item to the requested-products branch.
        for (item in stocks!!) {
            if (outOfStocks!!.contains(OutOfStockItem(item.id.toInt()))) {
                val inStock = outOfStocks!![outOfStocks!!.indexOf(OutOfStockItem(item.id.toInt()))]
                // Negative stock or quantity leaves the count unchanged; for example, stock 3 with
                // an entry quantity of 2 becomes 5.
                if (item.stock != null && item.stock!!.toInt() >= 0 && inStock.quantity >= 0) {
                    item.stock = item.stock!!.toInt() + inStock.quantity
                }
            } else if (item.stock != null && requestedProducts.contains(FoodTopping(item.id.toInt()))) {
                val product = requestedProducts[requestedProducts.indexOf(FoodTopping(item.id.toInt()))]
                if (item.stock != null && item.stock!!.toInt() >= 0 && product.count > 0) item.stock = item.stock!!.toInt() + product.count
            }
        }
    }
}
