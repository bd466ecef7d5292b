/*
 * Shows a vertical list of filter sections, each row holding its own nested RecyclerView of
 * filters. The section's type picks the row holder. Top-filter rows use TopFilterAdapter in a
 * one-column grid with the title hidden. Other rows use SectionFilterAdapter in a linear list,
 * with a title shown only for a valid name. Every nested adapter gets the same selectedFilters map
 * and filterSliderListener, so all rows record selections in one shared map.
 * notifySingleChoiceItemSelected sends the chosen filter to every row as a payload, so rows
 * refresh affected filters without a full rebind.
 */
package com.syvarex.android.vendorlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.model.VendorFilterSection
import com.syvarex.android.view.LocaleAwareTextView

/**
 * filtersSections is read directly for both count and per-position type, so any change to it needs
 * a matching notify call on this adapter.
 */
class VendorFilterAdapter(
    private val context: Context,
    private val filtersSections: ArrayList<VendorFilterSection>,
    private val selectedFilters: HashMap<String, ArrayList<VendorFilter>>,
    val filterSliderListener: ((filter: VendorFilter, selected: Boolean) -> Unit),
) : RecyclerView.Adapter<VendorFilterAdapter.VendorFilterBaseViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = filtersSections.size

    /**
     * The section's type field is the view type. onCreateViewHolder treats TYPE_TOP_FILTER
     * specially and every other value as a regular section.
     */
    override fun getItemViewType(position: Int): Int {
        return filtersSections[position].type
    }

    /**
     * With three sections, positions 0, 1 and 2 each get notifyItemChanged(position, filter). Each
     * call reaches the payload overload of onBindViewHolder below.
     */
    fun notifySingleChoiceItemSelected(filter: VendorFilter) {
        (0 until filtersSections.size).forEach { position ->
            notifyItemChanged(position, filter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorFilterBaseViewHolder {
        // Both holders inflate the same row layout; only their nested adapter and layout manager
        // differ.
        return if (viewType == VendorFilterSection.TYPE_TOP_FILTER) {
            TopFilterViewHolder(
                layoutInflater.inflate(R.layout.item_filter_section_list, parent, false)
            )
        } else {
            SectionFilterViewHolder(
                layoutInflater.inflate(R.layout.item_filter_section_list, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: VendorFilterBaseViewHolder, position: Int) {
        holder.bind(filtersSections[position])
    }

    override fun onBindViewHolder(
        holder: VendorFilterBaseViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Only the first payload is checked. If it is a VendorFilter, the row updates through
        // handleSingleChoices. Otherwise the super call falls through to the full bind in the
        // two-argument overload.
        if (payloads.size > 0 && payloads.first() is VendorFilter) {
            holder.handleSingleChoices(filtersSections[position], payloads.first() as VendorFilter)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    abstract class VendorFilterBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(filterSection: VendorFilterSection?)
        abstract fun handleSingleChoices(
            filterSection: VendorFilterSection?,
            vendorFilter: VendorFilter,
        )
    }

    inner class TopFilterViewHolder(view: View) : VendorFilterBaseViewHolder(view) {
        var rcFilterSectionList: RecyclerView = view.findViewById(R.id.rcFilterSectionList)
        val txtFilterSectionTitle: LocaleAwareTextView =
            view.findViewById(R.id.txtFilterSectionTitle)

        var topFilterAdapter: TopFilterAdapter? = null
        /**
         * This is the list handed to the nested adapter in init. bind mutates it in place rather
         * than replacing it, so the nested adapter keeps seeing the current data.
         */
        val vendorFilters = ArrayList<VendorFilter>()

        /**
         * The nested adapter is created once per holder and reused on every bind of a recycled
         * holder.
         */
        init {
            topFilterAdapter = TopFilterAdapter(
                rcFilterSectionList.context,
                vendorFilters,
                selectedFilters,
                filterSliderListener
            )
            rcFilterSectionList.adapter = topFilterAdapter
            rcFilterSectionList.layoutManager =
                GridLayoutManager(rcFilterSectionList.context, 1, GridLayoutManager.VERTICAL,
                    false)
        }

        override fun bind(filterSection: VendorFilterSection?) {
            txtFilterSectionTitle.visibility = View.GONE
            // A null section or null data leaves the list empty after the clear.
            vendorFilters.clear()
            filterSection?.data?.let { vendorFilters.addAll(it) }
            topFilterAdapter?.notifyDataSetChanged()
        }

        override fun handleSingleChoices(
            filterSection: VendorFilterSection?,
            vendorFilter: VendorFilter,
        ) {
            // The whole nested top-filter list is redrawn whatever filter was chosen.
            topFilterAdapter?.notifyDataSetChanged()
        }
    }

    inner class SectionFilterViewHolder(view: View) : VendorFilterBaseViewHolder(view) {
        var rcFilterSectionList: RecyclerView = view.findViewById(R.id.rcFilterSectionList)
        val txtFilterSectionTitle: LocaleAwareTextView =
            view.findViewById(R.id.txtFilterSectionTitle)

        var sectionFilterAdapter: SectionFilterAdapter? = null
        val vendorFilters = ArrayList<VendorFilter>()

        init {
            sectionFilterAdapter = SectionFilterAdapter(
                rcFilterSectionList.context,
                vendorFilters,
                selectedFilters,
                filterSliderListener
            )
            rcFilterSectionList.adapter = sectionFilterAdapter
            rcFilterSectionList.layoutManager =
                LinearLayoutManager(rcFilterSectionList.context, RecyclerView.VERTICAL, false)
        }

        override fun bind(filterSection: VendorFilterSection?) {
            txtFilterSectionTitle.text = filterSection?.section_name
            // The title is hidden when ValidatorHelper rejects the name, including when the
            // section itself is null.
            txtFilterSectionTitle.visibility =
                if (ValidatorHelper.isValidString(filterSection?.section_name)) View.VISIBLE else View.GONE
            vendorFilters.clear()
            filterSection?.data?.let { vendorFilters.addAll(it) }
            sectionFilterAdapter?.notifyDataSetChanged()
        }

        override fun handleSingleChoices(
            filterSection: VendorFilterSection?,
            vendorFilter: VendorFilter,
        ) {
            // Only siblings with the same kind as the chosen filter, excluding the chosen filter
            // itself by equality, are refreshed, each with the chosen filter as payload. indexOf
            // returns the first equal element, so equal duplicates would all notify that one
            // position.
            vendorFilters.forEach { filter ->
                if (filter.kind == vendorFilter.kind && filter != vendorFilter) {
                    sectionFilterAdapter?.notifyItemChanged(vendorFilters.indexOf(filter),
                        vendorFilter)
                }
            }
        }
    }

}
