/*
 * Shows the rows of a basket price breakdown, each with a title and a formatted value. Discount
 * rows are tinted with the primary color and all other types with gray. Both colors are resolved
 * once in init instead of on every bind.
 */
package com.syvarex.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.R
import com.syvarex.android.model.BasketState
import com.syvarex.android.view.LocaleAwareTextView

class FactorPricesAdapter(private val context: Context, private val prices: ArrayList<BasketState.Basket.Price>) : RecyclerView.Adapter<FactorPricesAdapter.ViewHolder>() {
    private val grayTextColor: Int
    private val primaryColor: Int

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var txtTitle: LocaleAwareTextView = view.findViewById(R.id.txtTitle)

        internal var txtValue: LocaleAwareTextView = view.findViewById(R.id.txtValue)

    }

    override fun getItemCount(): Int {
        return prices.size
    }

    /**
     * Sets both colors on every bind, not only for discounts, because a recycled holder keeps the
     * color of the row it last showed. Without the else branch, a discount tint would carry over
     * to normal rows.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val price: BasketState.Basket.Price = prices[position]
        holder.txtTitle.text = price.title
        holder.txtValue.text = price.getFormattedValue(context)

        // Update text color
        if (price.type == BasketState.Basket.Price.TYPE_DISCOUNT) {
            holder.txtValue.setTextColor(primaryColor)
            holder.txtTitle.setTextColor(primaryColor)
        } else {
            holder.txtValue.setTextColor(grayTextColor)
            holder.txtTitle.setTextColor(grayTextColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Gets the inflater from the context's system service. Inflating with the parent and
        // attachToRoot false takes layout params from the RecyclerView but leaves attaching to it.
        val inflater: LayoutInflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        val view: View = inflater.inflate(R.layout.item_online_factor_info, parent, false)
        return ViewHolder(view)
    }

    /**
     * Runs when the adapter is constructed, so both colors are set before any row is bound.
     */
    init {
        this.grayTextColor = ContextCompat.getColor(context, R.color.n_text_color_gray)
        this.primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
    }
}
