/*
 * Shows a vendor's products as a paged two-column grid, optionally narrowed to one category, with
 * separate filter and sort screens. Vendor, category, fetch flags and the view model's sort and
 * filter state come from intent extras or from a deep link query. loadProducts asks the view model
 * for a page, and the observer adds each response into allproducts and allCategories, which the
 * adapter holds by reference. nextPage is set from each response's pagination, and a page-0
 * response resets the list and the filter and sort bars. Filter and sort results come back through
 * onActivityResult, which stores the new choices and reloads from page 0 without the deep link.
 */
package com.syvarex.android.zooket.product

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductActionsActivity
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.ApplicationUtility
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.RtlGridLayoutManager
import com.syvarex.android.zooket.detail.ZooketDetailActivity
import com.syvarex.android.zooket.detail.ZooketDetailViewModel
import com.syvarex.android.zooket.model.ZooketCategory
import com.syvarex.android.zooket.model.ZooketFilterGroup
import com.syvarex.android.zooket.product.adapter.ZooketProductAdapter
import com.syvarex.android.zooket.product.filters.ZooketFilterActivity
import com.syvarex.android.zooket.search.ZooketSearchActivity

import kotlinx.android.synthetic.main.activity_zooket_product_list.*

import java.util.ArrayList
import java.util.HashMap

class ZooketProductListActivity : BaseProductActionsActivity() {
    /**
     * Casts the base class's viewModel, so it is valid only after initializeViewModel has replaced
     * it with the list view model.
     */
    private val productListViewModel: ZooketProductListViewModel
        get() = viewModel as ZooketProductListViewModel
    var productAdapter: ZooketProductAdapter? = null
    /**
     * Page to request on the next load-more. It is set to the response page plus one, so a
     * response for page 2 sets it to 3. It is reset to 0 when filters or sort change.
     */
    private var nextPage = 0
    var deeplink: Uri? = null
    /**
     * The adapter is given this same list instance, so the observer's clear and addAll calls
     * change what the adapter shows.
     */
    val allproducts: ArrayList<Food> = ArrayList()
    val allCategories: ArrayList<ZooketCategory> = ArrayList()
    /**
     * An empty string means no category; it is passed as is to getProductList.
     */
    var categoryId = ""
    var vendorId = ""
    /**
     * filterList is replaced by the response's list, while sortList is cleared and refilled with
     * one wrapping group.
     */
    var filterList = ArrayList<ZooketFilterGroup>()
    var sortList = ArrayList<ZooketFilterGroup>()
    /**
     * These three flags are sent only with first-page requests. Load-more always sends false for
     * all of them.
     */
    var queryCategories = true
    var fetchFilters = true
    var fetchCategories = true

    companion object {
        /**
         * The filter and sort screens both use this code, so one result branch handles both.
         */
        private const val FILTER_REQUEST_CODE = 7854
        val EXT_VENDOR_CODE = "ext_vendor_code"
        val EXT_CATID = "ext_catid"
        val EXT_PAGE_TITLE = "ext_page_title"

        /**
         * catId is put only when it is non-empty, so without it checkPassedData leaves categoryId
         * unchanged. pageTitle is always put, even when empty.
         */
        fun starter(
            activity: Activity,
            pageTitle: String = "",
            vendorId: String,
            catId: String = ""
        ) {
            val bundle = Bundle().apply {
                putString(EXT_PAGE_TITLE, pageTitle)
                putString(EXT_VENDOR_CODE, vendorId)
                if (catId.isNotEmpty()) {
                    putString(EXT_CATID, catId)
                }
            }
            IntentHelper.startActivity(activity, ZooketProductListActivity::class.java, bundle)
        }
    }

