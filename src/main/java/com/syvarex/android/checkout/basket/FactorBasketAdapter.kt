/*
 * Shows the basket's price lines as rows of title and value. The adapter holds a reference to a
 * list of prices; updateData swaps that reference and redraws all rows. Each value's text comes
 * from the price object's own getFormattedValue, given this adapter's context.
 */
package com.syvarex.android.checkout.basket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.BasketState
import com.syvarex.android.view.LocaleAwareTextView

class FactorBasketAdapter(private val context: Context, private var prices: ArrayList<BasketState.Basket.Price>) : RecyclerView.Adapter<FactorBasketAdapter.ViewHolder>() {
    private val greyColor: Int = ContextCompat.getColor(context, R.color.n_text_color_gray)
    private val blackColor: Int = ContextCompat.getColor(context, R.color.colorPrimary)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates through the constructor context instead of the parent's context.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = layoutInflater.inflate(R.layout.basket_factor_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return prices.size
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show up on the next rebind.
     */
    fun updateData(data: ArrayList<BasketState.Basket.Price>) {
        prices = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val price = prices[position]
        holder.txtTitle.text = price.title
        // Formatting is left to the price object, which receives the adapter's context.
        holder.txtValue.text = price.getFormattedValue(context)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once when the holder is created and reused on every bind.
         */
        internal var txtTitle: LocaleAwareTextView = itemView.findViewById(R.id.txtTitle)
        internal var txtValue: LocaleAwareTextView = itemView.findViewById(R.id.txtValue)
    }

}
