package com.syvarex.android.zooket

import android.content.Context
import android.util.AttributeSet
import android.view.View

class NestedScrollViewMainSearch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollViewCustom(context, attrs, defStyleAttr) {

    /**
     * Every nested pre-scroll hides the keyboard. Downward scroll at the list's bottom is fully
     * consumed.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray?, type: Int) {
        hideKeyboard()
        when {
            (dy > 0 && isRvScrolledToBottom(target)) -> {
                if (consumed != null) consumed[1] = dy
            }
            (dy > 0 && !isNsvScrolledToBottom(this)) || (dy < 0 && !isNsvScrolledToTop(this)) -> {
                val oldScrollY = scrollY
                scrollBy(0, getScrollDy(target, dy))
                // Only the amount actually scrolled is reported as consumed, so the rest still
                // reaches the child. For example, dy 30 clamped to a scroll of 10 reports 10.
                if (consumed != null) consumed[1] = scrollY - oldScrollY
            }

            else -> super.onNestedPreScroll(target, dx, dy, consumed, type)
        }
    }
}
