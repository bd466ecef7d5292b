/*
 * Lets the user write a free-text order note, prefilled from the ARG_DESCRIPTION extra, and
 * returns it to the caller as a RESULT_OK extra under the same key. Suggestions for the basket are
 * fetched through OrderDescriptionViewModel and shown as horizontal chips by
 * OrderDescriptionAdapter. Tapping a chip toggles its label in selectedLabels and adds or strips
 * its description as a separate line of the note. selectedLabels is the same list object the
 * adapter holds, so both classes read and change one shared selection. When suggestions arrive,
 * chips whose text already appears in the note are marked selected before the adapter redraws.
 */
package com.syvarex.android.checkout.description

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.api.response.DescriptionSuggested
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_order_description.*

class OrderDescriptionActivity : BaseActivity() {

    override fun getNavigationImageResource(): Int {
        return R.drawable.svg_close_gray
    }
    override fun getPageTitle(): String {
        return ""
    }
    // Copies the incoming note into description only when the extra key is present; otherwise
    // description keeps its initial value. getString can yield null, so description is nullable.
    override fun checkPassedData() {
        super.checkPassedData()
        val intent = intent
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey(ARG_DESCRIPTION))
            description = bundle.getString(ARG_DESCRIPTION)
    }

    override fun finishWithAnimation() {
        super.finishWithAnimation()
        // Logged after the parent's finish call; the event builder reads
        // observableOrderManager.restaurant with !!, so a missing restaurant throws here.
        analyticsHelper.logKeplerEvent("back") { createBackEvent(this) }
    }

    @ColorInt
    override fun getToolbarColor(): Int {
        return Color.parseColor("#FFFFFF")
    }

    // Needs viewModel set beforehand, since the lateinit field throws if initializeViewModel has
    // not run. The request is fired before the observer below is attached; LiveData keeps the last
    // posted value, so a result that arrives early is still delivered once observation starts.
    override fun initializeUiComponent() {
        super.initializeUiComponent()
        viewModel!!.getSuggestedDescription(observableOrderManager!!.basketCode)
        // Starts with the empty suggestions list, which updateItem replaces in onSuccess.
        // selectedLabels is passed by reference, so the adapter's toggles and this listener act on
        // the same list.
        val orderDescriptionAdapter = OrderDescriptionAdapter(suggestions, selectedLabels, object : OnSuggestedClickListener{
            override fun onSuggestedItemClick(descriptionSuggested: DescriptionSuggested) {
                // The direction of the toggle comes from the shared list's current content: a
                // label that is present means the chip is turned off, an absent one means it is
                // turned on.
                if (selectedLabels.contains(descriptionSuggested.label)) {
                    selectedLabels.remove(descriptionSuggested.label)

                    // Every line that is just the suggestion goes with its line break; the
                    // adapter's second notify has appended one more copy. Typed text stays.
                    act_orderDescription_edt.setText(removeSuggestionText(act_orderDescription_edt.text.toString(), descriptionSuggested.description))

                } else {
                    selectedLabels.add(descriptionSuggested.label)
                    // The first suggestion goes in alone. Later ones are appended after "\n", so
                    // each sits on its own line and the line-based removal above can find
                    // it.
                    if (act_orderDescription_edt.text.toString().length == 0) {

                        act_orderDescription_edt.setText( descriptionSuggested.description)

                    } else {

                        act_orderDescription_edt.setText(act_orderDescription_edt.text.toString() + "\n" + descriptionSuggested.description)
                    }
                }
            }
        })
        // Horizontal row of chips; stackFromEnd lays them out starting from the end edge of the
        // row.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        linearLayoutManager.stackFromEnd = true
        act_orderDescription_listSuggestion.layoutManager = linearLayoutManager
        act_orderDescription_listSuggestion.adapter = orderDescriptionAdapter

        // The text watcher is added further down, so this prefill does not change the enter
        // button's background.
        if (ValidatorHelper.isValidString(description))
            act_orderDescription_edt.setText(description)

        // The button stays clickable whether or not there is text; the watcher below only changes
        // its drawable.
        act_orderDescription_txtEnter.setOnClickListener{ this.onEnterClick()
        }

        act_orderDescription_edt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                // Any non-empty text, even a single space, switches to the purple shape; clearing
                // the field switches back to the disabled shape.
                if (s.toString() != "" && s.length > 0) {
                    act_orderDescription_txtEnter.setBackground(ContextCompat.getDrawable(
                        this@OrderDescriptionActivity, R.drawable.shape_purple_rectangle))

                } else {

                    act_orderDescription_txtEnter.setBackground(ContextCompat.getDrawable(
                        this@OrderDescriptionActivity, R.drawable.shape_disable_rectangle))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Only the success callback acts, and loading is ignored. The cast below needs the
        // delivered list to be an ArrayList at runtime.
        viewModel!!.observeSuggested()!!.observe(this, object : ResourceObserver<List<DescriptionSuggested>>(resources) {
            override fun onLoading(suggestedList: List<DescriptionSuggested>?) {}

            override fun onSuccess(suggestedList: List<DescriptionSuggested>?) {

                // Marking runs before updateItem so the first draw already highlights chips
                // matching the prefilled text, e.g. the note "No onions" marks the chip whose
                // description is "No onions".
                selectMatchingSuggestions(suggestedList)
                orderDescriptionAdapter.updateItem(suggestedList as ArrayList<DescriptionSuggested>, selectedLabels)
            }
        })
    }


    override fun initializeViewModel() {
        // Scoped to this activity through the injected factory, so the same view model survives
        // configuration changes and its onCleared runs when the activity finishes for good.
        viewModel = ViewModelProvider(this, mViewModelFactory).get(OrderDescriptionViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_description)
    }

    // Clearing the text fires the watcher, which greys the enter button. Clearing the shared
    // selectedLabels and then redrawing the adapter turns every chip back to unselected.
    override fun onFirstMenuClicked() {
        super.onFirstMenuClicked()
        act_orderDescription_edt.setText("")
        selectedLabels.clear()
        act_orderDescription_listSuggestion.adapter?.notifyDataSetChanged()
        analyticsHelper.logKeplerEvent("delete") { createDeleteEvent(this) }
    }


    private fun onEnterClick() {
        analyticsHelper.logKeplerEvent("next") { createNextEvent(this) }
        val returnIntent = Intent()
        // The result carries the note exactly as it stands, including lines added by chips.
        returnIntent.putExtra(ARG_DESCRIPTION, act_orderDescription_edt.text!!.toString())
        setResult(Activity.RESULT_OK, returnIntent)
        IntentHelper.finishActivityWithAnimation(this)
    }

    // Adds the label of every suggestion whose description occurs anywhere in the current text.
    // The check is a plain substring test, so the text "No onions please" also matches the
    // description "No onions". A null list adds nothing, and labels already present are added
    // again.
    private fun selectMatchingSuggestions(suggestions: List<DescriptionSuggested>?) {
        val descriptionText = act_orderDescription_edt!!.text.toString()
        if (suggestions != null) {
            for (suggestedChoice in suggestions) {
                if (descriptionText.contains(suggestedChoice.description)) {
                    selectedLabels.add(suggestedChoice.label)
                }
            }
        }
    }

    // Drops only lines that equal the suggestion exactly: "No onions\nExtra sauce\nNo onions" with
    // "No onions" gives "Extra sauce", while a line like "No onions please" is kept.
    private fun removeSuggestionText(text: String, suggestion: String): String {
        return text.split("\n").filter { it != suggestion }.joinToString("\n")
    }

    // Filled by injection; reading either lateinit field before then throws.
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: OrderDescriptionViewModel
    @Inject
    lateinit var observableOrderManager: ObservableOrderManager
    var description: String? = ""
    // Serves only as the adapter's initial, empty list; nothing here fills it.
    private val suggestions = ArrayList<DescriptionSuggested>()
    // Labels of the selected chips, shared by reference with the adapter. It may hold duplicates
    // after selectMatchingSuggestions.
    private val selectedLabels = ArrayList<String>()

    companion object {

        // Key for both the incoming prefill extra and the returned result extra.
        var ARG_DESCRIPTION = "ARG_DESCRIPTION"

        // All three builders produce the same fields from the current restaurant, and only the
        // name passed to logKeplerEvent tells the events apart. Each one throws via !! if no
        // restaurant is set.
        @JvmStatic
        fun createBackEvent(activity: OrderDescriptionActivity): KeplerEvent {
            return KeplerEvent("description",
                    activity.observableOrderManager!!.restaurant!!.id.toString(),
                    KeplerEvent.VendorDetail(activity.observableOrderManager!!.restaurant!!),
                    "click",
                    "-1",
                    "-1".toInt())
        }

        @JvmStatic
        fun createNextEvent(activity: OrderDescriptionActivity): KeplerEvent {
            return KeplerEvent("description",
                    activity.observableOrderManager!!.restaurant!!.id.toString(),
                    KeplerEvent.VendorDetail(activity.observableOrderManager!!.restaurant!!),
                    "click",
                    "-1",
                    "-1".toInt())
        }

        @JvmStatic
        fun createDeleteEvent(activity: OrderDescriptionActivity): KeplerEvent {
            return KeplerEvent("description",
                    activity.observableOrderManager!!.restaurant!!.id.toString(),
                    KeplerEvent.VendorDetail(activity.observableOrderManager!!.restaurant!!),
                    "click",
                    "-1",
                    "-1".toInt())
        }
    }
}
