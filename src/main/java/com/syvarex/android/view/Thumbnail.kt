/*
 * A compound view that pairs a SquareUploadLayout image with a text label below it. setData loads
 * the image through ImageLoader with center-crop and rounded corners, and it sets the upload state
 * and the label. The last image path or URI is remembered so that repeated calls with the same
 * source do not reload the image.
 */
package com.syvarex.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.syvarex.android.R
import com.syvarex.android.util.ImageLoader

class Thumbnail : ConstraintLayout {
    lateinit var imgThumbnail: SquareUploadLayout
    lateinit var txtThumbnail: LocaleAwareTextView

    /**
     * At most one of these two is non-null, because loading from either source clears the other.
     */
    private var lastImageUri: Uri? = null
    private var lastImagePath: String? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs for whichever constructor is used, after the superclass constructor, so both child
     * references are set before the constructor returns.
     */
    init {
        init()
    }

    fun init() {
        inflate(context, R.layout.thumbnail, this).apply {
            imgThumbnail = findViewById(R.id.imgThumbnail)
            txtThumbnail = findViewById(R.id.txtThumbnail)
        }
    }

    /**
     * A path takes priority over a URI. If both are null, no load happens and the previous image
     * stays.
     */
    fun setData(txt: String?, imgUri: Uri?, imgPath: String?, placeholder: Drawable?, percentage: Float?) {
        if (imgPath != null) {
            if (imgPath != lastImagePath) {
                lastImagePath = imgPath
                lastImageUri = null
                ImageLoader.loadImageWithGlide(context, imgPath, imgThumbnail.imgUploadedPhoto.drawable, imgThumbnail.imgUploadedPhoto, CenterCrop(), RoundedCorners(24))
            }
        } else if (imgUri != null) {
            if (imgUri != lastImageUri) {
                lastImageUri = imgUri
                lastImagePath = null
                ImageLoader.loadImageWithGlide(context, imgUri, null, imgThumbnail.imgUploadedPhoto, CenterCrop(),
                        RoundedCorners(24))
            }
        }
        // A non-null percentage puts imgThumbnail into state 2 and updates its progress, while
        // null moves it to state 4. The state is assigned only when it differs from the current
        // one.
        if (percentage != null) {
            if (imgThumbnail.state != 2) {
                imgThumbnail.state = 2
            }
            imgThumbnail.setProgress(percentage)
        } else {
            if (imgThumbnail.state != 4) {
                imgThumbnail.state = 4
            }
        }
        // A null text hides the label with GONE so it takes no space in the layout.
        txt.let {
            if (it != null) {
                txtThumbnail.visibility = View.VISIBLE
                txtThumbnail.text = it
            } else {
                txtThumbnail.visibility = View.GONE
            }
        }
    }

}
