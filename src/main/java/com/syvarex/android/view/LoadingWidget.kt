/*
 * A loading indicator: every constructor inflates the loading layout into this view and starts a
 * rotation animation on the view with id circle.
 */
package com.syvarex.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvarex.android.R

class LoadingWidget : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs,
        defStyle
    ) {
        initView()
    }

    fun initView() {

        val loadingWidgetView = inflate(context, R.layout.dialog_loading1, this)
        val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_full)
        // Because inflate was given a parent, it returns that parent, so this clears the widget's
        // own background rather than the inflated layout's.
        loadingWidgetView.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<View>(R.id.circle).startAnimation(rotateAnimation)
    }
}
