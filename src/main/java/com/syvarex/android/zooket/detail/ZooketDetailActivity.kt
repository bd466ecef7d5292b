package com.syvarex.android.zooket.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductActionsActivity
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.response.VendorFavorite
import com.syvarex.android.api.response.ZooketDetailsResponse
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.BannerManager
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.ListBanner
import com.syvarex.android.model.PreOrderDateGroup
import com.syvarex.android.model.PreOrderDateItem
import com.syvarex.android.model.Restaurant
import com.syvarex.android.model.SearchResultProduct
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.Rate
import com.syvarex.android.zooket.OnZooketItemClickListener
import com.syvarex.android.zooket.detail.adapter.ZooketItemsAdapter
import com.syvarex.android.zooket.model.ZooketItem
import com.syvarex.android.zooket.model.ZooketItemProductList
import com.syvarex.android.zooket.product.ZooketProductListActivity
import com.syvarex.android.zooket.productdetail.ZooketProductDetailActivity
import com.syvarex.android.zooket.search.ZooketSearchActivity

import java.util.ArrayList

import javax.inject.Inject

/**
 * Home page of a supermarket vendor: its sections (banners, categories, product lists) as the
 * server sends them, with the basket bar, pre-order time, favourite and search. The vendor is the
 * order manager's current restaurant; the starters put its code in the extras.
 *
 * The sections list is handed to the adapter by reference and refilled in place.
 */
class ZooketDetailActivity : BaseProductActionsActivity(), OnZooketItemClickListener {

    /**
     * The only field injected here (see ZooketDetailActivity_MembersInjector); it reads the search
     * result passed by the search screen's starter.
     */
    @Inject
    lateinit var gson: Gson

    /**
     * Casts on every access, so it is only valid once initializeViewModel has run.
     */
    private val zooketViewModel: ZooketDetailViewModel
        get() = viewModel as ZooketDetailViewModel

    var vendorCode = ""
    var showPreOrder = false

    /**
     * False until the vendor's details arrive; until then the current restaurant may hold only
     * its code.
     */
    var detailsLoaded = false

    /**
     * A product picked in the search results; its detail opens once the vendor has loaded.
     */
    var pendingSearchProduct: SearchResultProduct? = null

    val items: ArrayList<ZooketItem> = ArrayList()
    var itemsAdapter: ZooketItemsAdapter? = null

    var itemsList: RecyclerView? = null
    var logoImage: ImageView? = null
    var statusText: LocaleAwareTextView? = null
    var preOrderText: LocaleAwareTextView? = null
    var rateView: Rate? = null

