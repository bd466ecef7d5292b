/*
 * Builds a RecyclerView list of filter or sort options, one row per ZooketFilterGroup, and adds
 * check box or radio views to each row as it is bound. The constructor's listType picks the mode.
 * In filter mode, a group gets check boxes when multiple_choice is set and a radio group
 * otherwise. In sort mode, each group becomes a radio group of sort options. The caller shares
 * selection state through selectedFilterList, which maps a group name to its chosen filter names,
 * and through selectedSortId; the view listeners write the user's taps back into these and into
 * each filter's enabled flag, and log checks and check box removals through analyticsHelper with
 * the vendorCode of orderManager's restaurant.
 */
package com.syvarex.android.zooket.product.filters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.ToggleableRadioButton
import com.syvarex.android.zooket.model.ZooketFilterGroup

/**
 * The two selection fields are public vars that this adapter's listeners change in place, so the
 * caller can read them back afterwards. listType is compared with
 * ZooketFilterActivity.filterListType and sortListType to choose how rows are bound.
 */
class ZooketFilterAdapter(
    private val context: Context,
    var filterList: ArrayList<ZooketFilterGroup>,
    private val listType: Int,
    var selectedFilterList: HashMap<String, HashSet<String>>,
    var selectedSortId: String,
    val analyticsHelper: AnalyticsHelper,
    val orderManager: ObservableOrderManager
) : RecyclerView.Adapter<ZooketFilterAdapter.ZooketFilterViewHolder>() {

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: ZooketFilterViewHolder, position: Int) {
        // Holders are recycled and every bind adds fresh views to filtersLayout, so the old ones
        // must be cleared first or options from earlier groups would pile up in the row. If
        // listType matches neither constant, the row is left empty and keeps its previous title.
        holder.filtersLayout.removeAllViews()
        if (listType == ZooketFilterActivity.filterListType)
            holder.bindFilterList(position)
        else if (listType == ZooketFilterActivity.sortListType)
            holder.bindSortList(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZooketFilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_zooket_filter, null)
        return ZooketFilterViewHolder(view)
    }

    inner class ZooketFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<LocaleAwareTextView>(R.id.item_zooketFilter_txtTitle)
        val filtersLayout: LinearLayout = itemView.findViewById(R.id.item_zooketFilter_filtersLayout)

        fun bindFilterList(pos: Int) {
            val filterGroup = filterList[pos]
            titleView.text = filterGroup.translation
            if (filterGroup.multiple_choice)
                bindCheckBoxes(filterGroup)
            else
                bindSingleChoiceGroup(filterGroup)
        }

        fun bindSortList(position: Int) {
            // In sort mode every row gets the same title from the sorting string resource, not the
            // group's own translation.
            titleView.text = this@ZooketFilterAdapter.context.getString(R.string.sorting)
            val filterGroup = this@ZooketFilterAdapter.filterList[position]
            bindSortGroup(filterGroup)
        }

        /**
         * Replaces the stock button graphic with the theme's list choice indicator: radio style
         * when isSingle is true, check box style otherwise. The indicator is drawn 60 by 60 pixels
         * in the right-hand compound drawable slot, so the mark sits to the right of the text. The
         * typed array is recycled as soon as its one drawable has been read.
         */
        private fun styleButtonIndicator(button: CompoundButton, isSingle: Boolean) {
            button.setButtonDrawable(android.R.color.transparent)
            button.setButtonDrawable(null)
            val attrs = if (isSingle) intArrayOf(android.R.attr.listChoiceIndicatorSingle) else intArrayOf(android.R.attr.listChoiceIndicatorMultiple)
            val typedArray = this@ZooketFilterAdapter.context.theme.obtainStyledAttributes(attrs)
            val drawable = typedArray.getDrawable(0)
            typedArray.recycle()
            drawable?.setBounds(0, 0, 60, 60)
            button.setCompoundDrawables(null, null, drawable, null)
            button.typeface = ResourcesCompat.getFont(this@ZooketFilterAdapter.context, R.font.iransansmobile)
        }

        private fun bindCheckBoxes(filterGroup: ZooketFilterGroup) {
            filterGroup.filters.forEach { filter ->
                val checkBox = CheckBox(this@ZooketFilterAdapter.context)
                checkBox.text = filter.translation
                checkBox.scaleX = 0.9f
                checkBox.scaleY = 0.9f
                // Restores a saved choice: the map filter keeps at most the single entry whose key
                // equals the group name, and this filter is marked enabled if its name is in that
                // entry's set.
                this@ZooketFilterAdapter.selectedFilterList.filter {
                    return@filter filterGroup.name == it.key
                }.apply {
                    entries.forEach {
                        it.value.forEach {
                            if (filter.name == it)
                                filter.enabled = true
                        }
                    }
                }
                // The checked state is set before the listener below is attached, so restoring a
                // saved choice neither touches the map nor logs an event.
                checkBox.isChecked = filter.enabled

                styleButtonIndicator(checkBox, false)
                filtersLayout.addView(checkBox)
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // add returns a Boolean whenever the group already has a set, so null here
                        // only means no set exists yet for this group; a new set holding just this
                        // filter is then stored.
                        if (this@ZooketFilterAdapter.selectedFilterList.get(filterGroup.name)?.add(filter.name) == null) {
                            val set = HashSet<String>()
                            set.add(filter.name)
                            this@ZooketFilterAdapter.selectedFilterList.put(filterGroup.name, set)
                        }
                        analyticsHelper.logKeplerEvent("filter") {
                            KeplerEvent(
                                "zooket_filters",
                                orderManager.restaurant.vendorCode,
                                KeplerEvent.StringDetail(filter.name), "click", "-1", -1, "check"
                            )
                        }
                    } else {
                        // Unchecking keeps the group's key in the map, even when its set becomes
                        // empty.
                        this@ZooketFilterAdapter.selectedFilterList.get(filterGroup.name)?.remove(filter.name)
                        filter.enabled = false
                        analyticsHelper.logKeplerEvent("filter") {
                            KeplerEvent(
                                "zooket_filters",
                                orderManager.restaurant.vendorCode,
                                KeplerEvent.StringDetail(filter.name), "click", "-1", -1, "remove"
                            )
                        }
                    }
                }
            }
        }

        private fun bindSingleChoiceGroup(filterGroup: ZooketFilterGroup) {
            val radioGroup = RadioGroup(this@ZooketFilterAdapter.context)
            radioGroup.gravity = Gravity.RIGHT
            filterGroup.filters.forEachIndexed { index, filter ->
                val radioButton = ToggleableRadioButton(this@ZooketFilterAdapter.context)
                radioButton.text = filter.translation
                // Ids start at 1, so a checked id maps back to filters[checkedId - 1]
                radioButton.id = index + 1
                radioButton.scaleX = 0.9f
                radioButton.scaleY = 0.9f
                // The same restore step as for check boxes, driven by the saved set for this
                // group.
                this@ZooketFilterAdapter.selectedFilterList.filter {
                    return@filter filterGroup.name == it.key
                }.apply {
                    entries.forEach {
                        it.value.forEach {
                            if (filter.name == it)
                                filter.enabled = true
                        }
                    }
                }
                styleButtonIndicator(radioButton, true)
                radioGroup.addView(radioButton)
                // check() runs before the group listener is attached at the end of this method, so
                // restoring the saved choice is silent.
                if (filter.enabled) {
                    radioButton.isChecked = true
                    radioGroup.check(radioButton.id)
                }
            }
            // Any change first clears the enabled flag on every filter in the group; after that,
            // the choice is held only in selectedFilterList.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                filterGroup.filters.forEach { it.enabled = false }
                // RadioGroup reports -1 when its check is cleared. The group's key then gets an
                // empty set instead of being removed, and no event is logged.
                if (checkedId < 0) {
                    this@ZooketFilterAdapter.selectedFilterList.put(filterGroup.name, HashSet())
                } else {
                    // Example: with filters [a, b, c], tapping b gives checkedId 2, filters[1] is
                    // b, and the group's entry becomes {b}, replacing any earlier pick.
                    val selectedFilter = filterGroup.filters.get(checkedId - 1)
                    val set = HashSet<String>()
                    set.add(selectedFilter.name)
                    this@ZooketFilterAdapter.selectedFilterList.put(filterGroup.name, set)

                    analyticsHelper.logKeplerEvent("filter") {
                        KeplerEvent(
                            "zooket_filters",
                            orderManager.restaurant.vendorCode,
                            KeplerEvent.StringDetail(selectedFilter.name), "click", "-1", -1, "check"
                        )
                    }
                }
            }
            filtersLayout.addView(radioGroup)
        }

        private fun bindSortGroup(filterGroup: ZooketFilterGroup) {
            val radioGroup = RadioGroup(this@ZooketFilterAdapter.context)
            radioGroup.gravity = Gravity.RIGHT
            filterGroup.filters.forEachIndexed { index, filter ->
                val radioButton = RadioButton(this@ZooketFilterAdapter.context)
                radioButton.text = filter.translation
                radioButton.scaleX = 0.9f
                radioButton.scaleY = 0.9f
                radioButton.id = index + 1
                // Unlike filter groups, enabled is recomputed from selectedSortId on every bind.
                // Only options whose name equals it are checked, and none are checked if no name
                // matches.
                filter.enabled = filter.name == this@ZooketFilterAdapter.selectedSortId
                styleButtonIndicator(radioButton, true)
                radioGroup.addView(radioButton)
                if (filter.enabled) {
                    radioButton.isChecked = true
                    radioGroup.check(radioButton.id)
                }

                // Registered after the initial check above, so restoring the saved sort does not
                // run this listener.
                radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // Only the newly checked button acts here; the button that RadioGroup
                        // unchecks also fires, with isChecked false, and is ignored.
                        // selectedSortId is one value shared by all sort groups, so a choice in
                        // one group replaces a choice made in another.
                        this@ZooketFilterAdapter.selectedSortId = filter.name

                        analyticsHelper.logKeplerEvent("sort") {
                            KeplerEvent(
                                "zooket_filters",
                                orderManager.restaurant.vendorCode,
                                KeplerEvent.StringDetail(filter.name), "click", "-1", -1, "check"
                            )
                        }
                    }
                }
            }
            filtersLayout.addView(radioGroup)
        }
    }
}
