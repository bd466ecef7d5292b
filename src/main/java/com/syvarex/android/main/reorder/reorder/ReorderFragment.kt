/*
 * Lists a signed-in user's past orders page by page and lets them open the vendor again, rebuild a
 * basket from an old order, or send a review. The login LiveData decides which of three panels is
 * visible: the login prompt, the empty holder, or the order list. Pages are requested through the
 * view model by page number; the reorders observer appends each page, reads page size and total
 * count from the first page, and advances the page number. The address bar state and the user's
 * saved addresses are cached from observers, so a reorder can compare the old order's address with
 * the selected one before the basket is saved.
 */
package com.syvarex.android.main.reorder.reorder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvarex.android.R
import com.syvarex.android.activity.RestaurantDetailsActivity
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.response.ReordersResponse
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.BaseFragment
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.Address
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.Basket
import com.syvarex.android.model.Coupon
import com.syvarex.android.model.ReorderInfo
import com.syvarex.android.model.Resource
import com.syvarex.android.model.Restaurant
import com.syvarex.android.observable.NewObservableBasketManager
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.psa.WebViewActivity
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.ThreeStateRecyclerView
import javax.inject.Inject

class ReorderFragment : BaseFragment() {

    /**
     * Request code for the review web view; onActivityResult matches it to mark the returned order
     * as reviewed.
     */
    val REQUEST_CODE_ORDER_REVIEW = 252

    /**
     * Last value from the address bar observable, written on success, loading and error alike;
     * null until the first emission.
     */
    var addressBarState: AddressBarState? = null
    /**
     * Shared by reference with the adapter, so every change must be followed by
     * notifyDataSetChanged; pages only append, and only the logout branch clears it.
     */
    private val orders = ArrayList<ReorderInfo>()
    private lateinit var viewModel: ReorderViewModel
    private lateinit var recyclerViewOrderListAdapter: RecyclerViewReorderAdapter
    /**
     * Index of the next page to request. It is 0 until a non-null page arrives, and 0 selects
     * first-page handling: the loading dialog and reading pageSize and totalCount.
     */
    private var pageNumber = 0
    /**
     * Set from the first page only; the load-more listener treats 0 as no paging data yet and
     * stops.
     */
    private var pageSize = 0
    private var totalCount = 0
    /**
     * True after onCreate and after logout; every reorders callback clears it. A login-true
     * emission loads orders only while it is set, so repeated true emissions do not fetch again.
     */
    private var needsReload = false

    /**
     * Replaced as a whole on each emission of the view model's address list; it decides whether
     * the address dialog is shown and supplies the stored Address instance.
     */
    private val userAddresses = ArrayList<Address>()

    @Inject
    lateinit var observableAddressBarState: ObservableAddressBarState

    @Inject
    lateinit var orderManager: ObservableOrderManager

