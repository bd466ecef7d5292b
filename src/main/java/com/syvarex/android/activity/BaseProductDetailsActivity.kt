/*
 * Builds a product detail screen as one RecyclerView list of typed items. The list holds an
 * optional image gallery, then a non-variant item or a variant item with one description item per
 * food, and later a comments header with its comments. setUpProductDetailListContent reads
 * foodVariationContainer, zooketProductDetailContainer and currentSource, so they must be filled
 * before it runs; it ends by requesting comments. The comment observer is attached in onCreate
 * only if productDetailVewModel is already non-null there, and it appends to the same list the
 * adapter displays. Add and remove taps update the basket through orderManager and log an
 * analytics event.
 */
package com.syvarex.android.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.adapter.ProductDetailsAdapter
import com.syvarex.android.api.requests.GetProductCommentsRequest
import com.syvarex.android.api.response.RestaurantComments
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.OnFoodListClickListener
import com.syvarex.android.interfaces.OnItemSelectListener
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.FoodImage
import com.syvarex.android.model.FoodVariationContainer
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.ProductDetailItem
import com.syvarex.android.model.ProductDetailItemComment
import com.syvarex.android.model.ProductDetailItemDescription
import com.syvarex.android.model.ProductDetailItemNonVariant
import com.syvarex.android.model.ProductDetailItemTopImages
import com.syvarex.android.model.ProductDetailItemVariant
import com.syvarex.android.model.ZooketProductDetailContainer
import com.syvarex.android.play.R
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.viewmodel.BaseProductDetailsViewModel

open class BaseProductDetailsActivity : BaseProductActionsActivity(), OnItemSelectListener {

    protected var recyclerView: RecyclerView? = null
    var productDetailVewModel: BaseProductDetailsViewModel? = null
    private var productDetailsAdapter: ProductDetailsAdapter? = null
    /**
     * Shared by the setup code and the comment callback, and handed to the adapter as its data.
     * Items are only ever appended, never removed, so their order is the order in which they were
     * added.
     */
    private val productItems: ArrayList<ProductDetailItem> = ArrayList()
    var foodVariationContainer = FoodVariationContainer()
    var zooketProductDetailContainer: ZooketProductDetailContainer = ZooketProductDetailContainer()
    /**
     * Image source to preselect in the gallery; when it fails ValidatorHelper.isValidString, the
     * first image is shown.
     */
    var currentSource: String? = ""

    override fun getPageTitle(): String = ""

    override fun getAnalyticsTag(): String {
        return ""
    }

    /**
     * Overridden with an empty body, so this screen runs no stock check.
     */
    override fun checkProductsStock() {
    }


    /**
     * Produces one description item per food, in the order of foods; an empty foods list yields an
     * empty result.
     */
    private fun createDescriptionItems(): ArrayList<ProductDetailItemDescription> {
        val tempDescriptionItems = ArrayList<ProductDetailItemDescription>()
        for (food in foodVariationContainer.foods) {
            tempDescriptionItems.add(ProductDetailItemDescription(foodVariationContainer, food))
        }
        return tempDescriptionItems
    }

    private fun createNonVariantItem(): ProductDetailItemNonVariant {
        return ProductDetailItemNonVariant(foodVariationContainer.nonVariation, zooketProductDetailContainer.categories)
    }


    /**
     * Flattens the images of all foods into one list, in order of foods, so a gallery index can
     * point into any food's images.
     */
    private fun collectFoodImages(): ArrayList<FoodImage> {
        val foodImages = ArrayList<FoodImage>()
        for (food in foodVariationContainer.foods) {
            foodImages.addAll(food.images)
        }

        return foodImages
    }


    private fun createVariantItem(): ProductDetailItemVariant {
        return ProductDetailItemVariant(foodVariationContainer)
    }

    private fun loadProductComments() {
        val comments = productDetailVewModel?.observableCombineCommentList()
        comments?.observe(this, object : ResourceObserver<RestaurantComments>(resources) {
            override fun onSuccess(data: RestaurantComments?) {
                // Throws if a success is delivered with null data.
                data!!
                // A header and comments are added only when there is at least one comment; they go
                // after every item added so far.
                if (ValidatorHelper.listSize(data.comments) > 0) {
                    // 6 is the comments header item type
                    productItems.add(ProductDetailItem(6))
                    val commentList = ArrayList<ProductDetailItemComment>()
                    for (comment in data.comments) {
                        commentList.add(ProductDetailItemComment(comment))
                    }
                    productItems.addAll(commentList)
                    // Safe-call: if comments arrive before the adapter exists, the items are still
                    // added and appear once the adapter is built from productItems.
                    productDetailsAdapter?.notifyDataSetChanged()
                }
            }

            override fun onError(data: RestaurantComments?, message: String?) {
            }

            override fun onLoading(data: RestaurantComments?) {
            }
        })
    }


