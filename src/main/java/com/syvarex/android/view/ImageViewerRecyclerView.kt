/*
 * A LazyLoaderRecyclerView that logs every intercepted touch event and leaves two-finger gestures
 * to its children.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.syvarex.android.util.Utils

class ImageViewerRecyclerView : LazyLoaderRecyclerView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs,
        defStyle
    )

    override fun onInterceptTouchEvent(evt: MotionEvent?): Boolean {

        Utils.logMotionEventAction(evt)

        // With exactly two pointers it declines to intercept, so child views receive the gesture,
        // such as a pinch. Any other count, and a null event, falls through to the parent logic.
        return if (evt?.pointerCount == 2) {
            false
        } else {
            super.onInterceptTouchEvent(evt)
        }
    }
}
