/*
 * Shows a basket's price lines and total in a dialog that slides in and dims what lies behind it.
 * newInstance packs the price list and the total into the arguments bundle, and checkPassedData
 * copies them into prices and totalPrice. initUiFields binds the views, then initializeUiComponent
 * hands prices to InvoiceFragmentAdapter and writes the formatted total. Tapping the close icon
 * hides the shadow layout and dismisses the dialog.
 */
package com.syvarex.android.checkout.invoice

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.fragment.BaseDialogFragment
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.model.BasketState
import com.syvarex.android.view.LocaleAwareTextView

class InvoiceCheckoutFragment : BaseDialogFragment() {

    /**
     * Lateinit: reading it before checkPassedData has stored it throws
     * UninitializedPropertyAccessException, so the prices key must be present in the arguments.
     */
    lateinit var prices: ArrayList<BasketState.Basket.Price>
    lateinit var closeImageView: ImageView
    lateinit var invoiceList: RecyclerView
    lateinit var totalPriceTxt: LocaleAwareTextView
    lateinit var shadowLayout: FrameLayout

    companion object {
        const val PRICES = "prices_key"
        const val TOTAL_PRICES = "total_prices_key"

        /**
         * The list goes in with putSerializable, so its Price elements must be Serializable for
         * the bundle to be saved and restored.
         */
        fun newInstance(prices: ArrayList<BasketState.Basket.Price>, total: Int): InvoiceCheckoutFragment {
            val invoiceCheckoutFragment = InvoiceCheckoutFragment()
            val args = Bundle()
            args.putSerializable(PRICES, prices)
            args.putInt(TOTAL_PRICES, total)
            invoiceCheckoutFragment.arguments = args
            return invoiceCheckoutFragment
        }
    }
    /**
     * Stays 0 when the arguments lack the total key, and the dialog then shows a zero total.
     */
    var totalPrice: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_invoice_checkout, container, false)
    }

    override fun initUiFields(view: View) {
        closeImageView = view.findViewById(com.syvarex.android.play.R.id.imgClose)
        invoiceList = view.findViewById(R.id.invoiceList)
        totalPriceTxt = view.findViewById(R.id.totalPriceTxt)
        shadowLayout = view.findViewById(R.id.shadowLyt)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()

        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(InvoiceCheckoutFragment::class.java))
        // prepare invoice list

        invoiceList.layoutManager = LinearLayoutManager(context)
        // Rows never change the list's own size, so RecyclerView can skip re-measuring the whole
        // list when items change.
        invoiceList.setHasFixedSize(true)

        val adapter = InvoiceFragmentAdapter(prices)
        invoiceList.adapter = adapter

        // Formats the total with the Persian-digit helper and appends the currency string after
        // two spaces.
        totalPriceTxt.text = "${NumberHelper.with().formattedPersianNumber(totalPrice)}  ${getString(R.string.toman)}"

        closeImageView.setOnClickListener { hideShadowAndDismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Window changes are skipped when the dialog has no window, and the !! calls below rely on
        // this check.
        if (dialog.window != null) {
            // define animation type for dialog
            dialog.window!!.attributes.windowAnimations = R.style.FragmentDialogSlideInDownToUp

            // dim the content behind the dialog
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // On this scale 0 leaves the content behind undimmed and 1 makes it fully black.
            dialog.window!!.setDimAmount(0.8f)

            // statusBarColor exists only from API 21, so older devices keep their default status
            // bar.
            if (Build.VERSION.SDK_INT >= 21) {
                dialog.window!!.statusBarColor = ContextCompat.getColor(dialog.context, android.R.color.transparent)
            }
        }

        return dialog
    }

    override fun checkPassedData() {
        super.checkPassedData()
        // Each key is read only if present, so a missing key leaves its field unchanged instead of
        // failing here.
        val bundleLoad = arguments
        if (bundleLoad != null) {
            if (bundleLoad.containsKey(PRICES)){
                prices = bundleLoad.getSerializable(PRICES) as ArrayList<BasketState.Basket.Price>
            }

            if (bundleLoad.containsKey(TOTAL_PRICES)){
                totalPrice = bundleLoad.getInt(TOTAL_PRICES)
            }
        }
    }

    /**
     * Needs initUiFields to have run first, since shadowLayout is lateinit; the overlay is hidden
     * before the base class's dismiss runs.
     */
    fun hideShadowAndDismiss() {
        shadowLayout.visibility = View.GONE
        super.dismiss()
    }
}
