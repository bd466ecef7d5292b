/*
 * Hosts three bottom-navigation tabs (home, orders, basket) in one container, keeping each tab's
 * fragment alive and switching between them by hiding and showing fragments found by tag. An
 * injected active-orders observable drives the number badge on the orders item. Any incoming
 * intent that carries a message id is forwarded to the message view screen, both at creation and
 * when a new intent arrives. Location permission and setting failures send a logged-out user to
 * the welcome screen. Address bar showcases overlay the search layout while a repeating animator
 * pulses its background, and dismissing the overlay ends the animator and restores the status bar
 * colour.
 */
package com.syvarex.android.activity

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.github.florent37.tutoshowcase.TutoShowcase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.MainFragment
import com.syvarex.android.fragment.NavigationFragment
import com.syvarex.android.helper.ApplicationUtility
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.MainFragmentController
import com.syvarex.android.interfaces.OnHideButtonClickListener
import com.syvarex.android.main.basket.BasketFragment
import com.syvarex.android.main.reorder.navigator.ReorderNavigationFragment
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.observable.ObservableActiveOrders
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NewMainActivity : BaseAddressBarObservingActivity(), MainFragmentController, BottomNavigationView.OnNavigationItemSelectedListener, OnHideButtonClickListener {
    @Inject
    lateinit var observableActiveOrders: ObservableActiveOrders

    /**
     * Set from the launch intent in checkPassedData; when true, showAddressBarHint returns at once
     * and shows no hint.
     */
    var launchedFromFinishOrder = false
    override fun checkPassedData() {
        super.checkPassedData()
        val intent = intent
        // Falls back to false when there is no intent or when the extra is absent.
        launchedFromFinishOrder = intent?.getBooleanExtra(ARG_IS_FROM_FINISH_ORDER_PAGE, false) ?: false
    }

    /**
     * Written from the Observable.timer callback, which RxJava runs on its computation scheduler
     * rather than the main thread, so the flag is volatile to keep both threads seeing the same
     * value.
     */
    @Volatile
    var changeTabInProgress = false
    var changeTabDisposable: Disposable? = null
    /**
     * Needs two calls to finish: the first only shows a toast and raises the shared application
     * flag, and a second call within 1500 ms finds the flag set and finishes.
     */
    override fun finishWithAnimation() {
        if (MyApplication.doubleBackToExitPressedOnce) {
            super.finishWithAnimation()
            return
        }
        Toast.makeText(applicationContext, getString(R.string.pressBackButtonTwice), 0).show()
        MyApplication.doubleBackToExitPressedOnce = true
        // The no-argument Handler binds to the calling thread's looper and resets the flag after
        // 1.5 s, so a second call after that window starts the cycle again.
        Handler().postDelayed({ MyApplication.doubleBackToExitPressedOnce = false }, 1500L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)}

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // The home item is selected before the listener is attached, so this selection fires no
        // callback and the home tab is shown by the explicit call below.
        findViewById<BottomNavigationView>(R.id.act_main_bottomNavigation).selectedItemId = R.id.action_home
        findViewById<BottomNavigationView>(R.id.act_main_bottomNavigation).setOnNavigationItemSelectedListener(this)
        showTab(TAB_HOME)
    }

    override fun getAnalyticsTag(): String = "main"

    override fun onSuccess(addressBarState: AddressBarState?) {
        super.onSuccess(addressBarState)
        // Replaces the stored state only when the new one is non-null and not equal to it, so a
        // null result keeps the last known state.
        if (addressBarState != null && addressBarState != this.addressBarState)
            this.addressBarState = addressBarState
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(BaseAddressBarObservingViewModel::class.java)
    }

    override fun navigationOnClickListener() {
        // Each click builds a fresh drawer instance and shows it as a dialog under the class's
        // simple name as its tag.
        imgNavigationDrawer.setOnClickListener { v: View? ->
            analyticsHelper.setEvent("Hamberger button", "click")
            val navigationDrawer = NavigationFragment.newInstance()
            navigationDrawer.show(supportFragmentManager, NavigationFragment::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new)
        navigationOnClickListener()
        val intent = intent
        // Runs the message check on the launch intent, then registers the orders observer, which
        // also starts the first fetch.
        handleMessageIntent(intent)
        observeActiveOrders()
    }

    fun handleMessageIntent(intent: Intent) {
        val bundle = intent.extras
        // Acts only when the key is present, so getInt never falls back to its default of 0; the
        // id is copied into a new bundle holding only that one extra.
        if (bundle != null && bundle.containsKey("ARG_MESSAGE_ID")) {
            val id = bundle.getInt("ARG_MESSAGE_ID")
            val messageViewBundle = Bundle()
            messageViewBundle.putInt("ARG_MESSAGE_ID", id)
            IntentHelper.startActivity(this, MessageViewActivity::class.java, messageViewBundle)
        }
    }

    fun updateOrdersBadge(count: Int) {
        // A count above zero creates or reuses the badge and shows the number, for example 3
        // active orders shows "3"; zero or less removes the badge entirely.
        if (count > 0) {
            val badgeDrawable = findViewById<BottomNavigationView>(R.id.act_main_bottomNavigation).getOrCreateBadge(R.id.action_orders)
            badgeDrawable.number = count
            badgeDrawable.backgroundColor = ContextCompat.getColor(this, R.color.colorPrimary)
            badgeDrawable.badgeTextColor = Color.parseColor("#ffffff")
        } else {
            findViewById<BottomNavigationView>(R.id.act_main_bottomNavigation).removeBadge(R.id.action_orders)
        }
    }

    override fun onLocationPermissionNotGrant(requestCode: Int, permissions: Array<String?>, grantResults: IntArray?) {
        // A denied permission only redirects users who are not logged in; a logged-in user stays
        // on this screen.
        if (!userManager.isUserLogin)
            IntentHelper.startActivityAndFinishThis(this, WelcomeActivity::class.java)
    }

    override fun onLocationSettingException(requestCode: Int) {
        val errorDialog = ErrorDialog(this, getString(R.string.location_setting_exception_error))
        // The redirect waits until the error dialog is dismissed, and again applies only to users
        // who are not logged in.
        errorDialog.setOnDismissListener { dialogInterface: DialogInterface? ->
            if (!userManager.isUserLogin)
                IntentHelper.startActivityAndFinishThis(this, WelcomeActivity::class.java)
        }
        errorDialog.show()
    }

    override fun onLocationSettingDisabled(requestCode: Int) {
        val confirmDialog = ConfirmDialog(
                this,
                getString(R.string.iEnable),
                getString(R.string.iDoNotWantTo),
                getString(R.string.enableYourLocationPlease),
                object : ConfirmDialog.Function {
                    override fun onYes() {
                        // Runs the location settings check again with the same request code, so
                        // the result returns through these same callbacks.
                        checkLocationSettingsAndRequest(requestCode)
                    }

                    override fun onNo() {
                        if (!userManager.isUserLogin)
                            IntentHelper.startActivityAndFinishThis(this@NewMainActivity, WelcomeActivity::class.java)
                    }
                }
        )
        confirmDialog.show()
    }

    override fun onHideButtonClick(isLoggedOut: Boolean) {
        // Goes to the welcome screen and finishes this one only when the hide action reports a
        // logout.
        if (isLoggedOut)
            IntentHelper.startActivityAndFinishThis(this, WelcomeActivity::class.java)
    }

    override fun onResume() {
        super.onResume()
        // The hint runs on every resume for as long as the stored hint value equals 1.
        if (ApplicationUtility.with(this).showAddressHint == 1)
            showAddressBarHint()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets an existing instance that receives a new intent open a message in the same way as a
        // fresh launch.
        handleMessageIntent(intent)
    }

    /**
     * Tab indexes understood by showTab; onNavigationItemSelected maps each bottom menu item to
     * one of them.
     */
    val TAB_ORDERS = 1
    val TAB_HOME = 2
    val TAB_BASKET = 3

    override fun getPageTitle(): String? = null

    fun showAddressBarHint() {
        if (launchedFromFinishOrder)
            return
        // Skips the hint only when the tooltip key still allows showing and the logged-in user is
        // already in address mode; in every other case the hint goes ahead.
        if (shouldShowAddressShowcase(true)) {
            if (isAddressBarModeSet())
                return
        }
        ApplicationUtility.with(this).setShowAddressHint()
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray))
        val hintColorAnimator = hintColorAnimator()
        hintColorAnimator.start()
        val showcaseView = TutoShowcase.from(this)
                .setContentView(R.layout.show_case_main_page_address_bar)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay))
                .setTextContentView(R.id.txtText, getString(R.string.hintMainPageAddress))
                .setTextContentView(R.id.txtContinue, getString(R.string.finishHintText))
                .onClickContentView(R.id.addressBar) { view: View? -> showAddressPicker() }
                .setListener(object : TutoShowcase.Listener {
                    // Ending the animator triggers its end listener, which puts the search layout
                    // back to its white start colour.
                    override fun onDismissed() {
                        changeStatusBarColor()
                        hintColorAnimator.end()
                    }
                })
                .on(lytSearchByAddress)
                .addRoundRect()
                .show()
        // Replaces the content-view click set on the builder: a tap now clicks the real search
        // layout and then closes the overlay.
        showcaseView.onClickContentView(R.id.addressBar) { view: View? ->
            lytSearchByAddress.performClick()
            showcaseView.dismiss()
        }
    }

    override fun showAddressBarShowcase() {
        val addressBarMode = isAddressBarModeSet()
        shouldShowAddressShowcase(addressBarMode)
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray))
        val hintColorAnimator = hintColorAnimator()
        hintColorAnimator.start()
        val showcaseBuilder = TutoShowcase.from(this)
                .setContentView(R.layout.show_case_main_page_address_bar)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay))
        // Chooses the hint text by address bar mode, which can only be true for a logged-in user.
        val text: String = if (addressBarMode) getString(R.string.hintMainPage2Login) else getString(R.string.hintMainPage2NonLogin)
        val showcaseView = showcaseBuilder
                .setTextContentView(R.id.txtText, text)
                .setTextContentView(R.id.txtContinue, getString(R.string.finishHintText))
                .setListener(object : TutoShowcase.Listener {
                    override fun onDismissed() {
                        changeStatusBarColor()
                        hintColorAnimator.end()
                    }
                })
                .on(lytSearchByAddress)
                .addRoundRect()
                .show()
        showcaseView.onClickContentView(R.id.addressBar) { view: View? ->
            lytSearchByAddress.performClick()
            showcaseView.dismiss()
        }
    }

    fun isAddressBarModeSet(): Boolean {
        // Returns true only for a logged-in user whose current address bar state exists and is in
        // MODE_ADDRESS; a logged-out user or a missing view model or state gives false.
        if (!userManager.isUserLogin)
            return false
        return if (viewModel?.observableAddressBarState?.addressBarState != null) {
            viewModel?.observableAddressBarState?.addressBarState!!.mode == AddressBarState.MODE_ADDRESS
        } else false
    }

    override fun hintColorAnimator(): ValueAnimator {
        val startColor = ContextCompat.getColor(this, R.color.colorWhite)
        val endColor = Color.parseColor("#aaaaaa")
        // Blends white into grey; with infinite reverse repeats it goes white to grey in 800 ms
        // and back again until end or cancel is called.
        val hintColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        hintColorAnimator.duration = 800                // 0.8 second
        hintColorAnimator.repeatCount = ValueAnimator.INFINITE  // animating infinite
        hintColorAnimator.repeatMode = ValueAnimator.REVERSE    // REPEAT_MODE_REVERSE
        // Each frame paints the search layout with the current blended colour.
        hintColorAnimator.addUpdateListener { animation: ValueAnimator -> lytSearchByAddress.setBackgroundColor(animation.animatedValue as Int) }
        hintColorAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Ending or cancelling both put the background back to white, so the layout never
            // stays partly grey.
            override fun onAnimationEnd(animation: Animator) {
                lytSearchByAddress.setBackgroundColor(startColor)
            }

            override fun onAnimationCancel(animation: Animator) {
                lytSearchByAddress.setBackgroundColor(startColor)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        return hintColorAnimator
    }

    fun observeActiveOrders() {
        // The observer is registered before the fetch, so the first result already updates the
        // badge with the size of the returned list.
        observableActiveOrders.observe(this) { resource -> updateOrdersBadge(ValidatorHelper.listSize(resource.data as List<*>?)) }
        observableActiveOrders.fetchActiveOrders()
    }

    fun shouldShowAddressShowcase(isLogin: Boolean): Boolean {
        // True only when both the argument is true and the stored tooltip flag for the class name
        // plus " show case address" allows showing.
        return isLogin && ApplicationUtility.with(this).shouldShowToolTips(NewMainActivity::class.java.simpleName + "show case address")
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Ignores taps for 300 ms after an accepted one: a tap at 0 ms is taken, a tap at 200 ms
        // returns false and the item is not selected, and a tap at 350 ms is taken again.
        if (!changeTabInProgress) {
            changeTabInProgress = true
            changeTabDisposable = Observable.timer(300, TimeUnit.MILLISECONDS).subscribe { aLong: Long? ->
                changeTabInProgress = false
                // The timer callback disposes its own subscription once it has reset the flag.
                if (changeTabDisposable != null)
                    changeTabDisposable!!.dispose()
            }
            when (item.itemId) {
                R.id.action_home -> showTab(TAB_HOME)
                R.id.action_orders -> showTab(TAB_ORDERS)
                R.id.action_basket -> showTab(TAB_BASKET)
            }
            // True is returned for any item while no switch is in progress, even an id that
            // matches no tab.
            return true
        }
        return false
    }

    /**
     * Synchronized on the activity, so two showTab calls never build their transactions at the
     * same time.
     */
    @Synchronized
    fun showTab(index: Int) {
        // Starts with all three tags; the chosen tab's tag is removed below, leaving only the tags
        // of fragments to hide.
        val tagToRemove: MutableList<String?> = ArrayList()
        tagToRemove.add(BasketFragment::class.java.simpleName)
        tagToRemove.add(MainFragment::class.java.simpleName)
        tagToRemove.add(ReorderNavigationFragment::class.java.simpleName)
        var tag: String = ""
        var currentFragmentReference: Fragment? = null
        // Stays true when the fragment is found by tag, which leads to a show; it is set to false
        // when the fragment is newly created, which leads to an add.
        var needAdding = true
        if (index == TAB_BASKET) {
            tag = BasketFragment::class.java.simpleName
            currentFragmentReference = supportFragmentManager.findFragmentByTag(tag)
            if (currentFragmentReference == null) {
                currentFragmentReference = BasketFragment.newInstance()
                needAdding = false
            }
            tagToRemove.remove(tag)
        } else if (index == TAB_HOME) {
            tag = MainFragment::class.java.simpleName
            currentFragmentReference = supportFragmentManager.findFragmentByTag(tag)
            if (currentFragmentReference == null) {
                currentFragmentReference = MainFragment.newInstance()
                needAdding = false
            }
            tagToRemove.remove(tag)
        } else if (index == TAB_ORDERS) {
            tag = ReorderNavigationFragment::class.java.simpleName
            currentFragmentReference = supportFragmentManager.findFragmentByTag(tag)
            if (currentFragmentReference == null) {
                currentFragmentReference = ReorderNavigationFragment.newInstance()
                needAdding = false
            }
            tagToRemove.remove(tag)
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        for (s in tagToRemove) {
            // A tab that has never been opened has no fragment yet and is skipped.
            val fragmentToHide = fragmentManager.findFragmentByTag(s) ?: continue
            transaction.hide(fragmentToHide)
        }
        // The reference is null only for an unknown index, in which case the transaction only
        // hides fragments. For example, the first showTab(TAB_ORDERS) hides the basket and home
        // fragments if they exist, then adds a new ReorderNavigationFragment tagged with its
        // simple name.
        if (currentFragmentReference != null) {
            if (needAdding) {
                transaction.show(currentFragmentReference)
            } else {
                transaction.add(R.id.act_main_frameContainer, currentFragmentReference, tag)
            }
        }
        // Commits even after the instance state has been saved instead of throwing, at the cost of
        // the change being lost if the state is restored.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        /**
         * Intent extra key read in checkPassedData to set launchedFromFinishOrder.
         */
        val ARG_IS_FROM_FINISH_ORDER_PAGE = "ARG_IS_FROM_FINISH_ORDER_PAGE"
    }
}
