/*
 * Shows one tag per entry of a filter-to-selected map, in the map's insertion order. Selected tags
 * get green text and background, and the others are gray. Tapping a tag passes the filter and the
 * inverse of its drawn state to filterSliderListener. The adapter never writes the map or requests
 * a redraw, so the map update and notify calls must come from outside.
 */
package com.syvarex.android.vendorlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.view.LocaleAwareTextView

class FilterTagAdapter(
    private val context: Context,
    private val filters: LinkedHashMap<VendorFilter, Boolean>,
    val filterSliderListener: (VendorFilter, Boolean) -> Unit
) :
    RecyclerView.Adapter<FilterTagAdapter.TopViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Colors are resolved once at construction and shared by every holder.
     */
    private val grayColor = ContextCompat.getColor(context, R.color.textColorGray)
    private val greenColor = ContextCompat.getColor(context, R.color.colorLightGreen)
    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopViewHolder {
        return TopViewHolder(inflater.inflate(R.layout.item_search_tag, parent, false))
    }

    override fun onBindViewHolder(holder: TopViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf<Any>())
    }

    override fun onBindViewHolder(holder: TopViewHolder, position: Int, payloads: MutableList<Any>) {
        // Keys are copied into a list on each bind so that position indexes the map's insertion
        // order.
        val l = mutableListOf<VendorFilter>()
        l.addAll(filters.keys)
        // A null lookup is treated as unselected.
        holder.bind(l[position], if (filters[l[position]]!=null)filters[l[position]]!! else false)
    }


    open inner class TopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtName: LocaleAwareTextView = view.findViewById(R.id.txtName)
        val lnlContainer: ViewGroup = view.findViewById(R.id.lnlContainer)

        fun bind(filter: VendorFilter, selected: Boolean) {
            txtName.text = filter.title
            txtName.setTextColor(if (selected) greenColor else grayColor)
            lnlContainer.setBackgroundResource(if (selected) R.drawable.shape_search_tag_background_green else R.drawable.shape_search_tag_background)
            // The toggle sends !selected as captured at this bind, so it reflects the last drawn
            // state.
            lnlContainer.setOnClickListener {
                filterSliderListener(filter, !selected)
            }
        }
    }
}
