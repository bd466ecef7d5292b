/*
 * Backs a search results list in which adapter row 0 is a tag strip, row 1 is a products heading,
 * and every later row is a product from productList. Product binding and basket handling go
 * through BaseProductActionsAdapter with the position shifted back by two. This class fills in
 * each product's name, description, price and thumbnail, and logs a KeplerEvent for item clicks,
 * thumbnail clicks, adds and removes. The offset of two has to stay the same in getItemCount,
 * getItemViewType, onBindViewHolder and getProductRowIndex, or rows will show the wrong product.
 */
package com.syvarex.android.zooket.search

import android.app.Activity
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
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.adapter.BaseProductActionsAdapter
import com.syvarex.android.adapter.TagSearchAdapter
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.SearchFragmentController
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.FoodVariationContainer
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.SearchResultParent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LocaleAwareTextView

class ZooketProductResultAdapter(val ctx: Activity, val searchFragmentController: SearchFragmentController, productList: ArrayList<Food> = arrayListOf(), val tags: ArrayList<SearchResultParent>, currentBasketAction: BasketAction?, basket: Basket, orderManager: ObservableOrderManager, val analyticsHelper: AnalyticsHelper, val onProductClickListener: (Food) -> Unit) : BaseProductActionsAdapter(ctx, productList, currentBasketAction, basket, orderManager) {

    // The category row and the title row come before the products
    override fun getProductRowIndex(food: Food): Int {
        // Shifts the row index from the base class by the two header rows, so a base index of 0
        // becomes adapter row 2.
        return super.getProductRowIndex(food) + 2
    }

    /**
     * Only CATEGORY and PRODUCT are checked by value in onCreateViewHolder; any other type, TITLE
     * included, inflates the title row.
     */
    val TYPE_SEARCH_CATEGORY = 1
    val TYPE_SEARCH_PRODUCT = 2
    val TYPE_SEARCH_TITLE = 3


    override fun getItemCount(): Int {
        // Both header rows are always counted, even with no tags and no products; they then
        // collapse in their own bind. For example, 5 products give 7 rows.
        return super.getItemCount() + 2


    }


