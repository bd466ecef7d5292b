// Hand-written stand-in for the view properties that the Kotlin Android Extensions compiler plugin
// (no longer available) generated for layout activity_new_basket_list.
package kotlinx.android.synthetic.main.activity_new_basket_list

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.view.LocaleAwareTextView

/**
 * Gives the views of the activity_new_basket_list layout as Activity extension properties named
 * after their ids, each doing a fresh findViewById on every read. They resolve only while this
 * layout is the activity's content view; the declared types are non-null, so callers do not check
 * for a missing view.
 */
val Activity.act_basketList_txtDescription: TextView get() = findViewById(R.id.act_basketList_txtDescription)
val Activity.act_basketList_imgClearDescription: View get() = findViewById(R.id.act_basketList_imgClearDescription)
/**
 * Declared as LocaleAwareTextView, so the element with this id must be that class or a subclass
 * for the read to succeed.
 */
val Activity.act_basketList_txtActionLabel: LocaleAwareTextView get() = findViewById(R.id.act_basketList_txtActionLabel)
val Activity.act_basketList_lnlPreOrder: View get() = findViewById(R.id.act_basketList_lnlPreOrder)
val Activity.act_basketList_rclFactor: RecyclerView get() = findViewById(R.id.act_basketList_rclFactor)
val Activity.act_basketList_rclProduct: RecyclerView get() = findViewById(R.id.act_basketList_rclProduct)
val Activity.act_basketList_txtPreorderDetail: TextView get() = findViewById(R.id.act_basketList_txtPreorderDetail)
val Activity.act_basketList_txtTotalPrice: TextView get() = findViewById(R.id.act_basketList_txtTotalPrice)
val Activity.act_basketList_txtTotalPriceFactor: TextView get() = findViewById(R.id.act_basketList_txtTotalPriceFactor)
