// Hand-written stand-in for the view properties that the Kotlin Android Extensions compiler plugin
// (no longer available) generated for layout fragment_select_address.
package kotlinx.android.synthetic.main.fragment_select_address

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R

/**
 * Each of these properties calls findViewById on the fragment's current view at every read and
 * keeps nothing; view!! throws NullPointerException while the fragment has no view, before
 * onCreateView returns or after onDestroyView.
 */
val Fragment.confirmation_button: View get() = view!!.findViewById(R.id.confirmation_button)
val Fragment.frag_checkoutAddress_btnAddAddress: View get() = view!!.findViewById(R.id.frag_checkoutAddress_btnAddAddress)
val Fragment.frag_checkoutAddress_closeImg: ImageView get() = view!!.findViewById(R.id.frag_checkoutAddress_closeImg)
val Fragment.frag_checkoutAddress_emptyLyt: View get() = view!!.findViewById(R.id.frag_checkoutAddress_emptyLyt)
val Fragment.frag_checkoutAddress_lnlAddAddress: View get() = view!!.findViewById(R.id.frag_checkoutAddress_lnlAddAddress)
val Fragment.frag_checkoutAddress_lytLoading: View get() = view!!.findViewById(R.id.frag_checkoutAddress_lytLoading)
/**
 * The declared type is what findViewById casts to, so a layout element of another class fails with
 * ClassCastException only when the property is read.
 */
val Fragment.frag_checkoutAddress_rclAddress: RecyclerView get() = view!!.findViewById(R.id.frag_checkoutAddress_rclAddress)
