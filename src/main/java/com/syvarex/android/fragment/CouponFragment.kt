/*
 * Presents a vendor's coupons in a dialog with a list, a progress panel and a hide button. The
 * vendor code travels in the arguments bundle from getInstance, and onActivityCreated asks
 * CouponViewModel to load it. Results come back through LiveData watched by a ResourceObserver.
 * The observer switches between the progress panel and the list and copies the data into
 * allCoupons, which the adapter displays. Because viewModel is nullable, the load request is
 * skipped if it has not been created when onActivityCreated runs.
 */
package com.syvarex.android.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.R
import com.syvarex.android.adapter.CouponListAdapter
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.model.Coupon
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.viewmodel.CouponViewModel

import javax.inject.Inject

class CouponFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created in initializeViewModel with the injected factory; until then, every null-safe call
     * on it does nothing.
     */
    var viewModel: CouponViewModel? = null
    /**
     * Backing list shared with the adapter: updates change it in place and then notify the
     * adapter, rather than replacing it.
     */
    val allCoupons = ArrayList<Coupon>()
    var couponAdapter: CouponListAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // A missing vendor code means no load is requested, and the list stays empty.
            val vendorCode = bundle.getString(ARG_VENDOR_CODE)
            vendorCode?.let {
                viewModel?.getCoupons(it)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            val wlp = it.attributes
            wlp.windowAnimations = R.style.FragmentDialogFade
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_coupon, container, false)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()

        val rcCouponList = view?.findViewById<RecyclerView>(R.id.fragment_coupon_rcCouponList)!!
        rcCouponList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            // The adapter receives allCoupons itself, so the later clear and addAll calls on that
            // list decide what it shows.
            couponAdapter = CouponListAdapter(context, allCoupons)
            adapter = couponAdapter
        }

        // The hide button closes the dialog through dismissIfShowing.
        view?.findViewById<ImageView>(R.id.fragment_coupon_btnHide)!!.setOnClickListener { dismissIfShowing() }
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProvider(this, viewModelFactory).get(CouponViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        observeCouponList()
    }

    fun observeCouponList() {
        // Observed with the fragment as lifecycle owner, so delivery follows the fragment's
        // lifecycle and stops when it is destroyed.
        viewModel?.observeCouponList()?.observe(this, object : ResourceObserver<List<Coupon>>(resources) {
            override fun onSuccess(data: List<Coupon>?) {
                // The list is shown even when data is null, and it then keeps its previous
                // coupons.
                showCouponList()
                data?.let {
                    // New items replace what the list already holds.
                    allCoupons.clear()
                    allCoupons.addAll(it)
                    couponAdapter?.notifyDataSetChanged()
                }
            }

            override fun onLoading(data: List<Coupon>?) {
                showLoading()
            }

            override fun onError(data: List<Coupon>?, message: String?) {
                ErrorDialog(context, message).show()
                // After the error dialog, the list reappears with whatever coupons it held before.
                showCouponList()
            }
        })
    }

    fun showLoading() {
        view?.findViewById<RecyclerView>(R.id.fragment_coupon_rcCouponList)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.fragment_coupon_lytProgress)?.visibility = View.VISIBLE
    }

    fun showCouponList() {
        view?.findViewById<RecyclerView>(R.id.fragment_coupon_rcCouponList)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.fragment_coupon_lytProgress)!!.visibility = View.GONE
    }


    fun dismissIfShowing() {
        // dialog is null when the fragment is not shown as a dialog, and then nothing is
        // dismissed.
        if (dialog != null)
            dismiss()
    }

    companion object {
        val ARG_VENDOR_CODE = "arg_vendor_code"

        /**
         * The vendor code stored here is read back in onActivityCreated to request that vendor's
         * coupons.
         */
        fun getInstance(vendorCode: String): CouponFragment {
            val fragment = CouponFragment()
            val bundle = Bundle()
            bundle.putString(ARG_VENDOR_CODE, vendorCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
