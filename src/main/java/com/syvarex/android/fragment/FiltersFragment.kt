/*
 * A filter panel that lives inside a sliding-up panel and an overlay, both supplied by the host
 * through FilterFragmentController. setData loads a category's top section and other sections.
 * From them it rebuilds two things: filterStates, the ordered entries of the horizontal tag strip,
 * and selectedFilters, the chosen filters grouped by kind. Checks from either adapter run through
 * filterSelectionListener into updateFilter and are posted to a shared LiveData. The observer
 * copies that LiveData back into selectedFilters. The controller receives selectedFilters on
 * submit, on clear and on every tag tap, so onAttach must set the controller before
 * initializeUiComponent wires the panel and buttons.
 */
package com.syvarex.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.syvarex.android.R
import com.syvarex.android.interfaces.FilterFragmentController
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.SearchResultParent
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.model.VendorFilterSection
import com.syvarex.android.model.VendorListFilterCategory
import com.syvarex.android.vendorlist.adapter.FilterTagAdapter
import com.syvarex.android.vendorlist.adapter.VendorFilterAdapter
import com.syvarex.android.view.FixedSlidingUpPanelLayout
import com.syvarex.android.viewmodel.VendorMenuSearchFragmentViewModel
import kotlinx.android.synthetic.main.fragment_filters.*
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import javax.inject.Inject

class FiltersFragment : BaseFragment() {

    /**
     * Keyed by filter kind. The same instance is handed to VendorFilterAdapter and submitFilters,
     * so it is only ever cleared and refilled, never reassigned.
     */
    private val selectedFilters = HashMap<String, ArrayList<VendorFilter>>()
    var filterAdapter: VendorFilterAdapter? = null
    var tagAdapter: FilterTagAdapter? = null
    private var controller: FilterFragmentController? = null
    private var currentCategory: VendorListFilterCategory? = null
    /**
     * Insertion order is the tag order. A checked filter is removed and reinserted, which moves it
     * to the end: with states A, B, checking A gives B, A.
     */
    private val filterStates = LinkedHashMap<VendorFilter, Boolean>()
    private val searchResults = ArrayList<SearchResultParent>()
    /**
     * Filters with a null kind are ignored here. A copy is posted so the observable never holds
     * the live map.
     */
    private val filterSelectionListener: (VendorFilter, Boolean) -> Unit = { filter, isChecked ->
        if (filter.kind != null) {
            updateFilter(filter, isChecked)
            selectedFiltersObservable.postValue(HashMap(selectedFilters))
        }
    }
    private val sections = ArrayList<VendorFilterSection>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var selectedFiltersObservable: MutableLiveData<HashMap<String, ArrayList<VendorFilter>>>

