/*
 * Binds a list of VendorOption entries to rows inflated from one layout, showing each option's
 * icon and title and running its optional onClick when the row's main layout is tapped. The
 * transparent flag is fixed at construction and drives two things: the card background becomes
 * fully see-through instead of light grey, and dividers appear between rows but never after the
 * last one.
 */
package com.syvarex.android.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.VendorOption
import com.syvarex.android.view.LocaleAwareTextView

/**
 * getItemCount reads items.size directly, so changes to the list appear only after the adapter is
 * notified of them.
 */
class MainPageRestaurantOptionsAdapter(
    val context: Context,
    val items: ArrayList<VendorOption>,
    val transparent: Boolean
) : RecyclerView.Adapter<MainPageRestaurantOptionsAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vendorOption = items[position]
        holder.bind(vendorOption, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false lets the XML layout params apply while
        // RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.item_main_page_vendor_option, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        val imgOptionDivider: ImageView =
            view.findViewById(R.id.imgOptionDivider)
        val imgIcon: ImageView =
            view.findViewById(R.id.imgOptionIcon)
        val txtTitle: LocaleAwareTextView =
            view.findViewById(R.id.txtOptionTitle)
        val lytMain: ViewGroup = view.findViewById(R.id.lytOptionMain)
        val lytOptionCard: CardView = view.findViewById(R.id.lytOptionCard)

        /**
         * A null onClick makes the tap do nothing.
         */
        private fun handleClick(vendorOption: VendorOption, view: View) {
            vendorOption.onClick?.invoke()
        }

        fun bind(vendorOption: VendorOption, position: Int) {
            imgIcon.setImageResource(vendorOption.imageRes)
            txtTitle.setText(vendorOption.title)
            // The listener is replaced on every bind because holders are recycled; capturing the
            // current vendorOption keeps a reused row from running a previous row's action.
            lytMain.setOnClickListener { view -> handleClick(vendorOption, view) }
            // itemCount is the outer adapter's count: with 3 items and transparent true, positions
            // 0 and 1 show a divider and position 2 hides it; with transparent false no row shows
            // one.
            imgOptionDivider.visibility =
                if (transparent && position != itemCount - 1) View.VISIBLE else View.GONE
        }

        init {
            // The transparent flag is fixed for the adapter, so the card colour is set once per
            // holder. "#00ffffff" is the ARGB form with zero alpha.
            lytOptionCard.setCardBackgroundColor(Color.parseColor(if (transparent) "#00ffffff" else "#f2f2f2"))
        }
    }

}
