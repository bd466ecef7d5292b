/*
 * Shows banks as selectable rows, each with its title and a logo loaded by Picasso, and marks
 * exactly one row with a green border and tick. The chosen row is tracked by index in
 * selectedPosition, which starts at 0, so the first bank appears selected before the user does
 * anything. A tap reports the bank and its index to the listener, moves the selection and redraws
 * every row. selectedBank lets outside code move the selection by bank code.
 */
package com.syvarex.android.checkout.bank

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.model.Bank
import com.syvarex.android.view.LocaleAwareTextView

class CheckoutBanksAdapter(private val banks: ArrayList<Bank>, private val onBankClick: OnBankClickListener) : RecyclerView.Adapter<CheckoutBanksAdapter.ViewHolder>() {
    /**
     * Index of the highlighted row; with an empty list no row matches it, so nothing is
     * highlighted.
     */
    private var selectedPosition = 0
    private lateinit var mContext: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // onBindViewHolder reads mContext for drawables; RecyclerView creates a holder before
        // binding it, so the lateinit field is set before first use.
        mContext = parent.context
        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = layoutInflater.inflate(R.layout.checkout_bank_items, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtBankName.text = banks[position].getBankTitle()

        Picasso.get().load(banks[position].image).fit().into(holder.imgBankLogo)
        // Only the row equal to selectedPosition gets the green pair; every other row is reset to
        // the plain pair, because recycled views keep their old drawables.
        if (position == selectedPosition) {
            holder.rltContainer.background = ContextCompat.getDrawable(mContext, R.drawable.shape_border_rectangle_green)
            holder.selectedPlace.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_tic_checkout_green))
        } else {
            holder.rltContainer.background = ContextCompat.getDrawable(mContext, R.drawable.shape_border_rectangle)
            holder.selectedPlace.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_svg_tic_place))
        }
        // The listener fires before selection moves, then notifyDataSetChanged rebinds all rows so
        // the old row loses its highlight and each listener picks up its row's current position.
        holder.itemView.setOnClickListener { v ->
            onBankClick.onItemSelect(banks[position], position)
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return banks.size
    }

    /**
     * Selects the first bank whose code equals the argument; e.g. with codes A, B, C and "B",
     * selectedPosition becomes 1. If nothing matches, the selection stays and no redraw happens.
     */
    fun selectedBank(bank: String) {
        for (i in 0 until banks.size) {
            if (banks[i].getBankCode()==bank) {
                selectedPosition = i
                notifyDataSetChanged()
                break
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rltContainer: RelativeLayout
        val selectedPlace: ImageView
        val txtBankName: LocaleAwareTextView
        val imgBankLogo: ImageView

        init {
            rltContainer = itemView.findViewById(R.id.rltContainer)
            selectedPlace = itemView.findViewById(R.id.selected_place)
            txtBankName = itemView.findViewById(R.id.txtBankName)
            imgBankLogo = itemView.findViewById(R.id.imgBankLogo)
        }
    }

}
