/*
 * Builds the home screen as one recycler list of main-page items and keeps that list in step with
 * several live streams. An address-bar change asks the view model for page content. A content
 * result replaces the list with a header plus the returned items, and active orders are then
 * spliced in at the top. Product collections and paged restaurant collections come back later and
 * are patched into their existing rows by collection id. The mainPageItems list is shared with
 * MainPageItemsAdapter, so every change to it is followed by a matching notify call. The adapter
 * calls back into the listener overrides for clicks, which open activities or dialogs, log
 * analytics or update the order managers.
 */
package com.syvarex.android.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.tutoshowcase.TutoShowcase
import com.syvarex.android.R
import com.syvarex.android.activity.RestaurantDetailsActivity
import com.syvarex.android.activity.SearchActivity
import com.syvarex.android.activity.SimilarProductsActivity
import com.syvarex.android.activity.WelcomeActivity
import com.syvarex.android.adapter.MainPageItemsAdapter
import com.syvarex.android.adapter.MainPageRestaurantAdapter
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.response.MainPageContent
import com.syvarex.android.api.response.RestaurantSearch
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.ApplicationUtility
import com.syvarex.android.helper.BannerManager
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.MainFragmentController
import com.syvarex.android.interfaces.OnMainPageItemClickListener
import com.syvarex.android.model.ActiveOrder
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.Cuisine
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.ListBanner
import com.syvarex.android.model.MainPageItem
import com.syvarex.android.model.MainPageItemActiveOrder
import com.syvarex.android.model.MainPageItemProductCollection
import com.syvarex.android.model.MainPageItemRestaurantCollection
import com.syvarex.android.model.MainPageItemServices
import com.syvarex.android.model.MainPageProduct
import com.syvarex.android.model.PopUp
import com.syvarex.android.model.Resource
import com.syvarex.android.model.Restaurant
import com.syvarex.android.observable.ObservableActiveOrders
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.psa.WebViewActivity
import com.syvarex.android.repository.VendorRepository
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.vendorlist.RestaurantListActivity
import com.syvarex.android.view.LazyLoaderRecyclerView
import com.syvarex.android.view.NestedRecyclerView
import com.syvarex.android.view.NestedScrollDisableScrollView
import com.syvarex.android.view.SpeedyLinearLayoutManager
import com.syvarex.android.viewmodel.NewMainViewModel
import javax.inject.Inject
import kotlin.math.abs

/**
 * Acts as the adapter's item listener: setupRecyclerView passes this fragment to
 * MainPageItemsAdapter, so every row action arrives at one of the overrides below.
 */
class MainFragment : BaseFragment(), OnMainPageItemClickListener {

    //<editor-fold desc="Variable(s)">

    var controller: MainFragmentController? = null
    /**
     * Assigned in initializeViewModel; every use goes through ?., so calls made before that
     * assignment do nothing.
     */
    var viewModel: NewMainViewModel? = null
    /**
     * The same instance is handed to the adapter, which reads rows and positions straight from it;
     * mutate it only together with a notify call on adapter.
     */
    val mainPageItems: ArrayList<MainPageItem> = ArrayList<MainPageItem>()
    var adapter: MainPageItemsAdapter? = null
    /**
     * Holds the last address state that started a content load; observeAddressBarState compares
     * against it to avoid reloading for an equal state.
     */
    var addressBarState: AddressBarState? = null

    //</editor-fold>

    //<editor-fold desc="Inject">

    @Inject
    lateinit var observableActiveOrders: ObservableActiveOrders

    @Inject
    lateinit var observableOrderManager: ObservableOrderManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var vendorRepository: VendorRepository

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    //</editor-fold>

    //<editor-fold desc="ObserveHelpers">

