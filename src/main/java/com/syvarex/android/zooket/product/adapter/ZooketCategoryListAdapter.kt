/*
 * Shows a list of categories as cards, each with a title and an image loaded by Picasso. The
 * adapter inflates one item layout per view holder, and bind fills it and installs a click handler
 * on each card. A click first logs an analytics event describing the category and the card's
 * position. It then passes the category title, and the id as a string, to the callback supplied by
 * the caller.
 */
package com.syvarex.android.zooket.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.zooket.model.ZooketCategory

class ZooketCategoryListAdapter(
    val context: Context,
    private val categoryList: ArrayList<ZooketCategory>,
    private val analyticsHelper: AnalyticsHelper,
    private val onCategoryClickListener: (categoryTitle : String, categoryId : String) -> Unit
) : RecyclerView.Adapter<ZooketCategoryListAdapter.ZooketCategoryViewHolder>() {

    override fun getItemCount() = categoryList.size

    override fun onBindViewHolder(holder: ZooketCategoryViewHolder, position: Int) {
        categoryList[position].let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZooketCategoryViewHolder {
        // The parent is passed only for layout params. attachToRoot is false because RecyclerView
        // attaches the view itself.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater).inflate(
            R.layout.item_zooket_category_list,
            parent,
            false
        )
        return ZooketCategoryViewHolder(view)
    }



    inner class ZooketCategoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val item_zooketCategory_txtTitle: TextView = itemView.findViewById(R.id.item_zooketCategory_txtTitle)
        val item_zooketCategory_mainLyt: CardView = itemView.findViewById(R.id.item_zooketCategory_mainLyt)
        val item_zooketCategory_txtImage: ImageView = itemView.findViewById(R.id.item_zooketCategory_txtImage)


        fun bind(category: ZooketCategory) = with(itemView) {
            item_zooketCategory_txtTitle.text = category.title
            // The placeholder shows until the image loads, and the rounded transformation is
            // applied to the loaded bitmap before it is set.
            Picasso.get()
                .load(category.image)
                .placeholder(AppCompatResources.getDrawable(itemView.context, R.drawable.svg_dim_ph_food)!!)
                .transform(ImageLoader.getRoundedTransformation(5))
                .into(item_zooketCategory_txtImage)

            item_zooketCategory_mainLyt.setOnClickListener {
                analyticsHelper.logKeplerEvent("category") {
                    KeplerEvent(
                        "zooket_products",
                        "",
                        KeplerEvent.StringDetail(category.title),
                        "click",
                        this@ZooketCategoryViewHolder.adapterPosition.toString(),
                        -1,
                        category.id.toString()
                    )
                }
                onCategoryClickListener(category.title, category.id.toString())
            }
        }

    }
}
