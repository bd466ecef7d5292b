package com.syvarex.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class MarkerInfoBackgroundView : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, style: Int) : super(
        context, attrs, style
    )

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        // Drawn after the default drawing, so the container covers any background. The rect uses
        // left, top, right and bottom in the parent's coordinates.
        StyleKitName.drawMarkerInfoContainerView(
            canvas,
            RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()),
            StyleKitName.ResizingBehavior.AspectFill
        )
    }
}
