/*
 * Shows a list of Food items as product cards in a RecyclerView and logs analytics events for
 * image taps, card taps and basket changes. isFancy picks one of two layouts and one of two event
 * names. The adapter keeps state that every ViewHolder reads: the loading flag, listId,
 * parentposition and discountColor. Basket add and remove handling comes from
 * BaseProductActionsAdapter. The holder's overrides call super first and then log. The event
 * builders read listId, parentposition and adapterPosition when the event is built, so the setters
 * should be called before the user can tap.
 */
package com.syvarex.android.zooket.detail.adapter

import android.app.Activity
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.adapter.BaseProductActionsAdapter
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.zooket.OnZooketItemClickListener

class ZooketProductListAdapter(
    val ctx: Activity,
    productList: ArrayList<Food>,
    private val onZooketItemClickListener: OnZooketItemClickListener,
    private val isFancy: Boolean = false,
    basket: Basket,
    currentBasketAction: BasketAction?,
    orderManager: ObservableOrderManager,
    private val analyticsHelper: AnalyticsHelper
) : BaseProductActionsAdapter(ctx, productList, currentBasketAction, basket, orderManager) {

    /**
     * When true, bind shows lytLoading on the last row only. Change it through setIsLoading so
     * that row is rebound.
     */
    var loading = false
    var listId: String = ""
    /**
     * Colour for the struck-out old price. It is read during bind, so a new value only affects
     * rows bound after the change.
     */
    var discountColor: Int = ContextCompat.getColor(context, R.color.textColorDarkThird)
    /**
     * Stays -1 until setParentPosition is called. The add and remove basket events send it as
     * their numeric position.
     */
    var parentposition = -1
    override fun getItemCount(): Int = productList.size

    /**
     * Only the last row is rebound, because it is the only row whose lytLoading depends on the
     * flag. An empty list triggers no notify.
     */
    fun setIsLoading(isLoading: Boolean) {
        loading = isLoading
        if (ValidatorHelper.listSize(productList) > 0) {
            notifyItemChanged(productList.size - 1)
        }
    }

    fun setParentPosition(adapterPosition: Int) {
        parentposition = adapterPosition
    }

    /**
     * A null id is stored as an empty string, so listId is never null when the events read it.
     */
    fun setProductListId(listId: String?) {
        listId?.let {
            this.listId = it
        } ?: kotlin.run {
            this.listId = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Both layouts must contain every view id the ViewHolder looks up, because findViewById
        // results are used without null checks.
        val view = if (isFancy) (LayoutInflater.from(context).inflate(R.layout.item_zooket_product_list_fancy_item, parent, false))
        else (LayoutInflater.from(context).inflate(R.layout.item_zooket_product_list_item, parent, false))
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) :
        BaseProductActionsAdapter.ViewHolder(view, true) {
        val item_zooketProductList_imgProduct = view.findViewById<ImageView>(R.id.item_zooketProductList_imgProduct)
        val item_zooketProductList_txtProductTitle =
            view.findViewById<LocaleAwareTextView>(R.id.item_zooketProductList_txtProductTitle)
        val item_zooketProductList_txtProductDescription =
            view.findViewById<LocaleAwareTextView>(R.id.item_zooketProductList_txtProductDescription)
        val item_zooketProductList_txtProductPrice =
            view.findViewById<LocaleAwareTextView>(R.id.item_zooketProductList_txtProductPrice)
        val item_zooketProductList_lytMain = view.findViewById<View>(R.id.item_zooketProductList_lytMain)
        val discountBadge = itemView.findViewById<LinearLayout>(R.id.discountBadge)
        val item_discountBadge_txtTitle = itemView.findViewById<LocaleAwareTextView>(R.id.item_discountBadge_txtTitle)
        val lytLoading: ViewGroup = itemView.findViewById(R.id.lytLoading)

        /**
         * init replaces this default right away, giving "fancy_product_list" when isFancy is true
         * and "product_list" otherwise.
         */
        var keplerEventName:String = "product_list"
        init {

            keplerEventName = if (isFancy){
                "fancy_product_list"
            }else{
                "product_list"
            }
        }
        override fun bind(product: Food) {
            super.bind(product)
            item_zooketProductList_txtProductTitle.text = product.title
            item_zooketProductList_txtProductDescription.text = product.description
            // The discounted text is the final price, a space, the unit string and two spaces,
            // followed by the old price. With price 50000 and discount 5000, the formatted 45000
            // and its unit come first and the formatted 50000 last. The spans start at
            // finalPrice.length, so they cover only the old price.
            if (product.discount > 0) {

                val oldPrice = NumberHelper.with().formattedPersianNumber(product.price)
                val finalPrice = NumberHelper.with().formattedPersianNumber(product.price - product.discount) +
                    " ${context.getString(R.string.toman)}" + "  "

                // BufferType.SPANNABLE makes the TextView keep a Spannable, which the cast on the
                // next line needs.
                item_zooketProductList_txtProductPrice.setText(finalPrice + oldPrice, TextView.BufferType.SPANNABLE)
                val spannable = item_zooketProductList_txtProductPrice.text as Spannable

                // All three spans share one range, so the old price is struck through, drawn at
                // 85% size and tinted with discountColor.
                spannable.setSpan(
                    StrikethroughSpan(), finalPrice.length, finalPrice.length + oldPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    RelativeSizeSpan(0.85f), finalPrice.length, finalPrice.length + oldPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(discountColor), finalPrice.length,
                    finalPrice.length + oldPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // No discount: only the formatted price and unit are shown, with no spans.
                item_zooketProductList_txtProductPrice.text = NumberHelper.with()
                    .formattedPersianNumber(product.price) + " ${context.getString(R.string.toman)}"
            }
            // Cancelling any pending load before resetting the placeholder keeps a recycled view
            // from receiving the previous product's image late.
            Picasso.get().cancelRequest(item_zooketProductList_imgProduct)
            item_zooketProductList_imgProduct.setImageResource(R.drawable.svg_ph_food)
            // Only the first image's thumbnail is loaded. A product with no images keeps the
            // placeholder set just above.
            if (product.images.isNotEmpty()) {
                Picasso.get().load(product.images[0].imageThumbnailSrc)
                    .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_ph_food)!!)
                    .into(item_zooketProductList_imgProduct)
            }

            item_zooketProductList_imgProduct.setOnClickListener {
                orderManager.onZooketThumbnailImageClick(ctx, product.id.toString())
                // The event is built inside the lambda, so adapterPosition and listId are read
                // when the tap happens, not when the row was bound.
                analyticsHelper.logKeplerEvent(keplerEventName) { buildClickEvent(product) }
            }
            item_zooketProductList_lytMain.setOnClickListener {
                onZooketItemClickListener.onProductClick(product)
                // This gives the same name as keplerEventName.
                val eventName = if (isFancy) "fancy_product_list" else "product_list"
                analyticsHelper.logKeplerEvent(eventName) {buildAddBasketEvent(product) }
            }
            // toInt drops any fraction of the ratio before it is formatted into the badge text.
            if (product.discountRatio > 0) {
                discountBadge.toVisible()
                item_discountBadge_txtTitle.text =
                    context.getString(R.string.discount_badge_format, product.discountRatio.toInt().toString())
            } else {
                discountBadge.toGone()
            }
            // The spinner is shown only on the row whose position equals the last index while
            // loading is true. Every other row hides it, which resets recycled views.
            if (loading && adapterPosition == productList.size - 1)
                lytLoading.visibility = View.VISIBLE
            else
                lytLoading.visibility = View.GONE
        }

        /**
         * super runs first so the base adapter handles the basket change before the event is
         * logged.
         */
        override fun onAddClicked(productResult: Food) {
            super.onAddClicked(productResult)
            analyticsHelper.logKeplerEvent(keplerEventName) {buildAddClickedEvent(productResult) }
        }

        override fun onRemoveClicked(productResult: Food) {
            super.onRemoveClicked(productResult)
            analyticsHelper.logKeplerEvent(keplerEventName) {buildRemoveClickedEvent(productResult) }
        }

        /**
         * Unlike the other builders, this one sends "-1" as the string field and the row's own
         * adapterPosition as the numeric position.
         */
        private fun buildClickEvent(product: Food): KeplerEvent {
            return KeplerEvent(
                "zooket_main",
                orderManager.restaurant.vendorCode,
                KeplerEvent.ProductDetail(product),
                "click",
                "-1",
                adapterPosition,
                listId
            )
        }

        /**
         * This builds the same "add_basket" event as buildAddClickedEvent, but it is sent when the
         * whole card is tapped. It carries the row position as a string and parentposition as the
         * number.
         */
        private fun buildAddBasketEvent(product: Food): KeplerEvent {
            return KeplerEvent(
                "zooket_main",
                orderManager.restaurant.vendorCode,
                KeplerEvent.ProductDetail(product),
                "add_basket",
                "$adapterPosition",
                parentposition,
                listId
            )
        }

        private fun buildAddClickedEvent(productResult: Food): KeplerEvent {
            return KeplerEvent(
                "zooket_main",
                orderManager.restaurant.vendorCode,
                KeplerEvent.ProductDetail(productResult),
                "add_basket",
                "$adapterPosition",
                parentposition,
                this@ZooketProductListAdapter.listId
            )
        }

        /**
         * This mirrors the add event with the action "remove_basket".
         */
        private fun buildRemoveClickedEvent(productResult: Food): KeplerEvent {
            return KeplerEvent(
                "zooket_main",
                orderManager.restaurant.vendorCode,
                KeplerEvent.ProductDetail(productResult),
                "remove_basket",
                "$adapterPosition",
                parentposition,
                listId
            )
        }
    }
}
