/*
 * Shows past orders as cards in a RecyclerView, with at most one card expanded at a time. Each
 * ViewHolder.bind fills one ReorderInfo's card: vendor name, date and time, formatted total,
 * address, logo, review area, and a nested product list with its own ReorderProductListAdapter.
 * Taps on the price row go to onClick. onClick collapses the previously selected card through the
 * RecyclerView kept from onAttachedToRecyclerView and records selectedPosition, which bind reads
 * to restore recycled cards. Reorder, item and review taps are passed to the
 * OnReorderListSelectListener.
 */
package com.syvarex.android.main.reorder.reorder

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.model.ProductInfo
import com.syvarex.android.model.ReorderInfo
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.Rate
import com.syvarex.android.view.expandable.ExpandableLayout
import timber.log.Timber

class RecyclerViewReorderAdapter(private val orderInfoList : ArrayList<ReorderInfo>, private val onReorderListSelectListener: OnReorderListSelectListener) : RecyclerView.Adapter<RecyclerViewReorderAdapter.ViewHolder>() {

    /**
     * Marks that no card is expanded; selectedPosition starts at this value, so every card first
     * binds collapsed.
     */
    private val noSelectedPosition = -1
    private var selectedPosition = -1
    /**
     * Set in onCreateViewHolder and read in bind, which only runs on holders created there.
     */
    private lateinit var context: Context
    private lateinit var mRecyclerView: RecyclerView

