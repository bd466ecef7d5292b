/*
 * Shows baskets as expandable cards, each with vendor title and logo, an optional address,
 * optional preorder text and a nested product list built by BasketProductsAdapter.
 * selectedPosition tracks the one card treated as expanded. A click collapses the previous card
 * through the attached RecyclerView and expands the clicked one, and bind restores that state
 * without animation when holders are recycled. The complete-order and delete areas pass the card's
 * basket to the listener.
 */
package com.syvarex.android.main.basket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.model.Basket
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.expandable.ExpandableLayout

import timber.log.Timber

class BasketsAdapter(private val context: Context, private val baskets: ArrayList<Basket>, private val listener: OnBasketsListSelectListener) : RecyclerView.Adapter<BasketsAdapter.ViewHolder>() {

    /**
     * -1 matches no adapter position because positions start at 0, so it means no card is
     * expanded.
     */
    private val noSelectedPosition = -1
    private var selectedPosition = noSelectedPosition
    /**
     * Set in onAttachedToRecyclerView; onClick reads it, so the adapter must be attached before
     * any card click arrives.
     */
    private lateinit var mRecyclerView: RecyclerView


    override fun getItemCount(): Int {
        return baskets.size
    }


    /**
     * Keeps the host list so that a click on one card can find another card's holder and collapse
     * it.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
        this.mRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val basket = baskets[position]
        holder.bind(basket)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = mInflater.inflate(R.layout.recycler_view_baskets_list, parent, false)
        return ViewHolder(view)
    }

    /** *********************************************************************************************
     * Holder
     ********************************************************************************************* */

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {

        private val vendorTitle: LocaleAwareTextView = view.findViewById(R.id.item_basket_list_txtVendorTitle)
        private val addressText: LocaleAwareTextView = view.findViewById(R.id.item_basket_list_address)
        private val vendorLogo: ImageView = view.findViewById(R.id.item_basket_list_imgVendorLogo)
        private val deleteButton: LinearLayout = view.findViewById(R.id.item_basket_list_imgDelete)
        private val itemsList : RecyclerView = view.findViewById(R.id.item_basket_list_rclItems)
        private val completeOrderLayout : ViewGroup = view.findViewById(R.id.item_basket_list_lytCompleteOrder)

        private val preorderLayout : LinearLayout = view.findViewById(R.id.item_basket_list_lytPreorder)
        private val preorderText : LocaleAwareTextView = view.findViewById(R.id.item_basket_list_txtPreorder)

        private val addressLayout : LinearLayout = view.findViewById(R.id.item_basket_list_address_lyt)
        private val expandableLayout: ExpandableLayout = view.findViewById(R.id.item_basket_list_expandable_layout)


        /**
         * Runs once per holder rather than on every bind: the nested list gets its layout manager
         * and the whole card becomes the click target.
         */
        init {
            this.itemsList.layoutManager = LinearLayoutManager(context)
            itemView.setOnClickListener(this)
        }

        fun bind(basket: Basket) {
            // The listener and collapse height are set again on each bind because a recycled
            // holder may last have shown a different basket.
            expandableLayout.setOnExpansionUpdateListener(this)
            // For example, a basket with 5 items gets collapse height 165, while one with 4 items
            // gets 0.
            if (basket.items.size > 4) {
                expandableLayout.setCollapseHeight(165)
            } else {
                expandableLayout.setCollapseHeight(0)
            }
            // Expansion comes from selectedPosition rather than the holder's last state, and
            // animation is off so scrolling does not replay it.
            val isSelected = adapterPosition == selectedPosition
            expandableLayout.setExpanded(isSelected, false)
            vendorTitle.text = basket.vendor?.title
            // The placeholder is set first so a recycled holder does not show the previous
            // vendor's logo while Picasso loads the new one.
            vendorLogo.setImageResource(R.drawable.svg_ph_food)
            if (basket.selectedAddress != null) {
                addressLayout.visibility = View.VISIBLE
                addressText.text = basket.selectedAddress?.address
            } else {
                addressLayout.visibility = View.GONE
            }
            // An empty result from printPreOrder means there is no preorder, so the row is hidden.
            if (basket.printPreOrder(context) != "") {
                preorderLayout.visibility = View.VISIBLE
                preorderText.setText(basket.printPreOrder(context), TextView.BufferType.SPANNABLE)
            } else {
                preorderLayout.visibility = View.GONE
            }
            Picasso
                    .get()
                    .load(basket.vendor?.logo)
                    .into(vendorLogo)

            // Both listeners are reassigned on every bind so they capture the basket now shown,
            // not one from an earlier use of this holder.
            completeOrderLayout.setOnClickListener { listener.onItemSelect(basket) }
            deleteButton.setOnClickListener { listener.onDeleteSelect(basket) }

            itemsList.adapter = BasketProductsAdapter(context, basket)

        }

        /** *********************************************************************************************
         * Click methods
         ********************************************************************************************* */
        override fun onClick(v: View?) {
            // For example, with card 2 expanded, clicking card 5 collapses holder 2 if it is on
            // screen, expands card 5 and sets selectedPosition to 5. Clicking card 5 again
            // collapses it here and resets to -1. If card 2 is off screen, no holder is found, and
            // it is bound collapsed when it returns.
            val holder: ViewHolder? = mRecyclerView.findViewHolderForAdapterPosition(selectedPosition) as? ViewHolder
            holder?.expandableLayout?.collapse()

            selectedPosition = if (adapterPosition == selectedPosition) {
                noSelectedPosition
            } else {
                expandableLayout.expand()
                adapterPosition
            }
        }

        /**
         * Logs each state change of this card's expandable area; nothing else reacts to it.
         */
        override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
            Timber.e("ExpandableLayout State: $state")
        }
    }

}