    fun observeMainPageContent() {
        // Observed with the activity as lifecycle owner, so this observer follows the activity's
        // lifecycle rather than the fragment view's.
        viewModel?.observeMainPageItem()?.let {
            it.observe(activity!!, object : ResourceObserver<MainPageContent>(resources) {
                override fun onError(data: MainPageContent?, code: String?) {
                    hideLoadingDialog(MainPageContent::class.java.simpleName)
                    ErrorDialog(context, code).show()
                }

                override fun onLoading(data: MainPageContent?) {
                    // Scrolls back to the top before the loader shows, so the refreshed list is
                    // seen from its first row.
                    view?.findViewById<NestedScrollDisableScrollView>(R.id.frg_main_scrollView)?.smoothScrollTo(0, 0)
                    showLoadingDialog(MainPageContent::class.java.simpleName)
                }

                override fun onSuccess(data: MainPageContent?) {
                    // Runs on every successful load, but shouldShowShowCase decides whether the
                    // tutorial actually appears.
                    handleShowCases()

                    updateActiveOrderItems(observableActiveOrders.value?.data)

                    mainPageItems.clear()
                    // page header item
                    mainPageItems.add(0, MainPageItem(91))
                    mainPageItems.addAll(data!!.result)

                    // After the clear, the active order rows are rebuilt and inserted at index 0,
                    // ahead of the header item.
                    updateActiveOrderItems(observableActiveOrders.value?.data)

                    // The whole list was replaced, so a full refresh is needed; the range
                    // notifications in updateActiveOrderItems only describe the active order rows.
                    adapter!!.notifyDataSetChanged()
                    hideLoadingDialog(MainPageContent::class.java.simpleName)
                }
            })
        }
    }

    fun observeActiveOrders() {
        activity?.apply {
            // Loading, error and success all rebuild the active order rows from whatever data the
            // resource carries; null data removes all of them.
            observableActiveOrders.observe(this, object : ResourceObserver<List<ActiveOrder>>(this@MainFragment.resources) {
                override fun onError(data: List<ActiveOrder>?, code: String?) {
                    updateActiveOrderItems(data)
                }

                override fun onLoading(data: List<ActiveOrder>?) {
                    updateActiveOrderItems(data)
                }

                override fun onSuccess(data: List<ActiveOrder>?) {
                    updateActiveOrderItems(data)
                }
            })
        }
    }

    fun observeAddressBarState() {
        viewModel?.observableAddressBarState?.observe(activity!!, Observer {
            // status 1: loaded successfully
            if (1 == it.status) {
                (it as Resource<AddressBarState?>).data?.apply {
                    // Uses the state's equals, so posting an equal state again does not start
                    // another content request.
                    if (addressBarState != this) {
                        addressBarState = this

                        // Stays -1 unless the state is an AddressBarStateAddress; the coordinates
                        // are sent in every case.
                        var addressId = -1
                        if (this is AddressBarStateAddress) {
                            addressId = this.addressId
                        }

                        viewModel?.getMainPageContent(addressId, this.latLng)
                    }
                }
            }
        })
    }

