/*
 * Shows zooket categories as image-and-title tiles. Binding resets the image to a local
 * placeholder, cancels any load still running for the recycled view, and starts a rounded Picasso
 * load only when the image string passes ValidatorHelper. A click logs a Kepler event and a plain
 * analytics event, then sends the category id as a string and the title to the listener. The
 * Kepler event reads the order manager's current restaurant and the holder's adapter position at
 * click time, not at bind time.
 */
package com.syvarex.android.zooket.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.zooket.OnZooketItemClickListener
import com.syvarex.android.zooket.model.ZooketCategory

class ZooketCategoriesAdapter(
        private val context: Context,
        private val items: ArrayList<ZooketCategory>,
        private val onZooketItemClickListener: OnZooketItemClickListener,
        private val analyticsHelper: AnalyticsHelper,
        val orderManager: ObservableOrderManager
) : RecyclerView.Adapter<ZooketCategoriesAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun setParentPosition(adapterPosition: Int) {
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_zooket_categories_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val itemCategory = items[position]

        // All view work happens in the holder's bind, so this method only looks up the item.
        holder.bind(itemCategory)
    }

    /**
     * Inner, so the holder can use the adapter's context, listener, analytics helper and order
     * manager directly.
     */
    open inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var item_zooketCategory_txt: LocaleAwareTextView = view.findViewById(R.id.item_zooketCategory_txt)
        var item_zooketCategory_img: ImageView = view.findViewById(R.id.item_zooketCategory_img)
        val item_zooketCategory_lytMain = view.findViewById<LinearLayout>(R.id.item_zooketCategory_lytMain)

        private fun onCategoryItemClick(itemCategory: ZooketCategory, holder: ViewHolder) {
            // The event is passed as a lambda. It is built, together with the order manager lookup
            // inside it, only when logKeplerEvent invokes it.
            analyticsHelper.logKeplerEvent("categories") { buildKeplerEvent(itemCategory, holder) }
            analyticsHelper.setEvent("on zooket category click", itemCategory.id.toString())
            // The id is turned into a string here, the same form that is sent as paramAction and
            // with setEvent.
            onZooketItemClickListener.onCategoryClick(itemCategory.id.toString(), itemCategory.title)
        }

        /**
         * related_info comes from the order manager's current restaurant when the event is built;
         * position is the holder's adapter position, RecyclerView.NO_POSITION (-1) if it has none.
         */
        private fun buildKeplerEvent(itemCategory: ZooketCategory, holder: ViewHolder): KeplerEvent {
            return KeplerEvent(
                    source = "zooket_main",
                    related_info = orderManager.restaurant.vendorCode,
                    detail = KeplerEvent.StringDetail(itemCategory.title),
                    action = "click",
                    position = holder.adapterPosition.toString(),
                    paramAction = itemCategory.id.toString()
            )
        }

        fun bind(itemCategory: ZooketCategory) {
            // Cancelling the earlier request stops an image for a previously bound category from
            // landing in this recycled view. Setting svg_ph_food next means a tile with an invalid
            // image string keeps that drawable instead of the old picture.
            Picasso.get().cancelRequest(item_zooketCategory_img)
            item_zooketCategory_img.setImageResource(R.drawable.svg_ph_food)
            itemCategory.image.let {
                // When the check fails, no request is made and svg_ph_food stays. During a load
                // svg_dim_ph_food is shown, and the !! throws if that drawable cannot be resolved.
                if (ValidatorHelper.isValidString(it))
                    Picasso.get().load(itemCategory.image)
                            .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food)!!)
                            .transform(ImageLoader.getRoundedTransformation(5))
                            .into(item_zooketCategory_img)
            }
            item_zooketCategory_txt.text = itemCategory.title
            // The holder itself is passed so that buildKeplerEvent reads adapterPosition when the
            // click happens, which can differ from the position at bind time.
            item_zooketCategory_lytMain.setOnClickListener { onCategoryItemClick(itemCategory, this) }
        }
    }

}
