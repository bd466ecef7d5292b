/*
 * Shows a list of banner images, one row per ListBanner, each with a shimmer animation that runs
 * until Picasso has loaded that row's image. A click logs an analytics event keyed by the banner
 * id. It then passes the banner, the source tag "banner_list", the outer parentPosition and the
 * row index to the click listener. setParentPosition has to be called before any click, or the
 * listener receives -1.
 */
package com.syvarex.android.zooket.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.zooket.OnZooketItemClickListener

class ZooketBannerListAdapter(
        context: Context,
        private val items: ArrayList<com.syvarex.android.model.ListBanner>,
        private val onZooketItemClickListener: OnZooketItemClickListener,
        private val analyticsHelper: AnalyticsHelper
) : RecyclerView.Adapter<ZooketBannerListAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Index of the row in an enclosing list that hosts this adapter. It stays -1 until
     * setParentPosition is called, and it is forwarded unchanged on every click.
     */
    private var parentPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    fun setParentPosition(adapterPosition: Int) {
        parentPosition = adapterPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_zooket_banner_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Delegates to the payload overload with an empty list, so every bind is a full bind. The
        // payloads are never read.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val banner = items[position]
        holder.apply {
            shimmer_view_container.apply {
                // The shimmer is rebuilt and restarted on every bind because a recycled holder may
                // already have had it stopped by an earlier image load.
                setShimmer(Shimmer.AlphaHighlightBuilder()
                        .setDuration(1000)
                        .setIntensity(0F)
                        .build())
                startShimmer()
            }
            // The position is captured at bind time, so the click reports the index the row had
            // when it was bound.
            lytMain.setOnClickListener { onListItemClick(banner, position) }
            // The callback stops the shimmer only after the image has been set into imgBanner.
            Picasso.get().load(banner.image).into(imgBanner, object : Callback {
                override fun onSuccess() {
                    shimmer_view_container.stopShimmer()
                }

                override fun onError(e: Exception) {}

            })
        }
    }

    open inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var imgBanner: ImageView = view.findViewById(R.id.imgBanner)
        internal var shimmer_view_container: ShimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)
        internal var lytMain: LinearLayout = view.findViewById(R.id.lytMain)
    }


    private fun onListItemClick(listBanner: com.syvarex.android.model.ListBanner, i: Int) {
        // The analytics event is sent before the listener is notified.
        analyticsHelper.setEvent("on zooket banner list item click", listBanner.id.toString())
        onZooketItemClickListener.onBannerClick(listBanner, "banner_list", parentPosition, i)
    }


}
