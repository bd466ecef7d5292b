/*
 * Lists the products of one basket, showing each product's title and the value that basket.items
 * maps it to, followed by the number_unit string. The product list is a copy of the map's keys
 * made when the adapter is built, so later changes to the basket don't show unless products is
 * replaced.
 */
package com.syvarex.android.main.basket

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.R
import com.syvarex.android.model.Basket
import com.syvarex.android.model.Food
import com.syvarex.android.view.LocaleAwareTextView

class BasketProductsAdapter(private val context: Context, val basket: Basket) : RecyclerView.Adapter<BasketProductsAdapter.ViewHolder>() {

    /**
     * Order follows the map's key iteration order; each position indexes this list, and bind looks
     * the value back up in the basket by the same key.
     */
    var products: ArrayList<Food> = ArrayList(basket.items.keys)


    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.bind(product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = mInflater.inflate(R.layout.recycler_view_product_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtPrice: LocaleAwareTextView = view.findViewById(R.id.txtPrice)
        var txtName: LocaleAwareTextView = view.findViewById(R.id.txtName)


        @SuppressLint("SetTextI18n")
        fun bind(product: Food) {
            txtName.text = product.title
            // For example, if items maps this product to 3, the text is "3" followed directly by
            // the number_unit string, with no space between.
            txtPrice.text = "${basket.items[product]}${context.getString(R.string.number_unit)}"
        }
    }

}
