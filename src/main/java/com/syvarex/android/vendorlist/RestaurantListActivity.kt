/*
 * Shows a paged list of vendors for a search request kept in the view model's currentRequest
 * LiveData. Each value posted there starts getVendorList, and results come back through
 * observeList into vendorItems, the list the adapter is built over. onCreate sets a default
 * request, applies deep-link parameters to it, then inflates the layout and starts observing, so
 * the first dispatched request already includes those parameters. Address-bar updates and
 * submitted filters change the request in place and post it again. Scrolling shrinks the search
 * bar, and a filters fragment sits in a sliding panel that back press closes first.
 */
package com.syvarex.android.vendorlist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.activity.BaseAddressBarObservingActivity
import com.syvarex.android.activity.RestaurantDetailsActivity
import com.syvarex.android.activity.SearchActivity
import com.syvarex.android.adapter.RecyclerViewRestaurantAdapter
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest
import com.syvarex.android.api.response.RestaurantSearch
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.CouponFragment
import com.syvarex.android.fragment.FiltersFragment
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.RestaurantFilterManager
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.FilterFragmentController
import com.syvarex.android.interfaces.OnRestaurantSelectListener
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.AddressBarStateArea
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.ListBanner
import com.syvarex.android.model.PopUp
import com.syvarex.android.model.Resource
import com.syvarex.android.model.Restaurant
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.model.VendorListItem
import com.syvarex.android.model.VendorListVendor
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.FixedSlidingUpPanelLayout
import com.syvarex.android.viewmodel.RestaurantListViewModel
import com.syvarex.android.zooket.detail.ZooketDetailActivity
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.android.synthetic.main.activity_restaurant_list.*
import timber.log.Timber

class RestaurantListActivity : BaseAddressBarObservingActivity(), FilterFragmentController {

    /**
     * Created only when a first page succeeds with at least one item; until then
     * notifyAdapterChanged does nothing.
     */
    private var restaurantAdapter: RecyclerViewRestaurantAdapter? = null
    private var filtersFragment: FiltersFragment? = null

    /**
     * The single list instance handed to the adapter. It is cleared and appended in place, never
     * replaced, so the adapter keeps reading the same object while pages accumulate.
     */
    private val vendorItems = arrayListOf<VendorListItem>()
    /**
     * Kept between -silt and 0 pixels by the scroll listener; -silt gives mutation 0 (bar fully
     * expanded) and 0 gives mutation 1 (bar fully collapsed).
     */
    private var searchBarOffset = 0f

    @Inject
    lateinit var observableOrderBasketManager: ObservableOrderManager

    @Inject
    lateinit var restaurantFilterManager: RestaurantFilterManager

