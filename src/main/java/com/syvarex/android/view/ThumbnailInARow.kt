/*
 * Shows up to four thumbnail slots inside one LinearLayout whose child layout is inflated into
 * this view by every constructor. Initialization binds the four Thumbnail children to fields and
 * to a list, so they exist before any data arrives. Callers then call setData once per slot,
 * passing the slot index 0 to 3. That call picks the slot, derives the percentage the slot
 * receives, wires a click listener that reports the slot index through OnThumbnailClicked, and
 * makes the slot visible.
 */
package com.syvarex.android.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout

import com.syvarex.android.R

class ThumbnailInARow : LinearLayout {
    private val thumbnails = ArrayList<Thumbnail>(IMAGES_COUNT)
    private lateinit var thumbnailFirst: Thumbnail
    private lateinit var thumbnailSecond: Thumbnail
    private lateinit var thumbnailThird: Thumbnail
    private lateinit var thumbnailForth: Thumbnail

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }

    /**
     * Inflating with this as root attaches the layout to this view, so the lookups find the
     * children; the lateinit fields must be set here before setData runs.
     */
    private fun initViews() {
        val view = LinearLayout.inflate(context, R.layout.custom_view_thumbnail_in_row, this)
        thumbnailFirst = view.findViewById(R.id.thumbnailFirst)
        thumbnailSecond = view.findViewById(R.id.thumbnailSecond)
        thumbnailThird = view.findViewById(R.id.thumbnailThird)
        thumbnailForth = view.findViewById(R.id.thumbnailForth)
        thumbnails.add(thumbnailFirst)
        thumbnails.add(thumbnailSecond)
        thumbnails.add(thumbnailThird)
        thumbnails.add(thumbnailForth)
    }


    interface OnThumbnailClicked {
        fun thumbnailClicked(pos: Int)
    }

    fun setData(position: Int, txt: String?, imgUri: Uri?, imgPath: String?, placeholder: Drawable?,
                onThumbnailClicked: OnThumbnailClicked, percentage: Float?, whichOneInARow: Int = 0) {
        // A null percentage stays null. Otherwise the slot matching whichOneInARow gets the given
        // value, later slots get 0.01f and earlier slots get null; for example, whichOneInARow = 1
        // and percentage 0.4 give null, 0.4, 0.01, 0.01 for positions 0 to 3.
        val percent = percentage?.let {
            if (position == whichOneInARow) {
                it
            } else if (position > whichOneInARow) {
                0.01f
            } else {
                null
            }
        }

        // A position outside 0 to 3 matches no branch, so the call changes nothing; each listener
        // captures position, so a click reports the slot's own index.
        when (position) {
            0 -> {
                thumbnailFirst.setData(txt, imgUri, imgPath, placeholder, percent)
                thumbnailFirst.setOnClickListener {
                    onThumbnailClicked.thumbnailClicked(position)
                }
                thumbnailFirst.visibility = VISIBLE
            }

            1 -> {
                thumbnailSecond.setData(txt, imgUri, imgPath, placeholder, percent)
                thumbnailSecond.setOnClickListener {
                    onThumbnailClicked.thumbnailClicked(position)
                }
                thumbnailSecond.visibility = VISIBLE
            }

            2 -> {
                thumbnailThird.setData(txt, imgUri, imgPath, placeholder, percent)
                thumbnailThird.setOnClickListener {
                    onThumbnailClicked.thumbnailClicked(position)
                }
                thumbnailThird.visibility = VISIBLE
            }

            3 -> {
                thumbnailForth.setData(txt, imgUri, imgPath, placeholder, percent)
                thumbnailForth.setOnClickListener {
                    onThumbnailClicked.thumbnailClicked(position)
                }
                thumbnailForth.visibility = VISIBLE
            }
        }
    }

    companion object {
        /**
         * Sets the list's initial capacity to match the four slots.
         */
        const val IMAGES_COUNT = 4
    }
}