    override fun getItemCount(): Int {
        return orderInfoList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_reorder_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener{
        internal var cardView: CardView = view.findViewById(R.id.item_reorder_list_cardView)
        private val reorderLayout: LinearLayout = view.findViewById(R.id.item_reorder_list_lnlReorder)
        internal var lnlContainer: LinearLayout = view.findViewById(R.id.item_reorder_list_lnlContainer)
        internal var txtName: LocaleAwareTextView = view.findViewById(R.id.item_reorder_list_txtName)
        internal var txtTime: LocaleAwareTextView = view.findViewById(R.id.item_reorder_list_txtTime)
        private val totalPriceView: LocaleAwareTextView = view.findViewById(R.id.item_reorder_list_txtTotalPrice)
        private val addressView: LocaleAwareTextView = view.findViewById(R.id.item_reorder_list_address)
        private val productListContainer: LinearLayout = view.findViewById(R.id.item_reorder_list_product_list_container)
        private val totalPriceContainer: LinearLayout = view.findViewById(R.id.item_reorder_list_total_price_container)
        private val productRecyclerView: RecyclerView = view.findViewById(R.id.item_reorder_list_productRecyclerView)
        internal var imgThumbnail: ImageView = view.findViewById(R.id.item_reorder_list_imgThumbnail)
        private val expandableLayout: ExpandableLayout = view.findViewById(R.id.item_reorder_list_expandable_layout)
        private val sendReviewContainer: LinearLayout = view.findViewById(R.id.item_reorder_list_sendReview)
        private val reviewText: LocaleAwareTextView = view.findViewById(R.id.txtReview)
        private val reviewRate: Rate = view.findViewById(R.id.rateReview)
        private val reviewButton: LocaleAwareTextView = view.findViewById(R.id.btnReview)
        private val reviewArrowImage: ImageView = view.findViewById(R.id.btnReviewArrow)

        fun bind(position: Int) {
            val info = orderInfoList[position]
            expandableLayout.setOnExpansionUpdateListener(this)
            totalPriceContainer.setOnClickListener(this)
            // Orders with more than three products get a collapsed height of 115; three or fewer
            // collapse to 0.
            if (info.products.size > 3){
                expandableLayout.collapseHeight = 115
            } else {
                expandableLayout.collapseHeight = 0
            }
            val selected = position == selectedPosition
            productListContainer.isSelected = selected
            totalPriceContainer.isSelected = selected
            // The expanded state comes from selectedPosition rather than from the view, so a
            // recycled card left expanded by another order is reset here.
            expandableLayout.setExpanded(selected, false)
            // These lambdas capture this bind's info, so they are replaced on every bind and never
            // point at a recycled card's old order.
            reorderLayout.setOnClickListener {
                onReorderListSelectListener.onReorderSelect(info)
            }
            lnlContainer.setOnClickListener {
                onReorderListSelectListener.onItemSelect(info)
            }
            productRecyclerView.layoutManager = LinearLayoutManager(context)
            productRecyclerView.setHasFixedSize(true)
            productRecyclerView.isNestedScrollingEnabled = false
            val listProduct: ArrayList<ProductInfo> = info.listProduct

            productRecyclerView.adapter = ReorderProductListAdapter(context, listProduct)

            val vendorName = info.vendorTitle
            txtName.text = vendorName
            val orderDate = info.date
            // BufferType.SPANNABLE makes getText return a Spannable, which the cast below relies
            // on.
            txtTime.setText(info.date + " | " + info.time, TextView.BufferType.SPANNABLE)
            val spannable = txtTime.text as Spannable
            val grayColor = Color.parseColor("#969696")
            // Only the separator is greyed. For a 10-character date, the text is date, space, bar,
            // space, time, so the span runs from 11 to 12 and covers just the bar.
            spannable.setSpan(ForegroundColorSpan(grayColor), orderDate.length + 1, orderDate.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val price = NumberHelper.with().formattedPersianNumber(info.totalPrice.toString())
            totalPriceView.text = price
            val orderAddress = info.orderAddress
            // A null orderAddress sets null text, which clears the previous card's address.
            addressView.text = orderAddress?.getAddress()

            // A reviewed order shows the submitted-review text and its rating, with the send
            // button hidden; otherwise showReview decides whether the prompt appears.
            if (info.reviewed){
                sendReviewContainer.visibility = View.VISIBLE
                reviewButton.visibility = View.GONE
                reviewArrowImage.visibility = View.GONE
                reviewRate.visibility = View.VISIBLE
                reviewText.text = context.getString(R.string.submitedReviewText)
                info.rate.let {
                    // A missing rate is shown as 0.
                    if (it == null){
                        reviewRate.setText(0F)
                    } else {
                        reviewRate.setText(it.toDouble().toFloat())
                    }
                }
            } else {
                // Only true shows the send-review prompt; null and false both hide the whole
                // review container.
                when (info.showReview) {
                    null ->
                        sendReviewContainer.visibility = View.GONE
                    true -> {
                        sendReviewContainer.visibility = View.VISIBLE
                        reviewText.text = context.getString(R.string.submitReviewText)
                        reviewButton.visibility = View.VISIBLE
                        reviewArrowImage.visibility = View.VISIBLE
                        reviewButton.setOnClickListener {
                            onReorderListSelectListener.onSendReview(info)
                        }
                        reviewRate.visibility = View.GONE
                    }
                    else -> {
                        sendReviewContainer.visibility = View.GONE
                    }
                }
            }
            // The placeholder is set first so a recycled card does not keep the previous vendor's
            // logo while Picasso loads this one.
            imgThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_ph_snappfood))

            Picasso.get()
                .load(info.vendorLogo)
                .transform(ImageLoader.getRoundedTransformation(2))
                .into(imgThumbnail)

        }

        override fun onClick(view: View) {
            // This is null when nothing is selected or the old card is off screen. An off-screen
            // card is collapsed later by bind, because selectedPosition will no longer match it.
            val hasOldItem = mRecyclerView.findViewHolderForAdapterPosition(selectedPosition) as? ViewHolder
            if (hasOldItem is ViewHolder) {
                hasOldItem.totalPriceContainer.isSelected = false
                hasOldItem.expandableLayout.collapse()
            }
            val clickedPosition = adapterPosition
            // A second tap on the expanded card only collapses it (done above) and clears the
            // selection. For example, with selectedPosition 2, tapping card 5 collapses 2, expands
            // 5 and stores 5; tapping 5 again leaves every card collapsed and stores -1.
            if (clickedPosition == selectedPosition) {
                selectedPosition = noSelectedPosition
            } else {
                totalPriceContainer.isSelected = true
                expandableLayout.expand()
                selectedPosition = clickedPosition
            }
        }

        override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
            // Every expansion update is logged at error level; nothing else reacts to expansion
            // progress.
            Timber.e("ExpandableLayout State: $state")
        }
    }

}
