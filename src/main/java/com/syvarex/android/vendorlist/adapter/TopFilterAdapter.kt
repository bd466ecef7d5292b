/*
 * Shows the top filter items, each a checkbox inside a layout whose background follows the checked
 * state. The checked state comes from membership in selectedFilters under the filter's kind.
 * Tapping the layout toggles the checkbox. The checkbox listener then flags the filter as from the
 * top section, passes it to filterSliderListener and swaps the background. Payloads are ignored,
 * so every bind is a full rebind.
 */
package com.syvarex.android.vendorlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.view.LocaleAwareTextView

class TopFilterAdapter(private val context: Context,
                       private val filters: ArrayList<VendorFilter>,
                       private val selectedFilters: HashMap<String, ArrayList<VendorFilter>>,
                       val filterSliderListener: (VendorFilter, Boolean) -> Unit) : RecyclerView.Adapter<TopFilterAdapter.TopFilterViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: TopFilterViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: TopFilterViewHolder, position: Int, payloads: List<Any>) {
        val filter = filters[position]
        holder.bind(filter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopFilterViewHolder {
        val view = inflater.inflate(R.layout.item_filter_top, parent, false)
        return TopFilterViewHolder(view)
    }

    inner class TopFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var txtFilterTopName: LocaleAwareTextView = view.findViewById(R.id.txtFilterTopName)
        var cbFilterSection: CheckBox = view.findViewById(R.id.cbFilterSection)
        var lytFilterTop: ViewGroup = view.findViewById(R.id.lytFilterTop)

        fun bind(filter: VendorFilter) {
            // Clearing the listener first stops a recycled holder's old listener from firing on
            // the isChecked assignment below. That would report the previous filter with the new
            // row's state.
            cbFilterSection.setOnCheckedChangeListener(null)
            // Putting the nullable on the right makes both a missing kind (null) and an absent
            // filter come out false.
            val checkValue = true == selectedFilters[filter.kind]?.contains(filter)

            cbFilterSection.isChecked = checkValue
            lytFilterTop.setBackgroundResource(if (checkValue) {
                R.drawable.background_top_filter_select
            } else {
                R.drawable.background_top_filter_unselect
            })

            txtFilterTopName.text = filter.title

            // A click anywhere on the layout goes through toggle(), so it reaches the same
            // checked-change listener as a tap on the checkbox itself.
            lytFilterTop.setOnClickListener {
                cbFilterSection.toggle()
            }
            // The listener is attached only after the initial state is set, so binding never
            // reports a change. fromTopSection is set before the callback runs.
            cbFilterSection.setOnCheckedChangeListener { buttonView, isChecked ->
                filter.fromTopSection = true
                this@TopFilterAdapter.filterSliderListener.invoke(filter, isChecked)
                lytFilterTop.setBackgroundResource(if (isChecked) {
                    R.drawable.background_top_filter_select
                } else {
                    R.drawable.background_top_filter_unselect
                })
            }
        }
    }
}
