/*
 * Serves as a base RecyclerView adapter for Food rows with add and remove buttons that change a
 * Basket through an ObservableOrderManager. notifyProductAction stores a basket action and asks
 * each matching row to rebind with that action as payload. The payload path only refreshes the
 * count, while a full bind also wires the click listeners. The stored action is shared state: the
 * first bound row whose food matches it animates and clears it, and other rows just show their
 * count.
 */
package com.syvarex.android.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.observable.ObservableOrderManager

abstract class BaseProductActionsAdapter(
        val context: Context,
        var productList: ArrayList<Food> = ArrayList(),
        protected var currentBasketAction: BasketAction?,
        protected val basket: Basket,
        val orderManager: ObservableOrderManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return productList.size
    }

    /**
     * Open so subclasses can map a food to another row index. The default uses indexOf, which
     * gives -1 when the food is not in productList.
     */
    open fun getProductRowIndex(food: Food): Int {
        return productList.indexOf(food)
    }

    /**
     * A null action means a full refresh. Otherwise every row whose food id equals the action's
     * food id gets a partial change with the action as payload, so two rows holding id 7 are both
     * notified.
     */
    fun notifyProductAction(basketAction: BasketAction?) {
        this.currentBasketAction = basketAction
        if (basketAction == null) {
            notifyDataSetChanged()
        } else {
            for (food in productList) {
                if (food.id == basketAction.food.id) {
                    notifyItemChanged(getProductRowIndex(food), basketAction)
                }
            }
        }
    }

    /**
     * Routes the plain bind through the payload overload with an empty list, so it takes the
     * full-bind branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is ViewHolder) {
            // Only the first payload is checked. A BasketAction there refreshes just the count and
            // keeps the listeners set by the earlier full bind. Holders that are not ViewHolder
            // are left untouched.
            if (payloads.size > 0 && payloads[0] is BasketAction) {
                val foodItem: Food = productList.get(position)
                holder.checkFoodCount(foodItem)
            } else {
                val foodItem: Food = productList.get(position)
                holder.bind(foodItem)
            }
        }
    }


    open inner class ViewHolder(view: View, sideProductStyle: Boolean) : ProductActionsViewHolder(view, sideProductStyle) {

        open fun bind(productResult: Food) {
            imgAddFood.setOnClickListener {
                onAddClicked(productResult)
            }

            imgRemoveFood.setOnClickListener {
                onRemoveClicked(productResult)
            }

            checkFoodCount(productResult)
        }

        /**
         * Only a row matching the pending action animates, and it then clears that action. Later
         * binds, including other rows with the same food id, show the static count instead.
         */
        fun checkFoodCount(product: Food) {
            val foodCount = orderManager.getCountByFoodId(product, basket)
            val action = currentBasketAction
            if (action != null) {
                if (product.id == action.food.id) {
                    animateActions(this, currentBasketAction, foodCount, orderManager.restaurant.isVendorAvailable, -1, context.resources)
                    currentBasketAction = null
                } else {
                    checkFoodCount(this, foodCount, orderManager.restaurant.isVendorAvailable, -1, context.resources)
                }
            } else {
                checkFoodCount(this, foodCount, orderManager.restaurant.isVendorAvailable, -1, context.resources)
            }
        }

        open fun onAddClicked(productResult: Food) {
            orderManager.putFood(basket, productResult, true, "zooketSearch")
        }

        open fun onRemoveClicked(productResult: Food) {
            orderManager.removeFood(basket, productResult, false, "zooketSearch")
        }
    }
}
