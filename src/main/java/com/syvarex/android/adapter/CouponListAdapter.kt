/*
 * Lists coupons in a RecyclerView, inflating item_coupon_list for each row and showing each
 * coupon's title and description.
 */
package com.syvarex.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.R
import com.syvarex.android.model.Coupon
import com.syvarex.android.view.LocaleAwareTextView

class CouponListAdapter(val context: Context, allCoupons: MutableList<out Coupon>) : RecyclerView.Adapter<CouponListAdapter.CouponViewHolder>() {
    /**
     * Holds the same list that was passed in, not a copy. Changes the caller makes to it appear
     * only after this adapter is notified.
     */
    private val coupons: List<Coupon> = allCoupons

    /**
     * Looks up both text views once per holder, so recycling a row only needs new text.
     */
    inner class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_coupon_txtTitle = itemView.findViewById<LocaleAwareTextView>(R.id.item_coupon_txtTitle)
        val item_coupon_txtDesc = itemView.findViewById<LocaleAwareTextView>(R.id.item_coupon_txtDesc)

        fun bind(coupon: Coupon) {
            item_coupon_txtTitle.text = coupon.title
            item_coupon_txtDesc.text = coupon.descriptions
        }
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(coupons[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false)
        return CouponViewHolder(view)
    }
}
