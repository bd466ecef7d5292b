// Hand-written stand-in for the view properties that the Kotlin Android Extensions compiler plugin
// (no longer available) generated for layout activity_checkout.
package kotlinx.android.synthetic.main.activity_checkout

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.syvarex.android.R
import com.syvarex.android.view.CustomSwitch

/**
 * Exposes each view of the activity_checkout layout as an extension property on Activity, named
 * after its view id. Each getter calls findViewById on every read, so nothing is cached and each
 * access searches the view tree again. Code that reads the same view many times can keep it in a
 * local. The properties only resolve after setContentView has inflated this layout, yet any
 * Activity can call them, since the receiver is not narrowed to one screen.
 */
val Activity.alertVoucherLyt: View get() = findViewById(R.id.alertVoucherLyt)
val Activity.alertVoucherTxt: TextView get() = findViewById(R.id.alertVoucherTxt)
val Activity.bankLyt: View get() = findViewById(R.id.bankLyt)
val Activity.banksList: RecyclerView get() = findViewById(R.id.banksList)
/**
 * The lookup only returns the view; a Google Maps MapView still needs its host to forward the
 * lifecycle calls to it before it shows a map.
 */
val Activity.checkout_staticMap: MapView get() = findViewById(R.id.checkout_staticMap)
val Activity.confirmation_button: TextView get() = findViewById(R.id.confirmation_button)
val Activity.deliveryAddressChange: View get() = findViewById(R.id.deliveryAddressChange)
val Activity.deliveryAddressLabel: View get() = findViewById(R.id.deliveryAddressLabel)
val Activity.deliveryAddressLyt: View get() = findViewById(R.id.deliveryAddressLyt)
val Activity.deliveryAddressTxt: TextView get() = findViewById(R.id.deliveryAddressTxt)
val Activity.deliveryBtn: View get() = findViewById(R.id.deliveryBtn)
val Activity.deliveryImg: ImageView get() = findViewById(R.id.deliveryImg)
val Activity.deliveryTypeLyt: View get() = findViewById(R.id.deliveryTypeLyt)
val Activity.lineUnderVoucher: View get() = findViewById(R.id.lineUnderVoucher)
val Activity.paymentCreditLyt: View get() = findViewById(R.id.paymentCreditLyt)
/**
 * The type argument of findViewById is inferred from the declared type, so if the element with
 * this id is not a CustomSwitch, reading the property throws a ClassCastException.
 */
val Activity.paymentCreditSwitch: CustomSwitch get() = findViewById(R.id.paymentCreditSwitch)
val Activity.paymentCreditTxt: TextView get() = findViewById(R.id.paymentCreditTxt)
val Activity.paymentOnlineSwitch: CustomSwitch get() = findViewById(R.id.paymentOnlineSwitch)
val Activity.pickUpBtn: View get() = findViewById(R.id.pickUpBtn)
val Activity.pickUpImg: ImageView get() = findViewById(R.id.pickUpImg)
val Activity.pickupAddressLyt: View get() = findViewById(R.id.pickupAddressLyt)
val Activity.pickupAddressShow: View get() = findViewById(R.id.pickupAddressShow)
val Activity.pickupAddressTxt: TextView get() = findViewById(R.id.pickupAddressTxt)
val Activity.progressWheelLyt: View get() = findViewById(R.id.progressWheelLyt)
val Activity.totalPriceLyt: View get() = findViewById(R.id.totalPriceLyt)
val Activity.txtTotalPrice: TextView get() = findViewById(R.id.txtTotalPrice)
val Activity.voucherCodeBtn: TextView get() = findViewById(R.id.voucherCodeBtn)
val Activity.voucherCodeEdt: EditText get() = findViewById(R.id.voucherCodeEdt)
val Activity.voucherCodeLyt: View get() = findViewById(R.id.voucherCodeLyt)
