/*
 * Blocks repeated clicks: each click disables the view, runs onSingleClick, then re-enables the
 * view 600 ms later through a Handler on the calling thread's looper.
 */
package com.syvarex.android.view

import android.os.Handler
import android.view.View

abstract class DelayedOnClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        v.isEnabled = false
        onSingleClick(v)
        Handler().postDelayed({ enableView(v) }, CLICK_INTERVAL)
    }

    abstract fun onSingleClick(v: View)

    companion object {
        val CLICK_INTERVAL = 600L

        private fun enableView(v: View) {
            v.isEnabled = true
        }
    }
}
