/*
 * Callback passed to checkAddressAndProceed: after the dialog it sets the basket's vendor as the
 * current restaurant and opens the details screen; no vendor means no action.
 */
package com.syvarex.android.main.basket

import com.syvarex.android.activity.RestaurantDetailsActivity
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.Basket

class OpenRestaurantAction(private val basket: Basket, private val fragment: BasketFragment) : () -> Unit {
    override fun invoke() {
        basket.vendor?.let {
            fragment.orderManager.setRestaurant(it)
            IntentHelper.startActivity(fragment.activity, RestaurantDetailsActivity::class.java)
        }
    }
}
