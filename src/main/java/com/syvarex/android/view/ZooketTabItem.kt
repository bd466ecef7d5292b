/*
 * A tab item built on CustomMotionLayout that shows an icon and a title and switches between a
 * selected and an unselected look. Construction first reads the icon resources and title from XML
 * attributes, then inflates the tab layout and shows the unselected icon with the title. setSelect
 * and unSelect later swap the icon and recolor the title.
 */
package com.syvarex.android.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.syvarex.android.R
import com.syvarex.android.zooket.view.CustomMotionLayout

import kotlin.jvm.JvmOverloads

class ZooketTabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomMotionLayout(context, attrs, defStyleAttr) {

    private var iconView: ImageView? = null
    private var titleView: LocaleAwareTextView? = null

    private var selectedIconRes: Int? = null
    private var unselectedIconRes: Int? = null
    private var titleText: String? = null

    init {
        if (attrs != null) {
            // Attributes are read by index into the ZooketTabItemStyle array: 1 is the selected
            // icon, 0 the unselected icon and 2 the title. Without attrs, both icon fields stay
            // null, and select and unselect then only recolor the title.
            val a = context.obtainStyledAttributes(attrs, R.styleable.ZooketTabItemStyle, 0, 0)
            /*set icons*/
            selectedIconRes =
                a.getResourceId(1, -1)
            unselectedIconRes =
                a.getResourceId(0, -1)
            titleText =
                a.getString(2)
            a.recycle()
        }
        // This must run after the attributes are read, because binding applies the stored icon and
        // title.
        inflateAndBind()
    }

    private fun inflateAndBind() {
        val view: View = View.inflate(context, R.layout.view_zooket_tab, this)
        iconView = view.findViewById(R.id.view_zooketTab_icon)
        titleView = view.findViewById(R.id.view_zooketTab_title)

        unselectedIconRes?.apply { iconView?.setImageResource(this) }
        titleView?.text = titleText
    }

    fun setSelect() {
        selectedIconRes?.apply { iconView?.setImageResource(this) }
        titleView?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    fun unSelect() {
        unselectedIconRes?.apply { iconView?.setImageResource(this) }
        titleView?.setTextColor(Color.BLACK)
    }


}