    override fun getPageTitle(): String {
        return ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, controller stays null and every panel,
        // overlay and submit call below does nothing.
        if (context is FilterFragmentController)
            controller = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filters, container, false)
    }

    override fun initializeViewModel() {
        // The returned view model is not kept.
        ViewModelProvider(this, viewModelFactory).get(VendorMenuSearchFragmentViewModel::class.java)
    }

    private fun updateFilter(filter: VendorFilter, isChecked: Boolean) {
        val kind = filter.kind ?: ""

        if (isChecked) {
            if (!selectedFilters.containsKey(kind)) {
                selectedFilters[kind] = ArrayList()
            }

            // A single-choice filter empties its kind's list before being added. If kind "sort"
            // holds [price], checking single-choice "rating" leaves [rating].
            if (filter.single_choice) {
                selectedFilters[kind]?.clear()
                filterAdapter?.notifySingleChoiceItemSelected(filter)
            }

            if (selectedFilters[kind]?.contains(filter) == false) {
                selectedFilters[kind]?.add(filter)
            }
            filterStates.remove(filter)
            filterStates[filter] = true
        } else {
            if (selectedFilters.containsKey(kind)) {
                selectedFilters[kind]?.remove(filter)
            }
            // An unchecked top-section filter stays in the tag strip, marked false. Other filters
            // leave the strip entirely.
            if (filter.fromTopSection)
                filterStates[filter] = false
            else
                filterStates.remove(filter)
        }
    }

    /**
     * Resets sections and tag state, then replays every filter's own selected flag through
     * updateFilter, which adds checked filters to selectedFilters and removes unchecked ones.
     */
    fun setData(data: VendorListFilterCategory) {
        currentCategory = data
        sections.clear()

        searchResults.clear()
        filterStates.clear()

        // Top filters are entered first with their flags, which sets their base order in the tag
        // strip.
        data.filters.top?.data.orEmpty().forEach {
            it.fromTopSection = true
            filterStates[it] = it.selected
        }

        currentCategory?.filters?.let {
            it.top?.apply { sections.add(this) }
        }

        currentCategory?.filters?.let {
            it.sections?.apply { sections.addAll(this) }
        }

        // The top section is also in sections, so top filters pass through updateFilter a second
        // time. Checked ones are reinserted and end up after the unchecked top filters.
        sections.forEach { section ->
            section.data.forEach { filter ->
                updateFilter(filter, filter.selected)
            }
        }


        filterAdapter?.notifyDataSetChanged()
        tagAdapter?.notifyDataSetChanged()
        // Posting waits for the views to process the change, so the adapter count reflects the new
        // data.
        rcSelectedFilters.post { scrollToStart() }
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()

        // With touch disabled, the panel moves only through expandBottomSheet and
        // collapseBottomSheet.
        getPanel()?.setTouchEnabled(false)
        getPanel()?.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {}

            override fun onPanelStateChanged(
                panel: View, previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                // Dragging away from expanded shows the tag strip and moves the overlay 2000
                // pixels down. Dragging away from collapsed shows the title and puts the overlay
                // back.
                if (newState == SlidingUpPanelLayout.PanelState.DRAGGING && previousState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    lytSelectedFilters.visibility = View.VISIBLE
                    lytFiltersTitle.visibility = View.GONE
                    controller?.overlayLayout?.translationY = 2000f
                }

                if (newState == SlidingUpPanelLayout.PanelState.DRAGGING && previousState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    lytSelectedFilters.visibility = View.GONE
                    lytFiltersTitle.visibility = View.VISIBLE
                    controller?.overlayLayout?.translationY = 0f
                }
            }
        })

        lytAllFilters?.setOnClickListener {
            expandBottomSheet()
        }

        imgClose?.setOnClickListener {
            close()
        }

        controller?.overlayLayout?.setOnClickListener {
            close()
        }
        lytClearFilters?.setOnClickListener {
            // The emptied map is submitted directly without being posted to the shared observable.
            selectedFilters.clear()
            controller?.submitFilters(selectedFilters)
            collapseBottomSheet()
        }

        lytSubmitFilters?.setOnClickListener {
            controller?.submitFilters(selectedFilters)
            collapseBottomSheet()
        }

        //restore the selected filters from the shared observable
        selectedFiltersObservable.value?.let {
            selectedFilters.clear()
            selectedFilters.putAll(it)
        }

        rcSelectedFilters?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Tag taps submit at once, while checks in the full list wait for the submit button.
            tagAdapter = FilterTagAdapter(context, filterStates) { filter, isChecked ->
                filterSelectionListener.invoke(filter, isChecked)
                //apply filters
                controller?.submitFilters(selectedFilters)
            }
            adapter = tagAdapter
        }

        rclFilters?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Shares sections and selectedFilters by reference, so in-place changes appear after
            // notifyDataSetChanged.
            filterAdapter = VendorFilterAdapter(context, sections, selectedFilters, filterSelectionListener)
            adapter = filterAdapter
        }
    }

    fun scrollToStart() {
        // Needs the adapter set by initializeUiComponent. It scrolls to the last position, where
        // the most recently checked filter sits.
        val count = rcSelectedFilters.adapter!!.itemCount
        if (count > 0) rcSelectedFilters.smoothScrollToPosition(count - 1)
    }

    override fun observe() {
        // The observer follows the fragment's lifecycle and replaces the map's contents rather
        // than its reference.
        selectedFiltersObservable.observe(this) { map ->
            selectedFilters.clear()
            selectedFilters.putAll(map)
            tagAdapter?.notifyDataSetChanged()
        }
    }

    fun getPanel(): FixedSlidingUpPanelLayout? = controller?.slidingUpPanel

    fun collapseBottomSheet() {
        // When there is no panel, the comparison holds but the null-safe assignment does nothing.
        if (getPanel()?.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED)
            getPanel()?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    fun expandBottomSheet() {
        if (getPanel()?.panelState != SlidingUpPanelLayout.PanelState.EXPANDED)
            getPanel()?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    /**
     * Reloading the current category rebuilds all state from each filter's selected flag before
     * collapsing.
     */
    fun close() {
        analyticsHelper.logKeplerEvent("filters") {
            KeplerEvent("restaurant_list", "close", KeplerEvent.NoDetail(), "click", "-1", -1)
        }
        currentCategory?.apply {
            setData(this)
        }
        collapseBottomSheet()
    }


    companion object {
        fun newInstance(): FiltersFragment {
            val filterFragment = FiltersFragment()
            // The arguments are an empty bundle.
            filterFragment.arguments = Bundle()
            return filterFragment
        }
    }


}
