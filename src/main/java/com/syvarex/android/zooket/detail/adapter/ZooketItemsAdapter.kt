/*
 * Renders a screen made of mixed sections, such as banners, a banner slider, banner grids,
 * category grids and horizontal product lists, from a list of ZooketItem whose type number picks
 * the view holder. Most section holders build one inner adapter at creation and reuse it, so each
 * bind refills a list the inner adapter already holds and then notifies it. Outside code changes
 * rows through notifyLoadMoreList and notifyProductAction. These send partial updates as
 * notifyItemChanged payloads, which the payload overload of onBindViewHolder sends to the right
 * holder. The basket, order manager and current basket action are handed to product list holders
 * when those holders are created.
 */
package com.syvarex.android.zooket.detail.adapter

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.ListBanner
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.Utils
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LazyLoaderRecyclerView
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.RtlGridLayoutManager
import com.syvarex.android.zooket.OnZooketItemClickListener
import com.syvarex.android.zooket.model.ZooketCategory
import com.syvarex.android.zooket.model.ZooketItem
import com.syvarex.android.zooket.model.ZooketItemBannerList
import com.syvarex.android.zooket.model.ZooketItemBannerSlider
import com.syvarex.android.zooket.model.ZooketItemCategories
import com.syvarex.android.zooket.model.ZooketItemProductList
import com.syvarex.android.zooket.model.ZooketItemSingleBanner
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import timber.log.Timber
import kotlin.math.abs

/**
 * The adapter reads the passed items list directly, so any change made to that list elsewhere must
 * be followed by a notify call on this adapter before RecyclerView uses it again.
 */
