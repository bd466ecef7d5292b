/*
 * An UploadLayout that inflates upload_rounded and turns its photo into a circle based on the
 * width.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.makeramen.roundedimageview.RoundedImageView
import com.syvarex.android.R

class RoundedUploadLayout : UploadLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    override fun inflateLayout(): View = View.inflate(context, R.layout.upload_rounded, this)

    /**
     * Sets the corner radius to half of the width spec size, not the measured width. A 200px spec
     * gives a radius of 100. This requires imgUploadedPhoto to be a RoundedImageView.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        (imgUploadedPhoto as RoundedImageView).cornerRadius = View.MeasureSpec.getSize(widthMeasureSpec) / 2f
    }
}