    /**
     * Swaps the base view model for the list view model; the productListViewModel getter's cast
     * depends on this.
     */
    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProvider(this, viewModelFactory)[ZooketProductListViewModel::class.java]
    }

    /**
     * Load-more sends a null deep link, false fetch flags and page nextPage. A first load sends
     * the current deeplink, the three flags and page 0. clearDeeplink sets deeplink to null, so
     * this and every later first-page load goes without it.
     */
    private fun loadProducts(loadMore: Boolean = false, clearDeeplink: Boolean = false) {
        if (loadMore) {
            productListViewModel.getProductList(
                null,
                vendorId,
                categoryId,
                false,
                false,
                false,
                page = nextPage
            )
        } else {
            if (clearDeeplink) {
                deeplink = null
            }
            productListViewModel.getProductList(
                deeplink,
                vendorId,
                categoryId,
                fetchCategories,
                fetchFilters,
                queryCategories,
                page = 0
            )
        }
    }

    /**
     * Sets the title from the extra, builds the grid and adapter, and wires the filter and sort
     * bars.
     */
    private fun initViews() {
        /**
         * set page title
         */
        if (intent.hasExtra(EXT_PAGE_TITLE)) {
            pageTitle = intent.getStringExtra(EXT_PAGE_TITLE)!!
        }
        /**
         * RecyclerView
         */
        act_zooketProductList_rclList.apply {
            // Two columns, and every position takes one span, so each product fills exactly one
            // cell.
            layoutManager = RtlGridLayoutManager(this@ZooketProductListActivity, 2, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = 1
                }
            }
            // vendorId is read here, so it must already be set from the extras or the deep link.
            // The callback adds the tapped food to the basket with the "zooketProductList" source
            // tag.
            productAdapter = ZooketProductAdapter(
                this@ZooketProductListActivity,
                allproducts,
                allCategories, vendorId, false,
                currentBasketAction,
                basket,
                orderManager,
                analyticsHelper,
                { food ->
                    orderManager.putFood(basket, food, false, "zooketProductList")
                }
            )
            adapter = productAdapter
            // Called by the list when it wants more items; onLoadMore requests page nextPage.
            setOnLoadListener {
                onLoadMore()
            }
        }

        act_zooketProductList_lytFilters.setOnClickListener {
            onFilterClick(it)
        }

        act_zooketProductList_lytSorts.setOnClickListener {
            onSortClick(it)
        }
    }

    /**
     * Reads the vendor, sort, filters, category and fetch flags from the deep link query.
     */
    override fun checkDeepLink() {
        // Runs only when the intent URI has a query string. A missing vendorCode then sets
        // vendorId to empty, overriding any extra.
        super.checkDeepLink()
        val uri = intent?.data
        if (uri?.query != null) {
            deeplink = intent.data
            vendorId = intent.data?.getQueryParameter("vendorCode") ?: ""
            intent.data?.getQueryParameter("sort")?.let { sort ->
                productListViewModel.sortParams = sort
            }
            // Parses the filters parameter as a JSON object mapping each key to a set of strings.
            // If the result is not that map, selectedFilters is left unchanged.
            intent.data?.getQueryParameter("filters")?.let { filters ->
                val filterType = object : TypeToken<HashMap<String, HashSet<String>>>() {}.type
                @Suppress("UNCHECKED_CAST")
                val parsedFilters =
                    Gson().fromJson<Any>(filters, filterType) as? HashMap<String, HashSet<String>>
                parsedFilters?.let {
                    productListViewModel.selectedFilters = it
                }
            }
            // A missing menuCategoryId sets categoryId to empty.
            categoryId = intent.data?.getQueryParameter("menuCategoryId").orEmpty()
            // Each flag defaults to true when its parameter is absent. Android's
            // getBooleanQueryParameter returns false only for "false" or "0".
            queryCategories = intent.data?.getBooleanQueryParameter("query_categories", true) ?: true
            fetchFilters = intent.data?.getBooleanQueryParameter("fetch_filters", true) ?: true
            fetchCategories = intent.data?.getBooleanQueryParameter("fetch_categories", true) ?: true
        }
    }

    /**
     * Each extra overrides its field only when present. The !! assumes a present extra holds a
     * non-null string.
     */
    override fun checkPassedData() {
        super.checkPassedData()
        if (intent != null && intent.hasExtra(EXT_CATID)) {
            categoryId = intent.getStringExtra(EXT_CATID)!!
        }
        if (intent != null && intent.hasExtra(EXT_VENDOR_CODE)) {
            vendorId = intent.getStringExtra(EXT_VENDOR_CODE)!!
        }
    }

    /**
     * Asks the order manager to build the basket with these fixed flags. The pre-order dialog's
     * yes action calls this.
     */
    override fun checkProductsStock() {
        orderManager.createBasket(
            basket,
            true,
            false,
            false
        )
    }

    /**
     * Turns each product-page response into list, category, filter and sort updates.
     */
    private fun observeProductVariants() {
        productListViewModel.observableProductVariantList.observe(
            this,
            object : ResourceObserver<ZooketProductVariantResponse>(resources) {
                // Besides the dialog, tells the list that loading failed so its load-more state
                // can end.
                override fun onError(data: ZooketProductVariantResponse?, message: String?) {
                    hideLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
                    ErrorDialog(this@ZooketProductListActivity, message).show()
                    act_zooketProductList_rclList.finishLoading(false)
                }

                // The blocking loading dialog appears only while nextPage is 0, which means before
                // the first success or right after a filter or sort reset. Load-more pages load
                // without it.
                override fun onLoading(data: ZooketProductVariantResponse?) {
                    if (nextPage == 0) {
                        showLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
                    }
                }

                override fun onSuccess(data: ZooketProductVariantResponse?) {
                    hideLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
                    // Passing true reports a successful load to the list before the new items are
                    // added.
                    act_zooketProductList_rclList.finishLoading(true)
                    /**
                     * checking data
                     */
                    data?.meta?.run {
                        // A page-0 response starts over: it drops the old products, resets the
                        // list's paging state and refreshes categories, filter text and sort text.
                        if (pagination.page == 0) {
                            allproducts.clear()
                            act_zooketProductList_rclList.resetValues()
                            // Categories are replaced only when the response contains them, and
                            // only adapter position 0 is refreshed.
                            data.categories?.let {
                                allCategories.clear()
                                allCategories.addAll(it)
                                productAdapter?.notifyItemChanged(0)
                            }
                            act_zooketProductList_txtFilters.text = filter?.getSelectedFilterText()
                            act_zooketProductList_txtSorts.text = sort?.getSelectedFilters()

                            filter?.results?.let {
                                filterList = it
                            }
                            // The flat sort results are wrapped in one group with an empty name,
                            // which the sort screen receives as its list.
                            sort?.results?.let {
                                sortList.clear()
                                sortList.add(
                                    ZooketFilterGroup(
                                        "",
                                        filters = it
                                    )
                                )
                            }

                            // The filter and sort container is hidden if either part is missing or
                            // has no results. For example, three sort results with an empty filter
                            // result list still hides it.
                            if (sort == null || filter == null || sort?.results?.isEmpty() == true || filter?.results?.isEmpty() == true) {
                                act_zooketProductList_lytFilterContainer.toGone()
                            } else {
                                act_zooketProductList_lytFilterContainer.toVisible()
                            }
                        }
                        // Runs for every response that has meta, not only page 0.
                        nextPage = pagination.page + 1
                    }

                    // New variations are appended after the existing ones.
                    data?.product_variations?.let {
                        if (it.size > 0) {
                            allproducts.addAll(it)
                        }
                    }

                    // The adapter's error state is shown when no products remain after this
                    // response.
                    productAdapter?.changeErrorState(allproducts.isEmpty())
                }
            })
    }

    /**
     * Requests the next page, then logs a pagination event whose action is nextPage when the event
     * is built.
     */
    private fun onLoadMore() {
        loadProducts(loadMore = true)
        analyticsHelper.logKeplerEvent("product_pagination") {
            buildPaginationEvent()
        }
    }

    /**
     * After the base handling, logs a "next" event carrying the basket's food count.
     */
    override fun onBasketBarClicked() {
        super.onBasketBarClicked()
        analyticsHelper.logKeplerEvent("next") {
            buildNextEvent()
        }
    }

    override fun onPreOrderTimeNotSelectedError() {
        showPreOrderMessageDialog()
    }

    override fun onOutOfDeliveryAreaError() {
        showOutOfDeliveryAreaDialog()
    }

    override fun getAnalyticsTag(): String = "zooketProductDetails"

    private fun buildNextEvent() = KeplerEvent(
        "zooket_products",
        orderManager.restaurant.vendorCode,
        KeplerEvent.VendorDetail(orderManager.restaurant),
        "click",
        paramAction = basket.foodCount.toString()
    )

    /**
     * Keeps the latest action in currentBasketAction, which was also given to the adapter at
     * creation, and forwards it to the adapter.
     */
    override fun onProductAction(data: BasketAction?) {
        currentBasketAction = data
        productAdapter?.notifyProductAction(data)
    }

    /**
     * The action parameter records the page number being paginated to, with a fixed position of
     * "-1" and rank of -1.
     */
    private fun buildPaginationEvent(): KeplerEvent {
        return KeplerEvent(
            "zooket_products",
            orderManager.restaurant.vendorCode,
            KeplerEvent.VendorDetail(orderManager.restaurant),
            "load",
            position = "-1",
            rank = -1,
            paramAction = nextPage.toString()
        )
    }

    /**
     * The message fills in the pre-order group name and item label. Yes builds the basket. No
     * reopens the vendor detail screen with CLEAR_TOP and SINGLE_TOP, so Android finishes the
     * activities above an existing detail instance and reuses it.
     */
    override fun showPreOrderConfirmationDialog() {
        val confirm = getString(R.string.ok)
        val cancel = getString(R.string.no)
        val msg = String.format(
            getString(R.string.preOrderDeliveryTimeConfirmation),
            basket.preorderDateGroup?.groupName,
            basket.preorderDateItem?.label
        )
        ConfirmDialog(
            this,
            confirm,
            cancel,
            msg,
            object : ConfirmDialog.Function {
                override fun onYes() {
                    checkProductsStock()
                }

                override fun onNo() {
                    val clearStackFlags = arrayListOf(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    ZooketDetailActivity.starter(
                        this@ZooketProductListActivity,
                        orderManager.restaurant.vendorCode,
                        clearStackFlags,
                        true
                    )
                }
            })
        { confirmDialog ->
            if (confirmDialog) {
                // When the dialog's callback gets true, later pre-order confirmations are turned
                // off through ApplicationUtility.
                ApplicationUtility.with(this).stopShowingPreOrderConfirmDialog()
            }
        }.show()
    }

    override fun onResume() {
        super.onResume()
        // Sets the basket context again every time the screen returns to the foreground, not only
        // in onCreate.
        orderManager.basketContext = ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderManager.basketContext = ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS
        // The layout must be set before initViews, because the synthetic view accessors need it.
        setContentView(R.layout.activity_zooket_product_list)
        // The first request is sent before the adapter and the observer are set up.
        loadProducts()
        initViews()
        observeProductVariants()
        observeBasketState()
    }

    override fun getNavigationImageResource(): Int = R.drawable.svg_back_white

    override fun getFirstMenuImageResource(): Int = R.drawable.svg_filter_search_white

    override fun getToolbarTitleColor(): Int = Color.WHITE

    override fun onFirstMenuClicked() {
        super.onFirstMenuClicked()
        // Opens product search and logs a search click.
        ZooketSearchActivity.starter(this)
        analyticsHelper.logKeplerEvent("search") {
            buildSearchEvent()
        }
    }


    override fun getPageTitle(): String {
        return ""
    }

    private fun buildSearchEvent(): KeplerEvent {
        return KeplerEvent(
            "zooket_products",
            orderManager.restaurant.vendorCode,
            KeplerEvent.NoDetail(),
            "click",
            "-1",
            -1
        )
    }

    /**
     * Uses the app's primary color for the toolbar, and the two overrides above use white.
     */
    override fun getToolbarColor(): Int {
        return ContextCompat.getColor(this, R.color.colorPrimary)
    }

    /**
     * Pads the list's bottom by the bar's height so the last row can scroll above the basket bar.
     * The safe call allows this before the layout is ready.
     */
    override fun showBasketBar() {
        super.showBasketBar()
        act_zooketProductList_rclList?.setPadding(
            0, 0, 0,
            resources.getDimension(R.dimen.basketBarHeight).toInt()
        )
    }

    override fun hideBasketBar() {
        super.hideBasketBar()
        // Removes the bottom padding that showBasketBar added.
        act_zooketProductList_rclList?.setPadding(0, 0, 0, 0)
    }

    /**
     * Opens the filter screen with the current filter groups, selections and sort. The result
     * comes back under FILTER_REQUEST_CODE.
     */
    private fun onFilterClick(view: View) {
        analyticsHelper.setEvent("on zooket filter click", "")

        ZooketFilterActivity.starter(
            activity = this,
            listType = ZooketFilterActivity.filterListType,
            filterList = filterList,
            selectedFilters = productListViewModel.selectedFilters,
            sortParams = productListViewModel.sortParams,
            requestCode = FILTER_REQUEST_CODE
        )
        analyticsHelper.logKeplerEvent("filter") {
            buildFilterEvent()
        }
    }

    /**
     * Same screen as onFilterClick but in sort mode, given the single sort group built in the
     * observer.
     */
    private fun onSortClick(view: View) {

        analyticsHelper.setEvent("on zooket sort click", "")

        ZooketFilterActivity.starter(
            activity = this,
            listType = ZooketFilterActivity.sortListType,
            filterList = sortList,
            selectedFilters = productListViewModel.selectedFilters,
            sortParams = productListViewModel.sortParams,
            requestCode = FILTER_REQUEST_CODE
        )

        analyticsHelper.logKeplerEvent("sort") {
            buildSortEvent()
        }
    }


    /**
     * Product detail OK acts like tapping the basket bar. Login OK with a logged-in user triggers
     * a detail-info request. Filter or sort OK reloads the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ObservableOrderManager.PRODUCT_DETAIL_REQUEST_CODE -> {
                if (Activity.RESULT_OK == resultCode) {
                    onBasketBarClicked()
                }
            }
            UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY -> {
                if (Activity.RESULT_OK == resultCode && userManager.isUserLogin) {
                    (viewModel as ZooketDetailViewModel).getZooketDetailInfo(false, basket)
                }
            }
            FILTER_REQUEST_CODE -> {
                if (Activity.RESULT_OK == resultCode) {
                    // The sort is applied only when ValidatorHelper accepts the string. Filters
                    // are applied only when the extra exists, so an absent extra keeps the
                    // previous selections.
                    val sortParams = data?.getStringExtra(ZooketFilterActivity.EXT_LIST_TYPE_SORT)
                    var filterParams: HashMap<String, HashSet<String>>? = null

                    if (data != null && data.hasExtra(ZooketFilterActivity.EXT_LIST_TYPE_FILTER)) {
                        @Suppress("UNCHECKED_CAST")
                        filterParams = data.getSerializableExtra(ZooketFilterActivity.EXT_LIST_TYPE_FILTER)
                                as HashMap<String, HashSet<String>>
                    }

                    if (ValidatorHelper.isValidString(sortParams)) {
                        productListViewModel.sortParams = sortParams!!
                    }

                    filterParams?.let {
                        productListViewModel.selectedFilters = it
                    }

                    // Resetting nextPage first makes the loading dialog appear for the new page-0
                    // request. The deep link is cleared so it is no longer sent with first-page
                    // loads.
                    nextPage = 0
                    loadProducts(clearDeeplink = true)
                }
            }
        }
    }

    /**
     * The filter and sort events differ only in the event name logged in their click handlers.
     * Both send categoryId as the action.
     */
    private fun buildFilterEvent() = KeplerEvent(
        "zooket_products",
        orderManager.restaurant.vendorCode,
        KeplerEvent.NoDetail(),
        "click",
        position = "-1",
        rank = -1,
        paramAction = categoryId
    )

    private fun buildSortEvent() = KeplerEvent(
        "zooket_products",
        orderManager.restaurant.vendorCode,
        KeplerEvent.NoDetail(),
        "click",
        position = "-1",
        rank = -1,
        paramAction = categoryId
    )

    /**
     * Logged from finishWithAnimation with the current categoryId.
     */
    private fun buildBackEvent() = KeplerEvent(
        "zooket_products",
        orderManager.restaurant.vendorCode,
        KeplerEvent.NoDetail(),
        "click",
        paramAction = categoryId
    )

    /**
     * Always tells the base class this screen belongs to Zooket.
     */
    override fun isFromZooket(): Boolean {
        return true
    }

    /**
     * After the base class finishes the screen, logs a back event.
     */
    override fun finishWithAnimation() {
        super.finishWithAnimation()
        analyticsHelper.logKeplerEvent("back") {
            buildBackEvent()
        }
    }
}
