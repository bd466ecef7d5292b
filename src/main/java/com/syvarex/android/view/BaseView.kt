/*
 * Inflates a fixed layout into a RelativeLayout and exposes three alternative panes: content, an
 * empty state, and a status frame. Callers switch panes through changeLayoutStatus using integer
 * codes.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.syvarex.android.R

class BaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var mainLayout: RelativeLayout? = null
    private var contentLayout: RelativeLayout? = null
    private var emptyLayout: RelativeLayout? = null
    private var statusFrame: FrameLayout? = null

    init {
        initView()
    }

    /**
     * The inflated layout is attached to this view, and the panes are then looked up from it. A
     * background set through attributes is already applied by the superclass constructor before
     * init runs, and is copied onto the main layout.
     */
    private fun initView() {
        mainLayout =
            View.inflate(context, R.layout.base_view_component, this).findViewById(R.id.main_baseView_RL)
        contentLayout = findViewById(R.id.content_baseView_RL)
        emptyLayout = findViewById(R.id.empty_baseView_RL)
        statusFrame = findViewById(R.id.status_baseView_FL)
        if (background != null) {
            mainLayout?.setBackground(background)
        }
    }


    /**
     * Codes other than 1, 2 and 3 leave visibility unchanged. Code 1 requires a non-null
     * resourceId; a null makes the !! throw a NullPointerException.
     */
    fun changeLayoutStatus(status: Int, resourceId: Int?) {
        when (status) {
            // show the content
            2 -> {
                contentLayout?.visibility = View.VISIBLE
                emptyLayout?.visibility = View.GONE
                statusFrame?.visibility = View.GONE
            }
            // show the empty state
            3 -> {
                contentLayout?.visibility = View.GONE
                emptyLayout?.visibility = View.VISIBLE
                statusFrame?.visibility = View.GONE
            }
            // show the status frame with the given layout
            1 -> {
                contentLayout?.visibility = View.GONE
                emptyLayout?.visibility = View.GONE
                statusFrame?.visibility = View.VISIBLE
                // The view is inflated with no parent, so layout attributes on its root are not
                // applied. addView then gives it the frame's default layout params.
                statusFrame?.addView(View.inflate(context, resourceId!!, null))
            }
        }
    }

}
