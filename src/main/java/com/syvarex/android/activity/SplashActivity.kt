/*
 * Runs the launch flow that decides where the app goes first. `onCreate` registers observers for
 * two view model results before the network check calls `splashStarted`. The latest-version result
 * leads to one of three paths: short-link handling, the main page, or an update dialog. The
 * short-link result then either hands off a deep link or falls back to the main page. While
 * resumed, two background images scroll in an endless loop and App Center crash reporting and
 * analytics are started. Every path that leaves the splash finishes it.
 */
package com.syvarex.android.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProvider
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.api.NetworkHelper
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.psa.WebViewActivity
import com.syvarex.android.service.DownloaderService
import com.syvarex.android.ui.model.LatestVersionModel
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.CustomCrashManager
import com.syvarex.android.viewmodel.SplashViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var networkHelper: NetworkHelper

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var downloaderService: DownloaderService

    @Inject
    lateinit var observableAddressBarState: ObservableAddressBarState

    @Inject
    lateinit var orderBasketManager: ObservableOrderManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Created on each `onResume` and cancelled in `onPause`. It is null until the first resume.
    private var animator: ValueAnimator? = null
    private lateinit var viewModel: SplashViewModel

    override fun getPageTitle(): String {
        return getString(R.string.pageSplash)
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
    }

    override fun checkDeepLink() {}

    @SuppressLint("ClickableViewAccessibility")
    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // Returning true consumes every touch, so the user cannot scroll the view. Only the
        // animation moves the backgrounds.
        act_Splash_scrollView.setOnTouchListener { view: View?, motionEvent: MotionEvent? -> consumeTouch(view, motionEvent) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatusBar()

        setContentView(R.layout.activity_splash)

        // The observers are attached before `checkingNetworkConnection`, which is what starts the
        // view model work.
        observeLatestVersion()
        observeShortLink()

        checkingNetworkConnection()
    }

    // Blocks manual scrolling of the animated background.
    private fun consumeTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }

    fun checkingNetworkConnection() {
        // With no network, the dialog's retry button calls this method again. The user loops
        // between the check and the dialog until a connection exists or they exit.
        if (networkHelper.isNetworkAvailable(this))
            viewModel.splashStarted()
        else
            showNetworkErrorDialog()
    }

    fun showNetworkErrorDialog() {
        val confirmDialog: ConfirmDialog = ConfirmDialog(this,
            getString(R.string.retry),
            getString(R.string.exit),
            getString(R.string.checkYourConnection),
            object : ConfirmDialog.Function {
                override fun onYes() {
                    checkingNetworkConnection()
                }
                override fun onNo() {
                    IntentHelper.finishActivityWithAnimation(this@SplashActivity)
                }
            })

        confirmDialog.show()
    }

    private fun observeShortLink() {
        viewModel.observableshortLinkHandler().observe(this, object : ResourceObserver<String>(resources) {
            override fun onSuccess(data: String?) {
                // `sendDeepLink` returns true when it dispatched the link. In that case the splash
                // only closes and the main page is not started.
                val sended: Boolean = IntentHelper.sendDeepLink(this@SplashActivity, data)
                if (sended)
                    finish()
                else
                    startMainPage()
            }

            // A failed short link shows no error and falls back to the main page.
            override fun onError(data: String?, message: String?) {
                startMainPage()
            }

            override fun onLoading(data: String?) {
            }

        })
    }

    override fun onResume() {
        super.onResume()

        // A fresh animator runs the value from 0 to 1 linearly over 35 seconds and repeats
        // forever.
        animator = ValueAnimator.ofFloat(0F,1F).apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 35000L
            addUpdateListener { onSplashAnimationUpdate(it) }
            start()
        }

        startAppCenter()
    }

    override fun onPause() {
        animator?.let {
            // Cancelling stops the infinite animation while the screen is hidden. The next resume
            // creates a new one.
            if (it.isRunning) it.cancel()
        }
        super.onPause()

    }

    // The two images are stacked and move up together. With a height of 1000 and a factor of 0.25,
    // the first image sits at -250 and the second at 750. At factor 1 the second image reaches 0,
    // where the first began, so the restart at 0 shows the same picture and the loop looks
    // seamless.
    private fun onSplashAnimationUpdate(animation: ValueAnimator) {
        val animatorFactor = animation.animatedValue as Float
        val factorHeight: Float = act_Splash_backgroundOne.height * animatorFactor

        act_Splash_backgroundOne.translationY = -factorHeight
        act_Splash_backgroundTwo.translationY = act_Splash_backgroundOne.height - factorHeight
    }

    //region AppCenter
    private fun startAppCenter() {
        // The crash listener gets the view model's user manager plus the order and address bar
        // state.
        Crashes.setListener(
            CustomCrashManager(
                viewModel.userManager,
                orderBasketManager,
                observableAddressBarState
            )
        )
        // Called from `onResume`, so it runs again on every resume.
        AppCenter.start(application, "<APP_CENTER_SECRET>", Analytics::class.java, Crashes::class.java)
    }

    //endregion


    private fun observeLatestVersion() {
        viewModel.latestVersionObservable().observe(this, object : ResourceObserver<LatestVersionModel>(resources) {
            override fun onSuccess(data: LatestVersionModel?) {
                onLatestVersionSuccess(data)
            }

            // The error code is ignored. Only the message is shown.
            override fun onError(data: LatestVersionModel?, message: String?, code: Int) {
                onLatestVersionError(message)
            }

            override fun onLoading(data: LatestVersionModel?) {
            }

        })
    }

    fun onLatestVersionSuccess(latestVersionModel: LatestVersionModel?) {
        // A missing result is treated as a server connection error, so dismissing the dialog
        // closes the app.
        if (latestVersionModel == null) {
            onLatestVersionError(getString(R.string.errorConnectingServer))
            return
        }

        if (!latestVersionModel.isNewUpdateExist) {
            if (hasShortLinkData())
                // `hasShortLinkData` has already confirmed that the intent's data URI is not null,
                // so `dataString` is expected to exist here.
                viewModel.handleShortLink(intent.dataString!!)
            else
                startMainPage()
        } else
            showUpdateDialog(latestVersionModel.isForceUpdate, latestVersionModel.updateMessage)
    }

    fun onLatestVersionError(message: String?) {
        val errorDialog: ErrorDialog = ErrorDialog(this, message)
        // Any dismissal of the error dialog ends the splash screen, so the flow cannot continue
        // after an error.
        errorDialog.setOnDismissListener { dialog -> finishOnDismiss(dialog) }
        errorDialog.show()
    }

    private fun finishOnDismiss(dialog: DialogInterface?) {
        IntentHelper.finishActivityWithAnimation(this)
    }

    fun showUpdateDialog(isForce: Boolean, text: String?) {
        var updateMessage: String?= text
        // A message that fails `isValidString` is replaced by the default update text.
        if (!ValidatorHelper.isValidString(updateMessage))
            updateMessage = getString(R.string.updateMessage)

        // A forced update offers only "install", and any way of dismissing the dialog opens the
        // update, so the user cannot reach the app. An optional update lets "later" continue to
        // the main page.
        if (isForce) {
            val errorDialog: ErrorDialog = ErrorDialog(this,
                updateMessage,
                getString(R.string.install))

            errorDialog.setOnDismissListener { dialog -> updateOnDismiss(dialog) }
            errorDialog.show()
        } else {
            val confirmDialog: ConfirmDialog = ConfirmDialog(this,
                getString(R.string.install),
                getString(R.string.later),
                updateMessage,
                object : ConfirmDialog.Function {
                    override fun onYes() {
                        IntentHelper.updateApplication(this@SplashActivity)
                    }

                    override fun onNo() {
                        startMainPage()
                    }
                })

            confirmDialog.show()
        }
    }

    private fun updateOnDismiss(dialog: DialogInterface?) {
        IntentHelper.updateApplication(this)
    }

    fun startMainPage() {
        // In PSA mode the downloader is started with the web view's cache directory and the web
        // view opens. Otherwise a logged-in user goes to the main screen and anyone else to the
        // welcome screen.
        if (MyApplication.PSA_MODE()) {
            downloaderService.start(WebViewActivity.cashesDir(this), true)
            IntentHelper.startActivityAndFinishThis(this, WebViewActivity::class.java)
        } else
            if (userManager.isUserLogin)
                IntentHelper.startActivityAndFinishThis(this, NewMainActivity::class.java)
            else
                IntentHelper.startActivityAndFinishThis(this, WelcomeActivity::class.java)
    }

    private fun hasShortLinkData(): Boolean {
        val data: Uri? = intent?.data
        // Null data counts as zero segments. A URI whose path is /a/b has two segments and returns
        // true. A URI with no path has none and returns false.
        if ((if (data == null) 0 else data.getPathSegments()?.size ?: 0) > 0) return true
        return false
    }
}
