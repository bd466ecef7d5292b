/*
 * Shows the logged-in user's saved baskets and keeps exactly one of three panels visible: the
 * login prompt, the empty state or the list. Login state from UserManager drives the flow: on
 * login it asks the view model for addresses and starts observing the basket manager, whose basket
 * map is filtered, sorted and copied into the list the adapter reads. The address bar state and
 * the loaded addresses are cached in fields so that checkAddressAndProceed, called from the select
 * handler, can compare a basket's address with them before a restaurant is opened.
 */
package com.syvarex.android.main.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.BaseFragment
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.Address
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.Basket
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.NewObservableBasketManager
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import javax.inject.Inject

class BasketFragment : BaseFragment() {

    @Inject
    lateinit var observableAddressBarState: ObservableAddressBarState
    @Inject
    lateinit var orderManager: ObservableOrderManager
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var basketManager: NewObservableBasketManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var viewModel: BasketViewModel? = null
    private var adapter: BasketsAdapter? = null
    /**
     * Public because BasketListSelectHandler reads it; it holds the latest data whatever the
     * resource state.
     */
    var addressBarState: AddressBarState? = null
    /**
     * The adapter holds this same instance, so it is only mutated in place and then followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing stale rows.
     */
    private val baskets = ArrayList<Basket>()
    /**
     * Filled only by a successful address load and searched by checkAddressAndProceed; it stays
     * empty until then.
     */
    private val addresses = ArrayList<Address>()

    /**
     * Triggered by UserManager login LiveData — shows login prompt or loads data.
     */
    private fun onLoginStateChanged(isLoggedIn: Boolean?) {
        // A null login state is treated as logged out and shows the login prompt.
        if (isLoggedIn == true) {
            viewModel?.getAddresses()
            observeBaskets()
        } else {
            showLoginPrompt()
        }
    }

    private fun showLoginPrompt() {
        view?.findViewById<RelativeLayout>(R.id.frg_basket_lytContainer)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.frg_basket_lnlEmptyHolder)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)?.visibility = View.VISIBLE
    }

    override fun getPageTitle(): String = getString(R.string.pageBasketList)

    override fun initializeUiComponent() {
        super.initializeUiComponent()

        // Wire login button
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolderActionButton)!!
            .setOnClickListener { startLoginForResult(it) }

        // Reactive login state
        userManager.isUserLoginLiveData.observe(this) { isLoggedIn ->
            onLoginStateChanged(isLoggedIn)
        }

        // Observe address bar state for basket-vs-current-address matching
        observeAddressBarState()
        // This reads viewModel, so initializeViewModel has to run first; if viewModel is still
        // null nothing is observed and addresses stays empty.
        observeAddresses()

        val recyclerView = view?.findViewById<RecyclerView>(R.id.frg_basket_rclBaskets)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // The adapter gets the shared baskets list itself, not a copy.
            adapter = BasketsAdapter(recyclerView.context, baskets, BasketListSelectHandler(this))
            recyclerView.adapter = adapter
        }
    }

    override fun initializeViewModel() {
        // Scoped to the activity, so fragments of the same activity share one BasketViewModel; it
        // stays null if the fragment is not attached.
        viewModel = activity?.let { ViewModelProvider(it, viewModelFactory).get(BasketViewModel::class.java) }
    }

    private fun observeAddressBarState() {
        // All three states store the data, so a loading or error update can also replace or clear
        // the cached state.
        observableAddressBarState.observe(this, object : ResourceObserver<AddressBarState>(resources) {
            override fun onError(data: AddressBarState?, message: String?) {
                addressBarState = data
            }

            override fun onLoading(data: AddressBarState?) {
                addressBarState = data
            }

            override fun onSuccess(data: AddressBarState?) {
                addressBarState = data
            }
        })
    }

    private fun observeAddresses() {
        viewModel?.observableAddresses?.observe(this, object : ResourceObserver<List<Address>>(resources) {
            override fun onError(data: List<Address>?, message: String?) {
                val dlg = ErrorDialog(context, message)
                dlg.show()
            }

            override fun onSuccess(data: List<Address>?) {
                // Clearing first makes each success a full replacement; null data leaves the list
                // empty.
                addresses.clear()
                data?.let(addresses::addAll)
            }

            override fun onLoading(data: List<Address>?) {
            }
        })
    }

    private fun observeBaskets() {
        basketManager.observe(this) { baskets ->
            onBasketsLoaded(baskets)
        }
    }

    private fun onBasketsLoaded(basketMap: HashMap<String, Basket>) {
        val basketList: ArrayList<Basket> = ArrayList(basketMap.values)
        // Corrupted baskets are dropped before anything is shown, so a map holding only corrupted
        // ones leads to the empty state.
        val result: List<Basket> = basketManager.removeCorruptedBaskets(basketList)

        // Cleared before branching so an empty result also empties the adapter's rows.
        baskets.clear()
        if (result.size > 0) {
            showBasketList()
            baskets.addAll(result)
            // Descending by id, for example ids 3, 7, 5 become 7, 5, 3.
            if (baskets.size > 1) {
                // Newest baskets (highest id) first
                baskets.sortWith { l, r -> compareValues(r.id, l.id) }
            }
        } else {
            showEmptyState()
        }
        // Runs in both branches, so the list view is refreshed even when it becomes empty.
        adapter?.notifyDataSetChanged()
    }

    private fun showBasketList() {
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.frg_basket_lnlEmptyHolder)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.frg_basket_lytContainer)?.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        view?.findViewById<LinearLayout>(R.id.frg_basket_lnlEmptyHolder)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.frg_basket_lytContainer)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)?.visibility = View.GONE
    }

    private fun startLoginForResult(view: View) {
        val extras = Bundle()
        extras.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, 4)
        IntentHelper.startLoginActivityForResult(activity, UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY, extras)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_basket, container, false)
    }

    override fun onResume() {
        super.onResume()
        val basketList = basketManager.value
        // Posting the current basket map again makes the observer rerun onBasketsLoaded,
        // rebuilding the list on each resume; nothing is posted before the first value.
        basketList?.let { basketManager.postValue(it) }
    }

    fun checkAddressAndProceed(address: Address?, callback: () -> Unit) {
        var isDeactivated = false
        // Every address is checked with no early exit; the flag ends true if any loaded address
        // has the same addressId, and a null address matches only a loaded address whose addressId
        // is null.
        for (_address in addresses) {
            val id = _address.addressId
            if (address?.addressId == id) {
                isDeactivated = true
            }
        }
        // A match shows a confirm dialog, no match shows an error dialog; in each case pressing a
        // dialog button ends by invoking callback.
        if (isDeactivated) {
            val dialog = ConfirmDialog(context,
                    getString(R.string.inequality_address_positive),
                    getString(R.string.inequality_address_negative),
                    getString(R.string.inequality_address_content),
                    object : ConfirmDialog.Function {
                        override fun onYes() {
                            // Yes first makes the basket's address the current address bar state,
                            // then continues.
                            observableAddressBarState.setAddressBarState(Resource.success(AddressBarStateAddress(address, null, true)))
                            callback.invoke()
                        }

                        override fun onNo() {
                            callback.invoke()
                        }
                    })
            dialog.show()
        } else {
            val dialog = ErrorDialog(context, getString(R.string.your_address_not_exist), getString(R.string.ok), { callback.invoke() })
            dialog.show()
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return BasketFragment()
        }
    }
}
