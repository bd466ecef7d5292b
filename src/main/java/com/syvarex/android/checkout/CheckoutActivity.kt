/*
 * Runs the order-confirmation screen, showing the basket total, the delivery or pickup choice, the
 * address, the voucher, the payment type, the bank gateways, the credit toggle and a static map
 * pinned at the vendor. User choices do not change the screen directly: each one is sent as a
 * BasketCommand through viewModel.orderManager.sendActions, and the views are redrawn from the
 * BasketState that viewModel.basketStateLiveData emits next. onCreate must set basket before any
 * command is sent, and setup paths that may run earlier check ::basket.isInitialized. canSubmit is
 * cleared while a basket state loads and gates submitOrder, whose Payable result either starts
 * payment or carries a named error that is handled with dialogs. The embedded map view gets each
 * activity lifecycle callback forwarded by hand.
 */
package com.syvarex.android.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.checkout.address.CheckoutAddressFragment
import com.syvarex.android.checkout.bank.CheckoutBanksAdapter
import com.syvarex.android.checkout.bank.OnBankClickListener
import com.syvarex.android.checkout.invoice.InvoiceCheckoutFragment
import com.syvarex.android.checkout.takeaway.TakeawayMapFragment
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.ImageHelper
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.Payable
import com.syvarex.android.model.Bank
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketCommand
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.api.response.Credit
import com.syvarex.android.model.OrderInfo
import com.syvarex.android.model.Restaurant
import com.syvarex.android.observable.NewObservableBasketManager
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.Utils
import com.syvarex.android.view.CustomSwitch
import ir.snappfood.keplertracker.SAnalytics
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_checkout.*
import timber.log.Timber

/**
 * Implementing OnMapReadyCallback lets onCreate pass this activity to
 * checkout_staticMap.getMapAsync, which later delivers the map to onMapReady.
 */
class CheckoutActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Used only in onCreate, to look up the basket for mOrderManager.restaurant.
     */
    @Inject
    lateinit var mBasketManager: NewObservableBasketManager
    /**
     * Supplies the restaurant, payablePrice and the basket context. Basket commands are sent
     * through viewModel.orderManager instead.
     */
    @Inject
    lateinit var mOrderManager: ObservableOrderManager

    /**
     * A value of -1 means no bank has been picked yet. setupBanks auto-selects the first gateway
     * only while this is negative, and the index is reported in the "bank gateway" event when
     * payment starts.
     */
    private var selectedBankIndex = -1
    /**
     * Created once and reused for every show call, so onActivityResult can forward results to the
     * same instance.
     */
    private val addressFragment: CheckoutAddressFragment = CheckoutAddressFragment.newInstance()
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: CheckoutViewModel
    /**
     * Assigned in onCreate. Any command sent before that would throw, which is why the delivery
     * and pickup modes check isInitialized.
     */
    private lateinit var basket: Basket
    /**
     * Starts false, so submitOrder does nothing until the first basket state arrives. It is false
     * again during each loading state, and after a state arrives it is the inverse of
     * stillLoading.
     */
    private var canSubmit = false
    private var map: GoogleMap? = null
    /**
     * Taken from each successful address-bar state. showTakeawayMap does nothing while this is
     * null.
     */
    private var userLocation: LatLng? = null
    /**
     * The last credit loaded by observeUserCredit. processData uses it when a basket state carries
     * no credit of its own.
     */
    private var credit: Int = 0
    /**
     * Stays null until the first non-empty gateway list. processData restores the selected bank
     * only once this exists.
     */
    private var banksAdapter: CheckoutBanksAdapter? = null
    override fun getToolbarColor(): Int {
        return Color.WHITE
    }

    override fun getPageTitle(): String {
        return "تایید و نهایی پرداخت"
    }

    override fun initUiFields() {
        super.initUiFields()
        configureSwitches()
    }

    /**
     * Until the first basket state replaces it through showTotalPrice, the total shown here comes
     * from mOrderManager.payablePrice. The confirm button starts in submit mode and switches to
     * address-picker mode only when the address bar reports no address.
     */
    override fun initializeUiComponent() {
        super.initializeUiComponent()

        observeData()
        setupDeliveryType()
        txtTotalPrice.text = getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(mOrderManager.payablePrice))
        enableConfirmButton()
    }

    /**
     * observeData and every sendActions call read viewModel, so this must have run before them.
     */
    override fun initializeViewModel() {
        val mViewModelProvider = ViewModelProvider(this, viewModelFactory)
        viewModel = mViewModelProvider.get(CheckoutViewModel::class.java)
    }

    /**
     * With isError true, sends SetVoucher("") to drop the voucher from the basket. In every case
     * the field is reset to empty and editable, and the amount alert is hidden. The remove-code
     * button calls this with true, and so does a user switch to cash.
     */
    private fun resetVoucherField(isError: Boolean) {
        if (isError) {
            viewModel.orderManager.sendActions(basket, false, BasketCommand.SetVoucher(""))
        }


        voucherCodeEdt.isEnabled = true
        voucherCodeBtn.text = getString(R.string.submit_code)
        voucherCodeEdt.setText("")
        voucherCodeEdt.hint = getString(R.string.voucherCode)
        alertVoucherLyt.visibility = View.GONE
        lineUnderVoucher.background = ContextCompat.getDrawable(this@CheckoutActivity, R.color.colorDisable)
        // Only recolours the button, green when there is text and grey when empty. Whether a click
        // actually submits is decided by the check in the handler set up in applyVoucher.
        voucherCodeEdt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    voucherCodeBtn.background = ContextCompat.getDrawable(this@CheckoutActivity, R.drawable.shape_new_green_rectangle)
                } else {
                    voucherCodeBtn.background = ContextCompat.getDrawable(this@CheckoutActivity, R.drawable.shape_disable_rectangle)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Registers the four observers with this activity as the lifecycle owner, so callbacks stop
     * when the activity is destroyed.
     */
    private fun observeData() {
        observeAddressBar()
        observeSubmitOrder()
        observeBasketState()
        observeUserCredit()

    }

    /**
     * Both switches start checked, and the first basket state then sets them to the basket's real
     * values.
     */
    private fun configureSwitches() {
        paymentOnlineSwitch.setConfig(CustomSwitch.Config.create()
                .withChecked(true)
                .withLayoutBackground(R.drawable.filter_switch_unselect_bg)
                .withSelectedLayoutBackground(R.drawable.filter_switch_select_bg)
                .withThumbBackground(R.drawable.svg_cross_filters)
                .withSelectedThumbBackground(R.drawable.svg_tick_filters))

        paymentCreditSwitch.setConfig(CustomSwitch.Config.create()
                .withChecked(true)
                .withLayoutBackground(R.drawable.filter_switch_unselect_bg)
                .withSelectedLayoutBackground(R.drawable.filter_switch_select_bg)
                .withThumbBackground(R.drawable.svg_cross_filters)
                .withSelectedThumbBackground(R.drawable.svg_tick_filters))
    }

    /**
     * Returns at once on an empty list. The first gateway is selected and sent to the basket only
     * while selectedBankIndex is negative, so the first list picks index 0 and later lists keep
     * the user's choice. The adapter is rebuilt on each call.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupBanks(list: ArrayList<Bank>) {
        if (!list.isNotEmpty()) return
        if (selectedBankIndex < 0) {
            selectBank(list[0], 0, true)
        }
        // The synthetic view may be null, in which case no list is built.
        banksList?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            // Turning nested scrolling off lets the list scroll along with the page instead of
            // scrolling on its own.
            recyclerView.isNestedScrollingEnabled = false
            banksAdapter = CheckoutBanksAdapter(list, object : OnBankClickListener {
                override fun onItemSelect(bank: Bank, position: Int) {
                    selectBank(bank, position, true)
                }
            })
            recyclerView.adapter = banksAdapter
        }
    }



    /**
     * Both options are shown only when the restaurant has delivery and isInPlaceDelivery is set.
     * Otherwise the selector is hidden and one mode is fixed: isInPlaceDelivery alone gives
     * pickup, and anything else gives delivery.
     */
    private fun setupDeliveryType() {
        if (mOrderManager.restaurant.hasDelivery() && mOrderManager.restaurant.isInPlaceDelivery) {
            showDeliveryTypeOptions()
        } else {
            deliveryTypeLyt.visibility = View.GONE
            if (mOrderManager.restaurant.isInPlaceDelivery) {
                showPickupMode()
            } else {
                showDeliveryMode()
            }
        }
    }

    /**
     * Success is the only branch handled here. An AddressBarStateAddress shows its address, sends
     * SetAddress with its id and puts the button in submit mode. Any other non-null state shows a
     * prompt and turns the button into the address picker.
     */
    private fun observeAddressBar() {
        viewModel.addressBarState.observe(this, object : ResourceObserver<AddressBarState>(this.resources) {
            override fun onError(data: AddressBarState?, message: String?) {
                super.onError(data, message)
            }

            override fun onLoading(data: AddressBarState?) {

            }

            override fun onSuccess(data: AddressBarState?) {
                if (data != null) {
                    // Stored for every non-null state, before the type check, so the pickup map
                    // can use it even when no address is chosen.
                    userLocation = data.latLng
                    when (data) {
                        is AddressBarStateAddress -> {
                            deliveryAddressTxt.text = data.address?.address
                            deliveryAddressLabel.visibility = View.GONE
                            viewModel.orderManager.sendActions(basket, false, BasketCommand.SetAddress(data.addressId))
                            enableConfirmButton()
                        }
                        else -> {
                            deliveryAddressTxt.text = getString(R.string.selectAnAddressPlease)
                            deliveryAddressLabel.visibility = View.GONE
                            disableConfirmButton()
                        }
                    }
                }
            }

        })
    }

    private fun observeSubmitOrder() {
        // The loading dialog uses Payable's simple name plus "1" as its tag, and the success and
        // error branches hide it with the same tag.
        viewModel.observeSubmitOrder().observe(this, object : ResourceObserver<Payable>(this.resources) {

            override fun onLoading(data: Payable?) {
                showLoadingDialog(Payable::class.java.simpleName + "1")
            }

            // Nothing is done for a null payable. Otherwise, after hiding the dialog and logging
            // the selected bank index, payable.pay hands control to the payment flow, and the
            // analytics events follow.
            override fun onSuccess(payable: Payable?) {
                if (payable != null) {
                    hideLoadingDialog(Payable::class.java.simpleName + "1")
                    this@CheckoutActivity.analyticsHelper.setEvent("bank gateway", selectedBankIndex.toString())
                    payable.pay(this@CheckoutActivity)
                    SAnalytics.sendAnalyticsEvents(100, -1)
                    analyticsHelper.logKeplerEvent("next") {
                        KeplerEvent("checkout", mOrderManager.restaurant.id.toString(), KeplerEvent.VendorDetail(mOrderManager.restaurant), "click", "-1", -1, basket.foodCount.toString())
                    }
                }
            }

            // Three state codes are handled on screen and clear localErrorMessage. Any other
            // message is shown in an ErrorDialog and logged with a "server," prefix. Local codes
            // are logged with "CREATION_STATE_" removed, so "CREATION_STATE_SELECT_BANK_ERROR"
            // becomes "local,SELECT_BANK_ERROR".
            override fun onError(payable: Payable?, message: String?) {
                hideLoadingDialog(Payable::class.java.simpleName + "1")
                var localErrorMessage = true

                when (message) {
                    "CREATION_STATE_SELECT_BANK_ERROR" -> {
                        Toast.makeText(this@CheckoutActivity, this@CheckoutActivity.getString(R.string.chooseYourPaymentMethod), android.widget.Toast.LENGTH_SHORT).show()
                        localErrorMessage = false
                    }

                    "CREATION_STATE_APPLY_VOUCHER_QUESTION" -> {

                        // Yes resubmits with compareToPrevious false. No first empties the voucher
                        // field, so the resubmit reads an empty voucher code.
                        ConfirmDialog(this@CheckoutActivity,
                                this@CheckoutActivity.getString(R.string.yes),
                                this@CheckoutActivity.getString(R.string.no),
                                this@CheckoutActivity.getString(R.string.doYouWantToUseYourVoucherCode),
                                object : ConfirmDialog.Function {
                                    override fun onYes() {
                                        submitOrder(false, true)
                                    }

                                    override fun onNo() {
                                        voucherCodeEdt.setText("")
                                        submitOrder(true, true)
                                    }
                                }).show()
                        localErrorMessage = false
                    }
                    "CREATION_STATE_CASH_PAYMENT_WARNING" -> {
                        localErrorMessage = false
                        // Shows payablePrice as the amount to pay the courier. Yes submits with
                        // canEdit false. No switches to online payment and sends that command
                        // without resubmitting, so the user has to confirm again.
                        ConfirmDialog(this@CheckoutActivity,
                                this@CheckoutActivity.getString(R.string.yes), this@CheckoutActivity.getString(R.string.no),
                                String.format(this@CheckoutActivity.getString(R.string.youShouldPayToCourier),
                                        NumberHelper.with().formattedPersianNumber(mOrderManager.payablePrice)), object : ConfirmDialog.Function {
                            override fun onYes() {
                                submitOrder(false, false)
                            }

                            override fun onNo() {
                                selectOnlinePayment(true)
                            }
                        }).show()
                    }
                }
                if (localErrorMessage) {
                    analyticsHelper.logKeplerEvent("error") {
                        KeplerEvent("checkout", mOrderManager.restaurant.id.toString(), KeplerEvent.VendorDetail(mOrderManager.restaurant), "click", "-1", -1, "server," + message!!)
                    }
                    ErrorDialog(this@CheckoutActivity, message).show()
                } else {
                    analyticsHelper.logKeplerEvent("error") {
                        KeplerEvent("checkout", mOrderManager.restaurant.id.toString(), KeplerEvent.VendorDetail(mOrderManager.restaurant), "click", "-1", -1, "local," + message!!.replace("CREATION_STATE_", ""))
                    }
                }
            }
        })
    }

    /**
     * Replaces the initial payablePrice text with the basket total. Tapping the total opens the
     * price breakdown for this same state.
     */
    private fun showTotalPrice(basket: BasketState.Basket) {
        totalPriceLyt.setOnClickListener {
            InvoiceCheckoutFragment.newInstance(basket.prices, basket.total).show(supportFragmentManager, InvoiceCheckoutFragment::class.java.simpleName)
        }
        txtTotalPrice.text = getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(basket.total))
    }

    /**
     * Delivery is the default when both options are offered, and the two buttons switch between
     * the modes afterwards.
     */
    private fun showDeliveryTypeOptions() {
        deliveryTypeLyt.visibility = View.VISIBLE
        showDeliveryMode()
        pickUpBtn.setOnClickListener {
            showPickupMode()
        }

        deliveryBtn.setOnClickListener {
            showDeliveryMode()
        }
    }

    /**
     * A payment_type other than online or cash leaves the switch as it was. setupPaymentSwitch may
     * then lock it. The follow-up call uses sendAction false, so it only adjusts the views, and
     * for cash it also empties the voucher field without touching the basket.
     */
    private fun applyPaymentType(state: BasketState) {
        if (state.basket.payment_type == OrderInfo.PAYMENT_TYPE_ONLINE) {
            paymentOnlineSwitch.setChecked(true)
        } else if (state.basket.payment_type == OrderInfo.PAYMENT_TYPE_CASH) {
            paymentOnlineSwitch.setChecked(false)
        }
        setupPaymentSwitch(state.payment_types)

        if (OrderInfo.PAYMENT_TYPE_CASH == state.basket.payment_type) {
            selectCashPayment(false)
        } else {
            selectOnlinePayment(false)
        }
    }

    /**
     * A valid code locks the field showing that code and turns the button into "remove". The
     * amount alert appears only when voucherPrice is above 0. The click handler is replaced on
     * each basket state and captures this code: with a code applied a click removes it; otherwise
     * a click sends the typed text as SetVoucher, or shows a toast when the text is empty.
     */
    private fun applyVoucher(code: String?, voucherPrice: Int) {
        if (ValidatorHelper.isValidString(code)) {
            voucherCodeEdt.setText(code)
            voucherCodeEdt.isEnabled = false
            voucherCodeBtn.text = getString(R.string.removeCode)
            voucherCodeBtn.background = ContextCompat.getDrawable(this@CheckoutActivity, R.drawable.shape_new_green_rectangle)
            lineUnderVoucher.background = ContextCompat.getDrawable(this@CheckoutActivity, R.color.greyish_brown)
            if (voucherPrice > 0) {
                alertVoucherLyt.visibility = View.VISIBLE
                alertVoucherTxt.text = getString(R.string.voucheAmountSubmit, NumberHelper.with().formattedPersianNumber(voucherPrice))
            }
        } else {
            resetVoucherField(false)
        }
        voucherCodeBtn.setOnClickListener {
            if (ValidatorHelper.isValidString(code)) {
                resetVoucherField(true)
                return@setOnClickListener
            }
            val voucherCode = voucherCodeEdt.text.toString()
            if (ValidatorHelper.isValidString(voucherCode)) {
                hideKeyboard()
                analyticsHelper.setEvent("submit voucher", "")
                this@CheckoutActivity.viewModel.orderManager.sendActions(basket, false, BasketCommand.SetVoucher(voucherCode))
                return@setOnClickListener
            }

            Toast.makeText(this@CheckoutActivity, getString(R.string.insertVoucherCode), android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * sendAction is true only for a user change of the switch. It then sends
     * SetPaymentType("CASH"), and resetVoucherField(true) also sends SetVoucher(""). With false,
     * the bank list is collapsed and the field is reset locally.
     */
    private fun selectCashPayment(sendAction: Boolean) {
        if (sendAction) {
            viewModel.orderManager.sendActions(basket, false, BasketCommand.SetPaymentType("CASH"))
        }
        Utils.collapse(bankLyt)
        resetVoucherField(sendAction)
    }

    /**
     * With sendAction false this does nothing. With true it logs the current credit and sends
     * UseCredit.
     */
    private fun useCredit(use: Boolean, sendAction: Boolean) {
        if (sendAction) {
            analyticsHelper.logKeplerEvent("credit") {
                KeplerEvent("checkout", "", KeplerEvent.StringDetail(credit.toString()), "click", "-1", -1)
            }
            viewModel.orderManager.sendActions(basket, false, BasketCommand.UseCredit(use))
        }
    }

    /**
     * Reached with true from the switch and from the cash-warning "No". With false it only expands
     * the bank list.
     */
    private fun selectOnlinePayment(sendAction: Boolean) {
        if (sendAction) {
            viewModel.orderManager.sendActions(basket, false, BasketCommand.SetPaymentType("ONLINE"))
        }
        Utils.expand(bankLyt)
    }

    /**
     * Submits with compareToPrevious and canEdit both true, the same as the voucher question's
     * "No" path.
     */
    private fun enableConfirmButton() {
        confirmation_button.background = ContextCompat.getDrawable(this, R.drawable.shape_purple_rectangle)
        confirmation_button.isEnabled = true
        confirmation_button.text = getString(R.string.pageOrderConfirmation)
        confirmation_button.setOnClickListener { submitOrder(true, true) }
    }

    /**
     * The button stays enabled despite the grey look, so a tap opens the address picker instead of
     * submitting.
     */
    private fun disableConfirmButton() {
        confirmation_button.background = ContextCompat.getDrawable(this, R.drawable.shape_disable_rectangle)
        confirmation_button.isEnabled = true
        confirmation_button.text = getString(R.string.selectAddress)
        confirmation_button.setOnClickListener { addressFragment.show(supportFragmentManager, CheckoutAddressFragment::class.java.simpleName) }
    }

    /**
     * The index is recorded even for a null bank. Only a non-null bank is logged and, when
     * sendAction is set, sent as SetBank with its bankCode.
     */
    private fun selectBank(bank: Bank?, bankIndex: Int, sendAction: Boolean) {
        selectedBankIndex = bankIndex
        var bankPayLoad = ""
        if (bank != null) {
            this@CheckoutActivity.analyticsHelper.logKeplerEvent("change payment") {
                KeplerEvent("checkout", mOrderManager.restaurant.id, KeplerEvent.VendorDetail(mOrderManager.restaurant),
                        "click", "-1", -1, bank.bankCode)
            }

            bankPayLoad = bank.bankCode
            if (sendAction) {
                viewModel.orderManager.sendActions(basket, false, BasketCommand.SetBank(bankPayLoad))
            }
        }
    }

    /**
     * Does nothing while a basket state is loading or before the first one arrives. The voucher
     * code sent is whatever the field holds at that moment.
     */
    private fun submitOrder(compareToPrevious: Boolean, canEdit: Boolean) {
        if (!canSubmit) return

        viewModel.submitOrder(basket, voucherCodeEdt.text.toString(), compareToPrevious, canEdit)
    }

    /**
     * When called before onCreate has set basket, only the views change and no expedition command
     * is sent.
     */
    private fun showDeliveryMode() {
        deliveryAddressLyt.visibility = View.VISIBLE
        pickupAddressLyt.visibility = View.GONE

        deliveryBtn.background = ContextCompat.getDrawable(this, R.drawable.shape_border_rectangle_green)
        pickUpBtn.background = ContextCompat.getDrawable(this, R.drawable.shape_border_rectangle)

        deliveryImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_tic_checkout_green))
        pickUpImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_svg_tic_place))


        if (::basket.isInitialized)
            viewModel.orderManager.sendActions(basket, false, BasketCommand.SetExpeditionType("DELIVERY"))


        deliveryAddressChange.setOnClickListener {
            addressFragment.show(supportFragmentManager, CheckoutAddressFragment::class.java.simpleName)
        }
    }

    /**
     * The same guard as in delivery mode applies to the PICKUP command.
     */
    private fun showPickupMode() {
        pickupAddressLyt.visibility = View.VISIBLE
        deliveryAddressLyt.visibility = View.GONE

        pickUpBtn.background = ContextCompat.getDrawable(this, R.drawable.shape_border_rectangle_green)
        deliveryBtn.background = ContextCompat.getDrawable(this, R.drawable.shape_border_rectangle)

        pickUpImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_tic_checkout_green))
        deliveryImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_svg_tic_place))

        if (::basket.isInitialized)
            viewModel.orderManager.sendActions(basket, false, BasketCommand.SetExpeditionType("PICKUP"))

        // Before onCreate sets basket, the address comes from the order manager's restaurant,
        // the vendor basket is looked up for.
        pickupAddressTxt.text = if (::basket.isInitialized) basket.vendor?.address else mOrderManager.restaurant.address
        // The map dialog opens only once both the vendor and userLocation are known.
        pickupAddressShow.setOnClickListener { showTakeawayMap() }
    }

    /**
     * The formatted number goes through changeMinusPosition before display. observeUserCredit
     * writes the same row without that step, so whichever runs last decides the text.
     */
    private fun showCreditAmount(credit: Int) {
        val creditString = NumberHelper.with().formattedPersianNumber(credit)
        val adjustedCredit = NumberHelper.with().changeMinusPosition(creditString)
        paymentCreditTxt.text = "${getString(R.string.paidByCredit)} (  ${getString(R.string.formattedToman, adjustedCredit)} ) "
    }

    /**
     * useCredit with false sends nothing, so setting the switch from a basket state does not echo
     * a command back. The listener installed afterwards sends UseCredit only on user changes.
     */
    private fun setCreditSwitch(isChecked: Boolean) {
        paymentCreditSwitch.setChecked(isChecked)
        useCredit(isChecked, false)
        paymentCreditSwitch.setOnCheckedChangeListener(object : CustomSwitch.OnCheckedChangeListener {
            override fun onChange(checked: Boolean) {
                useCredit(checked, true)
            }
        })
    }

    /**
     * A checked switch means online and an unchecked one means cash, and both send commands. The
     * switch is locked only when exactly one type is offered: a list holding only ONLINE locks it
     * checked, and one holding only CASH locks it unchecked.
     */
    private fun setupPaymentSwitch(paymentTypes: ArrayList<Int>) {
        paymentOnlineSwitch.setOnCheckedChangeListener(object : CustomSwitch.OnCheckedChangeListener {
            override fun onChange(checked: Boolean) {
                if (checked) {
                    selectOnlinePayment(true)
                } else {
                    selectCashPayment(true)
                }
            }
        })
        // Lock the switch when only one of the two payment types is offered
        if (!paymentTypes.contains(Restaurant.PAYMENT_TYPE_CASH) && paymentTypes.contains(Restaurant.PAYMENT_TYPE_ONLINE)) {
            paymentOnlineSwitch.isEnabled = false
            paymentOnlineSwitch.setChecked(true)
        } else if (paymentTypes.contains(Restaurant.PAYMENT_TYPE_CASH) && !paymentTypes.contains(Restaurant.PAYMENT_TYPE_ONLINE)) {
            paymentOnlineSwitch.isEnabled = false
            paymentOnlineSwitch.setChecked(false)
        }
    }

    /**
     * A new LatLng is built from the stored userLocation. Nothing happens when the vendor or the
     * location is missing.
     */
    private fun showTakeawayMap() {
        val vendor = basket.vendor
        if (vendor != null && userLocation != null) {
            val restaurantTitle = vendor.title
            val restaurantLocation = LatLng(vendor.lat, vendor.lon)
            val userLocation = LatLng(userLocation!!.latitude, userLocation!!.longitude)

            TakeawayMapFragment.newInstance(restaurantTitle, restaurantLocation, userLocation).show(supportFragmentManager, TakeawayMapFragment::class.java.simpleName)
        }
    }

    /**
     * On success the credit is stored and the order manager is notified, and processData then
     * falls back to that credit for states that carry none. Errors are only logged.
     */
    private fun observeUserCredit() {
        viewModel.observableUserCredit().observe(this, object : ResourceObserver<Credit>(this.resources) {
            override fun onLoading(data: Credit?) {

            }

            override fun onSuccess(data: Credit?) {
                if (data != null) {
                    credit = data.credit
                    mOrderManager.notifyDataChanged()
                    paymentCreditTxt.text = getString(R.string.paidByCredit) + " ( " + getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(credit)) + " ) "
                }
            }

            override fun onError(data: Credit?, message: String?) {
                Timber.e("Refresh User Credit: %s", message)
            }
        })
    }

    /**
     * Hides the total and disables the confirm button for the length of a basket load.
     */
    private fun showLoading() {
        progressWheelLyt.visibility = View.VISIBLE
        totalPriceLyt.visibility = View.GONE

        confirmation_button.background = ContextCompat.getDrawable(this, R.drawable.shape_disable_rectangle)
        confirmation_button.isEnabled = false
    }

    /**
     * Restores the purple background whatever mode the button is in. The text and click handler
     * set by the enable and disable methods stay as they were.
     */
    private fun hideLoading() {
        progressWheelLyt.visibility = View.GONE
        totalPriceLyt.visibility = View.VISIBLE

        confirmation_button.background = ContextCompat.getDrawable(this, R.drawable.shape_purple_rectangle)
        confirmation_button.isEnabled = true
    }

    /**
     * Loading blocks submission. Success and error both go through processData, and an error shows
     * a dialog first only when its message is a valid string.
     */
    private fun observeBasketState() {
        viewModel.basketStateLiveData.observe(this, object : ResourceObserver<BasketState>(this.resources) {
            override fun onLoading(data: BasketState?) {
                canSubmit = false
                showLoadingState()
            }

            override fun onSuccess(data: BasketState?) {
                processData(data)
            }

            override fun onError(data: BasketState?, message: String?) {
                if (ValidatorHelper.isValidString(message)) {
                    ErrorDialog(this@CheckoutActivity, message).show()
                }
                processData(data)
            }

            private fun showLoadingState() {
                showLoading()
            }

            // The order of steps matters. The voucher is drawn before the payment type, so a cash
            // basket ends with an empty voucher field. The switch is set without listeners after
            // the credit and payment setup. Every path ends in hideLoading, and a null state still
            // sets canSubmit to true.
            private fun processData(data: BasketState?) {
                if (data != null) {
                    showError(data.message, null)

                    // This changes the emitted state object itself. For example, a state without
                    // credit while credit is 0 gets credit 0 and show_credit false, so the credit
                    // row collapses.
                    if (data.basket.credit == null) {
                        data.basket.credit = credit
                        if (credit <= 0) {
                            data.show_credit = false
                        }
                    }

                    showTotalPrice(data.basket)

                    applyVoucher(data.basket.voucher_code, data.basket.voucherPrice)
                    applyPaymentType(data)

                    setCreditSwitch(data.basket.use_credit)

                    val gateways = data.gateways
                    val isCashPayment = OrderInfo.PAYMENT_TYPE_CASH == data.basket.payment_type
                    // The switch is updated without notifying listeners, so redrawing does not
                    // send SetPaymentType back to the basket.
                    paymentOnlineSwitch.setCheckedWithoutNotifyingListeners(!isCashPayment)
                    if (ValidatorHelper.listSize(gateways) > 0) {
                        setupBanks(gateways)
                    }
                    // Selects the basket's bank in the adapter by code, which keeps the list
                    // consistent with the server after each state.
                    if (ValidatorHelper.isValidString(data.basket.bank) && banksAdapter != null) {
                        data.basket.bank?.let { bankType ->
                            banksAdapter?.selectedBank(bankType)
                        }
                    }
                    data.basket.credit?.let {
                        showCreditAmount(it)
                    }
                    if (data.show_credit) {
                        Utils.expand(paymentCreditLyt)
                    } else {
                        Utils.collapse(paymentCreditLyt)
                    }

                    if (data.show_voucher_field) {
                        Utils.expand(voucherCodeLyt)
                    } else {
                        Utils.collapse(voucherCodeLyt)
                    }

                    // While the state reports stillLoading, the confirm button stays inert even
                    // though hideLoading re-enables it visually.
                    canSubmit = !data.stillLoading
                } else {
                    canSubmit = true
                }
                hideLoading()
            }
        })
    }

    /**
     * Forwarding results lets the reused address fragment handle results of requests started from
     * this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        addressFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The order here matters. The basket context is set first, basket is fetched before any
     * command can be sent, and the map view needs onCreate with the saved state before
     * getMapAsync.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mOrderManager.setBasketContext(ObservableOrderManager.CONTEXT_ORDER_CONFIRMATION)
        setContentView(R.layout.activity_checkout)
        analyticsHelper.sendAdjustEvent("old checkout page", "")
        basket = mBasketManager.getBasket(mOrderManager.restaurant)
        checkout_staticMap.onCreate(savedInstanceState)
        checkout_staticMap.getMapAsync(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (checkout_staticMap != null)
            checkout_staticMap.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (checkout_staticMap != null)
            checkout_staticMap.onLowMemory()
    }

    /**
     * The map is static: the toolbar, compass and all gestures are off. With a vendor, a 30 by 40
     * dp pin is placed at its coordinates and the camera zooms to level 12. Without one the map
     * stays empty.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map?.clear()
        val activityContext = this@CheckoutActivity

        map?.uiSettings?.isMapToolbarEnabled = false
        map?.uiSettings?.isCompassEnabled = false
        map?.uiSettings?.isScrollGesturesEnabled = false
        map?.uiSettings?.isRotateGesturesEnabled = false
        map?.uiSettings?.isAllGesturesEnabled = false
        val width = MyApplication.convertDpToPixel(30f)
        val height = MyApplication.convertDpToPixel(40f)


        if (basket.vendor != null) {
            val pinIcon = BitmapDescriptorFactory.fromBitmap(ImageHelper.resize(activityContext, R.mipmap.pin_restaurant_open, width, height))
            val restaurantLocation = LatLng(basket.vendor!!.lat, basket.vendor!!.lon)
            map?.addMarker(MarkerOptions().position(restaurantLocation).icon(pinIcon))
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(restaurantLocation, 12f))
        }
    }

    override fun onPause() {
        super.onPause()
        if (checkout_staticMap != null)
            checkout_staticMap.onPause()
    }

    /**
     * The basket context is set again and the credit reloaded on every return to the screen, so
     * the credit shown is refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        if (checkout_staticMap != null)
            checkout_staticMap.onResume()
        mOrderManager.setBasketContext(ObservableOrderManager.CONTEXT_ORDER_CONFIRMATION)
        viewModel.getUserCredit()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (checkout_staticMap != null)
            checkout_staticMap.onSaveInstanceState(outState)
    }

    /**
     * The persistable overload forwards only outState to the map view.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        if (checkout_staticMap != null)
            checkout_staticMap.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        if (checkout_staticMap != null)
            checkout_staticMap.onStart()
    }

    override fun onStop() {
        super.onStop()
        if (checkout_staticMap != null)
            checkout_staticMap.onStop()
    }

    companion object {

        /**
         * Opens this screen from any activity through IntentHelper.
         */
        fun start(activity: Activity) {
            IntentHelper.startActivity(activity, CheckoutActivity::class.java)
        }
    }
}
