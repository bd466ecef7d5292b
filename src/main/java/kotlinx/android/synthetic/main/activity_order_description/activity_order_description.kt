// Hand-written stand-in for the view properties that the Kotlin Android Extensions compiler plugin
// (no longer available) generated for layout activity_order_description.
package kotlinx.android.synthetic.main.activity_order_description

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R

val Activity.act_orderDescription_edt: EditText get() = findViewById(R.id.act_orderDescription_edt)
val Activity.act_orderDescription_listSuggestion: RecyclerView get() = findViewById(R.id.act_orderDescription_listSuggestion)
val Activity.act_orderDescription_txtEnter: TextView get() = findViewById(R.id.act_orderDescription_txtEnter)
