/*
 * Keeps shopping baskets stored in an ObjectBox box and mirrors them in an in-memory map keyed by
 * vendor, which it publishes as LiveData. On creation it loads every stored basket and discards
 * any that has no vendor, has no food or is older than a week. getBasket returns or creates the
 * basket for a vendor. saveBasket, deleteBasket and deleteAllBaskets change the box and the map
 * together and then post the map.
 */
package com.syvarex.android.observable

import androidx.lifecycle.MutableLiveData
import com.syvarex.android.model.Basket
import com.syvarex.android.model.Restaurant
import io.objectbox.Box
import io.objectbox.BoxStore
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewObservableBasketManager @Inject constructor(val boxStore: BoxStore) : MutableLiveData<HashMap<String, Basket>>() {
    // one week
    private val basketExpirationMillis: Int = 60 * 60 * 1000 * 24 * 7
    private val basketBox: Box<Basket>
    private val basketsByVendor: HashMap<String, Basket>

    init {
        basketsByVendor = HashMap()
        basketBox = boxStore.boxFor(Basket::class.java)
        // Runs in init so the map is filled from storage before any caller reads it.
        removeExpiredBaskets()
    }

    /**
     * Stores the new basket in the box at once, but puts it in the map only when a vendor is
     * given, and posts nothing.
     */
    private fun createBasket(vendor: Restaurant?): Basket {
        val newBasket = if (vendor != null) Basket(vendor) else Basket()
        basketBox.put(newBasket)
        if (vendor != null) basketsByVendor[getVendorKey(vendor)] = newBasket
        return newBasket
    }

    private fun getVendorKey(vendor: Restaurant): String {
        // Daily-deal vendors get a "dd_" prefix, so vendorCode "abc" maps to "dd_abc" when
        // isDailyDeal is true and to "abc" otherwise, which keeps the two baskets apart.
        return if (vendor.isDailyDeal) "dd_${vendor.vendorCode}" else vendor.vendorCode
    }

    private fun removeExpiredBaskets() {
        val currentTime = Date().time
        basketBox.all?.forEach { basket ->
            basket.fillBasketItems()
            // A basket is kept only if it has a vendor, at least one food, and a createdAt no more
            // than basketExpirationMillis before now. Every other basket is removed from the box.
            if (basket.vendor == null || basket.foodCount == 0 || currentTime - basket.createdAt > basketExpirationMillis) {
                basketBox.remove(basket)
            } else {
                basketsByVendor[getVendorKey(basket.vendor!!)] = basket
            }
        }
        this.postValue(basketsByVendor)
    }

    fun deleteAllBaskets() {
        basketBox.removeAll()
        basketsByVendor.clear()
        this.postValue(basketsByVendor)
    }

    fun deleteBasket(basket: Basket?) {
        if (basket != null) {
            basketBox.remove(basket)
            basketsByVendor.remove(getVendorKey(basket.vendor!!))
            this.postValue(basketsByVendor)
        }
    }

    fun getBasket(vendor: Restaurant?) =
            if (vendor != null) {
                val key = getVendorKey(vendor)
                // Any key match returns the stored basket. No match, or a null vendor, creates and
                // stores a new basket.
                basketsByVendor.keys
                        .filter { it == key }
                        .map { basketsByVendor[it]?: createBasket(vendor) }
                        .firstOrNull() ?: createBasket(vendor)
            }
            else
                createBasket(vendor)


    fun removeCorruptedBaskets(input: ArrayList<Basket>?): ArrayList<Basket> {
        // Changes the given list in place, dropping baskets that have no vendor, no food or a
        // daily-deal vendor. A null list yields a new empty list.
        input?.removeAll { basket -> basket.vendor == null || basket.foodCount == 0 || basket.vendor!!.isDailyDeal }
        return input ?: arrayListOf<Basket>()
    }

    fun saveBasket(basket: Basket?) {
        basket?.let {
            basketBox.put(it)
            // A basket without a vendor is keyed by a placeholder Restaurant, so every such basket
            // shares one map entry.
            basketsByVendor[getVendorKey(it.vendor ?: Restaurant(""))] = it
            this.postValue(basketsByVendor)
        }
    }
}
