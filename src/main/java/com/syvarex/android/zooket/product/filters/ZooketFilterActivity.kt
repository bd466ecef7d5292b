/*
 * Shows filter groups or sort options handed in by a caller, lets the user choose, and returns the
 * choice as an activity result. The companion's starter packs the mode, the groups, the current
 * selections and the sort string into a bundle. checkPassedData reads back the mode, selections
 * and sort, and onCreate reads the groups. setupViews builds the list adapter from all of these,
 * so checkPassedData must have run before it. The adapter holds the live choice, which
 * finishWithResult reads when apply or delete is tapped, and apply, delete and back each log an
 * analytics event tagged with keplerRelateInfo.
 */
package com.syvarex.android.zooket.product.filters

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.zooket.ZooketRepository
import com.syvarex.android.zooket.model.ZooketFilterGroup
import kotlinx.android.synthetic.main.activity_zooket_filter.*
import javax.inject.Inject

class ZooketFilterActivity : BaseActivity() {

    override fun checkPassedData() {
        super.checkPassedData()
        intent?.also {
            // If the extra is absent, the screen falls back to filter mode.
            listType = it.getIntExtra(EXT_LIST_TYPE, filterListType)
            val filters = it.getSerializableExtra(EXT_SELECTED_FILTERS)
            // The cast expects the HashMap<String, HashSet<String>> that starter always writes, an
            // empty map by default.
            @Suppress("UNCHECKED_CAST")
            selectedFilters = filters as HashMap<String, HashSet<String>>
            // A missing sort extra becomes an empty string rather than null.
            sortParams = it.getStringExtra(EXT_SELECTED_SORT).orEmpty()
        }
    }

    override fun finishWithAnimation() {
        super.finishWithAnimation()
        analyticsHelper.logKeplerEvent("back") { buildBackKeplerEvent() }
    }

    override fun getPageTitle() = getString(R.string.filter)

    override fun getToolbarColor() = ContextCompat.getColor(this, R.color.colorPrimary)

    override fun getToolbarTitleColor() = Color.WHITE

    override fun getNavigationImageResource() = R.drawable.svg_back_white

    /**
     * Holds filterListType or sortListType and picks both the screen's look and which result extra
     * is returned.
     */
    private var listType: Int = 0

    @Inject
    lateinit var orderManager: ObservableOrderManager

    @Inject
    lateinit var zooketRepository: ZooketRepository

