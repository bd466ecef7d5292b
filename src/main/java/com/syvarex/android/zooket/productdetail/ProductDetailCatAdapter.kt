/*
 * Shows a product's categories as underlined blue text links and reports a tapped row's category
 * id and title to the callback given at construction. The row count and each row's text come from
 * the public categories list, which is read by position on every bind and every tap.
 */
package com.syvarex.android.zooket.productdetail

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.R
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.zooket.model.ZooketCategory

/**
 * Nothing in this adapter calls a notify method, so a caller that replaces or edits categories
 * must notify the adapter itself for the rows to refresh.
 */
class ProductDetailCatAdapter(val context: Context, var categories: ArrayList<ZooketCategory> = arrayListOf(), private val categoryClickListener: (Int, String) -> Unit) :
    RecyclerView.Adapter<ProductDetailCatAdapter.CategoryViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val item_txtZooketProductDetailCat: LocaleAwareTextView = view.findViewById(R.id.item_txtZooketProductDetailCat)
    }

    private fun onCategoryClicked(position: Int, view: View) {
        // Looks up the row by the position captured when it was bound and passes its id first,
        // then its title.
        categoryClickListener.invoke(categories[position].id, categories[position].title)
    }


    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.item_txtZooketProductDetailCat.apply {
            // OR keeps any flags the view already has and adds underlining; repeating this on a
            // rebound row changes nothing because the bit is already set.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            text = categories[position].title
            setTextColor(Color.parseColor("#3c84f5"))
            // The click lambda captures the bind-time position rather than reading the holder's
            // current one.
            setOnClickListener { onCategoryClicked(position, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = inflater.inflate(R.layout.item_zooket_product_detail_category, parent, false)
        return CategoryViewHolder(view)
    }
}
