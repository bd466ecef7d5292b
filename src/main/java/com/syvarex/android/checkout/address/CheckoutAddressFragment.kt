/*
 * Shows the signed-in user's saved addresses, with delivery fees for the current order's
 * restaurant, in a dialog, and lets the user pick, add, edit or delete one. The view model comes
 * from the host activity's scope, so its address-bar state and address list are shared with other
 * screens. Loading starts in onActivityCreated, and the addresses observer fills the local list
 * and drops addresses that don't deliver. It then reconciles the highlighted row with the last
 * address-bar state. Each selection is written back into the view model, and pendingAddressId
 * carries a newly created address id across the reload that follows the add/edit screen.
 */
package com.syvarex.android.checkout.address

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvarex.android.R
import com.syvarex.android.activity.AddOrEditAddressActivityNew
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.BaseDialogFragment
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.SuggestionHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.OnAddressClickListener
import com.syvarex.android.model.Address
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.DelayedOnClickListener
import com.syvarex.android.viewmodel.AddressBarViewModelBase
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_select_address.*

class CheckoutAddressFragment : BaseDialogFragment() {

    // Supplies the restaurant whose vendorCode scopes the delivery-fee address request.
    @Inject
    lateinit var orderManager: ObservableOrderManager

    @Inject
    lateinit var suggestionHelper: SuggestionHelper

    @Inject
    lateinit var userManager : UserManager

    // Used in onCreate to fetch the activity-scoped AddressBarViewModelBase, so this fragment and
    // its host share one instance.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Assigned only when an activity is present in onCreate and read right after, so the fragment
    // must be attached by then or the lateinit access throws.
    lateinit var viewModel: AddressBarViewModelBase

    // Last address-bar state delivered by the observer; onAddressesLoaded reads it to decide which
    // row to highlight.
    private var addressBarState: AddressBarState? = null

    // Built in initializeAddressList; the observers call it, so that setup must run before any
    // data arrives.
    private lateinit var adapter: CheckoutAddressListAdapter

    // Id of an address just created on the add/edit screen, 0 meaning none; cleared once selected,
    // or by useAddress when no listed address matches.
    private var pendingAddressId = 0

    // Blocks repeated item selection until the click interval has passed
    private var isAddressClickLocked = false

    // Request code passed when launching the login screen.
    val REQUEST_CODE_LOGIN = 3578

    // The same list instance is handed to the adapter, so every change here shows only after
    // notifyDataSetChanged.
    private val addresses = ArrayList<Address>()

    companion object {

        // Arguments are an empty bundle; the fragment reads all its inputs from injected objects
        // and the view model.
        fun newInstance(): CheckoutAddressFragment {
            val fragment = CheckoutAddressFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

    }

    // Only adds the slide animation style to the window built by the base class.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.attributes?.windowAnimations = R.style.FragmentDialogSlideInUpToDown
        return dialog
    }

