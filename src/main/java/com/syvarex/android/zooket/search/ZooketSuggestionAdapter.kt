/*
 * Shows suggestion strings in a RecyclerView, inflating one row layout per item. A single
 * adapter-wide flag makes every row show either a history icon or a search icon. Tapping a row
 * passes its text to the callback given at construction.
 */
package com.syvarex.android.zooket.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.view.LocaleAwareTextView

class ZooketSuggestionAdapter(
    val context : Context ,
    var suggestionTitles : ArrayList<String> = ArrayList(),
    val onSuggestionClickListener : (q : String) -> Unit ) : RecyclerView.Adapter<ZooketSuggestionAdapter.ViewHolder>() {

    /**
     * Defaults to history rows; changing it doesn't notify the adapter, so rows already bound keep
     * their old icon until rebound.
     */
    private var historySuggest = true

    fun setHistorySuggest(isHistorySuggest: Boolean) {
        historySuggest = isHistorySuggest
    }

    override fun getItemCount(): Int {
       return suggestionTitles.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list is read at bind time, so replacing or editing suggestionTitles needs a notify
        // call before visible rows refresh.
        val title = suggestionTitles[position]
        holder.bind(title,historySuggest,onSuggestionClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_main_page_auto_conmplete, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder (view : View) : RecyclerView.ViewHolder(view){
        val suggestionTitleTxt : LocaleAwareTextView = view.findViewById(R.id.txtLabel)
        val suggestionIcon : ImageView = view.findViewById(R.id.imgIcon)
        val lnlTextAndIconContainer : LinearLayout = view.findViewById(R.id.lnlTextAndIconContainer)
        fun bind(suggestionTitle : String,isHistorySuggest: Boolean, onSuggestionClickListener : (q : String) -> Unit): Unit {
            suggestionTitleTxt.text = suggestionTitle

            if(isHistorySuggest) {
                suggestionIcon.setImageResource(R.drawable.svg_search_history)

            } else {
                suggestionIcon.setImageResource(R.drawable.svg_filter_search_gray)

            }

            // The listener is reset on every bind, so a recycled row reports its current title,
            // and taps anywhere on the container count.
            lnlTextAndIconContainer.setOnClickListener {
                onSuggestionClickListener(suggestionTitle)
            }

        }
    }
}
