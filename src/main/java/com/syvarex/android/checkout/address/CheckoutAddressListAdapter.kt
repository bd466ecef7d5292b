/*
 * Shows a RecyclerView list of delivery addresses, each with its text, a formatted delivery fee
 * and edit or delete buttons. Company addresses show a discount percentage instead of the edit and
 * delete actions. In pick mode the row matching selectedAddressId gets a green tick, green border
 * and dark text, and addresses that are not delivering lose all actions when the list is an
 * order-address picker. Clicks on the row, edit and delete buttons go through one debounced
 * listener to the OnAddressClickListener, and getSelectedAddress maps the stored id back to an
 * Address.
 */
package com.syvarex.android.checkout.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.R
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.interfaces.OnAddressClickListener
import com.syvarex.android.model.Address
import com.syvarex.android.view.DelayedOnClickListener
import com.syvarex.android.view.LocaleAwareTextView

class CheckoutAddressListAdapter(@JvmField var context: Context, @JvmField var addresses: ArrayList<Address>, @JvmField protected var onPickMode: Boolean, @JvmField var orderAddressPicker: Boolean, @JvmField protected var onAddressClickListener: OnAddressClickListener) : RecyclerView.Adapter<CheckoutAddressListAdapter.ViewHolder>() {
    @JvmField
    protected var selectedPosition = -1
    /**
     * -1 means nothing selected; with -2 and an empty list the previous value is kept instead of
     * being overwritten.
     */
    var selectedAddressId = -1
        set(selectedAddressId) {
            // -2 selects the first address in the list
            if (selectedAddressId == -2) {
                if (addresses.size > 0)
                    field = addresses[0].getAddressId()
            } else field = selectedAddressId
        }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var lableAddress: LocaleAwareTextView = view.findViewById(R.id.lable_address_text)
        internal var voucherAddress: LocaleAwareTextView = view.findViewById(R.id.voucher_address_text)
        internal var txtAddress: LocaleAwareTextView = view.findViewById(R.id.address_text)
        internal var priceAddress: LocaleAwareTextView = view.findViewById(R.id.txtPrice)
        internal var deleteAddress: ImageView = view.findViewById(R.id.remove_address)
        internal var selectedAddress: ImageView = view.findViewById(R.id.select_address_toggle)
        internal var editAddress: ImageView = view.findViewById(R.id.edit_address)
        internal var container: ViewGroup = view.findViewById(R.id.container)

    }

    /**
     * Sets all three action views explicitly in both branches so a recycled holder never keeps a
     * previous row's visibility.
     */
    private fun bindCompanyState(holder: ViewHolder, address: Address) {
        if (address.isCompany) {
            holder.deleteAddress.visibility = View.GONE
            holder.editAddress.visibility = View.GONE
            holder.voucherAddress.visibility = View.VISIBLE
            // For example a discount of 10 is shown as "10 %".
            holder.voucherAddress.text = address.companyDiscount.toString() + " %"
        } else {
            holder.deleteAddress.visibility = View.VISIBLE
            holder.editAddress.visibility = View.VISIBLE
            holder.voucherAddress.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    /**
     * Linear scan returning the first address whose id matches, or null when none does, such as
     * for the default -1.
     */
    fun getSelectedAddress():Address?{
        for (address in addresses) {
            if (address.addressId == selectedAddressId) {
                return address
            }
        }
        return null
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val address = addresses[position]
        holder.txtAddress.text = address.address
        // The fee is formatted by NumberHelper and followed by the currency string.
        holder.priceAddress.text = NumberHelper.with().formattedPersianNumber(address.deliveryFee) + " " + context.getString(R.string.toman)
        // One listener serves all three views and dispatches on the clicked view's id, each branch
        // passing the address bound at this position.
        val clickListener: View.OnClickListener = object : DelayedOnClickListener() {
            override fun onSingleClick(view: View) {
                when (view.id) {
                    R.id.container -> onAddressClickListener.onItemSelect(address)
                    R.id.edit_address -> onAddressClickListener.onEditButtonClick(address)
                    R.id.remove_address -> onAddressClickListener.onDeleteButtonClick(address)
                }
            }
        }
        holder.container.setOnClickListener(clickListener)
        holder.deleteAddress.setOnClickListener(clickListener)
        holder.editAddress.setOnClickListener(clickListener)
        // Applied before the pick-mode check so rows outside pick mode still get the
        // company-dependent visibility.
        bindCompanyState(holder, address)
        if (onPickMode) {
            // In an order-address picker, an address that is not delivering shows no discount,
            // edit or delete controls.
            if (!address.isDelivering && orderAddressPicker) {
                holder.voucherAddress.visibility = View.GONE
                holder.deleteAddress.visibility = View.GONE
                holder.editAddress.visibility = View.GONE

            } else bindCompanyState(holder, address)
            // The selection styling is applied only in pick mode, and both branches set the tick,
            // text color and border.
            if (address.addressId == selectedAddressId) {
                holder.selectedAddress.setImageResource(R.drawable.svg_tic_green)
                holder.txtAddress.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkInput))
                holder.container.background = ContextCompat.getDrawable(context, R.drawable.shape_border_rectangle_green)
            } else {
                holder.container.background = ContextCompat.getDrawable(context, R.drawable.shape_border_rectangle)
                holder.selectedAddress.setImageResource(R.drawable.ic_svg_tic_place)
                holder.txtAddress.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the view itself, while the parent
        // still supplies layout params.
        val v = layoutInflater.inflate(R.layout.new_address_item, parent, false)
        return ViewHolder(v)
    }

}
