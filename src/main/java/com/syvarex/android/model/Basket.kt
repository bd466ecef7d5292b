/*
 * Models a shopping basket that ObjectBox persists and that is also its own LiveData, so mutating
 * methods post the basket to observers. Contents are held twice: in the items map from Food to
 * quantity, which is @Transient and not stored, and in the itemsRelation list of BasketItem rows.
 * Item methods update both and then call applyChangesToDb, and fillBasketItems rebuilds the map
 * from the relation after loading. Other members sum quantities per product id, drop items missing
 * from a fresh menu, and validate or format an optional pre-order slot.
 */
package com.syvarex.android.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.syvarex.android.R
import com.syvarex.android.dbConverter.PreOrderDateGroupConverter
import com.syvarex.android.dbConverter.PreOrderDateItemConverter
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.HasName
import com.syvarex.android.persiandate.PersianCalendar
import com.syvarex.android.social.converters.AddressConverter
import com.syvarex.android.social.converters.CouponConverter
import com.syvarex.android.social.converters.VendorConverter

import io.objectbox.Box
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToMany

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Model Basket
 */
@Entity
class Basket(
        @Id
        var id: Long,
        var basketCode: String?,
        @Transient
        var items: HashMap<Food, Int>,
        @Convert(converter = VendorConverter::class, dbType = String::class)
        var vendor: Restaurant?,
        @Convert(converter = CouponConverter::class, dbType = String::class)
        var selectedCoupon: Coupon?,
        @Convert(converter = AddressConverter::class, dbType = String::class)
        var selectedAddress: Address?,
        var createdAt: Long = 0,
        @Convert(converter = PreOrderDateGroupConverter::class, dbType = String::class)
        var preorderDateGroup: PreOrderDateGroup?,
        @Convert(converter = PreOrderDateItemConverter::class, dbType = String::class)
        var preorderDateItem: PreOrderDateItem?,
        var orderDescription: String?
) : MutableLiveData<Basket>() {

    /**
     * Persisted counterpart of items; every use goes through a null-safe call.
     */
    var itemsRelation: ToMany<BasketItem>? = ToMany(this, Basket_.itemsRelation)

    // Set by BasketCursor.attachEntity (the ObjectBox build plugin adds this field to entities).
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Starts an empty basket for vendor, with createdAt set to the current time in milliseconds.
     */
    constructor(vendor: Restaurant) : this(0L, "", HashMap(), vendor, null, null, Date().time, null, null, "")

    /**
     * Leaves createdAt at 0 and uses a default Restaurant().
     */
    constructor() : this(0L, "", HashMap(), Restaurant(), null, null, 0L, null, null, "")

    /**
     * Unlike the item methods, this stores the Basket entity itself in basketBox.
     */
    fun setVendor(vendor: Restaurant?, basketBox: Box<Basket>) {
        this.vendor = vendor
        postValue(this)
        basketBox.put(this)
    }

    /**
     * Several Food keys can share an id, so their quantities are folded into one count per id;
     * e.g. two keys with id 7 and quantities 2 and 1 give 7 -> 3.
     */
    val mergedToppingsBasket: HashMap<Int, Int>
        get() {
            val mergedToppingsBasket: HashMap<Int, Int> = HashMap()
            for (food in items.keys) {
                mergedToppingsBasket[food.id] = (mergedToppingsBasket[food.id] ?: 0) + (items[food] ?: 0)
            }
            return mergedToppingsBasket
        }

    /**
     * Has one entry per key, so an id repeats once for each distinct Food key with it, not once
     * per unit.
     */
    val foodIds: ArrayList<Int>
        get() {
            val ids = ArrayList<Int>()
            for (food in items.keys) {
                ids.add(food.id)
            }
            return ids
        }

    /**
     * Replaces the map instead of clearing it, so a caller holding the old map keeps its contents.
     */
    fun clearFoods() {
        items = HashMap()
        itemsRelation?.clear()
        postValue(this)
        itemsRelation?.applyChangesToDb()
    }


    /**
     * Lowers the quantity by one unit; when a count reaches 0, setProductCount deletes both the
     * map key and the BasketItem row.
     */
    fun removeProduct(product: Food, checkTopping: Boolean, basketItemBox: Box<BasketItem>) {
        val food = Food.CopyFood(product)
        itemsRelation?.remove(BasketItem(product, 0))
        // With checkTopping false and topping groups present, matching is by id only; the loop
        // keeps the last match, so among keys sharing the id, HashMap order decides which one is
        // decremented.
        if (!checkTopping && food.toppingGroups.size != 0) {
            var itemToRemove: Food? = null
            val qty: Int
            val itemsIterator: Iterator<Food> = items.keys.iterator()
            while (itemsIterator.hasNext()) {
                val currentProduct: Food = itemsIterator.next()
                if (food.id == currentProduct.id) {
                    itemToRemove = currentProduct
                }
            }
            if (itemToRemove != null) {
                qty = (items[itemToRemove] ?: 0) - 1

                setProductCount(itemToRemove, qty, basketItemBox)
            }
        } else {
            // Exact-key lookup that relies on Food equality with the copy; e.g. a quantity of 1
            // becomes 0 and the item is removed.
            var qty: Int = items[food] ?: 0
            if (qty > 0) {
                qty--
                setProductCount(food, qty, basketItemBox)
            }
        }
        postValue(this)
        itemsRelation?.applyChangesToDb()
    }

    /**
     * Adds count to the quantity of an equal key, e.g. 2 plus 1 stores 3 in the map and in a new
     * BasketItem. Returns true only when the basket was empty before the call.
     */
    fun addProduct(product: Food, count: Int, basketItemBox: Box<BasketItem>): Boolean {
        val firstItem = items.size == 0
        val productCopy: Food = Food.CopyFood(product)
        var newCount = items[productCopy] ?: 0
        newCount += count
        // A put on an existing key would keep the old key object, so removing first makes the
        // fresh copy the stored key.
        items.remove(productCopy)
        items[productCopy] = newCount

        val basketItem = BasketItem(product, newCount)
        postValue(this)
        basketItemBox.put(basketItem)
        itemsRelation?.add(basketItem)
        itemsRelation?.applyChangesToDb()
        return firstItem
    }

    /**
     * Positive counts write the entry to both the map and the box; zero or negative removes both.
     * It neither posts nor applies relation changes, which is left to the caller.
     */
    private fun setProductCount(product: Food, count: Int, basketItemBox: Box<BasketItem>) {
        val item = BasketItem(product, count)

        if (count > 0) {
            items[product] = count
            itemsRelation?.add(item)
            basketItemBox.put(item)
        } else {
            basketItemBox.remove(item)
            items.remove(product)
        }
    }

    /**
     * Copies products, so later changes to the caller's map do not reach the basket, then rebuilds
     * the relation from the same entries.
     */
    fun setProducts(products: HashMap<Food, Int>) {
        items = HashMap(products)
        itemsRelation?.clear()
        itemsRelation?.addAll(BasketItem.fromHashMap(products))
        postValue(this)
        itemsRelation?.applyChangesToDb()
    }

    /**
     * Returns the first key with the id in HashMap iteration order, or null if none matches.
     */
    fun getProductById(id: Int): Food? {
        for (food in items.keys) {
            if (food.id == id) {
                return food
            }
        }
        return null
    }

    /**
     * Unlike getProductById, this sums over every key sharing the id; it returns 0 when there is
     * none.
     */
    fun getProductCountById(productId: Int): Int {
        var count = 0
        for (food in items.keys) {
            if (food.id == productId) {
                count += items[food] ?: 0
            }
        }
        return count
    }

    /**
     * The separator is added only once ValidatorHelper accepts the text built so far; an empty
     * list returns an empty string.
     */
    fun getUnAvailableDetails(hasNames: ArrayList<out HasName>): String {
        var result = ""
        for (item in hasNames) {
            if (ValidatorHelper.isValidString(result)) {
                result += " و "
            }
            result += item.title
        }
        return result
    }


    /**
     * Marks every key for removal, then spares each key that ProductMatchPredicate pairs with an
     * enabled menu product; null menus remove everything. Survivors are written back through
     * setProducts, and the removed items' titles are returned as one string.
     */
    fun updateBasketProducts(menus: ArrayList<MenuCategory>?): String {
        val itemsToRemove = ArrayList(items.keys)
        if (menus != null) {
            for (menuCategory in menus)
                if (menuCategory.products != null)
                    for (food in menuCategory.products) {
                        if (!food.isDisabledUntil)
                            itemsToRemove.removeAll(ProductMatchPredicate(food))
                    }
        }
        for (item in itemsToRemove) {
            items.remove(item)
        }
        setProducts(items)

        postValue(this)
        return getUnAvailableDetails(itemsToRemove)
    }

    fun fillBasketItems() {
        items = BasketItem.toHashMap(itemsRelation)
        postValue(this)
    }

    /**
     * Total units over all keys, e.g. quantities 2 and 3 give 5.
     */
    val foodCount: Int
        get() {
            var count = 0
            for (food in items.keys) {
                count += items[food] ?: 0
            }
            return count
        }

    /**
     * Returns true once two hours (7,200,000 ms) have passed since the slot time parsed in the
     * default time zone, e.g. a 10:00 slot counts as passed just after 12:00. An empty value
     * returns false.
     */
    private fun isPassedPreOrder(): Boolean {
        if (preorderDateItem?.value == "") return false
        val format = SimpleDateFormat("yyyy-M-dd hh:mm:ss")
        val date = format.parse(preorderDateItem?.value)
        val today = Date()
        val twoHourEnd = date.time + 7200000
        return twoHourEnd < today.time
    }

    /**
     * Drops an expired slot and does nothing without one; it neither posts nor saves, so
     * persisting is left to the caller.
     */
    fun checkValidationPreOrder() {
        if (preorderDateItem == null) {
            return
        }
        if (isPassedPreOrder()) {
            clearPreOrder()
        }
    }

    fun clearPreOrder() {
        preorderDateItem = null
        preorderDateGroup = null
    }

    /**
     * Expired slots are cleared first and print as an empty string. Otherwise it builds "(weekday
     * year/month/day label H:MM)" from Persian calendar fields; minute 5 becomes 05 while the hour
     * is unpadded. A ParseException leaves the result empty.
     */
    fun printPreOrder(context: Context): String {
        checkValidationPreOrder()
        var name = ""
        if (preorderDateItem != null) {
            try {
                val format = SimpleDateFormat("yyyy-M-dd hh:mm:ss")
                val date = format.parse(preorderDateItem?.value)

                val jalili = PersianCalendar(date.time)
                name = "(" + jalili.persianWeekDayName + " " +
                        jalili.persianYear + "/" +
                        jalili.persianMonth + "/" +
                        jalili.persianDay + " " +
                        context.getString(R.string.hours) + " "

                val cal = Calendar.getInstance()
                cal.time = date
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)
                val df = DecimalFormat("00")
                name += "$hour:${df.format(minute)})"
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return name
    }

    /**
     * Counts only units of daily-deal keys that are MainPageProduct and not side dishes.
     */
    private val dailyDealProductsCount: Int
        get() {
            var dailyDealProductsCount = 0
            for (item in items.entries) {
                if (item.key.isDailyDeal && item.key is MainPageProduct) {
                    if (!(item.key as MainPageProduct).isSideDish) {
                        dailyDealProductsCount += item.value
                    }
                }
            }
            return dailyDealProductsCount
        }

    /**
     * Returns false for a missing or non-daily-deal vendor; otherwise returns true when no counted
     * units remain, e.g. when only daily-deal side dishes are left.
     */
    fun allDailyDealProductsRemoved(): Boolean {
        return if (vendor == null || !vendor!!.isDailyDeal) {
            false
        } else dailyDealProductsCount == 0
    }

    /**
     * Any key flagged as a daily deal counts here, including side dishes and keys that are not
     * MainPageProduct.
     */
    fun hasDailyDealProduct(): Boolean {
        for (item in items.entries) {
            if (item.key.isDailyDeal) {
                return true
            }
        }
        return false
    }


    /**
     * Points preorderDateGroup at a group containing an item with the selected slot's value,
     * running saveBasket on every match, so the last matching group wins. With no match, the group
     * is unchanged.
     */
    fun updateKeyPreOrder(dateGroup: ArrayList<PreOrderDateGroup>, saveBasket: Runnable) {
        if (preorderDateItem != null) {
            for (group in dateGroup) {
                for (dateItem in group.preOrderDateItems) {
                    if (dateItem.value == preorderDateItem!!.value) {
                        preorderDateGroup = group
                        saveBasket.run()
                    }
                }
            }
        }
    }
}