    fun observeProductCollections() {
        viewModel?.observeProductsLiveData()?.let {
            it.observe(activity!!, object :
                    ResourceObserver<MainPageItemProductCollection.MainPageItemProductCollectionData>(resources) {

                override fun onLoading(data: MainPageItemProductCollection.MainPageItemProductCollectionData?) {
                }

                override fun onError(data: MainPageItemProductCollection.MainPageItemProductCollectionData?,
                                     code: String?) {
                }

                // The adapter maps the collection id to a row position. The row is updated only if
                // it still holds a product collection with that id, which covers the list having
                // been rebuilt since the request was made.
                override fun onSuccess(data: MainPageItemProductCollection.MainPageItemProductCollectionData?) {
                    data?.let {
                        if (adapter == null) return

                        val itemPosition = adapter!!.getItemPosition(data.id)
                        // Position 0 and any position outside the list are ignored.
                        if (itemPosition in 1 until mainPageItems.size) {
                            mainPageItems[itemPosition].let {
                                if (it.id == data.id &&
                                        it is MainPageItemProductCollection) {
                                    it.data = data
                                    // Passes the products as the change payload, so the adapter
                                    // can rebind that row partially instead of fully.
                                    adapter!!.notifyItemChanged(itemPosition, data.products)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Makes sure each scrollable collection with this id has a paging observer. onLoadMore calls
     * this before fetchNewPage, so the page result has somewhere to go.
     */
    fun loadMoreRestaurants(collectionId: Int) {
        for (item in mainPageItems) {
            if (collectionId == item.id && NewMainViewModel.isScrollableVendorCollection(item)) {
                observePagingRestaurants(item as MainPageItemRestaurantCollection)
            }
        }
    }

    fun observePagingRestaurants(c: MainPageItemRestaurantCollection) {
        // Returns early when the paging LiveData already has an observer, so repeated load-more
        // events do not stack observers that would append the same page more than once.
        if (viewModel?.observePaging(c.id)?.hasObservers() == true) {
            return
        }

        viewModel?.observePaging(c.id)
                ?.observe(activity!!, object : ResourceObserver<RestaurantSearch>(resources) {

                    override fun onLoading(data: RestaurantSearch?
                    ) {
                        // The loading and error flags live on the inner restaurant adapter of the
                        // collection row, not on the outer list.
                        setErrorState(false)
                        setLoadingState(true)
                    }

                    override fun onError(data: RestaurantSearch?, code: String?) {
                        setLoadingState(false)
                        setErrorState(true)

                        // Ends the lazy loader's pending state so the inner list can ask for more
                        // again later.
                        findLoaderView()?.finishLoading()
                    }

                    override fun onSuccess(data: RestaurantSearch?) {
                        setLoadingState(false)
                        setErrorState(false)

                        findLoaderView()?.finishLoading()

                        data?.let { searchData ->
                            if (ValidatorHelper.listSize(searchData.vendors) == 0) {
                                // An empty vendor page leaves the list untouched; the loader was
                                // already finished above.
                                return
                            }

                            val ind = mainPageItems.indexOf(c)
                            val self: MainPageItem = mainPageItems[ind]

                            self as MainPageItemRestaurantCollection

                            // Appends only when both data and restaurants are non-null, then
                            // notifies the outer row with the new page as the payload.
                            self.data?.apply {
                              this.restaurants?.apply {
                                  addAll(searchData.restaurants)
                                  notifyRestaurantsChanged(adapter!!.getItemPosition(c.id), searchData.restaurants)
                              }
                            }

                        }
                    }

                    fun setLoadingState(isLoading: Boolean) {
                        findRestaurantAdapter()?.setLoading(isLoading)
                    }

                    fun setErrorState(isError: Boolean) {
                        findRestaurantAdapter()?.setError(isError)
                    }

                    // Reaches the inner list through the outer row's view. findViewByPosition
                    // returns null for rows that are not laid out, so while a row is off screen
                    // its loading and error flags are not set.
                    fun findRestaurantAdapter(): MainPageRestaurantAdapter? {
                        val loaderView = findLoaderView() ?: return null

                        return loaderView.adapter as? MainPageRestaurantAdapter
                    }

                    fun findLoaderView(): LazyLoaderRecyclerView? {
                        // as? yields null when the view is missing or is not a NestedRecyclerView,
                        // which ends the lookup.
                        val rcl: RecyclerView = view?.findViewById<View>(R.id.frg_main_rclContents) as? NestedRecyclerView ?: return null
                        val lm = rcl.layoutManager ?: return null

                        val view = lm.findViewByPosition(adapter!!.getItemPosition(c.id)) ?: return null

                        return view.findViewById<View>(R.id.rclItems) as? LazyLoaderRecyclerView

                    }

                    fun notifyRestaurantsChanged(itemPos: Int, restaurants: ArrayList<Restaurant>) {
                        adapter!!.notifyItemChanged(itemPos, restaurants)
                    }
                })
    }

    //</editor-fold>

    //<editor-fold desc="Override(s)">

    override fun checkPassedData() {
        super.checkPassedData()
        arguments?.let {
        }
    }

    override fun getPageTitle(): String? {
        return null
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // setupRecyclerView finds views through view, so this must run after onCreateView has
        // returned the layout.
        setupRecyclerView()
        userManager.showPopup(activity, PopUp.POP_UP_TYPE_FIRST)
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(NewMainViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // Content is observed before the address state. The address observer's first value
        // triggers getMainPageContent, whose result goes to the content observer.
        observeMainPageContent()
        observeActiveOrders()
        observeProductCollections()
        observeAddressBarState()
    }

    override fun onActiveOrderClick(activeOrder: ActiveOrder) {
        // Only orders with a non-empty code open the tracking page; the page URL comes from
        // followOrderlink.
        if (ValidatorHelper.isValidString(activeOrder.code)) {
            analyticsHelper.setEvent("follow order", "plate")
            val bundle = Bundle()
            bundle.putString(WebViewActivity.ARG_URL, activeOrder.followOrderlink)
            bundle.putString(WebViewActivity.ARG_TITLE, getString(R.string.followOrder))
            IntentHelper.startActivity(activity, WebViewActivity::class.java, bundle)
        }
    }

    override fun onActiveOrderFoodIsDeliveredClick(activeOrder: ActiveOrder) {
        // The message string is passed to the observable, which sends the delivery confirmation
        // for this order id.
        observableActiveOrders.sendFoodIsDelivered(activeOrder.orderId, getString(R.string.happyToHaveYou))
    }

    override fun onActiveOrderFoodIsNotDeliveredClick(activeOrder: ActiveOrder) {
        observableActiveOrders.sendFoodIsNotDelivered(activeOrder.orderId, getString(R.string.weAreFollowingUpYourOrder))
    }

    override fun onAllPlacesClick() {

        analyticsHelper.setEvent("all vendors", "")
        // Passed as a function reference, so the helper, not this method, decides when
        // createHomePageKeplerEvent is called.
        analyticsHelper.logKeplerEvent("all_restaurant", this::createHomePageKeplerEvent)

        IntentHelper.startActivity(activity, RestaurantListActivity::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // controller stays null when the host does not implement MainFragmentController; the
        // second showcase step is then skipped.
        if (context is MainFragmentController) {
            controller = context
        }
    }

    override fun onBannerClick(banner: ListBanner) {
        analyticsHelper.setEvent("main banner", "" + banner.id)
        BannerManager.get().onBannerClick(banner)
        banner.launch(activity)
    }

    override fun onBindProductCollection(data: MainPageItemProductCollection) {
        // The adapter calls this when a product collection row binds; the products come back
        // through observeProductCollections.
        viewModel?.getProducts(data)
    }

    override fun onCouponClicked(vendorCode: String) {
        val instance: BaseDialogFragment = CouponFragment.getInstance(vendorCode)
        // Shown on the activity's fragment manager, so the dialog belongs to the host activity
        // rather than to this fragment.
        val fm: FragmentManager = activity!!.supportFragmentManager
        instance.show(fm, MainFragment::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onCuisineClicked(cuisine: Cuisine) {
        if (ValidatorHelper.isValidString(cuisine.deepLink)) {

            IntentHelper.sendDeepLink(activity, cuisine.deepLink)
            analyticsHelper.setEvent("autocomplete", "CUISINE")
        }
    }

    override fun onFoodWasGoodClick(activeOrder: ActiveOrder?) {
        observableActiveOrders.foodWasGood(context, activeOrder)
    }

    override fun onFoodWasNotGoodClick(activeOrder: ActiveOrder?) {
        observableActiveOrders.foodWasNotGood(context, activeOrder)
    }

    override fun onLoadMore(position: Int, collectionId: Int) {
        loadMoreRestaurants(collectionId)
        // The observer is set up first so that this page's result is delivered to it.
        viewModel?.fetchNewPage(collectionId)
    }

    override fun onLocationSettingDisabled(requestCode: Int) {
        ConfirmDialog(activity, getString(R.string.iEnable), getString(R.string.iDoNotWantTo), getString(R.string.enableYourLocationPlease), object : ConfirmDialog.Function {
            override fun onNo() {
                // Declining only leaves the screen for users who are not logged in; logged-in
                // users stay on the home page.
                if (!userManager.isUserLogin) {
                    IntentHelper.startActivityAndFinishThis(activity, WelcomeActivity::class.java)
                }
            }

            override fun onYes() {
                // Runs the location settings check again with the same request code.
                checkLocationSettingsAndRequest(requestCode)
            }
        }).show()
    }

    override fun onLocationSettingException(requestCode: Int) {
        ErrorDialog(context,
                getString(R.string.location_setting_exception_error))
                .apply {
                    // Any dismissal of the error dialog sends logged-out users to the welcome
                    // screen.
                    this.setOnDismissListener { redirectToWelcomeIfLoggedOut(it) }
                }
                .show()
    }

    override fun onMoreClick(item: MainPageItemRestaurantCollection) {
        analyticsHelper.setEvent("vendor group more", "" + item.id)
        item.launch(activity)
    }

    override fun onProductClick(product: MainPageProduct, active: Boolean, inStock: Boolean) {
        analyticsHelper.setEvent("on daily deal product clicked", "active = $active in-stock = $inStock")
        // Activity is checked before stock, so a product that is both inactive and out of stock
        // shows only the wait message.
        if (!active) {
            Toast.makeText(context, getString(R.string.waitForDailyDealsToStart), 0).show()
            return
        }
        if (!inStock) {
            Toast.makeText(context, getString(R.string.weAreOutOfStock), 0).show()
            return
        }
        // The deal product is stored first. A Restaurant built from only its vendor code and
        // flagged as a daily deal is then set as the current order target before the next screen
        // opens.
        vendorRepository.setKeyDailyDealProduct(product)
        val restaurant = Restaurant(product.vendorCode)
        restaurant.dailyDeal = true
        observableOrderManager.setRestaurant(restaurant)
        SimilarProductsActivity.start(activity)
    }

    override fun onProductTimedOut(data: MainPageItemProductCollection, delay: Boolean) {
        // With delay, waits a random 0 to 3999 ms; for example, a random value of 0.5 gives 2000
        // ms, which spreads out retries when several collections time out together. Without delay,
        // the retry waits 1 ms.
        val delayMillis = if (delay) Math.random().times(4000).toInt() else 1

        // Handler() binds to the calling thread's looper, so the retry runs on that thread.
        Handler().postDelayed({ retryProductCollection(data) }, delayMillis.toLong())
    }

    override fun onRestaurantClick(restaurant: Restaurant) {
        observableOrderManager.setRestaurant(restaurant)
        IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
    }

    override fun onSearchClicked() {
        showQuickSearch()
    }

    override fun onServiceClicked(service: MainPageItemServices.MainPageItemServicesService?) {
        if (ValidatorHelper.isValidString(service?.deepLink)) {

            IntentHelper.sendDeepLink(activity, service?.deepLink)
            analyticsHelper.setEvent("nearby vendors", "" + service?.id)

        }

    }

    //</editor-fold>

    //<editor-fold desc="Custom Implementation(s)">

    companion object {

        fun newInstance(): MainFragment {
            return MainFragment()
                    .apply {
                        arguments = Bundle()
                    }
        }
    }

    fun handleShowCases() {
        // Any exception raised while showing the tutorial is printed and swallowed, so it cannot
        // interrupt the content success path that calls this.
        try {
            if (shouldShowShowCase(1)) {
                handleShowCase1()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupRecyclerView() {
        val frg_main_rclContents = view?.findViewById<NestedRecyclerView>(R.id.frg_main_rclContents)
        frg_main_rclContents?.layoutManager = SpeedyLinearLayoutManager(context)

        adapter = MainPageItemsAdapter(activity, mainPageItems, this,
                isRtl, analyticsHelper, view?.findViewById(R.id.frg_main_scrollView))

        view?.findViewById<NestedRecyclerView>(R.id.frg_main_rclContents)?.adapter = adapter

        // Active orders already cached in the observable are shown as soon as the adapter exists,
        // before any page content arrives.
        updateActiveOrderItems(observableActiveOrders.value?.data)

        // set the current adapter
        view!!.findViewById<NestedRecyclerView>(R.id.frg_main_rclContents).adapter = adapter
    }

    fun handleShowCase1() {
        activity?.let {
            // The status bar is tinted to match the overlay, and the no-argument call in
            // onShowCaseNext restores it when the user continues.
            changeStatusBarColor(ContextCompat.getColor(it, R.color.colorStatusBarPinkGray))
            TutoShowcase.from(it)
                    .setContentView(R.layout.show_case_main_page)
                    .setBackgroundColor(ContextCompat.getColor(it, R.color.colorOverlay))
                    .setTextContentView(R.id.txtText, getString(R.string.hintMainPage1))
                    .setTextContentView(R.id.txtContinue, getString(R.string.next))
                    .setListener { onShowCaseNext() }
                    .show()
        }
    }

    fun showQuickSearch() {
        analyticsHelper.setEvent("search bar clicked", "mainPage")
        SearchActivity.start(activity)
    }

    private fun onShowCaseNext() {
        changeStatusBarColor()
        if (shouldShowShowCase(2)) {
            controller?.showAddressBarShowcase()
        }
    }

    fun shouldShowShowCase(step: Int): Boolean {
        // The tooltip key is the class name plus "show case" plus the step, for example
        // "MainFragmentshow case1" for step 1.
        return ApplicationUtility.with(activity).shouldShowToolTips(MainFragment::class.java.simpleName + "show case" + step)
    }

    fun updateActiveOrderItems(activeList: List<ActiveOrder>?) {
        // Copies the orders into a fresh list, so null input is handled the same as no active
        // orders.
        val tempList = ArrayList<ActiveOrder>()
        activeList?.let {
            tempList.addAll(it)
        }

        var removedItems = 0
        var ind = 0
        // After each removal, ind is stepped back so the element shifted into the current index is
        // checked as well.
        while (ind < mainPageItems.size) {
            val item: MainPageItem = mainPageItems[ind]
            // type 80: active order item
            if (item.type == 80) {
                mainPageItems.remove(item)
                removedItems++
                ind--
            }
            ind++
        }

        for (activeOrder in tempList) {
            // Each order is inserted at index 0, so the order ends up reversed: input [A, B]
            // produces [B, A, ...].
            mainPageItems.add(0, MainPageItemActiveOrder(activeOrder))
        }


        adapter?.apply {
            // The notifications treat the removed rows as having been at the top. Example: 3
            // orders now and 1 before gives diff 2, so two rows are inserted at 0 and one row
            // changes at position 2. Example: 1 order now and 3 before gives diff -2, so rows 1
            // and 2 are removed and row 0 changes.
            val diff = tempList.size - removedItems

            if (diff > 0) {
                notifyItemRangeInserted(0, diff)
                notifyItemRangeChanged(diff, removedItems)
            } else if (diff == 0) {
                notifyItemRangeChanged(0, removedItems)
            } else {
                // diff < 0
                notifyItemRangeRemoved(tempList.size, abs(diff))
                notifyItemRangeChanged(0, tempList.size)
            }
        }
    }

    private fun createHomePageKeplerEvent(): KeplerEvent {
        return KeplerEvent("home_page", "", KeplerEvent.NoDetail(), "click", "0", 0)
    }

    private fun redirectToWelcomeIfLoggedOut(it: DialogInterface?) {
        // Only users who are not logged in are sent to the welcome screen, which also finishes the
        // current activity.
        if (!userManager.isUserLogin) {
            IntentHelper.startActivityAndFinishThis(activity, WelcomeActivity::class.java)
        }
    }

    private fun retryProductCollection(data: MainPageItemProductCollection) {
        // Empties the products before rebinding, so the row starts from an empty list while
        // getProducts is requested again.
        data.data.products = ArrayList()
        onBindProductCollection(data)
    }

    //</editor-fold>
}
