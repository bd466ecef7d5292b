/*
 * Shows one row per VendorFilter, each with a title and a toggle switch. A switch is on when the
 * filter is in the selectedFilters list stored under its kind. The adapter only reads that map.
 * Toggling a switch marks the filter as not from the top section and passes the filter and its new
 * state to filterSliderListener. A bind that carries a VendorFilter payload refreshes only the
 * switch state; any other bind rebinds the whole row.
 */
package com.syvarex.android.vendorlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.view.CustomSwitch
import com.syvarex.android.view.LocaleAwareTextView

class SectionFilterAdapter(private val context: Context,
                           private val filters: ArrayList<VendorFilter>,
                           private val selectedFilters: HashMap<String, ArrayList<VendorFilter>>,
                           val filterSliderListener: (VendorFilter, Boolean) -> Unit) : RecyclerView.Adapter<SectionFilterAdapter.SectionViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    /**
     * Only the first payload is checked. If it is a VendorFilter, only the switch state is
     * refreshed, and the title and listener from the last full bind stay in place. An empty
     * payload list or any other payload type leads to a full bind.
     */
    override fun onBindViewHolder(holder: SectionViewHolder, position: Int, payloads: List<Any>) {
        val filter = filters[position]
        if (!payloads.isEmpty() && payloads[0] is VendorFilter) {
            holder.notifyCheckedChange(filter)
        } else {
            holder.bind(filter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val view = inflater.inflate(R.layout.item_filter_section, parent, false)
        return SectionViewHolder(view)
    }

    inner class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtFilterSectionName: LocaleAwareTextView = view.findViewById(R.id.txtFilterSectionName)
        val switchFilterSection: CustomSwitch = view.findViewById(R.id.switchFilterSection)

        /**
         * The switch starts checked here, but bind overwrites the checked state for every row.
         */
        init {
            switchFilterSection.setConfig(
                    CustomSwitch.Config.create()
                            .withChecked(true)
                            .withLayoutBackground(R.drawable.filter_switch_unselect_bg)
                            .withSelectedLayoutBackground(R.drawable.filter_switch_select_bg)
                            .withThumbBackground(R.drawable.svg_cross_filters)
                            .withSelectedThumbBackground(R.drawable.svg_tick_filters))
        }

        fun bind(filter: VendorFilter) {
            // A kind with no list gives null, and null is not equal to true, so the switch is off.
            // The listener is replaced on every bind, so a recycled holder reports the filter it
            // currently shows.
            switchFilterSection.setCheckedWithoutNotifyingListeners(selectedFilters[filter.kind]?.contains(filter) == true)
            txtFilterSectionName.text = filter.title
            switchFilterSection.setOnCheckedChangeListener(object : CustomSwitch.OnCheckedChangeListener {
                override fun onChange(checked: Boolean) {
                    filter.fromTopSection = false
                    filterSliderListener.invoke(filter, checked)
                }
            })
        }

        fun notifyCheckedChange(filter: VendorFilter) {
            // When the kind has no list, the right side is null, which never equals the switch's
            // Boolean value, so the switch is forced off. Otherwise the switch is rewritten only
            // when it disagrees with membership.
            if (switchFilterSection.value != selectedFilters[filter.kind]?.contains(filter)) {
                switchFilterSection.setCheckedWithoutNotifyingListeners(selectedFilters[filter.kind] != null && selectedFilters[filter.kind]?.contains(filter) == true)
            }
        }

    }
}
