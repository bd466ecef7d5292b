/*
 * Shows a welcome screen with an auto-scrolling image slider filled from the view model's plate
 * images. It also has a tap area that opens NewMainActivity and a sign-in text that opens the
 * login flow. onCreate registers the image observer and starts the fetch, then inflates the
 * layout, builds the slider and wires the clicks. Fetched images are copied into the sliderImages
 * list that the slider adapter holds, and the adapter is told to redraw. Loading and error states
 * have no effect on the screen.
 */
package com.syvarex.android.activity

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.syvarex.android.R
import com.syvarex.android.adapter.ViewPagerImageSliderAdapter
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.SliderImage
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.CircularViewPagerTransformer
import com.syvarex.android.view.AutoScrollViewPager
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.viewmodel.WelcomeViewModel

import javax.inject.Inject

class WelcomeActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: WelcomeViewModel
    /**
     * Shared with the slider adapter. onSuccess refills this same list in place, so the adapter
     * shows new images without being replaced.
     */
    private val sliderImages = arrayListOf<SliderImage>()
    private lateinit var viewPagerImageSliderAdapter: ViewPagerImageSliderAdapter

    override fun getPageTitle(): String {
        return ""
    }

    /**
     * Builds the view model through the injected factory, which is lateinit and so must already be
     * injected when this runs.
     */
    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(WelcomeViewModel::class.java)
    }

    /**
     * Order matters here. loadPlateImages reads viewModel, so viewModel must already be set. The
     * adapter that its onSuccess notifies is created only in setupViewPager, after the layout is
     * inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadPlateImages()
        hideStatusBar()
        setContentView(R.layout.activity_welcome)
        setupViewPager()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        findViewById<ConstraintLayout>(R.id.lytOnlineOrder).setOnClickListener {
            startNewMainActivity(it)
        }

        findViewById<LocaleAwareTextView>(R.id.txtSignIn).setOnClickListener {
            onSignInClicked(it)
        }
    }

    private fun setupViewPager() {
        // Passes the shared sliderImages list itself, so later in-place refills reach the slider
        // through notifyDataSetChanged alone.
        viewPagerImageSliderAdapter = ViewPagerImageSliderAdapter(this, null, sliderImages) { position ->
            onSliderItemClick(position)
        }
        findViewById<AutoScrollViewPager>(R.id.viewPager).apply {
            setPageTransformer(false, CircularViewPagerTransformer())
            setInterval(3000)
            setAutoScrollDurationFactor(10.0)
            setSwipeScrollDurationFactor(2.0)
            startAutoScroll()
            adapter = viewPagerImageSliderAdapter
        }
    }

    private fun loadPlateImages() {
        viewModel.observablePlateImages().observe(this, object : ResourceObserver<ArrayList<SliderImage>>(resources) {
            override fun onSuccess(data: ArrayList<SliderImage>?) {
                // A null payload leaves the current slides as they are. Otherwise, for example, 4
                // fetched images replace whatever was there and every page is redrawn.
                if (data == null) return
                sliderImages.clear()
                sliderImages.addAll(data)
                viewPagerImageSliderAdapter.notifyDataSetChanged()
            }

            override fun onError(data: ArrayList<SliderImage>?, message: String?) {
            }

            override fun onLoading(data: ArrayList<SliderImage>?) {
            }
        })
        viewModel.fetchPlateImages()
    }

    private fun onSliderItemClick(item: Int) {
        // Slider items have no click action on this screen
    }

    private fun startNewMainActivity(view: View) {
        IntentHelper.startActivityAndFinishThis(this, NewMainActivity::class.java, Bundle())
    }

    private fun onSignInClicked(view: View) {
        IntentHelper.startLoginActivity(this, Bundle().apply {
            putInt(UserManager.ARG_LAUNCHER_ACTIVITY, 1)
        })
    }
}