    override fun getItemViewType(position: Int): Int {

        // The type depends only on the position, never on the data, so positions 0 and 1 are
        // always headers.
        return when (position) {
            0 -> TYPE_SEARCH_CATEGORY
            1 -> TYPE_SEARCH_TITLE
            else -> TYPE_SEARCH_PRODUCT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The casts rely on getItemViewType giving these holder types for the same positions.
        when (position) {
            0 -> (holder as CategoryViewHolder).bind()
            1 -> (holder as TitleViewHolder).bind()
            else -> {
                // The base class and the product list both get the index without the headers. For
                // example, adapter position 4 binds productList[2].
                super.onBindViewHolder(holder, position - 2, payloads)
                (holder as ProductViewHolder).bind(productList[position - 2])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // context is used here instead of parent.context, so the rows inflate with the adapter's
        // context.
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_SEARCH_CATEGORY -> {
                layoutInflater.inflate(R.layout.item_zooket_search_category, parent, false).run { CategoryViewHolder(this) }
            }
            TYPE_SEARCH_PRODUCT -> {
                layoutInflater.inflate(R.layout.item_zooket_search_result, parent, false).run { ProductViewHolder(this) }
            }
            else -> {
                layoutInflater.inflate(R.layout.item_zooket_result_title, parent, false).run { TitleViewHolder(this) }
            }
        }


    }


    /**
     * Creates one nested TagSearchAdapter for the adapter's shared tags list when the holder is
     * created; bind then refreshes it and collapses the row when there are no tags.
     */
    inner class CategoryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        var act_zooketSearch_lytCategories: ViewGroup = view.findViewById(R.id.act_zooketSearch_lytCategories)

        var act_zooketSearch_rclTags: RecyclerView = view.findViewById(R.id.act_zooketSearch_rclTags)

        val act_zooketSearch_titleTags: LocaleAwareTextView = view.findViewById(R.id.act_zooketSearch_titleTags)

        var categoryResultAdapter: TagSearchAdapter? = null

        init {
            // The nested adapter receives this adapter's own tags field, so bind can refresh it
            // later without building a new one.
            categoryResultAdapter = TagSearchAdapter(act_zooketSearch_rclTags.context, tags, searchFragmentController, analyticsHelper)

            act_zooketSearch_rclTags.adapter = categoryResultAdapter

            // ROW_REVERSE starts its main axis at the right edge, so with FLEX_START the tags pack
            // from the right and wrap onto new lines.
            val layoutManager = FlexboxLayoutManager(ctx).apply {
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.FLEX_START
            }

            act_zooketSearch_rclTags.layoutManager = layoutManager
        }


        fun bind() {

            // The nested list is refreshed on every bind so it shows the current contents of tags.
            categoryResultAdapter?.notifyDataSetChanged()
            val layoutParams = view.layoutParams as? RecyclerView.LayoutParams
            // If the row's params are not RecyclerView.LayoutParams, only the refresh above takes
            // effect and visibility is left alone.
            if (layoutParams != null) {
                if (tags.size > 0) {
                    toVisible(act_zooketSearch_lytCategories)
                    layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
                    layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                    view.visibility = View.VISIBLE
                    view.layoutParams = layoutParams
                } else {
                    toGone(act_zooketSearch_lytCategories)
                    // Zero size together with GONE makes the empty header take no space in the
                    // list. The params object is changed in place here rather than assigned again.
                    layoutParams.height = 0
                    layoutParams.width = 0
                    view.visibility = View.GONE
                }
            }
        }
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val act_zooketSearch_lytProductsTitle: LinearLayout = view.findViewById(R.id.act_zooketSearch_lytProductsTitle)

        fun bind() {
            // The heading is shown only when there is at least one product, so an empty result
            // shows neither header.
            if (productList.isNotEmpty()) {
                toVisible(act_zooketSearch_lytProductsTitle)
            } else {
                toGone(act_zooketSearch_lytProductsTitle)
            }
        }

    }


    inner class ProductViewHolder(view: View) : ViewHolder(view, false) {
        var item_zooketSearchResult_lytMain: CardView = view.findViewById(R.id.item_zooketSearchResult_lytMain)

        var item_zooketSearchResult_txtName: LocaleAwareTextView = view.findViewById(R.id.item_zooketSearchResult_txtName)

        var item_zooketSearchResult_txtFoodDescription: LocaleAwareTextView = view.findViewById(R.id.item_zooketSearchResult_txtFoodDescription)

        var item_zooketSearchResult_txtPrice: LocaleAwareTextView = view.findViewById(R.id.item_zooketSearchResult_txtPrice)

        var item_zooketSearchResult_imgThumbnail: ImageView = view.findViewById(R.id.item_zooketSearchResult_imgThumbnail)


        /**
         * The event builders differ only in their action string. adapterPosition is read when the
         * event is built and includes the two header rows, so the first product reports "2".
         */
        fun buildThumbnailClickEvent(food: Food, holder: ProductViewHolder) = KeplerEvent(
                "zooket_search",
                orderManager.restaurant.vendorCode,
                KeplerEvent.ProductDetail(food),
                "click",
                holder.adapterPosition.toString(),
                -1,
                food.id.toString())

        /**
         * Passes the food to the click callback first, then logs a product event with the
         * "add_basket" action for the same position.
         */
        fun onItemClick(foodSelected: Food, holder: ProductViewHolder) {
            onProductClickListener.invoke(foodSelected)
            analyticsHelper.logKeplerEvent("product") {
                KeplerEvent(
                        "zooket_search",
                        orderManager.restaurant.vendorCode,
                        KeplerEvent.ProductDetail(foodSelected),
                        "add_basket",
                        holder.adapterPosition.toString(),
                        -1,
                        foodSelected.id.toString())
            }
        }

        fun buildRemoveBasketClickEvent(food: Food, holder: ProductViewHolder) =
                KeplerEvent(
                        "zooket_search",
                        orderManager.restaurant.vendorCode,
                        KeplerEvent.ProductDetail(food),
                        "remove_basket",
                        holder.adapterPosition.toString(),
                        -1,
                        food.id.toString())

        fun buildAddClickedEvent(food: Food, holder: ProductViewHolder) = KeplerEvent(
                "zooket_search",
                orderManager.restaurant.vendorCode,
                KeplerEvent.ProductDetail(food),
                "add_basket",
                holder.adapterPosition.toString(),
                -1,
                food.id.toString())

        fun onThumbnailClick(foodSelected: Food, holder: ProductViewHolder) {
            FoodVariationContainer().apply {
                addFood(foodSelected)
            }

            // Passes the product id as a string, together with the activity, to the order manager,
            // then logs the thumbnail click event.
            orderManager.onZooketThumbnailImageClick(ctx, foodSelected.id.toString())
            analyticsHelper.logKeplerEvent("product") { buildThumbnailClickEvent(foodSelected, holder) }
        }

        override fun bind(productResult: Food) {
            // The base class binds first, so the texts, listeners and image below are set after
            // its own setup.
            super.bind(productResult)

            item_zooketSearchResult_txtName.setText(productResult.title)
            item_zooketSearchResult_txtFoodDescription.setText(productResult.description ?: "")
            // With a discount, the original price is shown first and the reduced price after it.
            // For example, price 50000 with discount 10000 shows formatted 50000 and then
            // formatted 40000, each followed by the toman string.
            if (productResult.discount > 0) {
                val firstText = NumberHelper.with().formattedPersianNumber(productResult.price) + " " + context.getString(R.string.toman)
                val secondText = " " + NumberHelper.with().formattedPersianNumber(productResult.price - productResult.discount) + " " +
                        context.getString(R.string.toman) + " "
                // SPANNABLE makes getText return a Spannable, which the cast below needs in order
                // to add spans after the text is set.
                item_zooketSearchResult_txtPrice.setText(firstText + secondText, TextView.BufferType.SPANNABLE)


                val spannable = item_zooketSearchResult_txtPrice.getText() as Spannable
                // The spans split at firstText.length: the original price is struck through and
                // drawn at 85% size, and the discounted part from there to the end is drawn in
                // black.
                spannable.setSpan(StrikethroughSpan(), 0, firstText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(RelativeSizeSpan(0.85f), 0, firstText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), firstText.length, (firstText + secondText).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else
                item_zooketSearchResult_txtPrice.setText(NumberHelper.with().formattedPersianNumber(productResult.price) + " " +
                        context.getString(R.string.toman))


            // Cancelling any pending load for this recycled view before setting the placeholder
            // stops an earlier row's image from arriving on this row.
            Picasso.get().cancelRequest(item_zooketSearchResult_imgThumbnail)
            item_zooketSearchResult_imgThumbnail.setImageResource(R.drawable.svg_ph_food)

            // Listeners are set again on every bind so a recycled holder acts on the product it
            // now shows, not an earlier one.
            item_zooketSearchResult_imgThumbnail.setOnClickListener { onThumbnailClick(productResult, this) }
            // Only the first image is used. Null or empty images, or a thumbnail source that fails
            // isValidString, leave the default placeholder in place.
            if (productResult.images?.size ?: 0 > 0) {
                productResult.images?.get(0)?.imageThumbnailSrc?.let { src ->
                    if (ValidatorHelper.isValidString(productResult.images?.get(0)?.imageThumbnailSrc))
                        Picasso.get().load(src)
                            .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food)!!)
                            .into(item_zooketSearchResult_imgThumbnail)

                }
            }

            item_zooketSearchResult_lytMain.setOnClickListener { onItemClick(productResult, this) }
        }

        override fun onAddClicked(productResult: Food) {
            // The base class handles the basket action first, and the analytics event is logged
            // only after that call returns.
            super.onAddClicked(productResult)
            analyticsHelper.logKeplerEvent("product") { buildAddClickedEvent(productResult, this) }
        }

        override fun onRemoveClicked(productResult: Food) {
            // Same order as adds: base class removal first, then a "remove_basket" event for this
            // row.
            super.onRemoveClicked(productResult)
            analyticsHelper.logKeplerEvent("product") { buildRemoveBasketClickEvent(productResult, this) }
        }

    }

}
