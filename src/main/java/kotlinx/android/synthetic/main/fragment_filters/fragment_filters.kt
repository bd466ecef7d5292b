// Hand-written stand-in for the view properties that the Kotlin Android Extensions compiler plugin
// (no longer available) generated for layout fragment_filters.
package kotlinx.android.synthetic.main.fragment_filters

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R

val Fragment.imgClose: View get() = view!!.findViewById(R.id.imgClose)
val Fragment.lytAllFilters: View get() = view!!.findViewById(R.id.lytAllFilters)
val Fragment.lytClearFilters: View get() = view!!.findViewById(R.id.lytClearFilters)
val Fragment.lytFiltersTitle: View get() = view!!.findViewById(R.id.lytFiltersTitle)
val Fragment.lytSelectedFilters: View get() = view!!.findViewById(R.id.lytSelectedFilters)
val Fragment.lytSubmitFilters: View get() = view!!.findViewById(R.id.lytSubmitFilters)
val Fragment.rcSelectedFilters: RecyclerView get() = view!!.findViewById(R.id.rcSelectedFilters)
val Fragment.rclFilters: RecyclerView get() = view!!.findViewById(R.id.rclFilters)