    private fun addTopImageItem() {
        val imageList = collectFoodImages()
        if (ValidatorHelper.listSize(imageList) > 0) {
            // Falls back to 0 when no image matches currentSource.
            var topImageIndex = 0

            if (ValidatorHelper.isValidString(currentSource)) {
                val count = ValidatorHelper.listSize(imageList)
                // The loop does not stop at the first match, so the last match wins: with sources
                // [a, b, a] and currentSource a, the index becomes 2.
                for (i in 0 until count) {
                    if (imageList[i].imageSrc == currentSource) {
                        topImageIndex = i
                    }
                }
            }

            // foods[0] exists here because a non-empty image list can only come from at least one
            // food.
            productItems.add(ProductDetailItemTopImages(imageList, topImageIndex, foodVariationContainer.foods[0].discountRatio))
        }
    }


    override fun initUiFields() {
        super.initUiFields()
        recyclerView = findViewById(R.id.recyclerView)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
    }

    /**
     * Tapping the basket bar finishes this screen through IntentHelper instead of opening another
     * one.
     */
    override fun onBasketBarClicked() {
        IntentHelper.finishActivityResultWithAnimation(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadProductComments()
    }

    /**
     * Switches the gallery to the chosen image, then scrolls to position 0, where the gallery item
     * sits when images exist.
     */
    override fun onItemSelect(position: Int) {
        productDetailsAdapter?.setTopImageItem(position)
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun onOutOfDeliveryAreaError() {
        showOutOfDeliveryAreaDialog()
    }

    override fun onPreOrderTimeNotSelectedError() {
        showPreOrderMessageDialog()
    }

    override fun onProductAction(data: BasketAction?) {
        productDetailsAdapter?.notifyProductAction(data)
    }


    fun setUpProductDetailListContent(keplerTag: String) {
        addTopImageItem()
        // type 1: non-variant product, type 2: variant product
        productItems.add(if (foodVariationContainer.type == FoodVariationContainer.TYPE_NON_VARIATION) createNonVariantItem() else createVariantItem())
        // Description items follow the variant item only for variation containers.
        if (foodVariationContainer.type == FoodVariationContainer.TYPE_VARIATION) {
            productItems.addAll(createDescriptionItems())
        }

        // Vendor availability is read once here, when the adapter is created.
        productDetailsAdapter = ProductDetailsAdapter(this, this, productItems, orderManager, basket, orderManager.restaurant.isVendorAvailable, object : OnFoodListClickListener {

            override fun onAddButtonClick(food: Food, position: Int) {
                orderManager.putFood(basket, food, true, "product")
                // Event arguments are the screen's keplerTag, the vendor code, the food and the
                // action name, with fixed values "-1" and -1.
                analyticsHelper.logKeplerEvent("product") {
                    KeplerEvent(keplerTag, orderManager.restaurant.vendorCode,
                            KeplerEvent.ProductDetail(food), "add_basket", "-1", -1, food.id.toString())
                }
            }

            override fun onImageClick(foodVariationContainer: FoodVariationContainer, food: Food, position: Int) {

            }

            override fun onItemClick(food: Food, position: Int) {

            }

            override fun onMoreCouponsClick() {
            }

            override fun onCloseCouponsClick() {
            }

            // Uses removeFood with false where adding passes true to putFood; the event is logged
            // as "remove_basket".
            override fun onRemoveButtonClick(food: Food, position: Int) {
                orderManager.removeFood(basket, food, false, "product")
                analyticsHelper.logKeplerEvent("product") {
                    KeplerEvent(keplerTag, orderManager.restaurant.vendorCode,
                            KeplerEvent.ProductDetail(food), "remove_basket", "-1", -1, food.id.toString())
                }
            }

        }, analyticsHelper)

        // Returning false makes the layout manager skip scrolling when a child asks to bring a
        // rectangle on screen, for example when it takes focus, so the list stays where the user
        // left it.
        recyclerView?.layoutManager = object : LinearLayoutManager(this) {
            override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
                return false
            }
        }
        recyclerView?.adapter = productDetailsAdapter
        // Issued last, after the adapter is attached, so comments normally land below the gallery,
        // product and description items.
        productDetailVewModel?.getCombinedProductComments(GetProductCommentsRequest(foodVariationContainer))
    }

}