    @Inject
    lateinit var basketManager: NewObservableBasketManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getPageTitle(): String {
        return getString(R.string.pageOrderList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needsReload = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_reorder_list, container, false)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // On logout, paging is reset and the list cleared only if a page had been loaded
        // (pageNumber > 0). The login prompt is then shown, and needsReload makes the next login
        // load from page 0.
        userManager.isUserLoginLiveData.observe(this, {
            if (it == true) {
                if (needsReload) {
                    loadOrders()
                    showOrderList()
                }
            } else {
                needsReload = true
                if (pageNumber > 0) {
                    pageNumber = 0
                    orders.clear()
                    refreshOrderList()
                }
                showLoginEmptyState()
            }
        })
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolderActionButton)?.setOnClickListener {
            when (it.id) {
                // The id is taken from the play module's R class, while the listener is set on the
                // view found by the app's R id. This branch runs only when both resolve to the
                // same value.
                com.syvarex.android.play.R.id.lnlUserLoginEmptyHolderActionButton -> {
                    val bundle = Bundle()
                    bundle.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, UserManager.LAUNCHER_ACTIVITY_ORDER_LIST_ACTIVITY)
                    IntentHelper.startLoginActivityForResult(activity, UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY, bundle)
                }
            }
        }
        requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView).setLayoutManager(
            LinearLayoutManager(context)
        )
        recyclerViewOrderListAdapter = RecyclerViewReorderAdapter(orders, object : OnReorderListSelectListener {
            override fun onItemSelect(reorderInfo: ReorderInfo) {
                // Only title, vendor code and logo are copied; the restaurant is set on the order
                // manager before the details screen opens.
                val restaurant = Restaurant()
                restaurant.title = reorderInfo.vendorTitle
                restaurant.vendorCode = reorderInfo.vendorCode
                restaurant.logo = reorderInfo.vendorLogo
                orderManager.setRestaurant(restaurant)
                IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
            }

            override fun onReorderSelect(reorderInfo: ReorderInfo) {
                val basket: Basket = buildBasketFromReorder(reorderInfo)
                // Example: the bar's addressId is 5. If the order's address has id 5, it is used
                // directly. If its id is 7 and it equals one of the user's saved addresses, the
                // dialog asks which one to use. In any other case the basket is saved without
                // setting an address.
                if (isAddressSelected(addressBarState, reorderInfo.orderAddress)) {
                    basket.selectedAddress = reorderInfo.orderAddress
                    basketManager.saveBasket(basket)
                    IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
                } else if (addressBarState is AddressBarStateAddress && userAddresses.contains(reorderInfo.orderAddress)) {
                    showInequalityAddressDialog(reorderInfo.orderAddress!!) {
                        basket.selectedAddress = it
                        basketManager.saveBasket(basket)
                        IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
                    }
                } else {
                    basketManager.saveBasket(basket)
                    IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
                }
            }

            // The order code goes out with the web view and comes back in the result extras, where
            // onActivityResult uses it to find the order.
            override fun onSendReview(reorderInfo: ReorderInfo) {
                analyticsHelper.setEvent("order review", "menu")
                val bundle = Bundle()
                bundle.putString(WebViewActivity.ARG_URL, reorderInfo.reviewLink)
                bundle.putString(WebViewActivity.ARG_ORDER_CODE, reorderInfo.orderCode)
                bundle.putString(WebViewActivity.ARG_TITLE, getString(R.string.review))
                IntentHelper.startActivityForResult(
                    this@ReorderFragment,
                    WebViewActivity::class.java,
                    REQUEST_CODE_ORDER_REVIEW,
                    bundle
                )
            }
        })
        requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView).adapter =
            recyclerViewOrderListAdapter
        // Example: totalCount 45 and pageSize 20 give ceil(2.25) = 3 pages. Once pages 0 to 2 have
        // loaded, pageNumber is 3, so no further request is made and loading finishes. pageSize 0
        // also stops before any division.
        requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView).setOnLoadListener {
            // load the next page while there are pages left to fetch
            if (pageSize > 0 && pageNumber < Math.ceil(totalCount.toDouble() / pageSize))
                loadOrders()
            else
                requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView)
                    .finishLoading(true)
        }
    }

    private fun isAddressSelected(state: AddressBarState?, address: Address?): Boolean {
        // Matches by id only. It is false for a null state, any state other than
        // AddressBarStateAddress, or a null address.
        return state != null && state is AddressBarStateAddress && address != null && address.id == state.addressId
    }

    /**
     * Fetches the basket for a restaurant built from the order's vendor fields, then replaces its
     * products with the order's items. It also sets that restaurant on the order manager, the same
     * step onItemSelect takes before opening the details screen.
     */
    private fun buildBasketFromReorder(info: ReorderInfo): Basket {
        val restaurant = Restaurant(info.vendorCode)
        restaurant.title = info.vendorTitle
        restaurant.logo = info.vendorLogo
        restaurant.paymentTypes = info.vendorPaymentTypes
        restaurant.id = info.vendorId
        val basket = basketManager.getBasket(restaurant)
        basket.setProducts(info.items)
        // A missing coupon becomes Coupon(0, true).
        basket.selectedCoupon = Coupon(info.selectedCoupon ?: 0, true)
        orderManager.setRestaurant(restaurant)
        return basket
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReorderViewModel::class.java)
    }

    private fun observeAddressBarState() {
        // Bound to the fragment's own lifecycle, while the reorders observer uses the view
        // lifecycle.
        observableAddressBarState.observe(
            this,
            object : ResourceObserver<AddressBarState?>(resources) {
                override fun onSuccess(data: AddressBarState?) {
                    addressBarState = data
                }

                override fun onLoading(data: AddressBarState?) {
                    addressBarState = data
                }

                override fun onError(data: AddressBarState?, message: String?) {
                    addressBarState = data
                }
            })
    }

    private fun observeReorders() {
        viewModel.observableReorders().observe(
            viewLifecycleOwner,
            object : ResourceObserver<ReordersResponse>(resources) {
                override fun onSuccess(data: ReordersResponse?) {
                    needsReload = false
                    hideLoadingDialog(ReordersResponse::class.java.simpleName)
                    requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView)
                        .finishLoading(true)
                    if (data != null) {
                        // Appended before the first-page check, so the size tested below counts
                        // this page's orders.
                        orders.addAll(data.ordersInfo)
                        if (pageNumber == 0) {
                            pageSize = data.pageSize
                            totalCount = data.count
                            if (orders.size == 0) {
                                showEmptyState()
                            } else {
                                showOrderList()
                                refreshOrderList()
                            }
                        } else {
                            refreshOrderList()
                        }
                        // The page advances only for non-null data; a null success leaves the same
                        // page to be requested again.
                        pageNumber++
                    }
                }

                override fun onLoading(data: ReordersResponse?) {
                    needsReload = false
                    // Only the first page shows the blocking dialog; later pages are shown through
                    // the recycler view's load callbacks.
                    if (pageNumber == 0) showLoadingDialog(ReordersResponse::class.java.simpleName)
                }

                override fun onError(data: ReordersResponse?, message: String?) {
                    // pageNumber stays unchanged, so the next scroll-triggered load asks for the
                    // same page. needsReload is still cleared, so a later login emission does not
                    // reload.
                    needsReload = false
                    hideLoadingDialog(ReordersResponse::class.java.simpleName)
                    requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView)
                        .finishLoading(false)
                    ErrorDialog(context, message).show()
                }
            })
    }

    private fun observeUserAddresses() {
        viewModel.userAddressesLiveData.observe(this, Observer {
            userAddresses.clear()
            userAddresses.addAll(it)
        })
    }

    override fun observe() {
        super.observe()
        observeReorders()
        observeAddressBarState()
        observeUserAddresses()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful login result, the list panel is shown and the current page is
        // requested.
        if (requestCode == UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                showOrderList()
                loadOrders()
            }
        } else if (requestCode == REQUEST_CODE_ORDER_REVIEW) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val extras = data.extras
                if (extras != null) {
                    val orderCode = extras.getString(WebViewActivity.ARG_ORDER_CODE)
                    // Every order with a matching code is marked, and the adapter is refreshed
                    // once per match.
                    for (i in orders) {
                        if (i.orderCode == orderCode) {
                            i.reviewed = true
                            recyclerViewOrderListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun loadOrders() {
        // The dialog key is the response class's simple name, the same key the observer uses to
        // hide it.
        if (pageNumber == 0) showLoadingDialog(ReordersResponse::class.java.simpleName)
        viewModel.getOrders(pageNumber)
    }

    private fun refreshOrderList() {
        recyclerViewOrderListAdapter.notifyDataSetChanged()
    }

    private fun showEmptyState() {
        view?.findViewById<LinearLayout>(R.id.frag_reorder_lnlEmptyHolder)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.frag_reorder_rltContentContainer)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)?.visibility = View.GONE
    }

    private fun showLoginEmptyState() {
        view?.findViewById<RelativeLayout>(R.id.frag_reorder_rltContentContainer)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.frag_reorder_lnlEmptyHolder)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)?.visibility = View.VISIBLE
    }

    private fun showOrderList() {
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.frag_reorder_lnlEmptyHolder)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.frag_reorder_rltContentContainer)?.visibility = View.VISIBLE
    }

    /**
     * Yes publishes the order's address as the new address bar state and passes it on. No passes
     * the currently selected address. If the bar holds no address, No never calls the callback, so
     * the basket is not saved.
     */
    private fun showInequalityAddressDialog(address: Address, function: (address: Address?) -> Unit) {
        ConfirmDialog(
            context,
            getString(R.string.inequality_address_positive),
            getString(R.string.inequality_address_negative),
            getString(R.string.inequality_address_content),
            object : ConfirmDialog.Function {
                override fun onYes() {
                    function(selectAddress(address))
                }

                override fun onNo() {
                    (addressBarState as? AddressBarStateAddress)?.let {
                        function(it.address)
                    }
                }
            }).show()
    }

    private fun selectAddress(address: Address): Address {
        // Prefers the equal instance from the saved list over the one carried by the order. It is
        // then published as a success state with null and true as the remaining constructor
        // arguments.
        val selectedAddress = if (userAddresses.contains(address)) userAddresses[userAddresses.indexOf(address)]
        else address
        observableAddressBarState.setAddressBarState(
            Resource.success(
                AddressBarStateAddress(
                    selectedAddress,
                    null,
                    true
                )
            )
        )
        return selectedAddress
    }

    companion object {
        /**
         * Takes no arguments; all state starts at defaults and is filled by observers.
         */
        fun newInstance(): Fragment {
            return ReorderFragment()
        }
    }
}
