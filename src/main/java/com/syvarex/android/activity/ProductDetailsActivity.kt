/*
 * Shows the details of one food product and reports the user's actions from that screen. It does
 * this by filling in the hooks of its base details screen. `checkPassedData` must run before
 * `getPageTitle` and `finishWithAnimation`, because it fills `foodVariationContainer` from the
 * intent extras. The back action and the basket bar click each log a Kepler event through
 * `analyticsHelper`.
 */
package com.syvarex.android.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.model.FoodVariationContainer
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.viewmodel.ProductDetailsViewModel

class ProductDetailsActivity : BaseProductDetailsActivity() {

    override fun initializeViewModel() {
        // `ViewModelProvider` scoped to this activity hands back the same
        // `ProductDetailsViewModel` instance across configuration changes. It stores that instance
        // in the base class field.
        productDetailVewModel = ViewModelProvider(this, viewModelFactory).get(ProductDetailsViewModel::class.java)
    }

    /**
     * Left empty, so this screen runs no stock check.
     */
    override fun checkProductsStock() {}

    override fun getPageTitle(): String {
        // A non-variation product shows its own title. A product with variations shows the title
        // of its first variation.
        return if (foodVariationContainer.type == FoodVariationContainer.TYPE_NON_VARIATION) foodVariationContainer.nonVariation.title
        else foodVariationContainer.getFirstVariation().getProductTitle()
    }

    private fun trackScreen(){
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(ProductDetailsActivity::class.java))
        analyticsHelper.setEvent("product detail", "info")
    }

    override fun checkPassedData() {
        super.checkPassedData()

        // Without extras, or without a key, the current field value stays. If the container key is
        // present but holds no parcelable, the `!!` throws.
        intent.extras?.let { bundle ->
            if (bundle.containsKey(ARG_FOOD_VARIATION_CONTAINER))
                foodVariationContainer = bundle.getParcelable(ARG_FOOD_VARIATION_CONTAINER)!!

            if (bundle.containsKey(ARG_CURRENT_SOURCE))
                currentSource = bundle.getString(ARG_CURRENT_SOURCE)
        }
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // Passes the "product_detail" key so the base class builds the list content for this
        // screen.
        setUpProductDetailListContent("product_detail")
    }

    override fun getAnalyticsTag(): String {
        return "productDetails"
    }

    override fun finishWithAnimation() {
        super.finishWithAnimation()
        // The back event uses `lastFoodID` as its label. It carries no detail, and its fixed "-1"
        // and -1 values are passed through.
        analyticsHelper.logKeplerEvent(foodVariationContainer.lastFoodID.toString()) {
            createBackEvent()
        }
    }

    override fun onBasketBarClicked() {
        super.onBasketBarClicked()

        // The basket event reads the restaurant's vendor code and the basket's food count at click
        // time.
        analyticsHelper.logKeplerEvent("next") {
            createBasketEvent(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen()
        setContentView(R.layout.activity_product_details)
    }

    companion object{
        val ARG_FOOD_VARIATION_CONTAINER: String = "ARG_FOOD_VARIATION_CONTAINER"
        val ARG_CURRENT_SOURCE: String = "ARG_CURRENT_SOURCE"
        val ARG_RESTAURANT: String = "ARG_RESTAURANT"

        private fun createBackEvent(): KeplerEvent {
            return KeplerEvent("product_detail", "", KeplerEvent.NoDetail(), "back", "-1", -1)
        }

        private fun createBasketEvent(activity: ProductDetailsActivity): KeplerEvent {
            return KeplerEvent("product_detail", activity.orderManager.restaurant.vendorCode, KeplerEvent.VendorDetail(activity.orderManager.restaurant), "click", null, null, activity.basket.foodCount.toString())
        }
    }
}
