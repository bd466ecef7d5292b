/*
 * Shows images full screen in a dialog, one per snapped page, and connects the pager to a host
 * callback. The arguments built by newInstance are read into fields. setUpComponents then builds
 * the adapter on the same images list, with a reversed horizontal layout and a load-more hook. The
 * adapter's page and gesture reports come back through an anonymous listener, which toggles the
 * ImageViewer's scale mode, rebinds the host's overlay, or dismisses the dialog. The host grows or
 * shrinks the list through appendImages and removeCurrentImage.
 */
package com.syvarex.android.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.fragment.BaseDialogFragment
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Image
import com.syvarex.android.view.ImageViewer
import com.syvarex.android.view.ImageViewerRecyclerView
import timber.log.Timber
import kotlin.math.abs

class ImageViewerFragment : BaseDialogFragment() {
    private var images: ArrayList<Image> = arrayListOf()
    private var currentIndex: Int = 0
    /**
     * Filled in onAttach when the context implements the interface; otherwise it stays null unless
     * set from outside, and every call on it is skipped.
     */
    var imageViewerCallback: ImageViewerCallback? = null
    private var pinkToolbar = false
    private var adapter: ImageViewerAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ImageViewerCallback)
            imageViewerCallback = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_image_viewer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the host this fragment, the ImageViewer and the starting index; nothing happens if
        // no callback is set by this point.
        imageViewerCallback?.onCreateOverlayView(this, requireView().findViewById(R.id.frg_imageViewer), currentIndex)
    }

    /**
     * Any missing key keeps its default: index 0, an empty list and the gray status bar.
     */
    override fun checkPassedData() {
        super.checkPassedData()
        if (arguments != null) {
            if (arguments!!.containsKey(ARG_CURRENT_INDEX))
                currentIndex = arguments!!.getInt(ARG_CURRENT_INDEX)
            if (arguments!!.containsKey(ARG_IMAGES))
                images = arguments!!.getParcelableArrayList(ARG_IMAGES)!!
            if (arguments!!.containsKey(ARG_PINK_TOOLBAR))
                pinkToolbar = requireArguments().getBoolean(ARG_PINK_TOOLBAR)
        }
    }

    override fun getStatusBarColor(): Int {
        return if (pinkToolbar)
            R.color.colorStatusBarPinkGray
        else
            R.color.colorStatusBarGray
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        setUpComponents()
    }

    /**
     * Uses requireView() throughout, so it must run after the view exists, and after
     * checkPassedData, so that images is already filled.
     */
    private fun setUpComponents() {
        requireView().findViewById<ImageViewer>(R.id.frg_imageViewer).dismissListener = object : ImageViewer.DismissListener {
            override fun dismiss() {
                this@ImageViewerFragment.dismiss()
            }
        }

        adapter = ImageViewerAdapter(requireContext(), object : ImageViewerAdapter.ImageViewerGestureListener {
            // Tolerance around scale 1. At 1.003 the difference is 0.003, not above 0.005, so
            // scale mode stays off; at 1.2 it turns on.
            val scaleDelta = 0.005F

            override fun onOutsideTap() {
                dismiss()
            }

            // A page change turns scale mode off, which matches the zoom reset the adapter applies
            // on detach. It then asks the host to rebind its overlay for the new position.
            override fun onPageScrolled(position: Int) {
                requireView().findViewById<ImageViewer>(R.id.frg_imageViewer).setScaleMode(false)
                imageViewerCallback?.onBindOverlayView(position, requireView().findViewById<ImageViewer>(R.id.frg_imageViewer).overlayView)
            }

            override fun onScaleChange(scaleFactor: Float) {
                requireView().findViewById<ImageViewer>(R.id.frg_imageViewer).setScaleMode(abs(scaleFactor - 1) > scaleDelta)
            }
        })
        // The third argument reverses the layout, so position 0 sits at the end edge and later
        // images lie toward the start edge.
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)
        PagerSnapHelper().apply {
            attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.component_rcl_imageViewer))
        }
        // Assigns the same list object, so removals made through the adapter also change this
        // fragment's images.
        adapter?.images = images
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).adapter = adapter
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).setItemLoadOffset(ITEM_COUNT_UNTIL_LOAD_DATA)
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).setOnLoadListener {
            imageViewerCallback?.onLoadMore()
        }
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).scrollToPosition(currentIndex)
        // This listener only logs the scroll state and the first visible position.
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                super.onScrollStateChanged(recyclerView, state)
                val llm = requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).layoutManager as LinearLayoutManager
                val firstVisiblePosition = llm.findFirstVisibleItemPosition()
                Timber.e("state: %d, current: %d", state, firstVisiblePosition)
            }
        })
    }

    fun appendImages(images: ArrayList<out Image>) {
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).finishLoading()
        // The host usually shares its list with this one and has already added the page to it.
        if (!this@ImageViewerFragment.images.containsAll(images))
            this@ImageViewerFragment.images.addAll(images)
        // Example: with 10 images shown and 5 appended, the size becomes 15 and positions 10 to 14
        // are inserted. The result is the same whether the page was added here or by the host
        // beforehand.
        val positionStart = this@ImageViewerFragment.images.size - images.size
        adapter?.notifyItemRangeInserted(positionStart, images.size)
    }

    fun removeCurrentImage() {
        val llm = requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).layoutManager as LinearLayoutManager
        // With page snapping, the first visible item is taken as the page on screen.
        val firstVisiblePosition = llm.findFirstVisibleItemPosition()
        adapter?.images?.removeAt(firstVisiblePosition)
        adapter?.notifyItemRemoved(firstVisiblePosition)
        // Closes the viewer once the last image is removed.
        if (ValidatorHelper.listSize(adapter?.images) == 0)
            dismiss()
    }

    fun setOnImageClickListener(@IdRes resourceId: Int, imageClickListener: (position: Int?) -> Unit) {
        requireView().findViewById<ImageViewer>(R.id.frg_imageViewer).setOnClickListener(resourceId) {
            // Passes null until the adapter has reported a page.
            imageClickListener.invoke(adapter?.currentPosition)
        }
    }

    interface ImageViewerCallback {
        fun onCreateOverlayView(imageViewerFragment: ImageViewerFragment, imageViewer: ImageViewer, position: Int)
        fun onBindOverlayView(position: Int, overlayView: View?)
        fun onLoadMore()
    }

    companion object {
        const val ARG_CURRENT_INDEX = "ARG_CURRENT_INDEX"
        const val ARG_IMAGES = "ARG_IMAGES"
        const val ARG_PINK_TOOLBAR = "ARG_PINK_TOOLBAR"
        const val ITEM_COUNT_UNTIL_LOAD_DATA = 5

        /**
         * pinkToolbar defaults to false, which selects the gray status bar colour.
         */
        fun newInstance(images: ArrayList<out Image>, currentIndex: Int, pinkToolbar: Boolean = false): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            val args = Bundle()
            args.putParcelableArrayList(ARG_IMAGES, images)
            args.putInt(ARG_CURRENT_INDEX, currentIndex)
            args.putBoolean(ARG_PINK_TOOLBAR, pinkToolbar)
            fragment.arguments = args
            return fragment
        }
    }
}
