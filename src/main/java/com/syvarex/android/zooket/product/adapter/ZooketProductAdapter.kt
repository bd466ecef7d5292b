/*
 * A RecyclerView adapter for a product screen that puts a horizontal category strip at position 0
 * and an error row at position 1, with the products after them. It extends
 * BaseProductActionsAdapter and shifts every product index by two: getItemCount,
 * getProductRowIndex and onBindViewHolder each add or remove that offset. The header and error
 * rows are always present but collapse to zero size through HidableViewHolder when there are no
 * categories or no error. Clicks either open a category screen or hand the product to a callback,
 * and every click, add and remove sends a "zooket_products" event through
 * analyticsHelper.logKeplerEvent.
 */
package com.syvarex.android.zooket.product.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.adapter.BaseProductActionsAdapter
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.FoodVariationContainer
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.zooket.model.ZooketCategory
import com.syvarex.android.zooket.product.ZooketProductListActivity

/**
 * The ctx activity starts the category screen. hasError controls only the error row and can be
 * changed later through changeErrorState.
 */
class ZooketProductAdapter(
    val ctx: Activity,
    productList: ArrayList<Food>,
    val categoryList: ArrayList<ZooketCategory>,
    val vendorId: String,
    var hasError: Boolean = false,
    currentBasketAction: BasketAction?,
    basket: Basket,
    orderManager: ObservableOrderManager,
    val analyticsHelper: AnalyticsHelper,
    val onProductClickListener: (Food) -> Unit
) : BaseProductActionsAdapter(ctx, productList, currentBasketAction, basket, orderManager) {

    /**
     * These view types depend only on position, never on the data: 0 is the category strip, 1 is
     * the error row, and any later position is a product.
     */
    val TYPE_CATEGORY = 1
    val TYPE_PRODUCT_lIST = 2
    val TYPE_ERROR = 3

    /**
     * A full refresh rebinds every row, including the error row, so its visibility follows the new
     * flag.
     */
    fun changeErrorState(hasError: Boolean) {
        this.hasError = hasError
        notifyDataSetChanged()
    }

    /**
     * The nested horizontal list is built once in init. Its adapter keeps a reference to the outer
     * categoryList, so bind only needs to notify it.
     */
    inner class CatViewHolder(view: View) : HidableViewHolder(view) {
        val rcCategoryList = view.findViewById<RecyclerView>(R.id.rcCategoryList)
        var mAdapter: ZooketCategoryListAdapter? = null

        init {
            // The third argument, true, reverses the layout, so the first category is placed at
            // the far end of the strip (the right side in a left-to-right layout).
            rcCategoryList.layoutManager = LinearLayoutManager(rcCategoryList.context, LinearLayoutManager.HORIZONTAL, true)
            mAdapter = ZooketCategoryListAdapter(
                rcCategoryList.context, categoryList,
                analyticsHelper = analyticsHelper,
                onCategoryClickListener = { catName, catId ->
                    ZooketProductListActivity.starter(ctx, catName, vendorId, catId)
                    analyticsHelper.logKeplerEvent("category") {
                        KeplerEvent(
                            "zooket_products",
                            this@ZooketProductAdapter.orderManager.restaurant.vendorCode,
                            KeplerEvent.VendorDetail(this@ZooketProductAdapter.orderManager.restaurant),
                            "click",
                            "-1",
                            -1,
                            catId
                        )
                    }
                }
            )
            rcCategoryList.adapter = mAdapter
        }

        /**
         * Notifying the nested adapter picks up any in-place changes to categoryList. The whole
         * header row collapses while that list is empty.
         */
        fun bind() {
            mAdapter?.notifyDataSetChanged()
            setVisibility(categoryList.isNotEmpty())
        }

    }

    /**
     * The base ViewHolder is built with true. The add and remove overrides below extend its basket
     * handling with analytics.
     */
    inner class ZooketProductViewHolder(itemView: View) : BaseProductActionsAdapter.ViewHolder(itemView, true) {
        val lnlContainer = itemView.findViewById<ViewGroup>(R.id.lnlContainer)
        val txtName = itemView.findViewById<LocaleAwareTextView>(R.id.txtName)
        val txtPrice = itemView.findViewById<LocaleAwareTextView>(R.id.txtPrice)
        val txtDescription = itemView.findViewById<LocaleAwareTextView>(R.id.txtDescription)
        val imgThumbnail = itemView.findViewById<ImageView>(R.id.imgThumbnail)
        val txtDiscountPrice = itemView.findViewById<LocaleAwareTextView>(R.id.txtDiscountPrice)
        val discountBadge = itemView.findViewById<LinearLayout>(R.id.discountBadge)
        val item_discountBadge_txtTitle = itemView.findViewById<LocaleAwareTextView>(R.id.item_discountBadge_txtTitle)


        /**
         * super.bind runs first. This method then sets the click handlers, the title, the
         * description, the price, the thumbnail and the discount badge for this product.
         */
        override fun bind(productItem: Food) {
            super.bind(productItem)
            imgThumbnail.setOnClickListener {
                val items = FoodVariationContainer()
                items.addFood(productItem)
                // The thumbnail tap passes the product id, as a string, to orderManager. The event
                // is logged with the adapter position as a string.
                this@ZooketProductAdapter.orderManager.onZooketThumbnailImageClick(this@ZooketProductAdapter.ctx, productItem.id.toString())
                analyticsHelper.logKeplerEvent("product") {
                    KeplerEvent(
                        "zooket_products",
                        this@ZooketProductAdapter.orderManager.restaurant.vendorCode,
                        KeplerEvent.ProductDetail(productItem),
                        "click",
                        adapterPosition.toString(),
                        -1,
                        productItem.id.toString()
                    )
                }
            }
            imgThumbnail.background = null
            txtName.text = productItem.title
            txtDescription.toVisible()
            txtDescription.text = productItem.description
            // With a discount, the text is the discounted price, a space, the currency word, two
            // spaces and then the original price. For example, a price of 50000 with a discount of
            // 10000 shows 40000 first and 50000 after it.
            if (productItem.discount > 0) {
                val discountPrice = NumberHelper.with().formattedPersianNumber(productItem.price - productItem.discount) + " " + context.getString(R.string.toman) + "  "
                val originalPrice = NumberHelper.with().formattedPersianNumber(productItem.price)
                // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the
                // next line depends on.
                txtPrice.setText(discountPrice + originalPrice, TextView.BufferType.SPANNABLE)
                val span = (txtPrice.text as Spannable)
                // All three spans cover the range from discountPrice.length to
                // discountPrice.length plus originalPrice.length. Only the original price is
                // struck through, shrunk to 75% and greyed, and the discounted price keeps its
                // normal style.
                span.setSpan(StrikethroughSpan(), discountPrice.length, discountPrice.length + originalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(RelativeSizeSpan(0.75f), discountPrice.length, discountPrice.length + originalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(ForegroundColorSpan(Color.parseColor("#9f9f9f")), discountPrice.length, discountPrice.length + originalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                txtPrice.text = NumberHelper.with().formattedPersianNumber(productItem.price) + " " + context.getString(R.string.toman)
            }
            // A recycled row may still have a pending load for an earlier product. Cancelling it
            // stops that image from landing on this row.
            Picasso.get().cancelRequest(imgThumbnail)
            // The static food placeholder is used when there are no images or the first thumbnail
            // URL fails ValidatorHelper. Only the first image is ever loaded.
            if (productItem.images.isNotEmpty()) {
                if (ValidatorHelper.isValidString(productItem.images[0].imageThumbnailSrc))
                    Picasso.get()
                        .load(productItem.images[0].imageThumbnailSrc)
                        .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food)!!)
                        .into(imgThumbnail)
                else
                    imgThumbnail.setImageResource(R.drawable.svg_ph_food)
            } else
                imgThumbnail.setImageResource(R.drawable.svg_ph_food)

            // A tap on the row calls onProductClickListener and then logs an "add_basket" action
            // for this product.
            lnlContainer.setOnClickListener {
                onProductClickListener(productItem)
                analyticsHelper.logKeplerEvent("product") {

                    KeplerEvent(
                        "zooket_products",
                        this@ZooketProductAdapter.orderManager.restaurant.vendorCode,
                        KeplerEvent.ProductDetail(productItem),
                        "add_basket",
                        adapterPosition.toString(),
                        -1,
                        productItem.id.toString()
                    )
                }
            }

            // discount badge
            if (productItem.discountRatio > 0f) {
                // The ratio is truncated, not rounded, before formatting, so 12.7 is shown as 12.
                discountBadge.toVisible()
                item_discountBadge_txtTitle.text = context.getString(R.string.discount_badge_format, productItem.discountRatio.toInt().toString())
            } else {
                // This branch hides the badge again on recycled rows that earlier showed a
                // discount.
                discountBadge.toGone()
            }
        }

        /**
         * The base add logic runs before the "add_basket" event is logged with this row's adapter
         * position.
         */
        override fun onAddClicked(productResult: Food) {
            super.onAddClicked(productResult)
            analyticsHelper.logKeplerEvent("product") {
                KeplerEvent(
                    "zooket_products",
                    this@ZooketProductAdapter.orderManager.restaurant.vendorCode,
                    KeplerEvent.ProductDetail(productResult),
                    "add_basket",
                    adapterPosition.toString(),
                    -1,
                    productResult.id.toString()
                )
            }
        }

        /**
         * This mirrors onAddClicked. The base removal runs first, then a "remove_basket" event is
         * logged.
         */
        override fun onRemoveClicked(productResult: Food) {
            super.onRemoveClicked(productResult)
            analyticsHelper.logKeplerEvent("product") {
                KeplerEvent(
                    "zooket_products",
                    this@ZooketProductAdapter.orderManager.restaurant.vendorCode,
                    KeplerEvent.ProductDetail(productResult),
                    "remove_basket",
                    adapterPosition.toString(),
                    -1,
                    productResult.id.toString()
                )
            }
        }

    }

    /**
     * Visibility is read from hasError at bind time, so a change to the flag needs a rebind, which
     * changeErrorState triggers.
     */
    inner class ErrorViewHolder(view: View) : HidableViewHolder(view) {
        fun bind() {
            setVisibility(hasError)
        }

    }

    /**
     * Setting GONE alone could leave stale size on a recycled row. This method also sets the width
     * and height to 0 so the row takes up no space.
     */
    open inner class HidableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setVisibility(isVisible: Boolean) {
            // If the view's params are not RecyclerView.LayoutParams, nothing changes.
            val params = itemView.layoutParams as? RecyclerView.LayoutParams ?: return
            if (isVisible) {
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                itemView.visibility = View.VISIBLE

            } else {
                itemView.visibility = View.GONE
                params.height = 0
                params.width = 0
            }
            // Reassigning the same params object is what makes the view apply the new size.
            itemView.layoutParams = params
        }
    }

    /**
     * This maps a product's index in the base list to its adapter position, for example product 0
     * to position 2.
     */
    override fun getProductRowIndex(food: Food): Int {
        return super.getProductRowIndex(food) + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_CATEGORY
            1 -> TYPE_ERROR
            else -> TYPE_PRODUCT_lIST
        }
    }

    /**
     * The count is two higher even when the product list is empty, so the header and error rows
     * always exist, possibly collapsed.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + 2 // category header + error row
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_CATEGORY) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_zooket_product_page_cat, parent, false)
            CatViewHolder(view)
        } else if (viewType == TYPE_ERROR) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_zooket_product_error, parent, false)
            // The error row starts sized to fill the parent. Once setVisibility shows it, its
            // height becomes WRAP_CONTENT.
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            ErrorViewHolder(view)
        } else {
            val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_zooket_all_product_list, parent, false)
            ZooketProductViewHolder(view)
        }
    }

    /**
     * For product rows, the position minus two is passed to super and used to index productList.
     * For example, position 5 binds productList[3].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (getItemViewType(position)) {
            TYPE_CATEGORY -> (holder as CatViewHolder).bind()
            TYPE_ERROR -> (holder as ErrorViewHolder).bind()
            else -> {
                val pr = position - 2
                super.onBindViewHolder(holder, pr, payloads)
                (holder as ZooketProductViewHolder).bind(productList[pr])
            }
        }
    }


}
