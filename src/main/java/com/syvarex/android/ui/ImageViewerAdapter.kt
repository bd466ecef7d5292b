/*
 * Feeds a horizontal pager of zoomable photos and reports which page is showing. Each bind loads
 * one image into a PhotoView, using its remote path when it has one and its local uri otherwise.
 * The adapter is never told the selected page directly. Instead it infers the page from the order
 * in which views attach to and detach from the window, and reports each change through
 * ImageViewerGestureListener. Every ViewHolder also sends zoom changes and taps outside the photo
 * to that same listener.
 */
package com.syvarex.android.ui

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.syvarex.android.R
import com.syvarex.android.model.Image
import com.syvarex.android.util.ImageLoader
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import timber.log.Timber

class ImageViewerAdapter(private val context: Context, val imageViewerGestureListener: ImageViewerGestureListener) : RecyclerView.Adapter<ImageViewerAdapter.ViewHolder>() {
    var images: ArrayList<Image> = arrayListOf()
    /**
     * Null until the first view attaches; that first attach sets it and reports it.
     */
    var currentPosition: Int? = null
    var attach: Int? = null
    var detach: Int? = null

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The progress bar's spinner is tinted with the primary colour on every bind.
        holder.item_progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        if (images[position].pathUrl != null)
            images[position].pathUrl?.let { ImageLoader.loadImageWithGlide(context, it, null, holder.item_imageViewer_img) }
        else
            ImageLoader.loadImageWithGlide(context, images[position].uri, null, holder.item_imageViewer_img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.item_image_viewer, parent, false)
        return ViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Timber.e("before attach: %d", attach)

        // Holds the most recently attached position, which becomes the current page once a
        // different view detaches.
        attach = holder.adapterPosition
        Timber.e("after attach: %d", attach)

        if (currentPosition == null) {
            currentPosition = attach
            imageViewerGestureListener.onPageScrolled(currentPosition!!)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        Timber.e("before detach: %d", detach)
        detach = holder.adapterPosition
        Timber.e("after detach: %d", detach)

        // Example: paging from 2 to 3 attaches 3 and then detaches 2, so 3 becomes current.
        // Dragging toward 3 and back attaches and then detaches 3; the two positions match, so the
        // page stays 2.
        if (attach != detach) {
            currentPosition = attach
            imageViewerGestureListener.onPageScrolled(currentPosition!!)
        }
        // Resets zoom without animation, so a page that is scrolled away and back, or a reused
        // holder, starts unzoomed.
        holder.item_imageViewer_img.setScale(1F, false)
        super.onViewDetachedFromWindow(holder)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_imageViewer_img: PhotoView = itemView.findViewById(R.id.item_imageViewer_img)
        val item_progressBar: MaterialProgressBar = itemView.findViewById(R.id.item_progressBar)

        init {
            // Reports the view's absolute scale rather than the incremental factor passed to this
            // callback.
            item_imageViewer_img.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
                imageViewerGestureListener.onScaleChange(item_imageViewer_img.scale)
            }

            item_imageViewer_img.setOnOutsidePhotoTapListener {
                imageViewerGestureListener.onOutsideTap()
            }
        }
    }

    interface ImageViewerGestureListener {
        fun onPageScrolled(position: Int)
        fun onOutsideTap()
        fun onScaleChange(scaleFactor: Float)
    }
}
