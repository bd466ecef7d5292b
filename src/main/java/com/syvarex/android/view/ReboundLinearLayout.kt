/*
 * Shrinks the layout while it is pressed by using a Rebound spring. A touch down moves the spring
 * target to 0.4, and an up or cancel moves it back to 0. The listener maps the spring value v to a
 * scale of 1 - v/2. The listener is attached only while the view is in a window.
 */
package com.syvarex.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem

@SuppressLint("ClickableViewAccessibility")
class ReboundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val springSystem: SpringSystem = SpringSystem.create()
    init {
        // This is registered before spring is initialized, which works because touches can only
        // arrive after construction has finished.
        setOnTouchListener(::handleTouch)
    }
    private val springListener = ScaleSpringListener()
    private var spring = springSystem.createSpring()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        spring?.addListener(springListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        spring?.removeListener(springListener)
    }

    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> spring?.setEndValue(0.4)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> spring?.setEndValue(0.0)
        }
        // Returning false lets normal touch handling, such as clicks, continue.
        return false
    }

    inner class ScaleSpringListener : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring?) {
            (spring?.currentValue ?: 0.0).let {
                // Resting value 0 gives scale 1. The pressed value 0.4 gives 1 - 0.2 = 0.8.
                scaleX = (1 - (it * 0.5)).toFloat()
                scaleY = (1 - (it * 0.5)).toFloat()
            }
        }
    }
}
