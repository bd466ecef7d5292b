/*
 * Lazily builds a full-size overlay that shows either a white cover with a centered circular
 * spinner, or an inflated error layout whose taps go to a callback. Views are created on the first
 * showProgress or showError call and are only toggled between visible and gone after that. Each
 * show call hides the other state first, so only one state is visible at a time. The nullable view
 * fields double as "already created" markers, and errorText is looked up once after the error
 * layout exists.
 */
package com.syvarex.android.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.util.allApiGenerateViewId
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/*
Within Activity you can handle clicks inside this like so:

fun onRetryClicked() {
....
}

overlayWidget.onRetryClicked = ::onRetryClicked
 */

class OverlayWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until the first showProgress call creates it along with progressBar, and from
     * then on the two are shown and hidden together.
     */
    private var backgroundView: View? = null
    private var progressBar: MaterialProgressBar? = null
    private var errorView: View? = null
    private var errorText: TextView? = null
    /**
     * Runs when any part of the error view is tapped. While it is null, taps on the error view do
     * nothing.
     */
    var onRetryClicked: (() -> Unit)? = null

    /**
     * Can be called before anything was built, because both helpers skip views that are still
     * null.
     */
    fun hideAll() {
        hideProgress()
        hideError()
    }

    fun hideError() {
        errorView?.toGone()
    }

    fun hideProgress() {
        backgroundView?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    /**
     * Adds a white view as the last child, so it draws above existing content. A width and height
     * of 0 mean match constraints in ConstraintLayout, and together with links to all four parent
     * edges this stretches it over the whole widget.
     */
    private fun addBackgroundView() {
        val cs = ConstraintSet()
        backgroundView = View(context).also {
            it.setBackgroundColor(Color.parseColor("#FFFFFF"))
            it.id = it.allApiGenerateViewId()
            addView(it, childCount)
            // Cloning after addView captures every child's current constraints, so applyTo below
            // keeps the other children's constraints and only adds the new view's.
            cs.clone(this)
            cs.constrainWidth(it.id, 0)
            cs.constrainHeight(it.id, 0)
            cs.connect(it.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            cs.connect(it.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
            cs.connect(it.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            cs.connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        }.let {
            cs.applyTo(this)
            it
        }
    }

    /**
     * Inflated with a null parent, so the XML root's layout params are ignored and the constraints
     * below decide its size, which is the full widget like the background. The click listener
     * covers the whole error view.
     */
    private fun addErrorView() {
        val cs = ConstraintSet()
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.overlay_widget_error, null)
            .let {
                errorView = it
                it.setOnClickListener(this::handleRetryClick)
                it.id = it.allApiGenerateViewId()
                addView(it, childCount)
                cs.clone(this)
                cs.constrainWidth(it.id, 0)
                cs.constrainHeight(it.id, 0)
                cs.connect(it.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                cs.connect(it.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                cs.connect(it.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                cs.connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            }.let {
                cs.applyTo(this)
                it
            }
    }

    private fun handleRetryClick(view: View) {
        onRetryClicked?.invoke()
    }

    /**
     * Must run after addBackgroundView because each view goes at the end of the child list, which
     * puts the spinner on top. A size of 0 with a 40dp maximum fills the parent up to that cap and
     * is centered between opposite edges. For example, if convertDpToPixel(40f) yields 80 in a
     * 300x200 parent, the spinner is 80x80.
     */
    private fun addProgressBar() {
        val cs = ConstraintSet()
        MaterialProgressBar(context).also {
            it.indeterminateDrawable = IndeterminateCircularProgressDrawable(context)
            it.progressTintList = ColorStateList.valueOf(context.resources.getColor(R.color.colorPrimary))
            it.progressTintMode = PorterDuff.Mode.SRC_IN
            it.setBackgroundColor(Color.parseColor("#FFFFFF"))
            it.id = it.allApiGenerateViewId()
            progressBar = it
            addView(it, childCount)
            cs.clone(this)
            cs.constrainMaxWidth(it.id, MyApplication.convertDpToPixel(40f))
            cs.constrainMaxHeight(it.id, MyApplication.convertDpToPixel(40f))
            cs.constrainWidth(it.id, 0)
            cs.constrainHeight(it.id, 0)
            cs.connect(it.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            cs.connect(it.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
            cs.connect(it.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            cs.connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        }.let {
            cs.applyTo(this)
            it
        }
    }

    /**
     * Hides the spinner, then either creates the error view or reveals the existing one. After
     * that it sets the message text, and a null message leaves the label empty.
     */
    fun showError(errorMessage: String?) {
        hideProgress()
        errorView.let { existing ->
            if (existing == null) {
                addErrorView()
            } else {
                existing.toVisible()
            }
        }

        // The label is looked up once the error view exists and is then cached for later calls.
        if (errorText == null) {
            errorText = errorView?.findViewById(R.id.overlayWidget_error_txt)
        }

        errorText?.text = errorMessage
    }

    /**
     * A null progressBar means neither overlay view has been built yet. Otherwise both are simply
     * made visible again.
     */
    fun showProgress() {
        hideError()
        progressBar.let {
            if (it == null) {
                addBackgroundView()
                addProgressBar()
            } else {
                backgroundView?.visibility = View.VISIBLE
                progressBar?.visibility = View.VISIBLE
            }
        }
    }

}
