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
        // the view's own width and height in local coordinates.
        StyleKitName.drawMarkerInfoContainerView(
            canvas,
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            StyleKitName.ResizingBehavior.AspectFill
        )
    }
}
