// Hand-written stand-in for the view properties that the Kotlin Android Extensions compiler plugin
// (no longer available) generated for layout activity_splash.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.view.View
import com.syvarex.android.R

val Activity.act_Splash_backgroundOne: View get() = findViewById(R.id.act_Splash_backgroundOne)
val Activity.act_Splash_backgroundTwo: View get() = findViewById(R.id.act_Splash_backgroundTwo)
val Activity.act_Splash_scrollView: View get() = findViewById(R.id.act_Splash_scrollView)