    // The synthetic view references used throughout resolve against the layout inflated here.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_select_address, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            viewModel = ViewModelProvider(it, viewModelFactory)
                    .get(AddressBarViewModelBase::class.java)
        }

        // The loading dialog is shown and hidden under the same key, so each hide matches the show
        // that came before it.
        viewModel.observableDeleteAddressLiveData.observe(this, object : ResourceObserver<Int>(resources) {
            override fun onLoading(data: Int?) {
                showLoadingDialog(Int::class.java.simpleName)
            }

            override fun onError(data: Int?, message: String?) {
                hideLoadingDialog(Int::class.java.simpleName)
                showErrorDialog(message)
            }

            // data is the deleted address id; the local list loses the entry only if Address
            // equality matches an Address built from that id alone against the listed one.
            override fun onSuccess(data: Int?) {
                hideLoadingDialog(Int::class.java.simpleName)
                data?.let {
                    val address = Address(it)
                    Toast.makeText(context, getString(R.string.doneSuccessfully), 0).show()
                    addresses.remove(address)
                    frag_checkoutAddress_rclAddress.adapter!!.notifyDataSetChanged()
                    viewModel.notifyAddressDeleted(address, null)
                }
            }

            fun showErrorDialog(s: String?) {
                val errorDialog = ErrorDialog(context, s)
                errorDialog.show()
            }
        })

    }

    // Only an OK result whose created flag is set triggers a reload; the new id is kept so the
    // reload's result can select the created address.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS && resultCode == Activity.RESULT_OK) {

            data ?: return

            if (data.getBooleanExtra("ARG_IS_ADDRESS_CREATED", false)) {

                if (userManager.isUserLogin()) {
                    val request = GetUserAddressDeliveryFeeRequest(orderManager.restaurant.vendorCode, "")
                    viewModel.getAddresses(request)

                    pendingAddressId = data.getIntExtra("ARG_IS_ADDRESS_ID", 0)
                } else {
                    hideLoading()
                }

            }
        }
    }

    // Starts the first load for signed-in users; a guest sees no list and the spinner is hidden.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (userManager.isUserLogin()) {
            val request = GetUserAddressDeliveryFeeRequest(orderManager.restaurant.vendorCode, "")
            viewModel.getAddresses(request)
        } else {
            hideLoading()
        }
    }

    // The button listeners are attached first, then the list, which creates the adapter the
    // observers depend on.
    override fun initializeUiComponent() {
        super.initializeUiComponent()
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(CheckoutAddressFragment::class.java))

        setupConfirmButton()
        setupAddAddressButtons()
        initializeAddressList()

        frag_checkoutAddress_closeImg.setOnClickListener {
            onCloseClick(it)
        }
    }

    // The state observer is registered before the list observer.
    override fun observe() {
        observeAddressBarState()
        observeAddresses()
    }

    // A load error shows a dialog and closes this screen once that dialog is dismissed.
    private fun observeAddresses() {
        viewModel.observeAddressesWithDeliveryFee()?.observe(this, object : ResourceObserver<List<Address>>(resources) {
            override fun onLoading(data: List<Address>?) {
                showLoading()
            }

            override fun onError(data: List<Address>?, message: String?) {
                hideLoading()

                val errorDialog = ErrorDialog(context, message)
                errorDialog.show()
                errorDialog.setOnDismissListener {
                    dismissFragment()
                }
            }

            override fun onSuccess(data: List<Address>?) {
                hideLoading()

                onAddressesLoaded(data)
            }
        })
    }

    // The adapter's highlight is only touched when the state differs from the last one seen and
    // carries an address.
    private fun observeAddressBarState() {
        viewModel.observableAddressBarState?.observe(this, object: ResourceObserver<AddressBarState>(resources) {
            override fun onLoading(data: AddressBarState?) {
                showLoading()
            }

            override fun onError(data: AddressBarState?, message: String?) {
                super.onError(data, message)
                hideLoading()
            }

            override fun onSuccess(data: AddressBarState?) {
                hideLoading()

                data ?: return

                if (data != addressBarState) {
                    addressBarState = data

                    if (addressBarState is AddressBarStateAddress) {
                        val addressBarStateAddress = addressBarState as AddressBarStateAddress
                        adapter.selectedAddressId = addressBarStateAddress.addressId
                        adapter.notifyDataSetChanged()
                    }
                }

                addressBarState = data
            }
        })
    }

    // Example: the list [A(1), B(2, not delivering), C(3)] with state address B leaves [A, C];
    // because B is missing, useAddress(A) runs. If every address is filtered out, nearby mode is
    // set and the dialog closes. Null or empty data shows the empty state instead.
    private fun onAddressesLoaded(data: List<Address>?) {
        addresses.clear()

        if (ValidatorHelper.listSize(data) > 0) {
            showAddressList()

            if (data != null) {
                addresses.addAll(data)
                removeNonDeliveringAddresses()
            }

            val addressBarStateAddress = addressBarState
            if (addressBarStateAddress is AddressBarStateAddress) {
                val selectedAddress = addressBarStateAddress.address

                // A pending id is handled inside useAddress too, so a newly created address still
                // wins over the fallback to the first item.
                if (selectedAddress != null && !addresses.contains(selectedAddress)) {
                    if (addresses.size > 0) {
                        useAddress(addresses[0])
                    } else {
                        setNearbyModeAndDismiss()
                    }
                } else {
                    if (pendingAddressId != 0) {
                        selectPendingAddress()
                    } else {
                        adapter.selectedAddressId = addressBarStateAddress.addressId
                    }
                }
            } else {
                if (pendingAddressId != 0) {
                    selectPendingAddress()
                }
            }
        } else {
            showEmptyState()
        }

        adapter.notifyDataSetChanged()
    }

    // Walking from the end means removeAt never shifts an index not yet visited; removing index 1
    // of 3 leaves index 0 where it was.
    private fun removeNonDeliveringAddresses() {
        for (i in addresses.size - 1 downTo 0) {
            if (!addresses[i].isDelivering()) {
                addresses.removeAt(i)
            }
        }
    }

    // Selects only the first match; if none matches, pendingAddressId stays set for a later load.
    private fun selectPendingAddress() {
        for (address in addresses) {
            if (address.addressId == pendingAddressId) {
                viewModel.setObservableAddressBarStateValue(Resource.success(AddressBarStateAddress(address, null, true)))
                adapter.selectedAddressId = pendingAddressId
                adapter.notifyDataSetChanged()
                pendingAddressId = 0
                break
            }
        }
    }

    // Pushes the chosen address into the shared state as a success and highlights it. A null
    // argument still clears a pending id that has no match, but it changes nothing else.
    fun useAddress(selectedAddress: Address?) {
        // While an id is pending and present in the list, it wins over the address passed in,
        // including a tapped item. A pending id that matches nothing is dropped.
        if (pendingAddressId != 0 && addresses.any { it.addressId == pendingAddressId }) {
            selectPendingAddress()
        } else {
            pendingAddressId = 0
            if (selectedAddress != null) {
                viewModel.setObservableAddressBarStateValue(
                        Resource.success(AddressBarStateAddress(selectedAddress, null, true)))
                adapter.selectedAddressId = selectedAddress.addressId
                adapter.notifyDataSetChanged()
            }
        }
    }

    // Used when no address that delivers is left, so the shared state switches away from a
    // specific address before the dialog closes.
    private fun setNearbyModeAndDismiss() {
        viewModel.setToNearbyMode()
        dismissFragment()
    }

    private fun setupAddAddressButtons() {
        frag_checkoutAddress_btnAddAddress.setOnClickListener {
            onAddAddressClick(it)
        }

        frag_checkoutAddress_lnlAddAddress.setOnClickListener {
            onAddAddressLayoutClick(it)
        }
    }

    private fun initializeAddressList() {
        frag_checkoutAddress_rclAddress.layoutManager = LinearLayoutManager(context)
        frag_checkoutAddress_rclAddress.isNestedScrollingEnabled = false
        frag_checkoutAddress_rclAddress.setHasFixedSize(false)

        // activity!! requires the fragment to be attached; the flags after the list are passed to
        // the adapter as given.
        adapter = CheckoutAddressListAdapter(activity!!, addresses, true, false, object : OnAddressClickListener {
            override fun onDeleteButtonClick(address: Address) {
                // Only "yes" calls the view model; the result reaches the deletion observer set up
                // in onCreate.
                ConfirmDialog(activity, getString(R.string.yes), getString(R.string.no),
                    getString(R.string.deleteAddress), object : ConfirmDialog.Function {
                        override fun onYes() {
                            viewModel.deleteAddress(address.addressId)
                        }

                        override fun onNo() {

                        }
                    }).show()
            }

            // The edit screen is started from this fragment with the existing address in the
            // bundle; the reload in onActivityResult runs only when the result sets the created
            // flag.
            override fun onEditButtonClick(address: Address) {
                val bundle = Bundle()
                bundle.putParcelable("ARG_ADDRESS", address)
                IntentHelper.startActivityForResult(
                        this@CheckoutAddressFragment,
                        AddOrEditAddressActivityNew::class.java,
                        AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS,
                        bundle)
            }

            // The first tap sets the lock, and a Handler on the main looper clears it after
            // CLICK_INTERVAL; taps made in between are ignored.
            override fun onItemSelect(address: Address) {
                if (!isAddressClickLocked) {
                    isAddressClickLocked = true
                    Handler().postDelayed({ this@CheckoutAddressFragment.isAddressClickLocked = false }
                            , DelayedOnClickListener.CLICK_INTERVAL)
                    useAddress(address)
                }
            }
        })

        frag_checkoutAddress_rclAddress.adapter = adapter
    }

    private fun setupConfirmButton() {
        confirmation_button.setOnClickListener {
            onConfirmButtonClick(it)
        }
    }

    private fun onConfirmButtonClick(it: View) {
        dismissFragment()
    }

    // Signed-in users go to the add/edit screen through the host activity; guests are sent to
    // login with the launcher argument set.
    private fun onAddAddressClick(view: View) {
        if (userManager.isUserLogin()) {
            activity?.startActivityForResult(
                    Intent(context, AddOrEditAddressActivityNew::class.java),
                    AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS)
        } else {
            val bundle = Bundle()
            bundle.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, 10)

            IntentHelper.startLoginActivityForResult(this, REQUEST_CODE_LOGIN, bundle)
        }
    }

    // Same flow as the add button, for the add-address layout.
    private fun onAddAddressLayoutClick(view: View) {
        if (userManager.isUserLogin()) {
            activity?.startActivityForResult(
                    Intent(context, AddOrEditAddressActivityNew::class.java),
                    AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS)
        } else {
            val bundle = Bundle()
            bundle.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, 10)
            IntentHelper.startLoginActivityForResult(this, REQUEST_CODE_LOGIN, bundle)
        }
    }

    private fun onCloseClick(view: View) {
        dismissFragment()
    }

    // The list stays visible under the loading layout.
    fun showLoading() {
        frag_checkoutAddress_lytLoading.visibility = View.VISIBLE
        frag_checkoutAddress_rclAddress.visibility = View.VISIBLE
    }

    fun hideLoading() {
        frag_checkoutAddress_lytLoading.visibility = View.GONE
        frag_checkoutAddress_rclAddress.visibility = View.VISIBLE
    }

    private fun showAddressList() {
        frag_checkoutAddress_emptyLyt.visibility = View.GONE
        frag_checkoutAddress_rclAddress.visibility = View.VISIBLE
    }

    // The add button is hidden along with the list.
    private fun showEmptyState() {
        frag_checkoutAddress_emptyLyt.visibility = View.VISIBLE
        frag_checkoutAddress_rclAddress.visibility = View.GONE
        frag_checkoutAddress_btnAddAddress.visibility = View.GONE
    }

    // Every close path (close icon, confirm button, load error, nearby fallback) ends here.
    private fun dismissFragment() {
        super.dismiss()
    }

}
