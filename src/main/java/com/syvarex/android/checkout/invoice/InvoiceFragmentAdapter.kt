/*
 * Supplies a RecyclerView with one invoice row per price entry, writing each entry's title and its
 * context-formatted value into the row's text views. The Context taken from the parent in
 * onCreateViewHolder is reused by onBindViewHolder, which relies on RecyclerView creating a holder
 * before it binds any row.
 */
package com.syvarex.android.checkout.invoice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.BasketState
import com.syvarex.android.view.LocaleAwareTextView

class InvoiceFragmentAdapter(private val prices: ArrayList<BasketState.Basket.Price>) : RecyclerView.Adapter<InvoiceFragmentAdapter.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder; the getFormattedValue call in onBindViewHolder
     * would throw if it ran before that.
     */
    private lateinit var context: Context

    override fun getItemCount(): Int {
        // Row count follows the list passed in, so an empty list shows no rows.
        return prices.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val price = prices[position]
        holder.nameFoodTxt.text = price.title
        holder.foodPriceTxt.text = price.getFormattedValue(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while the
        // parent still supplies the layout params.
        val view = layoutInflater.inflate(R.layout.item_invoice_checkout, parent, false)

        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val discountRatioTxt: LocaleAwareTextView
        val originalPriceTxt: LocaleAwareTextView
        val foodPriceTxt: LocaleAwareTextView
        val nameFoodTxt: LocaleAwareTextView

        /**
         * Each view is looked up once per holder, so binding a row does not repeat the
         * findViewById calls.
         */
        init {
            discountRatioTxt = view.findViewById(R.id.discountRatioTxt)
            originalPriceTxt = view.findViewById(R.id.originalPriceTxt)
            foodPriceTxt = view.findViewById(R.id.foodPriceTxt)
            nameFoodTxt = view.findViewById(R.id.nameFoodTxt)
        }
    }
}
