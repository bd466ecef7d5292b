/*
 * Renders each suggestion's label as a tappable chip, green on the selected background when its
 * label is in the selected list and brown otherwise. A tap toggles the label in that list, reports
 * the suggestion to the listener and redraws every item. The list is the caller's own object, so
 * the caller sees each change. updateItem swaps in a new suggestion list and selection and rebinds
 * all rows.
 */
package com.syvarex.android.checkout.description

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.api.response.DescriptionSuggested
import com.syvarex.android.view.LocaleAwareTextView

class OrderDescriptionAdapter(private var suggested: ArrayList<DescriptionSuggested>,
                              private var selected: ArrayList<String>,
                              private val onSuggestedClickListener: OnSuggestedClickListener) : RecyclerView.Adapter<OrderDescriptionAdapter.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder; binding relies on a holder having been created
     * first, which RecyclerView does before any bind.
     */
    private lateinit var context: Context

    override fun getItemCount(): Int {
        return suggested.size
    }

    fun updateItem(suggested: ArrayList<DescriptionSuggested>, selected: ArrayList<String>) {
        this.suggested = suggested
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The label is both the chip text and the selection key, so two suggestions with the same
        // label select and deselect together.
        val suggestedLabel = suggested[position].label

        holder.suggestedTxt.setText(suggestedLabel)

        if (selected.contains(suggestedLabel)) {
            holder.suggestedTxt.setBackground(ContextCompat.getDrawable(context, R.drawable.background_description_select))
            holder.suggestedTxt.setTextColor(ContextCompat.getColor(context, R.color.colorGreen))

        } else {
            holder.suggestedTxt.setBackground(ContextCompat.getDrawable(context, R.drawable.background_description_unselect))
            holder.suggestedTxt.setTextColor(ContextCompat.getColor(context, R.color.greyish_brown))
        }

        // position is fixed when the row is bound; every toggle calls notifyDataSetChanged, so
        // rows rebind and pick up fresh positions.
        holder.suggestedTxt.setOnClickListener { view -> handleItemClick(this,suggestedLabel, position, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate(R.layout.order_description_item, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val suggestedTxt: LocaleAwareTextView = view.findViewById(R.id.suggestedTxt)

    }

    companion object {

        /**
         * Toggles the label in the shared list and calls the listener inside each branch, then
         * calls the listener once more with the same item after the branch.
         */
        fun handleItemClick(myAdapter: OrderDescriptionAdapter, suggestedLabel: String, position: Int, view: View) {

            if (myAdapter.selected.contains(suggestedLabel)) {
                myAdapter.selected.remove(suggestedLabel)
                myAdapter.onSuggestedClickListener.onSuggestedItemClick(myAdapter.suggested[position])
                myAdapter.notifyDataSetChanged()
            } else {
                myAdapter.selected.add(suggestedLabel)
                myAdapter.onSuggestedClickListener.onSuggestedItemClick(myAdapter.suggested[position])
                myAdapter.notifyDataSetChanged()
            }


            myAdapter.onSuggestedClickListener.onSuggestedItemClick(myAdapter.suggested[position])
        }
    }
}