    companion object {
        const val EXT_VENDOR_CODE = "ext_vendor_code"
        const val EXT_SHOW_PRE_ORDER = "ext_show_pre_order"
        const val EXT_SEARCH_PRODUCT = "ext_search_product"

        /**
         * @param flags intent flags added to the start, e.g. CLEAR_TOP and SINGLE_TOP to come back
         * to an open vendor page; null for none
         * @param showPreOrder opens the pre-order time picker once the vendor is shown
         */
        fun starter(activity: Activity, vendorCode: String, flags: ArrayList<Int>?, showPreOrder: Boolean) {
            val bundle = Bundle().apply {
                putString(EXT_VENDOR_CODE, vendorCode)
                putBoolean(EXT_SHOW_PRE_ORDER, showPreOrder)
            }
            var intentFlags = 0
            flags?.forEach { intentFlags = intentFlags or it }
            IntentHelper.startActivity(activity, ZooketDetailActivity::class.java, bundle, intentFlags)
        }

        /**
         * Opens the product's vendor and then the product itself.
         */
        fun starter(activity: Activity, product: SearchResultProduct) {
            val bundle = Bundle().apply {
                putString(EXT_VENDOR_CODE, product.vendor.code)
                putString(EXT_SEARCH_PRODUCT, Gson().toJson(product))
            }
            IntentHelper.startActivity(activity, ZooketDetailActivity::class.java, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
        setContentView(R.layout.activity_zooket_detail)
        observeDetailInfo()
        observeFavorite()
        observeProductVariants()
        observeBasketState()
        loadDetails(false)
    }

    override fun onResume() {
        super.onResume()
        // Set again so that coming back from another vendor's screen restores this basket context.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProvider(this, viewModelFactory)[ZooketDetailViewModel::class.java]
    }

    /**
     * Reads the vendor and makes it the current restaurant before the basket is picked for it in
     * initializeUiComponent. A vendor that is already current keeps its loaded details.
     */
    override fun checkPassedData() {
        super.checkPassedData()
        vendorCode = intent.getStringExtra(EXT_VENDOR_CODE) ?: orderManager.restaurant.vendorCode ?: ""
        showPreOrder = intent.getBooleanExtra(EXT_SHOW_PRE_ORDER, false)
        intent.getStringExtra(EXT_SEARCH_PRODUCT)?.let {
            pendingSearchProduct = gson.fromJson(it, SearchResultProduct::class.java)
        }
        if (vendorCode != orderManager.restaurant.vendorCode) {
            orderManager.setRestaurant(Restaurant(vendorCode))
        }
    }

    override fun initUiFields() {
        super.initUiFields()
        itemsList = findViewById(R.id.act_zooketDetail_rclItems)
        logoImage = findViewById(R.id.act_zooketDetail_imgLogo)
        statusText = findViewById(R.id.act_zooketDetail_txtStatus)
        preOrderText = findViewById(R.id.act_zooketDetail_txtPreOrder)
        rateView = findViewById(R.id.rate)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // The address bar row's navigation button closes the screen; it shows the back arrow.
        if (imgNavigationDrawer != null) setUpBackButton()
        itemsAdapter = ZooketItemsAdapter(
            this,
            items,
            this,
            analyticsHelper,
            currentBasketAction,
            basket,
            orderManager,
            { data, listId, keplerSourceName -> onProductListMore(data, listId, keplerSourceName) }
        )
        itemsList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        itemsList?.adapter = itemsAdapter

        preOrderText?.setOnClickListener {
            showPreOrderFragment(orderManager.restaurant.getPreOrderDateGroups(resources))
        }
        // The vendor's rating opens its reviews.
        rateView?.setOnClickListener { ZooketCommentsActivity.starter(this) }
        updateVendorViews()
    }

    private fun loadDetails(isPreOrderChanged: Boolean) {
        setVendorInfoFetched(false)
        zooketViewModel.getZooketDetailInfo(isPreOrderChanged, basket)
    }

    private fun observeDetailInfo() {
        zooketViewModel.observableZooketDetailInfo.observe(
            this,
            object : ResourceObserver<ZooketDetailsResponse>(resources) {
                override fun onLoading(data: ZooketDetailsResponse?) {
                    showLoadingDialog(ZooketDetailsResponse::class.java.simpleName)
                }

                override fun onError(data: ZooketDetailsResponse?, message: String?) {
                    hideLoadingDialog(ZooketDetailsResponse::class.java.simpleName)
                    setVendorInfoFetched(true)
                    ErrorDialog(this@ZooketDetailActivity, message).show()
                }

                override fun onSuccess(data: ZooketDetailsResponse?) {
                    hideLoadingDialog(ZooketDetailsResponse::class.java.simpleName)
                    setVendorInfoFetched(true)
                    onDetailsLoaded(data)
                }
            })
    }

    /**
     * The repository has already made the response's vendor the current restaurant.
     */
    private fun onDetailsLoaded(data: ZooketDetailsResponse?) {
        detailsLoaded = true
        items.clear()
        data?.sections?.let { sections ->
            // Sections of a type the app does not know arrive as null and are left out.
            sections.filterNotNullTo(items)
        }
        itemsAdapter?.notifyDataSetChanged()
        updateVendorViews()

        var preOrderPromptShown = false
        if (!zooketViewModel.isPreOrderChanged) {
            if (showPreOrder) {
                // Asked for by the caller (a product list whose pre-order time the user wants to
                // change); shown once.
                showPreOrder = false
                val groups = orderManager.restaurant.getPreOrderDateGroups(resources)
                if (ValidatorHelper.listSize(groups) > 0) {
                    showPreOrderFragment(groups)
                    preOrderPromptShown = true
                }
            } else {
                preOrderPromptShown = hasShownPreOrderOnlyMessage()
            }
        }
        checkBasketBar()

        // The basket is synced only when it holds food; the vendor is attached to it last.
        if (basket.foodCount > 0) orderManager.createBasket(basket, false, false, false)
        basket.setVendor(orderManager.restaurant, basketBox)

        pendingSearchProduct?.let { product ->
            pendingSearchProduct = null
            if (!preOrderPromptShown) {
                ZooketProductDetailActivity.starter(this, product.id.toString(), true)
            }
        }
    }

    private fun observeFavorite() {
        zooketViewModel.favoriteMutableLiveData.observe(
            this,
            object : ResourceObserver<VendorFavorite>(resources) {
                override fun onLoading(data: VendorFavorite?) {
                }

                override fun onError(data: VendorFavorite?, message: String?) {
                    // The stored state is unchanged, so the icon goes back to it.
                    updateFavoriteIcon()
                    ErrorDialog(this@ZooketDetailActivity, message).show()
                }

                override fun onSuccess(data: VendorFavorite?) {
                    // The repository has already written the new state to the current vendor.
                    updateFavoriteIcon()
                }
            })
    }

    /**
     * More products of one product list section, asked for by its own scrolling.
     */
    private fun observeProductVariants() {
        zooketViewModel.observableProductVariantList.observe(
            this,
            object : ResourceObserver<ZooketProductVariantResponse>(resources) {
                override fun onLoading(data: ZooketProductVariantResponse?) {
                    data?.let { itemsAdapter?.notifyLoadMoreList(it.listId, null, true) }
                }

                override fun onError(data: ZooketProductVariantResponse?, message: String?) {
                    zooketViewModel.lastListId?.let { itemsAdapter?.notifyLoadMoreList(it, null, false) }
                    ErrorDialog(this@ZooketDetailActivity, message).show()
                }

                override fun onSuccess(data: ZooketProductVariantResponse?) {
                    data?.let { itemsAdapter?.notifyLoadMoreList(it.listId, it.product_variations, false) }
                }
            })
    }

    private fun onProductListMore(
        data: ZooketItemProductList.ZooketItemProductListData,
        listId: Int,
        keplerSourceName: String
    ) {
        if (ValidatorHelper.isValidString(data.deepLink)) {
            zooketViewModel.getProductList(Uri.parse(data.deepLink), listId, keplerSourceName)
        }
    }

    fun updateVendorViews() {
        val vendor = orderManager.restaurant
        setPageTitle(vendor.title ?: "")
        updateFavoriteIcon()
        rateView?.setText(vendor.rating)

        logoImage?.let { logo ->
            if (ValidatorHelper.isValidString(vendor.logo)) {
                logo.toVisible()
                Picasso.get().load(vendor.logo).placeholder(R.drawable.svg_ph_food).into(logo)
            } else {
                logo.toGone()
            }
        }

        statusText?.let { status ->
            // Closed vendors say why; a closed vendor that takes pre-orders says so instead.
            if (!detailsLoaded || vendor.isOpen) {
                status.toGone()
            } else {
                status.toVisible()
                status.text = if (ValidatorHelper.listSize(vendor.getPreOrderDateGroups(resources)) > 0)
                    getString(R.string.preOrder)
                else
                    getString(R.string.restaurantIsClosed, vendor.vendorTypeTitle)
            }
        }
        updatePreOrderLabel(vendor)
    }

    /**
     * Shows the chosen delivery time, or the prompt to choose one, for vendors that take
     * pre-orders.
     */
    override fun updatePreOrderLabel(vendor: Restaurant?) {
        val label = preOrderText ?: return
        if (vendor == null || ValidatorHelper.listSize(vendor.getPreOrderDateGroups(resources)) == 0) {
            label.toGone()
            return
        }
        label.toVisible()
        val group = basket.preorderDateGroup
        val item = basket.preorderDateItem
        label.text = if (group != null && item != null)
            getString(R.string.twoFormattedStringWithOneSpace, group.groupName, item.label)
        else
            getString(R.string.selectDeliveryTime)
    }

    fun updateFavoriteIcon() {
        imgSecondMenuButton?.setImageResource(
            if (orderManager.restaurant.isFavorite) R.drawable.svg_favorite_bg else R.drawable.svg_favorite_off
        )
    }

    override fun onSuccess(data: AddressBarState?) {
        super.onSuccess(data)
        // The first state only records the address the page was opened with; a later change
        // reloads the vendor for the new address.
        if (data != null && addressBarState != null && data != addressBarState) {
            addressBarState = data
            loadDetails(false)
        } else if (data != null) {
            addressBarState = data
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val newVendorCode = intent.getStringExtra(EXT_VENDOR_CODE)
        if (newVendorCode != null && newVendorCode != vendorCode) {
            // Another vendor: open a fresh page for it.
            IntentHelper.startActivityAndFinishThis(this, ZooketDetailActivity::class.java, intent.extras)
            return
        }
        setIntent(intent)
        if (intent.getBooleanExtra(EXT_SHOW_PRE_ORDER, false)) {
            val groups = orderManager.restaurant.getPreOrderDateGroups(resources)
            if (vendorInfoFetched && ValidatorHelper.listSize(groups) > 0) {
                showPreOrderFragment(groups)
            } else {
                showPreOrder = true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // a product detail asked to go on to the basket
            ObservableOrderManager.PRODUCT_DETAIL_REQUEST_CODE -> {
                if (Activity.RESULT_OK == resultCode) {
                    onBasketBarClicked()
                }
            }
            // reload the vendor once the user has logged in to mark it favourite
            UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY -> {
                if (Activity.RESULT_OK == resultCode && userManager.isUserLogin) {
                    loadDetails(false)
                }
            }
        }
    }

    override fun onPreOrderFragmentAcceptButtonClicked(
        preOrderDateGroup: PreOrderDateGroup?,
        selectedPreOrderDateItem: PreOrderDateItem?
    ) {
        super.onPreOrderFragmentAcceptButtonClicked(preOrderDateGroup, selectedPreOrderDateItem)
        // The label shows the chosen time at once; the vendor reload brings the sections for it.
        updatePreOrderLabel(orderManager.restaurant)
        loadDetails(true)
    }

    override fun onPreOrderFragmentDeleteButtonClicked(): Boolean {
        val needToUpdateViewState = super.onPreOrderFragmentDeleteButtonClicked()
        if (needToUpdateViewState) {
            updatePreOrderLabel(orderManager.restaurant)
            loadDetails(true)
        }
        return needToUpdateViewState
    }

    override fun checkProductsStock() {
        orderManager.createBasket(basket, true, false, false)
    }

    override fun onOutOfDeliveryAreaError() {
        showNotDeliveringConfirmDialog()
    }

    override fun onPreOrderTimeNotSelectedError() {
        showPreOrderFragment(orderManager.restaurant.getPreOrderDateGroups(resources))
    }

    override fun onProductAction(basketAction: BasketAction?) {
        currentBasketAction = basketAction
        itemsAdapter?.notifyProductAction(basketAction)
    }

    override fun onBasketBarClicked() {
        super.onBasketBarClicked()
        analyticsHelper.logKeplerEvent("next") { buildNextEvent() }
    }

    private fun buildNextEvent() = KeplerEvent(
        "zooket_main",
        orderManager.restaurant.vendorCode,
        KeplerEvent.VendorDetail(orderManager.restaurant),
        "click",
        "-1",
        -1,
        basket.foodCount.toString()
    )

    override fun showBasketBar() {
        super.showBasketBar()
        // Bottom padding equal to the bar keeps the last section reachable above it.
        itemsList?.setPadding(0, 0, 0, resources.getDimension(R.dimen.basketBarHeight).toInt())
    }

    override fun hideBasketBar() {
        super.hideBasketBar()
        itemsList?.setPadding(0, 0, 0, 0)
    }

    // ---------------- toolbar

    override fun getPageTitle(): String = orderManager.restaurant.title ?: ""

    override fun getAnalyticsTag(): String = "zooket_main"

    override fun isInboxEnabled(): Boolean = false

    override fun isFromZooket(): Boolean = true

    override fun getNavigationImageResource(): Int = R.drawable.svg_back_white

    override fun getFirstMenuImageResource(): Int = R.drawable.svg_filter_search_white

    override fun getSecondMenuImageResource(): Int = R.drawable.svg_favorite_off

    override fun getToolbarTitleColor(): Int = Color.WHITE

    override fun getToolbarColor(): Int = ContextCompat.getColor(this, R.color.colorPrimary)

    override fun onFirstMenuClicked() {
        super.onFirstMenuClicked()
        ZooketSearchActivity.starter(this)
    }

    override fun onSecondMenuClicked() {
        super.onSecondMenuClicked()
        onFavoriteButtonClicked(Runnable { zooketViewModel.favoriteClicked() })
    }

    // ---------------- sections

    override fun onBannerClick(listBanner: ListBanner, source: String, parentPosition: Int, position: Int) {
        BannerManager.get().onBannerClick(listBanner)
        listBanner.launch(this)
    }

    /**
     * Opens all products of the list, filtered the way its deep link says.
     */
    override fun onProductListLoadMoreClick(deepLink: String, listId: String, position: Int) {
        val title = items.firstOrNull { it.id.toString() == listId }
            ?.let { (it as? ZooketItemProductList)?.data?.title }
            ?: ""
        val intent = Intent(this, ZooketProductListActivity::class.java).apply {
            data = Uri.parse(deepLink)
            putExtra(ZooketProductListActivity.EXT_PAGE_TITLE, title)
            putExtra(ZooketProductListActivity.EXT_VENDOR_CODE, orderManager.restaurant.vendorCode)
        }
        startActivity(intent)
    }

    /**
     * A tap on a product in a list adds it to the basket; its image opens its detail (adapter).
     */
    override fun onProductClick(product: Food) {
        orderManager.putFood(basket, product, false, "zooketDetail")
    }

    override fun onCategoryClick(categoryId: String, title: String?) {
        ZooketProductListActivity.starter(
            this,
            title ?: "",
            orderManager.restaurant.vendorCode,
            categoryId
        )
    }
}