    override fun getPageTitle() = ""
    override fun getAnalyticsTag() = "restaurant list"
    /**
     * Every later cast of viewModel to RestaurantListViewModel depends on the instance created
     * here.
     */
    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(RestaurantListViewModel::class.java)
    }

    /**
     * Read through the view model on each access, so it always refers to the view model's current
     * LiveData.
     */
    private val currentRequest: MutableLiveData<RestaurantAdvancedSearchRequest>
        get() = (viewModel as RestaurantListViewModel).currentRequest

    private fun notifyRequestChanged() {
        // The request is changed in place elsewhere. Assigning the same object again makes
        // LiveData dispatch it once more, and that dispatch is what starts a new search.
        currentRequest.value = currentRequest.value
    }

    /**
     * The observer is tied to this activity's lifecycle and receives the latest value once
     * started, so the request set in onCreate starts the first load; a null request starts
     * nothing.
     */
    fun observe() {
        (viewModel as RestaurantListViewModel).currentRequest.observe(this, Observer { request ->
            if (request != null) {
                (viewModel as RestaurantListViewModel).getVendorList(request)
            }
        })
        observeVendorList()
    }

    private fun observeVendorList() {
        (viewModel as RestaurantListViewModel).observeList().observe(this, object:ResourceObserver<RestaurantSearch?>(resources) {
            override fun onLoading(data: RestaurantSearch?) {
                // Only page 0 shows the blocking dialog and empties the list; later pages keep
                // their items and rely on the list's own loading indicator.
                if (isFirstPage()) {
                    showLoadingDialog(RestaurantSearch::class.java.simpleName)
                    vendorItems.clear()
                    notifyAdapterChanged()
                }
            }

            override fun onSuccess(data: RestaurantSearch?) {
                hideLoadingDialog(RestaurantSearch::class.java.simpleName)
                restaurantListRecyclerView?.finishLoading(true)
                // Page 0 replaces the items and later pages append. When data or its vendors is
                // null, nothing is added.
                if (isFirstPage()) {
                    restaurantListRecyclerView?.resetValues()
                    vendorItems.clear()
                }
                vendorItems.addAll(data?.vendors ?: arrayListOf())
                // Once an earlier page has added items, a later page cannot bring the size to
                // zero, so the empty holder can only appear after a first page.
                if (vendorItems.size == 0) {
                    showEmptyHolder()
                } else {
                    showContent()
                    // A first page builds a new adapter and listener; later pages only refresh the
                    // existing adapter.
                    if (isFirstPage()) {
                        //Run when is first page
                        setUpRecyclerView()
                    } else {
                        //run when is not first page
                        notifyAdapterChanged()
                    }
                }
                val filters = data?.extra_sections?.filters?.top
                // The filters fragment gets data only from a first page whose top filters list has
                // entries, so paging never resets the filters.
                if (filters != null && data?.extra_sections?.filters?.top?.data?.size ?: 0 > 0 && isFirstPage()) {
                    filtersFragment?.setData(data!!.extra_sections)
                }
            }

            override fun onError(data: RestaurantSearch?, message: String?) {
                // The false argument is passed only in this error path, unlike success and the
                // onLoadMore fallback, which pass true.
                restaurantListRecyclerView?.finishLoading(false)
                ErrorDialog(this@RestaurantListActivity, message).show()
                hideLoadingDialog(RestaurantSearch::class.java.simpleName)
            }
        })
    }

    private fun setUpRecyclerView() {
        val onRestaurantSelectListener = object : OnRestaurantSelectListener {

            // position indexes vendorItems directly and the item is cast to VendorListVendor. The
            // chosen restaurant is stored in observableOrderBasketManager before either detail
            // screen starts.
            override fun onItemSelect(position: Int) {
                val restaurant = (vendorItems[position].item as VendorListVendor).data
                observableOrderBasketManager.setRestaurant(restaurant)
                analyticsHelper.logKeplerEvent("restaurant_item") { createItemSelectEvent(restaurant, position) }

                // A childType of "SUPERMARKET_TEST" opens ZooketDetailActivity by vendorCode;
                // every other vendor opens RestaurantDetailsActivity.
                if ((vendorItems[position].item as VendorListVendor).data.childType == "SUPERMARKET_TEST") {
                    ZooketDetailActivity.starter(this@RestaurantListActivity, (vendorItems[position].item as VendorListVendor).data.vendorCode, null, false)
                } else {
                    IntentHelper.startActivity(this@RestaurantListActivity, RestaurantDetailsActivity::class.java)
                }
            }

            override fun onCouponClick(vendorCode: String) {
                CouponFragment.getInstance(vendorCode).show(supportFragmentManager, javaClass.simpleName)
            }

            override fun onBadgeSelect(restaurantPosition: Int, badgePosition: Int) {
                // Both indices come from the adapter: the first selects the vendor in vendorItems,
                // the second selects a badge on it, and that badge's description is shown in an
                // ErrorDialog.
                val description = (vendorItems[restaurantPosition].item as VendorListVendor).data.badges[badgePosition].description
                val errorDialog = ErrorDialog(this@RestaurantListActivity, description)
                errorDialog.show()
            }

            override fun onBannerSelect(banner: ListBanner) {
                // The banner id is logged before the banner's own launch action runs.
                analyticsHelper.setEvent("list banner","${banner.id}")
                banner.launch(this@RestaurantListActivity)
            }

            // Called from the lambda passed to logKeplerEvent, with the tapped position recorded
            // as the last argument.
            private fun createItemSelectEvent(restaurant: Restaurant, i: Int): KeplerEvent {
                return KeplerEvent("restaurant_list", restaurant.id, KeplerEvent.VendorDetail(restaurant), "click", "order", i)
            }
        }

        // The adapter is given vendorItems itself, so later clear and addAll calls followed by
        // notifyDataSetChanged are reflected without rebuilding.
        this.restaurantAdapter = RecyclerViewRestaurantAdapter(this, vendorItems, onRestaurantSelectListener)
        restaurantListRecyclerView?.adapter = this.restaurantAdapter
        restaurantListRecyclerView?.layoutManager = LinearLayoutManager(this)
        // Scrolling to the end calls onLoadMore, which asks the view model for the next page.
        restaurantListRecyclerView?.setOnLoadListener { onLoadMore() }
    }

    private fun notifyAdapterChanged() {
        this.restaurantAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel as RestaurantListViewModel).currentRequest.value = RestaurantAdvancedSearchRequest.Builder().build()
        // Must run after the default request is set: deep-link values are written into
        // currentRequest.value through safe calls and would be lost if it were null.
        this.handleDeepLink()
        analyticsHelper.sendAdjustEvent("old restaurants list", "")
        readIntentExtras()
        setContentView(R.layout.activity_restaurant_list)
        userManager.showPopup(this, PopUp.POP_UP_TYPE_MIDDLE)
        // Observing starts last, so the first request the observer receives already includes the
        // deep-link changes.
        observe()
    }

    private fun readIntentExtras() {
        intent.extras
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        lytSearchParent?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSearchBarClick(v)
            }
        })
        // silt is 50dp in pixels. It is both the scroll distance over which the search bar fully
        // collapses and part of the list's top padding (10dp + silt).
        val silt = MyApplication.convertDpToPixel(50f)
        restaurantListRecyclerView?.setItemsPadding(MyApplication.convertDpToPixel(10f) + silt, 0)
        // Starting at -silt means mutation 0, so the search bar first appears fully expanded.
        searchBarOffset = -silt.toFloat()
        restaurantListRecyclerView?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The offset sums scroll deltas and is clamped to [-silt, 0]. It follows scroll
                // direction, not absolute position, so scrolling back up by silt pixels anywhere
                // in the list expands the bar again.
                searchBarOffset += dy
                searchBarOffset = min(searchBarOffset, 0f)
                searchBarOffset = max(searchBarOffset, -silt.toFloat())
                // For example, with silt = 100 px and an offset of -40, mutation = (100 - 40) /
                // 100 = 0.6.
                val mutation = (silt - abs(searchBarOffset)) / silt


                // reverse scales by 1 - f instead of f. For example, amount 56 with f = 0.25 and
                // reverse gives 0.75 of 56dp in pixels.
                fun computeValue(amount: Float, f: Float, reverse: Boolean): Int {
                    val factor = if (reverse) (1 - f) else f
                    return (MyApplication.convertDpToPixel(amount) * factor).toInt()
                }

                val params = lytSearchParent.layoutParams as ViewGroup.MarginLayoutParams
                // Height goes from 50dp at mutation 0 (10dp + 40dp) down to 40dp at mutation 1.
                params.height = computeValue(10f, mutation, true)
                params.height += MyApplication.convertDpToPixel(40f)

                // Top margin shrinks from 66dp to 10dp and the right margin grows from 20dp to
                // 56dp as mutation goes from 0 to 1; the left margin stays 20dp.
                params.setMargins(
                        MyApplication.convertDpToPixel(20f),
                        computeValue(56f, mutation, true) + MyApplication.convertDpToPixel(10f),
                        computeValue(36f, mutation, false) + MyApplication.convertDpToPixel(20f),
                        0)
                // Assigning the params back makes the changed size and margins take effect.
                lytSearchParent.layoutParams = params
                // The toolbar center fades twice as fast as the bar collapses: alpha is 1 at
                // mutation 0 and already 0 from mutation 0.5 on.
                lytToolbarCenter?.alpha = max(0f, 1 - (mutation * 2))
            }
        })
        setUpBackButton()
        addFiltersFragment()
    }

    private fun addFiltersFragment() {
        // After recreation the fragment manager may already hold the fragment under this tag;
        // reusing it avoids adding a second copy to the panel.
        filtersFragment = supportFragmentManager.findFragmentByTag(FiltersFragment::class.java.simpleName) as? FiltersFragment
        if (filtersFragment != null) return
        filtersFragment = FiltersFragment.newInstance()
        supportFragmentManager.beginTransaction().add(R.id.frameSlidingPanel, filtersFragment!!, FiltersFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    /**
     * finishLoading is otherwise called only from the list observer's success and error handlers,
     * so when the view model's onLoadMore returns false the loading state is ended here.
     */
    private fun onLoadMore() {
        if (!(viewModel as RestaurantListViewModel).onLoadMore()) {
            restaurantListRecyclerView?.finishLoading(true)
        }
    }

    private fun onSearchBarClick(view: View?) {
        showQuickSearch()
    }

    /**
     * The analytics event is sent before SearchActivity starts.
     */
    fun showQuickSearch() {
        analyticsHelper.setEvent("search bar clicked","vendorListPage")
        SearchActivity.start(this)
    }

    override fun getOverlayLayout(): ViewGroup? {
        return lytOverlay
    }

    override fun getSlidingUpPanel(): FixedSlidingUpPanelLayout? {
        return slidingUpPanelLayout
    }

    override fun onSuccess(addressBarState: AddressBarState) {
        super.onSuccess(addressBarState)
        // The state is compared by equality, so an equal state delivered again starts no new
        // search.
        if (addressBarState != this.addressBarState) {
            this.addressBarState = addressBarState
            currentRequest.value?.latitude = addressBarState.getLatitude()
            currentRequest.value?.longitude = addressBarState.getLongitude()
            // Only an address with a city sets cityId, using 0 when the city has no cityId; every
            // other state, areas included, sends -1.
            if (addressBarState is AddressBarStateAddress && addressBarState.address?.city != null) {
                currentRequest.value?.cityId = addressBarState.address?.city?.cityId?:0
            } else {
                currentRequest.value?.cityId = -1
            }
            // If the request is null, the field writes above are skipped and the reposted null is
            // ignored by the observer.
            notifyRequestChanged()

        }
    }

    private fun isFirstPage(): Boolean {
        // Page numbers start at 0, so this is true exactly while the first page is being requested
        // or shown.
        return (viewModel as RestaurantListViewModel).vendorListRequest.page == 0
    }

    fun showContent() {
        if (lnlEmptyHolder != null) {
            lnlEmptyHolder?.visibility = View.GONE
        }
        if (restaurantListRecyclerView != null) {
            restaurantListRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * The new filters are written into the request before it is posted again, and the fragment
     * scrolls back to its start.
     */
    override fun submitFilters(filters: HashMap<String, ArrayList<VendorFilter>>) {
        currentRequest.value?.setFiltersFromMap(filters)
        filtersFragment?.scrollToStart()
        notifyRequestChanged()
    }

    /**
     * Without the location permission this screen closes instead of showing a list.
     */
    override fun onLocationPermissionNotGrant(requestCode: Int, permissions: Array<String>, grantResults: IntArray?) {
        Timber.e("location permission is not granted by user")
        IntentHelper.finishActivityWithAnimation(this)
    }

    override fun onLocationSettingDisabled(requestCode: Int) {
        // Choosing to enable retries the settings check with the same request code; refusing
        // closes the screen.
        ConfirmDialog(this, getString(R.string.iEnable), getString(R.string.iDoNotWantTo), getString(R.string.enableYourLocationPlease), object : ConfirmDialog.Function {
            override fun onYes() {
                checkLocationSettingsAndRequest(requestCode)
            }

            override fun onNo() {
                IntentHelper.finishActivityWithAnimation(this@RestaurantListActivity)
            }
        }).show()
    }

    override fun onLocationSettingEnable(requestCode: Int) {
        // These are the codes handleDeepLink uses for near links, search links without coordinates
        // and the NEARBY mode; once settings are enabled for any of them the view model switches
        // to nearby mode, and other codes go to the base class.
        if (4098 == requestCode
                || 4099 == requestCode
                || 4100 == requestCode) {
            viewModel.setToNearbyMode()
        } else {
            super.onLocationSettingEnable(requestCode)
        }
    }

    override fun onLocationSettingException(requestCode: Int) {
        ErrorDialog(this, getString(R.string.location_setting_exception_error)).also {
            // After dismissal the screen closes only for a user who is not logged in; logged-in
            // users stay.
            it.setOnDismissListener {
                if (!userManager.isUserLogin) {
                    this@RestaurantListActivity.finishWithAnimation()
                }
            }
        }.show()
    }

    override fun finishWithAnimation() {
        // While the filters panel is expanded, back closes the filters and stays here. The back
        // event is logged only when the activity actually finishes.
        if (slidingUpPanelLayout?.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            filtersFragment?.close()
        } else {
            super.finishWithAnimation()
            analyticsHelper.logKeplerEvent("back") { createBackEvent(this) }
        }
    }

    /**
     * Sent with an empty id, "0" in place of an action value and position -1.
     */
    private fun createBackEvent(restaurantActivity: RestaurantListActivity) = KeplerEvent(restaurantActivity.analyticsTag, "", KeplerEvent.NoDetail(), "click", "0", -1)

    /**
     * The empty label is set from a string resource each time the holder is shown.
     */
    fun showEmptyHolder() {
        if (lnlEmptyHolder != null) {
            lnlEmptyHolder?.visibility = View.VISIBLE
        }
        if (txtEmptyHolderLabel != null) {
            txtEmptyHolderLabel?.text = getString(R.string.notFound)
        }
        if (restaurantListRecyclerView != null) {
            restaurantListRecyclerView?.visibility = View.GONE
        }
    }

    private fun handleDeepLink() {
        super.checkDeepLink()
        val uri = intent.data
        // Links without data are ignored. Search links only change fields of the current request;
        // other links also rebuild it from the URI at the end.
        uri?.let {
            if (isSearchUrl(uri.toString())) {
                // isSearchUrl is also true for near links, so near links come through this branch
                // and only request location, ignoring the query parameters read below.
                if (isNearUrl(uri.toString())) {
                    if (checkPermissionAndRequest(4098, arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {
                        checkLocationSettingsAndRequest(4098)
                    }
                } else {
                    currentRequest.value?.cityCode = uri.getQueryParameter("cityCode")
                    var query = uri.getQueryParameter("query")

                    // A missing or invalid query falls back to the areaName parameter, and that
                    // value is used as the request's query.
                    if (!ValidatorHelper.isValidString(query)) {
                        query = uri.getQueryParameter("areaName")
                    }

                    currentRequest.value?.query = query


                    val lat = uri.getQueryParameter("lat")
                    val long = uri.getQueryParameter("long")

                    // Numeric coordinates in the link set the area state directly. Without them, location
                    // settings are checked only when checkPermissionAndRequest returns true.
                    if (ValidatorHelper.isValidString(lat) && ValidatorHelper.isValidString(long) && lat?.toDoubleOrNull() != null && long?.toDoubleOrNull() != null) {
                        viewModel.setObservableAddressBarStateValue(Resource.success(AddressBarStateArea(query, lat!!.toDouble(), long!!.toDouble())))
                    } else if (checkPermissionAndRequest(4099, arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {
                        checkLocationSettingsAndRequest(4099)
                    }
                }
                // Filters and extraFilter apply to both near and plain search links; a missing
                // extraFilter becomes an empty string.
                val filters = uri.getQueryParameter("filters")
                val extraFilter = uri.getQueryParameter("extraFilter") ?: ""
                currentRequest.value?.extraFilter = extraFilter
                if (ValidatorHelper.isValidString(filters)) {
                    // The filters parameter is JSON for a map of filter lists. It replaces the
                    // request's filters only when present and well-formed.
                    try {
                        currentRequest.value?.setFiltersFromMap(Gson().fromJson<HashMap<String, ArrayList<VendorFilter>>>(filters, object : TypeToken<HashMap<String, ArrayList<VendorFilter>>>() {}.type))
                    } catch (e: JsonSyntaxException) {
                        Timber.e(e, "filters parameter could not be read")
                    }
                }

            } else {
                val segments = uri.pathSegments
                val mode = uri.getQueryParameter("mode") ?: ""
                // A missing or invalid mode is treated as NEARBY. A mode matching no branch
                // changes no state, but the request is still rebuilt below.
                when (if(ValidatorHelper.isValidString(mode))mode else "NEARBY") {
                    "ADDRESS" -> viewModel.setToAddressModeById(uri.getQueryParameter("addressId"))
                    "AREA" -> {
                        // Takes the path segment after "area": path segments area and pizza give
                        // pizza; if "area" is the last segment or absent, the name is empty.
                        val areaName = if(segments.contains("area")){
                            val index = segments.indexOf("area")+1
                            if (ValidatorHelper.isValidString(segments.getOrNull(index)))segments[index] else ""
                        } else ""
                        // the area name is only taken over when the link has no numeric coordinates
                        var selectedAreaName = ""
                        val latitude: Double
                        val longitude: Double
                        val lat = uri.getQueryParameter("lat")
                        val long = uri.getQueryParameter("long")
                        // Only links without both numeric coordinates take over the area name and send
                        // -1.0 for latitude and longitude.
                        if (ValidatorHelper.isValidString(lat) && ValidatorHelper.isValidString(long) && lat?.toDoubleOrNull() != null && long?.toDoubleOrNull() != null) {
                            latitude = lat!!.toDouble()
                            longitude = long!!.toDouble()
                        } else {
                            selectedAreaName = areaName
                            latitude = -1.0
                            longitude = -1.0
                        }
                        // The area state and the request's areaName get the same value, so an area
                        // link with coordinates sends an empty area name.
                        viewModel.setObservableAddressBarStateValue(Resource.success(AddressBarStateArea(selectedAreaName, latitude, longitude)))
                        currentRequest.value?.areaName = selectedAreaName
                    }

                    "NEARBY" -> {
                        if (checkPermissionAndRequest(4100,
                                        arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {
                            checkLocationSettingsAndRequest(4100)
                        }
                    }
                }
                // Unlike the search branch, this replaces the request with a new object built from
                // the URI, and that assignment posts it for the first load.
                currentRequest.value = currentRequest.value
                        ?.newBuilder()?.fromDeepLink(uri)?.build()


            }
        }
    }

    private fun isSearchUrl(url: String): Boolean {
        // Any URL containing ".com/near" or ".ir/near" counts as a search URL, and the rest are
        // plain substring checks on the whole URL.
        return if (isNearUrl(url)) {
            true
        } else {
            url.contains(".com/search") || url.contains(".ir/search")
        }
    }

    private fun isNearUrl(url: String): Boolean {
        // The check is a substring match anywhere in the URL, so query text can also match it.
        return url.contains(".com/near") || url.contains(".ir/near")
    }

    companion object
}
