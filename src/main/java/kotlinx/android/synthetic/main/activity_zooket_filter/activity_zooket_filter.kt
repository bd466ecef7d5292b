// Hand-written stand-in for the view properties that the Kotlin Android Extensions compiler plugin
// (no longer available) generated for layout activity_zooket_filter.
package kotlinx.android.synthetic.main.activity_zooket_filter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R

val Activity.act_zooketfilter_btnApplyFilter: View get() = findViewById(R.id.act_zooketfilter_btnApplyFilter)
val Activity.act_zooketfilter_btnDeleteFilters: View get() = findViewById(R.id.act_zooketfilter_btnDeleteFilters)
val Activity.act_zooketfilter_rcFilterList: RecyclerView get() = findViewById(R.id.act_zooketfilter_rcFilterList)
