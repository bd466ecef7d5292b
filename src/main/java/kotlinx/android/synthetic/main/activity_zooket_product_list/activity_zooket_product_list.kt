// Hand-written stand-in for the view properties that the Kotlin Android Extensions compiler plugin
// (no longer available) generated for layout activity_zooket_product_list.
package kotlinx.android.synthetic.main.activity_zooket_product_list

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvarex.android.R
import com.syvarex.android.view.ThreeStateRecyclerView

/**
 * Gives the views of the activity_zooket_product_list layout as Activity extension properties
 * named after their ids, each looked up again with findViewById on every read and valid only once
 * this layout is set as the content view.
 */
val Activity.act_zooketProductList_lytFilterContainer: View get() = findViewById(R.id.act_zooketProductList_lytFilterContainer)
val Activity.act_zooketProductList_lytFilters: View get() = findViewById(R.id.act_zooketProductList_lytFilters)
val Activity.act_zooketProductList_lytSorts: View get() = findViewById(R.id.act_zooketProductList_lytSorts)
/**
 * Declared as ThreeStateRecyclerView, so the element with this id must be of that class for the
 * read to succeed.
 */
val Activity.act_zooketProductList_rclList: ThreeStateRecyclerView get() = findViewById(R.id.act_zooketProductList_rclList)
val Activity.act_zooketProductList_txtFilters: TextView get() = findViewById(R.id.act_zooketProductList_txtFilters)
val Activity.act_zooketProductList_txtSorts: TextView get() = findViewById(R.id.act_zooketProductList_txtSorts)
