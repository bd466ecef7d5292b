/*
 * An UploadLayout that inflates upload_rounded_corner and is always measured square.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.syvarex.android.R

class RoundedCornerUploadLayout : UploadLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * When a root is given, View.inflate attaches the content to this view and returns this view,
     * not the content.
     */
    override fun inflateLayout(): View = View.inflate(context, R.layout.upload_rounded_corner, this)

    // Width spec is used for both dimensions to keep the layout square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)    = super.onMeasure(widthMeasureSpec, widthMeasureSpec)

}
