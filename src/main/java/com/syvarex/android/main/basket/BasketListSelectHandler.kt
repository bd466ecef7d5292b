/*
 * Handles taps on basket rows: deleting a basket after confirmation, or opening its restaurant
 * once its address has been compared with the fragment's address bar state. All reads and writes
 * go through the held fragment, and deletion needs it attached to an activity because of the !!.
 */
package com.syvarex.android.main.basket

import com.syvarex.android.activity.RestaurantDetailsActivity
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.Basket

class BasketListSelectHandler(val fragment: BasketFragment) : OnBasketsListSelectListener {

    override fun onDeleteSelect(basket: Basket) {
        ConfirmDialog(fragment.activity!!, "آیا از حذف این سبد خرید مطمئن هستید؟", object : ConfirmDialog.Function {
            override fun onYes() {
                deleteBasketFromManager(fragment, basket)
            }

            override fun onNo() {}
        }).show()
    }

    /**
     * Without an address bar address the basket is always checked through checkAddressAndProceed;
     * with one, a basket without an address, or one whose address id equals the bar's addressId,
     * opens directly, and any other goes through the check.
     */
    override fun onItemSelect(basket: Basket) {
        if (fragment.addressBarState !is AddressBarStateAddress) {
            fragment.checkAddressAndProceed(basket.selectedAddress, OpenRestaurantDetailsAction(basket, fragment))
        } else {
            if (basket.selectedAddress != null) {
                val basketAddressId = basket.selectedAddress?.id
                val addressBarStateAddressId = (fragment.addressBarState as AddressBarStateAddress).addressId
                if (basketAddressId == addressBarStateAddressId) {
                    // A basket without a vendor does nothing here.
                    basket.vendor?.let {
                        fragment.orderManager.setRestaurant(it)
                        IntentHelper.startActivity(fragment.activity, RestaurantDetailsActivity::class.java)
                    }
                } else {
                    fragment.checkAddressAndProceed(basket.selectedAddress, OpenRestaurantAction(basket, fragment))
                }
            } else {
                basket.vendor?.let {
                    fragment.orderManager.setRestaurant(it)
                    IntentHelper.startActivity(fragment.activity, RestaurantDetailsActivity::class.java)
                }
            }
        }
    }

    companion object {

        /**
         * Deletion goes through the basket manager; the list refreshes when its observer in the
         * fragment receives the new map.
         */
        fun deleteBasketFromManager(fragment: BasketFragment, basket: Basket) {
            fragment.basketManager.deleteBasket(basket)
        }
    }
}
