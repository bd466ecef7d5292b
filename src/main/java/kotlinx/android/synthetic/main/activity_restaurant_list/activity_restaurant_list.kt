// Hand-written stand-in for the view properties that the Kotlin Android Extensions compiler plugin
// (no longer available) generated for layout activity_restaurant_list.
package kotlinx.android.synthetic.main.activity_restaurant_list

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvarex.android.R
import com.syvarex.android.view.FixedSlidingUpPanelLayout
import com.syvarex.android.view.ThreeStateRecyclerView

/**
 * Gives the views of the activity_restaurant_list layout as Activity extension properties named
 * after their ids, each looked up again with findViewById on every read and valid only once this
 * layout is set as the content view.
 */
val Activity.lnlEmptyHolder: View get() = findViewById(R.id.lnlEmptyHolder)
val Activity.lytOverlay: ViewGroup get() = findViewById(R.id.lytOverlay)
val Activity.lytSearchParent: View get() = findViewById(R.id.lytSearchParent)
val Activity.lytToolbarCenter: View get() = findViewById(R.id.lytToolbarCenter)
/**
 * The element with this id must be a ThreeStateRecyclerView, or the read fails with a cast error.
 */
val Activity.restaurantListRecyclerView: ThreeStateRecyclerView get() = findViewById(R.id.restaurantListRecyclerView)
val Activity.slidingUpPanelLayout: FixedSlidingUpPanelLayout get() = findViewById(R.id.slidingUpPanelLayout)
val Activity.txtEmptyHolderLabel: TextView get() = findViewById(R.id.txtEmptyHolderLabel)