class ZooketItemsAdapter(
    val context: Activity,
    private val items: ArrayList<ZooketItem>,
    private val onZooketItemClickListener: OnZooketItemClickListener,
    private val analyticsHelper: AnalyticsHelper,
    private var currentBasketAction: BasketAction?,
    private var basket: Basket,
    private var orderManager: ObservableOrderManager,
    val onProductListMoreListener: (ZooketItemProductList.ZooketItemProductListData, Int, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the activity and reused by every branch of onCreateViewHolder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Linear scan that returns the index of the first item with the given id, or -1 when none
     * matches; for ids [5, 12, 12], asking for 12 gives 1.
     */
    fun getItemPosition(listId: Int): Int {
        for (i in 0 until items.size) {
            if (items[i].id == listId) return i
        }
        return -1
    }

    /**
     * The item's own type value is the view type, so it must be one of the numbers handled in
     * onCreateViewHolder, or the row gets an empty TempViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Only the first item with a matching id is used. New products are appended to its existing
     * items list, and the row is then refreshed with isLoading as a Boolean payload. This runs
     * even when productList is null or empty, so a finished request can clear the loading state
     * without adding anything. If no item has the id, nothing is notified.
     */
    fun notifyLoadMoreList(listId: Int, productList: ArrayList<Food>?, isLoading: Boolean) {
        val tmpList = ArrayList<ZooketItem>()
        for (item in items) {
            if (item.id == listId) {
                tmpList.add(item)
            }
        }
        if (tmpList.isNotEmpty()) {
            if (productList != null && productList.isNotEmpty()) {
                if (tmpList[0] is ZooketItemProductList)
                    (tmpList[0] as ZooketItemProductList).data.items?.addAll(productList)
                else if (tmpList[0] is ZooketItemProductList)
                    (tmpList[0] as ZooketItemProductList).data.items?.addAll(productList)
            }
            // The Boolean payload makes onBindViewHolder do a full bind first and then call
            // changeRecyclerLoading on a product list holder.
            notifyItemChanged(items.indexOf(tmpList[0]), isLoading)
        }
    }

    /**
     * The stored action only reaches holders created after this call, through their constructors.
     * Holders that already exist get the action as a payload instead, and for product rows that
     * payload skips the full rebind.
     */
    fun notifyProductAction(basketAction: BasketAction?) {
        currentBasketAction = basketAction

        // 8: product list, 9: fancy product list
        for (item in items) {
            // A null basketAction fails the payload type check in onBindViewHolder, so those rows
            // take the full-bind path instead of onBasketAction.
            if (item.type == 8 || item.type == 9) {
                notifyItemChanged(items.indexOf(item), basketAction)
            }
        }
    }

    /**
     * An empty payload list sends every plain bind down the full-bind branch of the overload
     * below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    /**
     * Each recognised type inflates its own layout. Any other type gets a bare View in a
     * TempViewHolder whose bind does nothing, so an unknown section shows as an empty row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // single banner
            2 -> {
                val view = inflater.inflate(R.layout.item_type_zooket_banner, parent, false)
                BannerViewHolder(view, onZooketItemClickListener, analyticsHelper)
            }
            // banner slider
            6 -> {
                val view = inflater.inflate(R.layout.item_type_zooket_banner_slider, parent, false)
                BannerSliderViewHolder(view, context, onZooketItemClickListener, analyticsHelper)
            }
            // banner list
            7 -> {
                val view = inflater.inflate(R.layout.item_type_zooket_banner_list, parent, false)
                BannerListViewHolder(view, context, onZooketItemClickListener, analyticsHelper)
            }
            // categories
            10 -> {
                val view = inflater.inflate(R.layout.item_type_zooket_categories, parent, false)
                CategoriesViewHolder(view, context, onZooketItemClickListener, analyticsHelper, orderManager)
            }
            // product list
            8 -> {
                val view = inflater.inflate(R.layout.item_type_zooket_product_list, parent, false)
                // The basket and currentBasketAction are passed as they are at creation time, and
                // later actions reach this holder only through payloads.
                ProductListViewHolder(
                    view,
                    context,
                    onZooketItemClickListener,
                    analyticsHelper,
                    orderManager,
                    basket,
                    currentBasketAction,
                    onProductListMoreListener
                )
            }
            // fancy product list
            9 -> {
                val view = inflater.inflate(R.layout.item_type_zooket_fancy_product_list, parent, false)
                FancyProductListViewHolder(
                    context,
                    view,
                    onZooketItemClickListener,
                    analyticsHelper,
                    orderManager,
                    basket,
                    currentBasketAction,
                    onProductListMoreListener
                )
            }
            else -> {
                return TempViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Only the first payload is looked at. A BasketAction on a ProductListHolder is handed to
     * onBasketAction with no rebind. Every other case rebinds fully. BannerViewHolder is not a
     * ZooketBaseViewHolder, so it is bound through bindZooketItem instead.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is ProductListHolder && ValidatorHelper.listSize(payloads) > 0 && payloads[0] is BasketAction) {
            holder.onBasketAction(payloads[0] as BasketAction)
        } else {
            if (holder is ZooketBaseViewHolder) {
                holder.bind(items[position])
            } else if (holder is BannerViewHolder) {
                holder.bindZooketItem(items[position])
            }

            // The loading flag is applied after the full bind, so the rebind that reloads the
            // products does not leave the flag out of step.
            if (ValidatorHelper.listSize(payloads) > 0 && payloads[0] is Boolean) {
                if (holder is ProductListViewHolder)
                    holder.changeRecyclerLoading(payloads[0] as Boolean)
                else if (holder is FancyProductListViewHolder)
                    holder.changeRecyclerLoading(payloads[0] as Boolean)
            }
        }
    }

    /**
     * Both product list holders implement this so that onBindViewHolder can send basket changes
     * without checking which kind it has.
     */
    interface ProductListHolder {
        fun onBasketAction(basketAction: BasketAction?)
    }

    /**
     * Holders bound by onBindViewHolder through bind. The item passed in is cast to the
     * type-specific model, so the view type and the item class must match.
     */
    abstract class ZooketBaseViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        abstract fun bind(zooketItem: ZooketItem)
    }

    class TempViewHolder(view: View) :
        ZooketBaseViewHolder(view) {
        override fun bind(zooketItem: ZooketItem) {
            //no-op
        }
    }

    class BannerViewHolder(
        view: View,
        val onZooketItemClickListener: OnZooketItemClickListener,
        val analyticsHelper: AnalyticsHelper
    ) :
        ListBanner.BaseBannerViewHolder(view) {
        /**
         * The cast throws if a type-2 item is not a ZooketItemSingleBanner. With no banner data it
         * returns before binding, setting a click listener or setting a height.
         */
        fun bindZooketItem(zooketItem: ZooketItem) {
            val singleBannerItem = zooketItem as ZooketItemSingleBanner
            val listBanner = singleBannerItem.data?.banner ?: return
            bind(listBanner)

            // adapterPosition is read when the click happens, not at bind time, so the logged and
            // reported position follows later moves of the row.
            lnlBannerContainer.setOnClickListener {
                Timber.d("keplerTeest adapterPosition [%s] keplerName [%s]", adapterPosition, "banner")
                analyticsHelper.logKeplerEvent("banner") {
                    KeplerEvent("zooket_main", listBanner.title, KeplerEvent.StringDetail(""), "click", "-1", adapterPosition)
                }
                analyticsHelper.setEvent("on zooket banner click", singleBannerItem.id.toString())
                onZooketItemClickListener.onBannerClick(listBanner, "banner", adapterPosition, -1)
            }

            // Height is the screen width less the 20dp side margin, times the item's ratio, which
            // defaults to one third. For example, at 1080px wide with a 60px margin, (1080 − 60) ×
            // 1/3 gives 340px.
            val ratio = singleBannerItem.data?.getRatio() ?: (1f / 3f)
            val windowWidth = MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(20f)
            setItemHeight((windowWidth * ratio).toInt())
        }
    }

    class BannerSliderViewHolder(
        view: View,
        context: Activity,
        onZooketItemClickListener: OnZooketItemClickListener,
        analyticsHelper: AnalyticsHelper
    ) :
        ZooketBaseViewHolder(view) {
        var rclBanners: RecyclerView = view.findViewById(R.id.rclBanners)
        var indicator: ScrollingPagerIndicator = view.findViewById(R.id.indicator)
        /**
         * The pager snap helper lets the list stop on one banner at a time, and the indicator
         * tracks those pages.
         */
        val snapHelper = PagerSnapHelper()
        /**
         * The inner adapter holds this same list, so bind has to clear and refill it in place;
         * assigning a new list would leave the inner adapter showing old banners.
         */
        var bannerSliders: ArrayList<ListBanner> = ArrayList()
        var bannerSliderAdapter: ZooketBannerSliderAdapter? = null

        init {
            bannerSliderAdapter = ZooketBannerSliderAdapter(
                context,
                bannerSliders,
                onZooketItemClickListener,
                analyticsHelper
            )
            // A horizontal layout with reverseLayout set to true, so the first banner sits at the
            // right edge.
            rclBanners.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
            rclBanners.adapter = bannerSliderAdapter

            //attach the page indicator and the snap helper to the banner list
            indicator.attachToRecyclerView(rclBanners)
            snapHelper.attachToRecyclerView(rclBanners)
        }

        override fun bind(zooketItem: ZooketItem) {
            zooketItem as ZooketItemBannerSlider
            bannerSliders.clear()
            bannerSliders.addAll(zooketItem.data.banners ?: ArrayList())
            bannerSliderAdapter?.setRatio(zooketItem.data.ratio)
            // The parent position is captured at bind time and passed on, presumably so clicks
            // inside the slider can report which row they came from.
            bannerSliderAdapter?.setParentPosition(adapterPosition)
            bannerSliderAdapter?.notifyDataSetChanged()
        }
    }

    class CategoriesViewHolder(
        view: View,
        val context: Activity,
        onZooketItemClickListener: OnZooketItemClickListener,
        analyticsHelper: AnalyticsHelper,
        val orderManager: ObservableOrderManager
    ) :
        ZooketBaseViewHolder(view) {

        var itemType_zooketCategory_rcCategoryList: RecyclerView =
            view.findViewById(R.id.itemType_zooketCategory_rcCategoryList)
        var itemType_zooketCategory_txtTitle: LocaleAwareTextView =
            view.findViewById(R.id.itemType_zooketCategory_txtTitle)
        val categories: ArrayList<ZooketCategory> = ArrayList()
        var catAdapter: ZooketCategoriesAdapter? = null

        init {
            catAdapter = ZooketCategoriesAdapter(
                context,
                categories,
                onZooketItemClickListener,
                analyticsHelper,
                orderManager
            )
            itemType_zooketCategory_rcCategoryList.adapter = catAdapter
        }

        /**
         * The cast throws if a type-10 item is not a ZooketItemCategories.
         */
        override fun bind(zooketItem: ZooketItem) {
            zooketItem as ZooketItemCategories

            // When the title fails the check, its text is cleared and the view is hidden, so a
            // recycled holder does not show an older title.
            if (ValidatorHelper.isValidString(zooketItem.data.title)) {
                itemType_zooketCategory_txtTitle.text = zooketItem.data.title
                itemType_zooketCategory_txtTitle.visibility = View.VISIBLE
            } else {
                itemType_zooketCategory_txtTitle.text = ""
                itemType_zooketCategory_txtTitle.visibility = View.GONE
            }

            categories.clear()
            categories.addAll(zooketItem.data.items ?: ArrayList())
            // A new grid layout manager is set on every bind so that the column count follows this
            // item's perRow.
            itemType_zooketCategory_rcCategoryList.layoutManager = RtlGridLayoutManager(context, zooketItem.data.perRow)
            catAdapter?.setParentPosition(adapterPosition)
            catAdapter?.notifyDataSetChanged()
        }
    }

    class BannerListViewHolder(
        view: View,
        val context: Activity,
        onZooketItemClickListener: OnZooketItemClickListener,
        analyticsHelper: AnalyticsHelper
    ) :
        ZooketBaseViewHolder(view) {
        var rclBanners: RecyclerView = view.findViewById(R.id.rclBanners)
        var txtTitle: LocaleAwareTextView = view.findViewById(R.id.txtTitle)
        /**
         * Shared with bannerListAdapter in the same way as the slider list, so it is refilled in
         * place.
         */
        val banners: ArrayList<ListBanner> = ArrayList()
        var bannerListAdapter: ZooketBannerListAdapter? = null

        init {
            bannerListAdapter = ZooketBannerListAdapter(
                context,
                banners,
                onZooketItemClickListener,
                analyticsHelper
            )
            rclBanners.adapter = bannerListAdapter
        }

        override fun bind(zooketItem: ZooketItem) {
            zooketItem as ZooketItemBannerList
            if (ValidatorHelper.isValidString(zooketItem.data.title)) {
                txtTitle.text = zooketItem.data.title
                txtTitle.visibility = View.VISIBLE
            } else {
                txtTitle.visibility = View.GONE
            }
            banners.clear()
            banners.addAll(zooketItem.data.items ?: ArrayList())
            // perRow becomes the span count. GridLayoutManager rejects a span count below 1, so
            // perRow must be at least 1.
            rclBanners.layoutManager = GridLayoutManager(context, zooketItem.data.perRow)
            bannerListAdapter?.setParentPosition(adapterPosition)
            bannerListAdapter?.notifyDataSetChanged()
        }
    }

    class ProductListViewHolder(
        view: View,
        context: Activity,
        val onZooketItemClickListener: OnZooketItemClickListener,
        val analyticsHelper: AnalyticsHelper,
        orderManager: ObservableOrderManager,
        basket: Basket,
        currentBasketAction: BasketAction?,
        private val onProductListMoreListener: (ZooketItemProductList.ZooketItemProductListData, Int, String) -> Unit
    ) :
        ZooketBaseViewHolder(view),
        ProductListHolder {
        /**
         * A lazy-loading list whose load listener, set in bind, asks for the next page.
         */
        var rclProducts: LazyLoaderRecyclerView = view.findViewById(R.id.rclProducts)
        var txtItemTitle: LocaleAwareTextView = view.findViewById(R.id.txtItemTitle)
        var item_ZooketProductList_lytMore: ViewGroup = view.findViewById(R.id.item_ZooketProductList_lytMore)
        var products = ArrayList<Food>()
        var proAdapter: ZooketProductListAdapter? = null

        init {
            // Same right-to-left horizontal layout as the banner slider. The false passed to
            // ZooketProductListAdapter is where the fancy holder passes true.
            rclProducts.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
            proAdapter = ZooketProductListAdapter(
                context,
                products,
                onZooketItemClickListener,
                false,
                basket,
                currentBasketAction,
                orderManager,
                analyticsHelper
            )
            rclProducts.adapter = proAdapter
        }

        override fun bind(zooketItem: ZooketItem) {
            zooketItem as ZooketItemProductList
            products.clear()
            products.addAll(zooketItem.data.items ?: ArrayList())
            with(proAdapter) {
                this?.notifyDataSetChanged()
                this?.setProductListId(zooketItem.id.toString())
                this?.setParentPosition(adapterPosition)
            }
            txtItemTitle.text = zooketItem.data.title
            // The "more" area is shown when either deepLink or link is set, but a click only opens
            // something when deepLink is non-empty. With only link set, a click just logs the
            // analytics event.
            if (zooketItem.data.deepLink.isNullOrEmpty() && zooketItem.data.link.isNullOrEmpty())
                item_ZooketProductList_lytMore.toGone()
            else
                item_ZooketProductList_lytMore.toVisible()

            item_ZooketProductList_lytMore.setOnClickListener {
                analyticsHelper.setEvent("on zooket more product list click", zooketItem.id.toString())
                if (!zooketItem.data.deepLink.isNullOrEmpty())
                    onZooketItemClickListener.onProductListLoadMoreClick(
                        zooketItem.data.deepLink!!,
                        zooketItem.id.toString(),
                        adapterPosition
                    )
            }

            // Replaced on each bind so that it refers to the current item. Paging is requested
            // only when the item has a deepLink, with "list_pagination" as the source tag.
            rclProducts.setOnLoadListener {
                if (!zooketItem.data.deepLink.isNullOrEmpty()) {
                    onProductListMoreListener(zooketItem.data, zooketItem.id, "list_pagination")
                }
            }
        }

        /**
         * Forwards the Boolean payload from notifyLoadMoreList to the inner adapter.
         */
        fun changeRecyclerLoading(isLoadingList: Boolean) {
            proAdapter?.setIsLoading(isLoadingList)
        }

        /**
         * Forwards the action to the inner product adapter so it can update its rows without the
         * outer row being rebound.
         */
        override fun onBasketAction(basketAction: BasketAction?) {
            if (rclProducts.adapter is ZooketProductListAdapter)
                (rclProducts.adapter as ZooketProductListAdapter).notifyProductAction(basketAction)
        }
    }

    class FancyProductListViewHolder(
        context: Activity,
        view: View,
        onZooketItemClickListener: OnZooketItemClickListener,
        analyticsHelper: AnalyticsHelper,
        orderManager: ObservableOrderManager,
        basket: Basket,
        currentBasketAction: BasketAction?,
        val onProductListMoreListener: (ZooketItemProductList.ZooketItemProductListData, Int, String) -> Unit
    ) :
        ZooketBaseViewHolder(view),
        ProductListHolder {
        /**
         * The layout id is shared with the plain product list, so lazy loading and the basket
         * checks work the same way here.
         */
        val item_zooketFancyProduct_rcProductList = view.findViewById<LazyLoaderRecyclerView>(R.id.rclProducts)
        val item_zooketFancyProduct_txtProductList =
            view.findViewById<TextView>(R.id.item_zooketFancyProduct_txtProductList)
        val item_zooketFancyProduct_lytMain = view.findViewById<RelativeLayout>(R.id.item_zooketFancyProduct_lytMain)
        var products = ArrayList<Food>()
        var productAdapter: ZooketProductListAdapter? = null
        /**
         * Kept so that the next bind can remove this listener before adding a new one.
         */
        private var titleScrollListener: RecyclerView.OnScrollListener? = null

        init {
            item_zooketFancyProduct_rcProductList.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)

            productAdapter = ZooketProductListAdapter(
                context,
                products,
                onZooketItemClickListener,
                true,
                basket,
                currentBasketAction,
                orderManager,
                analyticsHelper
            )
            item_zooketFancyProduct_rcProductList.adapter = productAdapter
        }

        override fun bind(zooketItem: ZooketItem) {
            zooketItem as ZooketItemProductList

            // From API 24 the title HTML is parsed with the legacy mode flag; earlier versions use
            // the one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                item_zooketFancyProduct_txtProductList.text =
                    Html.fromHtml(zooketItem.data.title, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                item_zooketFancyProduct_txtProductList.text = Html.fromHtml(zooketItem.data.title)
            }

            // The background is set only when a colour string is present, so with none the view
            // keeps whatever background it already had. A fixed fallback colour is passed for when
            // the string can't be parsed.
            if (!zooketItem.data.backgroundColor.isNullOrBlank()) {
                item_zooketFancyProduct_lytMain.setBackgroundColor(
                    Utils.tryParseColor(
                        zooketItem.data.backgroundColor,
                        Color.parseColor("#79bddc")
                    )
                )
            }

            // Same rule for the title text colour, with white as the fallback.
            if (!zooketItem.data.color.isNullOrBlank()) {
                val color = Utils.tryParseColor(
                    zooketItem.data.color,
                    Color.parseColor("#ffffff")
                )
                item_zooketFancyProduct_txtProductList.setTextColor(color)
            }

            products.clear()
            products.addAll(zooketItem.data.items ?: ArrayList())
            with(productAdapter) {
                this?.setProductListId(zooketItem.id.toString())
                this?.setParentPosition(adapterPosition)
                this?.notifyDataSetChanged()
            }
            // The counter is local to this bind, so each rebind starts counting scroll from zero.
            // Removing the old listener first keeps exactly one fade listener on the list. Without
            // that, old listeners with stale totals would keep changing the title alpha.
            var overallXScroll = 0.0f
            titleScrollListener?.let { item_zooketFancyProduct_rcProductList.removeOnScrollListener(it) }
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // dx is summed with its sign and turned into dp before calculateAlpha, which
                    // takes the absolute value, so scrolling back toward the start fades the title
                    // back in.
                    overallXScroll += dx
                    item_zooketFancyProduct_txtProductList.alpha =
                        calculateAlpha(MyApplication.convertPixelsToDp(overallXScroll))
                }
            }
            titleScrollListener = scrollListener
            item_zooketFancyProduct_rcProductList.addOnScrollListener(scrollListener)

            // Like the plain list, paging only happens with a deepLink, but the source tag here is
            // "fancy_list_pagination".
            item_zooketFancyProduct_rcProductList.setOnLoadListener {
                if (!zooketItem.data.deepLink.isNullOrEmpty()) {
                    onProductListMoreListener(zooketItem.data, zooketItem.id, "fancy_list_pagination")
                }
            }
        }

        /**
         * Fades linearly over 130dp of scroll, in either direction. At 65dp, 65/130 = 0.5 and the
         * alpha is 0.5. At 130dp it is 0. At 200dp the ratio is about 1.54, which is above 1, so
         * the alpha is 0.
         */
        fun calculateAlpha(overallXScroll: Int): Float {
            val alpha = abs((overallXScroll.toFloat()) / (130)) //fades the title out as the list scrolls
            return if (alpha > 1) 0f else (1 - alpha)
        }

        /**
         * Same loading forward as in the plain list holder.
         */
        fun changeRecyclerLoading(isLoadingList: Boolean) {
            productAdapter?.setIsLoading(isLoadingList)
        }

        /**
         * The type check happens at call time, so the action is dropped if the list's adapter has
         * been replaced.
         */
        override fun onBasketAction(basketAction: BasketAction?) {
            if (item_zooketFancyProduct_rcProductList.adapter is ZooketProductListAdapter)
                (item_zooketFancyProduct_rcProductList.adapter as ZooketProductListAdapter).notifyProductAction(basketAction)
        }
    }
}
