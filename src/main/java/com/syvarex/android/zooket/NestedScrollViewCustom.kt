/*
 * Answers, for a vertical scroll container, whether a nested list child has reached its top or
 * bottom and how much of a downward scroll should reach it, for subclasses to use in nested-scroll
 * callbacks. Plain RecyclerViews and ThreeStateRecyclerView wrappers are both handled, the latter
 * through its inner recyclerView and its adapter. The bottom checks combine the list's last fully
 * visible item with this container's own height, its scrollY and the height of the first child of
 * its first child, so they depend on that layout nesting. It can also hide the soft keyboard for
 * this window.
 */
package com.syvarex.android.zooket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.view.NestedScrollView2
import com.syvarex.android.view.ThreeStateRecyclerView

open class NestedScrollViewCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView2(context, attrs, defStyleAttr) {

    /**
     * Both conditions are needed: position 0 can be the first visible item while partly scrolled
     * off, which makes its top negative. If no view is laid out for position 0, its top counts as
     * 0. The cast throws if the layout manager is not a LinearLayoutManager.
     */
    fun isThreeStateRecyclerViewScrolledToTop(view: ThreeStateRecyclerView): Boolean {
        val layoutManager = view.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        return firstVisibleItemPosition == 0 && (layoutManager.findViewByPosition(0)?.top ?: 0) == 0
    }

    /**
     * Direction 1 checks downward scrolling and -1 checks upward, so these report whether this
     * container can move any further.
     */
    fun isNsvScrolledToBottom(nsv: NestedScrollView2) = !nsv.canScrollVertically(1)
    fun isNsvScrolledToTop(nsv: NestedScrollView2) = !nsv.canScrollVertically(-1)

    /**
     * Any target that is not one of the two list types counts as not at the bottom, and likewise
     * as not at the top below.
     */
    fun isRvScrolledToBottom(target: View) = when (target) {
        is ThreeStateRecyclerView -> isThreeStateRecyclerViewScrolledToBottom(target)
        is RecyclerView -> isRecyclerViewScrolledToBottom(target)
        else -> false
    }

    fun isRvScrolledToTop(target: View) = when (target) {
        is ThreeStateRecyclerView -> isThreeStateRecyclerViewScrolledToTop(target)
        is RecyclerView -> isRecyclerViewScrolledToTop(target)
        else -> false
    }

    fun isThreeStateRecyclerViewScrolledToBottom(view: ThreeStateRecyclerView): Boolean {
        val itemCount = view.adapter.itemCount
        val lastItem = itemCount - 1
        // An empty adapter gives lastItem -1, and an empty list counts as already at the bottom.
        if (lastItem == -1) return true
        val layoutManager = view.recyclerView.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

        return if (lastCompletelyVisibleItemPosition == lastItem) {
            val adapterBottom = layoutManager.findViewByPosition(lastItem)?.bottom ?: 0
            // The space is the container height minus the first nested child's height plus
            // scrollY; for example, height 800, nested child 300 and scrollY 100 give 600, so a
            // last-item bottom of 550 counts as reached.
            val yRatio = bottom - top
            val spaceSum =
                yRatio - (getChildAt(0) as ViewGroup).getChildAt(0).height + scrollY

            adapterBottom <= spaceSum
        } else {
            false
        }
    }

    fun isRecyclerViewScrolledToBottom(view: RecyclerView): Boolean {
        val lastItem = (view.adapter?.itemCount ?: 0) - 1
        if (lastItem == -1) return true
        val layoutManager = view.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        return if (lastCompletelyVisibleItemPosition == lastItem) {
            val adapterBottom = layoutManager.findViewByPosition(lastItem)?.bottom ?: 0
            val yRatio = bottom - top
            val spaceSum =
                yRatio - (getChildAt(0) as ViewGroup).getChildAt(0).height + scrollY
            adapterBottom <= spaceSum
        } else {
            false
        }
    }

    /**
     * This does the same check as the ThreeStateRecyclerView version, but on the RecyclerView
     * itself.
     */
    fun isRecyclerViewScrolledToTop(view: RecyclerView): Boolean {
        val layoutManager = view.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        return firstVisibleItemPosition == 0 && (layoutManager.findViewByPosition(0)?.top
            ?: 0) == 0
    }

    /**
     * Upward and zero deltas pass through unchanged. A downward delta on a ThreeStateRecyclerView
     * is limited only when its last item is fully visible.
     */
    fun getScrollDy(target: View, dy: Int): Int {
        if (dy <= 0) return dy
        return when (target) {
            is ThreeStateRecyclerView -> {
                val itemCount = target.adapter.itemCount
                val lastItem = itemCount - 1
                // With an empty adapter, nothing is scrolled.
                if (lastItem == -1) return 0
                val layoutManager = target.recyclerView.layoutManager as LinearLayoutManager
                val lastCompletelyVisibleItemPosition =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                if (lastCompletelyVisibleItemPosition == lastItem) {
                    val adapterBottom = layoutManager.findViewByPosition(lastItem)?.bottom
                        ?: -((this.bottom - top) - (getChildAt(0) as ViewGroup).getChildAt(0).height + this.scrollY)
                    // This caps the scroll at the last item's bottom edge: dy 120 with a bottom of
                    // 80 returns 80, and dy 50 keeps 50.
                    if (dy > adapterBottom) return layoutManager.findViewByPosition(lastItem)?.bottom
                        ?: 0
                }
                val yRatio = bottom - top
                val spaceSum =
                    yRatio - (getChildAt(0) as ViewGroup).getChildAt(0).height + scrollY

                dy
            }
            else -> dy
        }
    }

    /**
     * The safe cast makes this do nothing when the service is not an InputMethodManager. Flag 0
     * requests no special hide behaviour.
     */
    fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            windowToken,
            0
        )
    }
}
