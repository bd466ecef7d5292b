/*
 * The plain UploadLayout variant, which inflates upload_square into itself and keeps the base
 * measuring.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.syvarex.android.R

class SquareUploadLayout : UploadLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun inflateLayout(): View = View.inflate(context, R.layout.upload_square, this)

}
