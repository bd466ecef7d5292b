/*
 * Builds basket commands, each an action name paired with an argument model and a creation time in
 * milliseconds. The companion's factory functions pick the action constant and wrap their inputs
 * in the matching action model, so callers never pair them by hand. SetProduct also registers the
 * food with the order manager before building its command. equalsNotConsideringProductCount lets
 * two product commands match when only their counts differ.
 */
package com.syvarex.android.model

import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.DoNotSerializeField
import com.syvarex.android.util.Utils
import java.text.SimpleDateFormat

class BasketCommand {
    val action: String
    val argument: Any?
    @field:DoNotSerializeField
    val timeStamp: Long

    constructor(action: String, argument: Any?, timeStamp: Long = System.currentTimeMillis()) {
        this.action = action
        this.argument = argument
        this.timeStamp = timeStamp
    }

    /**
     * True when both are commands with the same action. Only for ACTION_SET_PRODUCT are the
     * arguments checked, by product id and by toppings compared through Utils.equalList with an
     * id-difference comparator, and the count is never read. For any other action the arguments
     * are ignored, so SetVendor("a") and SetVendor("b") match.
     */
    fun equalsNotConsideringProductCount(other: Any?): Boolean {
        if (other !is BasketCommand) return false
        return (action == other.action && (action != ACTION_SET_PRODUCT
                || (argument is SetProductActionModel && other.argument is SetProductActionModel
                && argument.id == (other.argument as SetProductActionModel).id
                && Utils.equalList(argument.toppings, (other.argument as SetProductActionModel).toppings) { item0, item1 -> item0.id - item1.id })))
    }

    companion object {

        const val ACTION_CLEAR_BASKET = "clearProducts"

        const val ACTION_SET_VENDOR = "setVendor"
        const val ACTION_SET_SOURCE = "setSource"
        const val ACTION_SET_COUPON = "setCoupon"
        const val ACTION_SET_EXPEDITION_TYPE = "setExpeditionType"
        const val ACTION_SET_TYPE = "setType"
        const val ACTION_SET_ADDRESS = "setAddress"
        const val ACTION_PRE_ORDER = "setPreOrder"
        const val ACTION_SET_PAYMENT_TYPE = "setPaymentType"
        const val ACTION_SET_BANK = "setBank"
        const val ACTION_SET_VOUCHER = "setVoucher"
        const val ACTION_SET_PRODUCT = "setProducts"
        const val ACTION_USE_CREDIT = "useCredit"

        fun ClearBasket(): BasketCommand {
            return BasketCommand(ACTION_CLEAR_BASKET, null)
        }

        fun SetVendor(vendorCode: String): BasketCommand {
            return BasketCommand(ACTION_SET_VENDOR, SetVendorActionModel(vendorCode))
        }

        fun SetSource(): BasketCommand {
            return BasketCommand(ACTION_SET_SOURCE, SetSourceActionModel())
        }

        fun SetCoupon(couponId: Int?): BasketCommand {
            return BasketCommand(ACTION_SET_COUPON, SetCouponActionModel(couponId))
        }

        fun SetExpeditionType(expeditionType: String): BasketCommand {
            return BasketCommand(ACTION_SET_EXPEDITION_TYPE, SetExpeditionTypeActionModel(expeditionType))
        }

        fun SetType(type: String): BasketCommand {
            return BasketCommand(ACTION_SET_TYPE, SetTypeActionModel(type))
        }

        fun SetAddress(addressId: Int?): BasketCommand {
            return BasketCommand(ACTION_SET_ADDRESS, SetAddressActionModel(addressId))
        }

        /**
         * The date passes through unchanged. The time must be a full timestamp in the yyyy-M-dd
         * HH:mm:ss pattern and is cut down to its HH:mm:ss part, so a value ending in 14:30:00
         * yields 14:30:00. A null time stays null, and a string that doesn't parse makes
         * SimpleDateFormat.parse throw ParseException.
         */
        fun SetPreOrder(date: String?, time: String?): BasketCommand {
            val model: SetPreOrderActionModel
            val dateFormat = SimpleDateFormat("yyyy-M-dd HH:mm:ss")
            val timeFormat = SimpleDateFormat("HH:mm:ss")
            model = SetPreOrderActionModel(date, time?.let { timeFormat.format(dateFormat.parse(it)) })
            return BasketCommand(ACTION_PRE_ORDER, model)
        }

        fun SetPaymentType(paymentType: String): BasketCommand {
            return BasketCommand(ACTION_SET_PAYMENT_TYPE, SetPaymentTypeActionModel(paymentType))
        }

        fun SetBank(backCode: String): BasketCommand {
            return BasketCommand(ACTION_SET_BANK, SetBankActionModel(backCode))
        }

        fun SetVoucher(voucher: String): BasketCommand {
            return BasketCommand(ACTION_SET_VOUCHER, SetVoucherActionModel(voucher))
        }

        /**
         * Adds the food to the order manager's temporary basket products as a side effect before
         * the command is built. The model takes the food id, the given count and the food's
         * selected topping ids converted to ToppingItem values.
         */
        fun SetProduct(food: Food, count: Int, orderManager: ObservableOrderManager): BasketCommand {
            orderManager.addProductToTemporaryBasketProducts(food)
            val model = SetProductActionModel(food.id, count, convertToppingsFormat(food.selectedToppingsId))
            return BasketCommand(ACTION_SET_PRODUCT, model)
        }

        /**
         * Wraps each topping id in a ToppingItem, keeping the input order. When
         * ValidatorHelper.listSize reports no items, the result is a new empty list.
         */
        fun convertToppingsFormat(toppings: ArrayList<Int>): ArrayList<ToppingItem> {
            val result: ArrayList<ToppingItem> = arrayListOf()
            if (ValidatorHelper.listSize(toppings) > 0) {
                for (topping in toppings) {
                    result.add(ToppingItem(topping))
                }
            }
            return result
        }

        /**
         * Unlike the other factories, the argument is the bare Boolean rather than an action
         * model.
         */
        fun UseCredit(useCredit: Boolean): BasketCommand {
            return BasketCommand(ACTION_USE_CREDIT, useCredit)
        }
    }
}
