/*
 * Shows the food basket for one restaurant: its items, a price breakdown list, the total, an
 * optional order description and coupon controls, and leads to checkout or login. onCreate sets
 * the order manager's basket context and restaurant, then subscribes to three sources: the basket
 * LiveData feeds the product adapter, the injected coupon subject toggles coupon controls, and the
 * view model's basket state switches between loading and content views and sets canProceed. These
 * observers use the lateinit adapters, so initializeUiComponent must have built them before the
 * first emission arrives. Tapping the action label runs the minimum-order check, then
 * proceedToCheckout, which only continues while canProceed is true.
 */
package com.syvarex.android.checkout.basket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.syvarex.android.AppExecutors
import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductActionsActivity
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.checkout.CheckoutActivity
import com.syvarex.android.checkout.description.OrderDescriptionActivity
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.CouponPickerFragment
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel
import com.syvarex.android.interfaces.OnBasketProductListClickListener
import com.syvarex.android.interfaces.OnCommentPickerButtonsClickListener
import com.syvarex.android.model.Address
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.BasketCommand
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.Coupon
import com.syvarex.android.model.Food
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceConsumer
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.viewmodel.BasketListViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_new_basket_list.*

class NewBasketListActivity : BaseProductActionsActivity(),
    OnCommentPickerButtonsClickListener {
    // Ties the description editor launch to its result in onActivityResult; every path that opens
    // OrderDescriptionActivity passes this same code.
    private val descriptionRequestCode = 362
    // Food-to-quantity map, replaced by reference on each basket emission; validateMinimumOrder
    // sums over it, so before the first emission it is empty and the check only shows the
    // empty-basket toast.
    private var foodBasket = HashMap<Food, Int>()
    private lateinit var productAdapter: NewBasketListAdapter
    private lateinit var factorAdapter: FactorBasketAdapter
    // Working copy of the order description; an empty string means no description.
    private var orderDescription: String = ""
    // Holds the coupon subscription so onDestroy can dispose it.
    private val couponDisposables = CompositeDisposable()
    // Last address reported by the address bar, with the restaurant's delivery fee written into
    // it.
    private var address: Address? = null
    // Gate read by proceedToCheckout: false while basket state is loading, otherwise taken from
    // the state's stillLoading flag, or true when the state is null.
    private var canProceed = false

    @Inject
    lateinit var mAppExecutors: AppExecutors

    @Inject
    lateinit var mCouponManager: BehaviorSubject<Resource<ArrayList<Coupon>>>

    @Inject
    lateinit var mOrderManager: ObservableOrderManager

    @Inject
    lateinit var mUserManager: UserManager

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    // Reacts only to a RESULT_OK from the description editor; a cancelled editor leaves the
    // description unchanged. A valid returned text is stored on the basket, saved, and shown with
    // the clear button; an empty text or missing extras clears the description instead.
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == descriptionRequestCode && resultCode == Activity.RESULT_OK) {
            if (intent != null && intent.extras != null) {
                orderDescription =
                    intent.extras!!.getString(OrderDescriptionActivity.ARG_DESCRIPTION, "")
                        .also { orderDescription = it }
                basket.orderDescription = orderDescription
                // The basket is saved before the views are updated, so the stored description
                // matches what is displayed.
                orderManager.saveOrderDescription(basket)
                if (ValidatorHelper.isValidString(orderDescription)) {
                    act_basketList_txtDescription.text = orderDescription
                    act_basketList_imgClearDescription.visibility = View.VISIBLE
                } else {
                    clearDescription()
                }
            } else {
                clearDescription()
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The basket context is set before the layout and observers, so later order-manager calls
        // run in the basket-list context.
        mOrderManager.setBasketContext(ObservableOrderManager.CONTEXT_BASKET_LIST)
        setContentView(R.layout.activity_new_basket_list)
        // The restaurant comes from the basket's vendor, and the page title, analytics events and
        // minimum-order check all read it back from orderManager.restaurant.
        mOrderManager.setRestaurant(basket.vendor)
        observeBasketItems()
        observeCoupons()
        observeBasketState()
    }

    override fun initializeViewModel() {
        // The factory must yield a BasketListViewModel, because onProductAction casts viewModel to
        // it and observeBasketState casts it to BaseBasketStateObserverViewModel.
        viewModel = ViewModelProvider(this, mViewModelFactory)[BasketListViewModel::class.java]
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // Both adapters are created here; the basket, coupon and basket-state observers call into
        // them.
        setupProductList()
        setupFactorList()
        bindClickListeners()
        updateActionLabel()
        updatePreOrderView()
        // Reads the saved description from the basket so it survives leaving and reopening this
        // screen.
        restoreDescription()
    }

    private fun observeBasketItems() {
        basket.observe(
            this,
            Observer { basket ->
                foodBasket = basket.items
                // The adapter receives the new map each time, since the field now points to a
                // different map from the one passed at construction.
                productAdapter.notifySelectFoodsChanged(foodBasket)
                // Nothing left to show once the basket is empty
                if (foodBasket.keys.size == 0 || basket.allDailyDealProductsRemoved()) {
                    // Closing also happens when basket.allDailyDealProductsRemoved() is true, even
                    // if other items remain.
                    finishWithAnimation()
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops coupon emissions from reaching the adapter of a destroyed activity.
        couponDisposables.dispose()
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.colorStatusBar)
    }

    override fun getToolbarColor(): Int {
        return ContextCompat.getColor(this, android.R.color.white)
    }

    override fun getFirstMenuImageResource(): Int {
        return R.drawable.svg_delete_dark
    }

    override fun getAnalyticsTag(): String {
        return "NewBasketList"
    }

    override fun getPageTitle(): String {
        // The page label and restaurant title are joined with one space.
        return getString(R.string.pageBasketList) + " " + orderManager.restaurant.title
    }

    override fun finishWithAnimation() {
        super.finishWithAnimation()
        // The "back" event is logged after closing, so it also fires when the basket empties or is
        // cleared, as both paths call this method.
        analyticsHelper.logKeplerEvent("back") {
            KeplerEvent(
                "basket",
                orderManager.restaurant.id.toString(),
                KeplerEvent.VendorDetail(orderManager.restaurant),
                "click",
                "-1",
                -1,
                basket.foodCount.toString()
            )
        }
    }

    override fun observeBasketState() {
        (viewModel as BaseBasketStateObserverViewModel).basketStateLiveData.observe(
            this,
            object : ResourceObserver<BasketState?>(resources) {
                public override fun onSuccess(data: BasketState?) {
                    showContent()
                    processData(data)
                }

                public override fun onError(data: BasketState?, message: String?) {
                    processData(data)
                    if (ValidatorHelper.isValidString(message)) {
                        ErrorDialog(this@NewBasketListActivity, message).show()
                    }
                }

                public override fun onLoading(data: BasketState?) {
                    canProceed = false
                    showLoadingState()
                }

                private fun processData(data: BasketState?) {
                    if (data != null) {
                        // Any message carried by the state is shown first; clearing message and
                        // navigateOnSuccess on the same object afterwards means a later delivery
                        // of that object shows nothing and does not navigate.
                        showError(data.message, null)
                        data.message = ""
                        data.navigateOnSuccess = false
                        act_basketList_txtTotalPrice.text =
                            NumberHelper.with().formattedPersianNumber(data.basket.total)
                        factorAdapter.updateData(data.basket.prices)
                        act_basketList_txtTotalPriceFactor.text =
                            NumberHelper.with().formattedPersianNumber(data.basket.total)
                        // Checkout stays blocked while the state reports stillLoading, even after
                        // a success callback.
                        canProceed = !data.stillLoading
                    } else {
                        canProceed = true
                    }
                }
            }
        )
    }

    override fun onBasketBarClicked() {
    }

    override fun onFirstMenuClicked() {
        super.onFirstMenuClicked()
        // Logs the delete tap before asking; only "yes" clears the basket through the order
        // manager and closes the screen, and "no" changes nothing.
        analyticsHelper.logKeplerEvent("delete") {
            KeplerEvent(
                "basket",
                orderManager.restaurant.id.toString(),
                KeplerEvent.VendorDetail(orderManager.restaurant),
                "click",
                "-1",
                -1,
                basket.foodCount.toString()
            )
        }
        ConfirmDialog(
            this,
            getString(R.string.yes),
            getString(R.string.no),
            getString(R.string.areYouSureClearBasket),
            object : ConfirmDialog.Function {
                override fun onYes() {
                    orderManager.clearBasket(basket)
                    finishWithAnimation()
                }

                override fun onNo() {
                }
            }
        ).show()
    }

    // The comment argument is not used; the editor opens with the current description, as in
    // onNewCommentButtonClick and openDescriptionEditor.
    override fun onPickComment(comment: String) {
        val bundle = Bundle()
        bundle.putString(OrderDescriptionActivity.ARG_DESCRIPTION, orderDescription)
        IntentHelper.startActivityForResult(
            this,
            OrderDescriptionActivity::class.java,
            descriptionRequestCode,
            bundle
        )
    }

    private fun openDescriptionEditor() {
        // Same launch as onPickComment, preceded by a "description" analytics event.
        analyticsHelper.logKeplerEvent("description") {
            KeplerEvent(
                "basket",
                orderManager.restaurant.id.toString(),
                KeplerEvent.VendorDetail(orderManager.restaurant),
                "click",
                "-1",
                -1,
                basket.foodCount.toString()
            )
        }
        val bundle = Bundle()
        bundle.putString(OrderDescriptionActivity.ARG_DESCRIPTION, orderDescription)
        IntentHelper.startActivityForResult(
            this,
            OrderDescriptionActivity::class.java,
            descriptionRequestCode,
            bundle
        )
    }

    override fun onNewCommentButtonClick() {
        val bundle = Bundle()
        bundle.putString(OrderDescriptionActivity.ARG_DESCRIPTION, orderDescription)
        IntentHelper.startActivityForResult(
            this,
            OrderDescriptionActivity::class.java,
            descriptionRequestCode,
            bundle
        )
    }

    override fun onHideCommentPickerRequest(isAnimationAllowed: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        // The basket context is set again on every resume, and the label is refreshed so it shows
        // "next" once the user has logged in, for example after returning from the login screen.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_BASKET_LIST)
        if (userManager.isUserLogin) this.act_basketList_txtActionLabel.text =
            getString(R.string.next) else act_basketList_txtActionLabel.text =
            getString(R.string.enter) + " / " + getString(R.string.registerAndContinue)
    }

    override fun isInboxEnabled(): Boolean {
        return false
    }

    override fun onSuccess(addressBarState: AddressBarState) {
        super.onSuccess(addressBarState)
        // Only an address state replaces the stored address; other states keep the previous one.
        if (addressBarState is AddressBarStateAddress) {
            address = addressBarState.address
        }
        // The restaurant's delivery fee overwrites the fee on the stored address whenever one
        // exists.
        address?.deliveryFee = orderManager.restaurant.deliveryFee
    }

    override fun shouldObserveBasketManager(): Boolean {
        return false
    }

    private fun setupProductList() {
        act_basketList_rclProduct.setLayoutManager(LinearLayoutManager(this))
        // The adapter starts with the current, possibly empty, map and the basket's selected
        // coupon; both are refreshed later by observeBasketItems and observeCoupons.
        productAdapter = NewBasketListAdapter(
            this,
            foodBasket,
            object : OnBasketProductListClickListener {
                override fun onAddButtonClick(foodPosition: Int, food: Food) {
                    // Add and remove go through the order manager with source "basket"; the basket
                    // LiveData then emits and updates the list.
                    orderManager.putFood(basket, food, false, "basket")
                    analyticsHelper.logKeplerEvent("product") {
                        KeplerEvent(
                            "basket",
                            food.id.toString(),
                            KeplerEvent.ProductDetail(food),
                            "add_basket",
                            "-1",
                            -1,
                            food.id.toString()
                        )
                    }
                }

                override fun onRemoveButtonClick(foodPosition: Int, food: Food) {
                    orderManager.removeFood(basket, food, true, "basket")
                    analyticsHelper.logKeplerEvent("product") {
                        KeplerEvent(
                            "basket",
                            food.id.toString(),
                            KeplerEvent.ProductDetail(food),
                            "remove_basket",
                            "-1",
                            -1,
                            food.id.toString()
                        )
                    }
                }

                override fun onCouponChange() {
                    analyticsHelper.setEvent("coupon edit button", "")
                    // Opens the coupon picker as a dialog tagged with its class name.
                    CouponPickerFragment.newInstance()
                        .show(supportFragmentManager, CouponPickerFragment::class.java.simpleName)
                }

                override fun onCouponRemove() {
                    analyticsHelper.setEvent("coupon delete button", "basket")
                    Toast.makeText(
                        this@NewBasketListActivity,
                        getString(R.string.couponRemovedFromBasket),
                        1,
                        20
                    ).show()
                    // The toast appears before the coupon is deleted from the basket.
                    orderManager.deleteCoupon(basket)
                }
            },
            basket.selectedCoupon
        )
        act_basketList_rclProduct.setAdapter(productAdapter)
    }

    private fun setupFactorList() {
        act_basketList_rclFactor.layoutManager = LinearLayoutManager(this)
        // Starts empty; processData fills it with the basket's price lines.
        factorAdapter = FactorBasketAdapter(this, ArrayList())
        act_basketList_rclFactor.adapter = factorAdapter
    }

    override fun onProductAction(data: BasketAction?) {
        if (data == null) return
        // A food not yet in the basket counts as 0, so it is added as a new product.
        val currentCount = if (basket.items.containsKey(data.food)) basket.items[data.food]!! else 0
        (viewModel as BasketListViewModel).orderManager.sendActions(
            basket,
            false,
            BasketCommand.SetProduct(data.food, currentCount, orderManager)
        )
    }

    override fun onPreOrderTimeNotSelectedError() {
    }

    override fun onOutOfDeliveryAreaError() {
    }

    private fun openCheckout() {
        IntentHelper.startActivity(this, CheckoutActivity::class.java)
    }

    private fun updateActionLabel() {
        // Guests see a sign-in/register label instead of "next", matching the choice
        // proceedToCheckout makes.
        if (userManager.isUserLogin) {
            act_basketList_txtActionLabel.text = getString(R.string.next)
        } else {
            act_basketList_txtActionLabel.text =
                getString(R.string.enter) + " / " + getString(R.string.registerAndContinue)
        }
    }

    private fun updatePreOrderView() {
        // Relies on isPreOrderSaved returning true only when preorderDateGroup and
        // preorderDateItem are both set, since both are force-unwrapped; the text reads "group (
        // label ) ".
        if (orderManager.isPreOrderSaved(basket)) {
            act_basketList_lnlPreOrder.visibility = View.VISIBLE
            act_basketList_txtPreorderDetail.text =
                basket.preorderDateGroup!!.groupName + " ( " + basket.preorderDateItem!!
                    .label + " ) "
        } else {
            act_basketList_lnlPreOrder.visibility = View.GONE
        }
    }

    private fun bindClickListeners() {
        // One listener serves three views and branches on the tapped view's id.
        val listener =
            View.OnClickListener { view ->
                when (view.id) {
                    R.id.act_basketList_txtActionLabel -> validateMinimumOrder()
                    R.id.act_basketList_txtDescription -> openDescriptionEditor()
                    R.id.act_basketList_imgClearDescription -> clearDescription()
                }
            }
        act_basketList_txtActionLabel.setOnClickListener(listener)
        act_basketList_txtDescription.setOnClickListener(listener)
        act_basketList_imgClearDescription.setOnClickListener(listener)
    }

    private fun observeCoupons() {
        couponDisposables.add(
            mCouponManager
                .observeOn(Schedulers.from(mAppExecutors.mainThread()))
                .subscribeOn(Schedulers.from(mAppExecutors.diskIO()))
                .subscribe(
                    object : ResourceConsumer<ArrayList<Coupon>>(resources) {
                        // Loading emissions are ignored, so coupon controls keep their last state.
                        override fun onLoading(data: ArrayList<Coupon>?) {
                        }

                        override fun onError(data: ArrayList<Coupon>?, message: String?) {
                            ErrorDialog(
                                this@NewBasketListActivity,
                                message
                            ).show()
                        }

                        override fun onSuccess(data: ArrayList<Coupon>?) {
                            // Changing coupons is enabled only with more than one earned coupon:
                            // two earned gives true, one or none gives false.
                            productAdapter.changeCouponEnabled =
                                Coupon.getEarnedCoupons(data).size > 1
                            // The selected coupon is read again from the basket so the adapter
                            // matches any coupon change.
                            productAdapter.selectedCoupon = basket.selectedCoupon
                            productAdapter.notifyDataSetChanged()
                        }
                    }
                )
        )
    }

    private fun clearDescription() {
        // Clears the local copy, the basket field and the saved order together, so
        // restoreDescription finds nothing on the next visit.
        orderDescription = ""
        basket.orderDescription = ""
        orderManager.saveOrderDescription(basket)
        act_basketList_txtDescription.text = orderDescription
        // The text is emptied and a hint set, whereas restoreDescription puts the prompt string in
        // as text.
        act_basketList_txtDescription.hint = getString(R.string.add_description_order)
        act_basketList_imgClearDescription.visibility = View.GONE
    }

    private fun restoreDescription() {
        orderDescription = basket.orderDescription ?: ""
        if (ValidatorHelper.isValidString(orderDescription)) {
            act_basketList_txtDescription.text = orderDescription
            act_basketList_imgClearDescription.visibility = View.VISIBLE
        } else {
            // With no saved description the prompt string itself is shown as the text and the
            // clear button is hidden.
            act_basketList_txtDescription.text = getString(R.string.add_description_order)
            act_basketList_imgClearDescription.visibility = View.GONE
        }
    }

    private fun showLoadingState() {
        // Hides the breakdown and total and disables the action label with a grey shape, so the
        // user cannot start checkout from this view while loading.
        findViewById<LinearLayout>(R.id.act_basketList_lnlFactor).visibility = View.GONE
        findViewById<FrameLayout>(R.id.act_basketList_lytLoading).visibility =
            View.VISIBLE
        findViewById<LinearLayout>(R.id.act_basketList_lnlTotalPrice).visibility =
            View.GONE
        findViewById<LocaleAwareTextView>(R.id.act_basketList_txtActionLabel).background =
            ContextCompat.getDrawable(
                this,
                R.drawable.shape_disable_rectangle
            )
        findViewById<LocaleAwareTextView>(R.id.act_basketList_txtActionLabel).isEnabled = false
    }

    private fun showContent() {
        // Reverses showLoadingState: shows the breakdown and total and re-enables the action label
        // with the purple shape.
        findViewById<LinearLayout>(R.id.act_basketList_lnlFactor).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.act_basketList_lytLoading).visibility =
            View.GONE
        findViewById<LinearLayout>(R.id.act_basketList_lnlTotalPrice).visibility =
            View.VISIBLE
        findViewById<LocaleAwareTextView>(R.id.act_basketList_txtActionLabel).background =
            ContextCompat.getDrawable(
                this,
                R.drawable.shape_purple_rectangle
            )
        findViewById<LocaleAwareTextView>(R.id.act_basketList_txtActionLabel).isEnabled =
            true
    }

    // Sums product and topping prices and checks them against the restaurant's minimum order
    private fun validateMinimumOrder() {
        // For each food, both its price and every selected topping price are multiplied by the
        // quantity; for example a 50000 item with one 5000 topping at quantity 2 gives 100000 +
        // 10000 = 110000, which passes a minOrder of 100000.
        if (foodBasket.size > 0) {
            var totalPrice = 0

            for (foodItem in foodBasket.keys) {
                totalPrice += foodItem.price * foodBasket[foodItem]!!
                for (topping in foodItem.selectedToppings) {
                    totalPrice += topping.price * foodBasket[foodItem]!!
                }
            }
            // minOrder is converted to Int before the comparison, and the dialog shows the
            // computed total beside the restaurant's minimum and vendor type title.
            if (totalPrice >= orderManager.restaurant.minOrder.toInt()) {
                proceedToCheckout()
            } else {
                ErrorDialog(
                    this@NewBasketListActivity,
                    getString(
                        R.string.minimumOrderPriceError,
                        totalPrice.toString(),
                        orderManager.restaurant.vendorTypeTitle,
                        orderManager.restaurant.minOrder
                    )
                ).show()
            }
        } else {
            Toast.makeText(
                this@NewBasketListActivity,
                getString(R.string.yourBasketIsEmpty),
                0
            ).show()
        }
    }

    private fun proceedToCheckout() {
        // Returns without feedback while the basket state is loading or the last state reported
        // stillLoading.
        if (!canProceed) return
        analyticsHelper.logKeplerEvent("next") {
            KeplerEvent(
                "basket",
                "",
                KeplerEvent.NoDetail(),
                "click",
                "-1",
                -1
            )
        }
        if (userManager.isUserLogin) {
            openCheckout()
        } else {
            // Guests have their selected coupon finalized on the basket, and login is started with
            // an argument naming this screen as the launcher.
            orderManager.finalizeSelectedCoupon(basket)
            val bundle = Bundle()
            bundle.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, UserManager.LAUNCHER_ACTIVITY_BASKET_LIST_ACTIVITY)
            IntentHelper.startLoginActivity(this, bundle)
        }
    }

    override fun checkProductsStock() {
    }

    companion object {
        /**
         * Opens the basket list without expecting a result; startForResult passes the caller's
         * request code through instead.
         */
        fun start(activity: Activity) {
            IntentHelper.startActivity(activity, NewBasketListActivity::class.java)
        }

        fun startForResult(activity: Activity, requestCode: Int) {
            IntentHelper.startActivityForResult(
                activity,
                NewBasketListActivity::class.java,
                requestCode
            )
        }
    }
}