    private var filterGroups = ArrayList<ZooketFilterGroup>()
    private var selectedFilters = HashMap<String, HashSet<String>>()
    private var sortParams = ""
    /**
     * Set to "sort" or "filter" in setupViews and sent as paramAction with every analytics event.
     */
    var keplerRelateInfo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zooket_filter)

        loadFilterGroups()

        setupViews()
    }

    private fun loadFilterGroups() {
        // The cast expects the ArrayList of groups that starter writes under this key.
        @Suppress("UNCHECKED_CAST")
        filterGroups = intent.getSerializableExtra(EXT_FILTERS_DATA_LIST) as ArrayList<ZooketFilterGroup>
    }

    private fun finishWithResult() {
        // The adapter is only attached when filterGroups is non-empty. Without it there is nothing
        // to return, so the screen closes with RESULT_CANCELED.
        val filterAdapter = act_zooketfilter_rcFilterList.adapter as? ZooketFilterAdapter
        if (filterAdapter == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // Both values are read from the adapter, but only the one that matches listType goes into
        // the result.
        val selectedSortId = filterAdapter.selectedSortId

        val selectedFilterList = filterAdapter.selectedFilterList
        val intent = Intent()
        // The result key follows the mode. For example, listType 2 returns selectedSortId under
        // EXT_LIST_TYPE_SORT, and a value other than 1 or 2 returns RESULT_CANCELED with no data.
        when (listType) {
            filterListType -> {
                intent.putExtra(EXT_LIST_TYPE_FILTER, selectedFilterList)
                setResult(Activity.RESULT_OK, intent)
            }
            sortListType -> {
                intent.putExtra(EXT_LIST_TYPE_SORT, selectedSortId)
                setResult(Activity.RESULT_OK, intent)
            }
            else -> {
                setResult(Activity.RESULT_CANCELED)
            }
        }
        finish()
    }

    private fun setupViews() {
        // With no groups no adapter is attached, so apply and delete both end in RESULT_CANCELED.
        if (filterGroups.isNotEmpty()) {
            act_zooketfilter_rcFilterList.apply {
                adapter = ZooketFilterAdapter(this@ZooketFilterActivity, filterGroups, listType,
                    selectedFilters, sortParams, analyticsHelper, orderManager)
                layoutManager = LinearLayoutManager(this@ZooketFilterActivity,
                    LinearLayoutManager.VERTICAL, false)
                addItemDecoration(DividerItemDecoration(this@ZooketFilterActivity,
                    DividerItemDecoration.VERTICAL))
            }
        }

        act_zooketfilter_btnApplyFilter.setOnClickListener { onApplyClicked(it) }
        act_zooketfilter_btnDeleteFilters.setOnClickListener { onDeleteFiltersClicked(it) }

        // Sort mode swaps the page title and hides delete, since there are no filter selections to
        // clear.
        if (listType == sortListType) {
            pageTitle = getString(R.string.sorting)
            keplerRelateInfo = "sort"
            act_zooketfilter_btnDeleteFilters.toGone()
        } else {
            keplerRelateInfo = "filter"
            act_zooketfilter_btnDeleteFilters.toVisible()
        }
    }

    private fun onApplyClicked(view: View) {
        analyticsHelper.logKeplerEvent("next") {
            buildKeplerEvent()
        }
        finishWithResult()
    }

    private fun onDeleteFiltersClicked(view: View) {
        analyticsHelper.logKeplerEvent("delete") {
            buildDeleteKeplerEvent()
        }

        // For each group that has an entry in selectedFilters, removes that group's filter names
        // from the entry. For example, a selection {"brand": {"a","b"}} and a group "brand" with
        // filters a and c leave {"brand": {"b"}}. Groups with no entry are skipped.
        filterGroups.forEach { filterGroup ->
            selectedFilters[filterGroup.name]?.run {
                filterGroup.filters.forEach {
                    remove(it.name)
                }
            }
        }
        // Returns whatever selectedFilterList the adapter holds after the clearing.
        finishWithResult()
    }

    /**
     * All three builders produce the same event, differing only in the name they are logged under.
     */
    private fun buildKeplerEvent() = KeplerEvent(
        source = "zooket_filters",
        related_info = zooketRepository.orderManager.restaurant.vendorCode,
        detail = KeplerEvent.VendorDetail(zooketRepository.orderManager.restaurant),
        action = "click",
        paramAction = keplerRelateInfo
    )

    private fun buildDeleteKeplerEvent() = KeplerEvent(
        source = "zooket_filters",
        related_info = zooketRepository.orderManager.restaurant.vendorCode,
        detail = KeplerEvent.VendorDetail(zooketRepository.orderManager.restaurant),
        action = "click",
        paramAction = keplerRelateInfo
    )

    private fun buildBackKeplerEvent() = KeplerEvent(
        source = "zooket_filters",
        related_info = zooketRepository.orderManager.restaurant.vendorCode,
        detail = KeplerEvent.VendorDetail(zooketRepository.orderManager.restaurant),
        action = "click",
        paramAction = keplerRelateInfo
    )

    companion object {

        // Mode values passed to starter and compared against listType.
        val filterListType = 1
        val sortListType = 2

        // Intent Extra
        val EXT_LIST_TYPE = "ext_list_type"
        // Result extras that the caller reads in its activity-result callback, one per mode.
        val EXT_LIST_TYPE_FILTER = "ext_list_type_filter"
        val EXT_LIST_TYPE_SORT = "ext_list_type_sort"

        val EXT_SELECTED_SORT = "ext_selected_sort"
        val EXT_SELECTED_FILTERS = "ext_selected_filters"
        val EXT_FILTERS_DATA_LIST = "ext_filters_data_list"

        // Defaults start the screen with no selected filters and an empty sort string, and
        // requestCode comes back with the result.
        fun starter(
            activity: Activity,
            listType: Int,
            filterList: ArrayList<ZooketFilterGroup>,
            selectedFilters: HashMap<String, HashSet<String>> = hashMapOf(),
            sortParams: String = "",
            requestCode: Int
        ) {
            val bundle = Bundle()
            bundle.putInt(
                EXT_LIST_TYPE,
                listType
            )
            bundle.putSerializable(
                EXT_FILTERS_DATA_LIST,
                filterList
            )
            bundle.putSerializable(EXT_SELECTED_FILTERS,
                selectedFilters)
            bundle.putString(
                EXT_SELECTED_SORT,
                sortParams
            )

            IntentHelper.startActivityForResult(
                activity,
                ZooketFilterActivity::class.java,
                requestCode,
                bundle
            )
        }
    }
}
