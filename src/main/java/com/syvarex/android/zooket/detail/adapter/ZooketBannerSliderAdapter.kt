/*
 * Shows banner slides from ListBanner items, sized from the screen width rather than from the
 * layout. Each slide is the screen width minus 40 dp wide, with 5 dp side margins, and its height
 * is that width times ratio. setRatio must be called before binding, because ratio starts at 0 and
 * would give zero-height slides. A click notifies the listener with "banner_slider", the outer
 * parentPosition and the slide index, then logs an analytics event.
 */
package com.syvarex.android.zooket.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.zooket.OnZooketItemClickListener

class ZooketBannerSliderAdapter(
        context: Context,
        private val items: ArrayList<com.syvarex.android.model.ListBanner>,
        private val onZooketItemClickListener: OnZooketItemClickListener,
        private val analyticsHelper: AnalyticsHelper
) : RecyclerView.Adapter<com.syvarex.android.model.ListBanner.BaseBannerViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Computed once when the adapter is built, so a later change in screen width is not picked up.
     * For example, a 1080 px screen where 40 dp converts to 120 px gives 960.
     */
    val itemsWidth = MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(40f)
    val margin = MyApplication.convertDpToPixel(5f)

    /**
     * Stays -1 until setParentPosition is called. It is passed to the listener as the index of the
     * enclosing row.
     */
    private var parentPosition = -1
    private var ratio: Float = 0f

    override fun getItemCount(): Int {
        return items.size
    }

    fun setParentPosition(adapterPosition: Int) {
        parentPosition = adapterPosition
    }

    fun setRatio(ratio: Float) {
        this.ratio = ratio
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): com.syvarex.android.model.ListBanner.BaseBannerViewHolder {
        val view = inflater.inflate(R.layout.item_zooket_banner_slider, parent, false)
        return com.syvarex.android.model.ListBanner.BaseBannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: com.syvarex.android.model.ListBanner.BaseBannerViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: com.syvarex.android.model.ListBanner.BaseBannerViewHolder, position: Int, payloads: MutableList<Any>) {
        val banner = items[position]
        // The cast assumes the banner container sits in a FrameLayout, and it throws otherwise.
        // The params object is changed in place.
        val params = holder.lnlBannerContainer.layoutParams as FrameLayout.LayoutParams
        params.setMargins(margin, 0, margin, 0)
        params.width = itemsWidth
        // Height is width times ratio, truncated toward zero: 960 × 0.5 gives 480, and the default
        // ratio of 0 gives 0.
        holder.setItemHeight((itemsWidth * ratio).toInt())
        holder.bind(banner)
        holder.lnlBannerContainer.setOnClickListener { onSliderItemClick(banner, position) }
    }


    private fun onSliderItemClick(listBanner: com.syvarex.android.model.ListBanner, i: Int) {
        // Here the listener is called before analytics, the reverse of the list adapter's order.
        onZooketItemClickListener.onBannerClick(listBanner, "banner_slider", parentPosition, i)
        analyticsHelper.setEvent("on zooket banner slider click", listBanner.id.toString())
    }


}
