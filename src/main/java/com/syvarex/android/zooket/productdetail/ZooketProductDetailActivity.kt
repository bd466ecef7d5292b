/*
 * Shows one Zooket product's details: the product variation id and a search-result flag are read
 * from the launching intent, the view model is asked to load that product, and the category and
 * variation containers are filled once the LiveData reports success. starter() packs both extras
 * and launches the screen for a result, and finishWithAnimation sends the search flag back to the
 * caller. While loading, a dialog is shown under a tag taken from the response class name;
 * failures open an error dialog. Back and basket-bar clicks each log an analytics event built from
 * the order manager's restaurant.
 */
package com.syvarex.android.zooket.productdetail

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductDetailsActivity
import com.syvarex.android.api.response.ZooketProductDetailResponse
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver

class ZooketProductDetailActivity : BaseProductDetailsActivity() {

    /**
     * Holds an empty string until checkPassedData reads the intent, and stays empty if the extra
     * is missing.
     */
    var productVariationId = ""
    var fromSearchResult = false

    companion object {
        val EXT_PRODUCT_ID = "ext_product_id"
        val EXT_FROM_SEARCH_RESULT = "ext_from_search_result"

        /**
         * The screen is started for a result with PRODUCT_DETAIL_REQUEST_CODE so the caller can
         * read the returned search flag; fromSearchResult defaults to false.
         */
        fun starter(activity: Activity, productVariationId: String, fromSearchResult: Boolean = false) {
            val extras = Bundle()
            extras.putString(EXT_PRODUCT_ID, productVariationId)
            extras.putBoolean(EXT_FROM_SEARCH_RESULT, fromSearchResult)
            IntentHelper.startActivityForResult(activity, ZooketProductDetailActivity::class.java, ObservableOrderManager.PRODUCT_DETAIL_REQUEST_CODE, extras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The basket context is set here and again on every resume, not only when the screen is
        // created.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
        initializeViews()
        setContentView(R.layout.activity_product_details)
        observeProductDetail()
    }

    override fun onResume() {
        super.onResume()
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
    }

    override fun checkPassedData() {
        super.checkPassedData()
        // A missing extra becomes "", so the id is never null when it is sent to the view model.
        productVariationId = intent.getStringExtra(EXT_PRODUCT_ID) ?: ""
        fromSearchResult = intent.getBooleanExtra(EXT_FROM_SEARCH_RESULT, false)
    }

    override fun finishWithAnimation() {
        // The back event is logged before the screen finishes; it is built inside a lambda handed
        // to logKeplerEvent.
        analyticsHelper.logKeplerEvent("back") { createBackEvent() }
        val extras = Bundle()
        extras.putBoolean(EXT_FROM_SEARCH_RESULT, fromSearchResult)
        // The search flag is echoed back in the result extras with result code 0.
        IntentHelper.finishActivityResultWithAnimation(this, extras, 0)
    }

    override fun initializeUiComponent() {
        // The request uses productVariationId, so checkPassedData must already have filled it, or
        // the fetch goes out with "". The cast needs initializeViewModel to have stored a
        // ZooketProductDetailViewModel.
        super.initializeUiComponent()
        (productDetailVewModel as ZooketProductDetailViewModel).getZooketProductDetail(productVariationId)
    }

    override fun initializeViewModel() {
        // The instance comes from viewModelFactory and is scoped to this activity, so it outlives
        // configuration changes.
        productDetailVewModel = ViewModelProvider(this, viewModelFactory).get(ZooketProductDetailViewModel::class.java)
    }

    fun initializeViews() {

    }

    fun observeProductDetail() {
        (productDetailVewModel as ZooketProductDetailViewModel).apply {
            // The observer is tied to this activity's lifecycle and only receives updates while
            // the activity is active.
            observableProductDetail.observe(this@ZooketProductDetailActivity, object : ResourceObserver<ZooketProductDetailResponse>(resources) {
                override fun onSuccess(data: ZooketProductDetailResponse?) {
                    // Using the same tag here and in onLoading pairs this hide with its matching
                    // show.
                    hideLoadingDialog(ZooketProductDetailResponse::class.java.simpleName)
                    // data may be null, and the null categories or details are passed to the
                    // containers unchanged.
                    zooketProductDetailContainer.addCategory(data?.categories)
                    foodVariationContainer.addFood(data?.details)
                    // The title falls back to "" when the response or its details are missing.
                    pageTitle = data?.details?.productVariationTitle ?: ""
                    setUpProductDetailListContent("zooket_product")
                }

                override fun onError(data: ZooketProductDetailResponse?, message: String?) {
                    hideLoadingDialog(ZooketProductDetailResponse::class.java.simpleName)
                    // message may be null when the error resource carries none.
                    ErrorDialog(this@ZooketProductDetailActivity, message).show()
                }

                override fun onLoading(data: ZooketProductDetailResponse?) {
                    showLoadingDialog(ZooketProductDetailResponse::class.java.simpleName)
                }
            })
        }
    }

    override fun onBasketBarClicked() {
        super.onBasketBarClicked()
        // The next event is logged after the base class has handled the click.
        analyticsHelper.logKeplerEvent("next") { createNextEvent() }
    }

    /**
     * paramAction carries the product variation id so the back click can be tied to this product.
     */
    private fun createBackEvent() = KeplerEvent(
            source = "zooket_product",
            related_info = orderManager.restaurant.vendorCode,
            detail = KeplerEvent.ProductDetail(foodVariationContainer.firstVariation),
            action = "click",
            position = "-1",
            rank = -1,
            paramAction = productVariationId
    )

    /**
     * paramAction is the basket's food count as text. For example, three items sends "3".
     */
    private fun createNextEvent() = KeplerEvent(
            source = "zooket_product",
            related_info = orderManager.restaurant.vendorCode,
            detail = KeplerEvent.VendorDetail(orderManager.restaurant),
            action = "click",
            paramAction = basket.foodCount.toString()
    )
}
