/*
 * Hosts a web app inside a WebView and bridges it to native features such as the SMS listener,
 * location, image upload, inbox messages, login state, analytics events and push notifications.
 * The page calls methods on JsClient, and native results flow back through sendToJs as script
 * strings built by JSFunctions that call a page-side shellCallbacks object. The WebViewClient
 * serves some scripts and fonts from local storage and routes each navigation to the dialer,
 * another app, the browser or the WebView. Push data and opened inbox messages that arrive while a
 * page is loading are queued and delivered by dispatchPendingEvents once onPageFinished clears
 * pageLoading. Location and photo requests go through permission and picker callbacks inherited
 * from BaseUploadPhotoActivity, and their results reach the page through LiveData observers
 * registered in onCreate.
 */
package com.syvarex.android.psa

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.webengage.sdk.android.bridge.WebEngageMobileBridge
import com.yandex.metrica.YandexMetrica
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.activity.NewMainActivity
import com.syvarex.android.api.PersistentCookieStore
import com.syvarex.android.api.response.LoginUser
import com.syvarex.android.helper.ApplicationUtility
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.ClientFeature
import com.syvarex.android.model.InboxMessage
import com.syvarex.android.model.ObservableLocation
import com.syvarex.android.model.PushNotificationData
import com.syvarex.android.model.Resource
import com.syvarex.android.model.isEnabled
import com.syvarex.android.observable.ObservableActiveOrders
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.psa.broadcastReceiver.SMSReceiver
import com.syvarex.android.social.BaseUploadPhotoActivity
import com.syvarex.android.ui.model.ProgressResourceObserver
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.SnappFoodUtil

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import java.util.LinkedList
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

class WebViewActivity : BaseUploadPhotoActivity() {
    companion object {
        val IMAGE_REQUEST_TYPE_CAMERA = 0
        val IMAGE_REQUEST_TYPE_GALLERY = 1
        val ARG_TITLE = "ARG_TITLE"
        val ARG_URL = "ARG_URL"
        val ARG_ORDER_CODE = "ARG_ORDER_CODE"
        val ARG_INBOX_MESSAGE_ID = "ARG_INBOX_MESSAGE_ID"
        /**
         * Evaluated once, when the companion object is first initialised, so a later change to the
         * home setting does not change this value.
         */
        val ARG_DEEP_LINK_PREFIX = MyApplication.PWA_HOME(true)

        /**
         * Request code for the location permission and location settings requests
         */
        const val REQUEST_LOCATION_PERMISSION = 4097
        private const val FOLLOW_ORDER_PATH_SEGMENT = "fo"

        /**
         * Builds the folder path from the app's private files directory plus a "caches" child.
         * clearCache empties this folder and shouldInterceptRequest reads scripts from it, so both
         * must keep using this one helper.
         */
        fun cashesDir(context: Context): String {
            return context.filesDir.toString() + File.separator + "caches"
        }
    }

    @Inject
    lateinit var cookieManager: CookieManager

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var myCookieStore: PersistentCookieStore

    @Inject
    lateinit var observableActiveOrders: ObservableActiveOrders

    @Inject
    lateinit var observableAddressBarState: ObservableAddressBarState

    @Inject
    lateinit var observableLocation: ObservableLocation

    @Inject
    lateinit var orderBasketManager: ObservableOrderManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Cleared only by onSecondMenuClicked and set again on every navigation, so that a menu close
     * leaves the activity instead of stepping back in the WebView history.
     */
    private var allowBackNavigation = true
    /**
     * Starts true so that events arriving before the first onPageFinished are queued rather than
     * sent to a page whose callbacks do not exist yet.
     */
    private var pageLoading = true
    /**
     * Filled with push() at the front and drained with removeLast() from the back, which delivers
     * notifications oldest first.
     */
    private val pendingPushNotifications = LinkedList<PushNotificationData>()


    /**
     * Set by the page through requestLocationUpdates and passed on to startLocationUpdates once
     * location settings are confirmed enabled.
     */
    private var locationAccuracy = 1


    /**
     * this flag initiate to `true` by default then receive new value from Js
     * this can be helpful in Js callbacks
     * ex. in case of open modal popups, like stacked modals, back key event dispatch
     * to top modal popup and close this instead of close/leave this activity
     */
    private var interceptBackKey = true


    /**
     * -1 means no message is waiting; any id above zero is sent to the page by
     * dispatchPendingEvents and then reset.
     */
    private var pendingMessageId : Int = -1


    /**
     * Keys are lower case, and shouldInterceptRequest lowercases the requested file name before
     * looking it up.
     */
    private val fontResourcesMap = hashMapOf(
            "iransansmobile.ttf" to R.font.iransansmobile,
            "iransansmobile_bold.ttf" to R.font.iransansmobile_bold,
            "iransansmobile_light.ttf" to R.font.iransansmobile_light,
            "iransansmobile_ultralight.ttf" to R.font.iransansmobile_ultralight,
            "iransansmobile_medium.ttf" to R.font.iransansmobile_medium)


    private var title: String? = null
    private var url: String? = null
    var viewModel: WebviewViewModel? = null
    private var webView: WebView? = null
    private var progressContainer: ViewGroup? = null
    var lytMain: ViewGroup? = null

    /**
     * Registered under the name JsClient, so page scripts call these methods as
     * JsClient.name(...). They run on the WebView's bridge thread, not the main thread, which is
     * why view work inside them is wrapped in runOnUiThread.
     */
    inner class JsClient {
        @JavascriptInterface
        fun SMS(phone: String, body: String) {
            Timber.e("JsClient: SMS")
            IntentHelper.sms(this@WebViewActivity, phone, body)
        }

        @JavascriptInterface
        fun clearCache() {
            Timber.e("JsClient: clearCache")
            // The WebView cache is cleared on the UI thread, while the files below are deleted on
            // the calling thread, so the two steps can finish in either order.
            runOnUiThread { webView?.clearCache(true) }
            val dir = File(cashesDir(this@WebViewActivity))
            // list() is null when the cache folder does not exist yet
            val children = dir.list() ?: return
            // Only the direct entries of the cache folder are deleted; File.delete fails on a
            // folder that is not empty and that failure is ignored.
            for (i in children.indices) {
                Timber.e("PSA-Cache " + children[i] + " deleted")
                File(dir, children[i]).delete()
            }
        }

        @JavascriptInterface
        fun deleteInboxMessageRead(messageId: Int) {
            viewModel?.deleteMessage(messageId)
        }

        @JavascriptInterface
        fun forceSwitch() {
            Timber.e("JsClient: forceSwitch")
            MyApplication.PSA_MODE(false)
            IntentHelper.startActivityAndFinishThis(this@WebViewActivity, NewMainActivity::class.java)
        }

        @JavascriptInterface
        fun getFCMToken() {
            Timber.e("JsClient: getFCMToken")
            // The reply is delivered asynchronously via shellCallbacks.onFCMTokenReceived, not as
            // a return value.
            sendToJs(JSFunctions.onFCMTokenReceived())
        }

        @JavascriptInterface
        fun getInboxMessage(messageId: Int) {
            viewModel?.getMessage(messageId)
        }

        @JavascriptInterface
        fun getInboxMessages() {
            viewModel?.getMessages()
        }

        @JavascriptInterface
        fun getUnReadCount() {
            viewModel?.getUnreadMessageCount()
        }

        @JavascriptInterface
        fun initSMSListener() {
            Timber.e("JsClient: initSMSListener")
            startSmsListener()
        }

        @JavascriptInterface
        fun interceptBackKey(shouldIntercept: Boolean) {
            Timber.e("JsClient: interceptBackKey => " + shouldIntercept)
            // False hands the back key to the page through onBackKeyPressed; true lets
            // finishWithAnimation step back or close. Every navigation sets it to true again.
            interceptBackKey = shouldIntercept
        }

        @JavascriptInterface
        fun makeCall(phone: String) {
            Timber.e("JsClient: makeCall")
            IntentHelper.call(this@WebViewActivity, phone)
        }

        @JavascriptInterface
        fun onClose() {
            Timber.e("JsClient: onClose")
            runOnUiThread {
                // In PSA mode the whole task is closed, falling back to finishing only this
                // activity if finishAffinity throws.
                if (MyApplication.PSA_MODE()) { // this is PSA -> exit app
                    try {
                        finishAffinity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                    }
                } else {
                    try {
                        // For an order review page the third path segment is returned as the order
                        // code, e.g. a path /order/review/ABC123 yields ABC123. A shorter path
                        // throws, is caught, and the activity still closes without a result.
                        if (webView?.url?.contains("order/review") == true) {
                            val dataIntent = Intent()
                            val value = Uri.parse(webView!!.url).pathSegments[2]
                            dataIntent.putExtra(ARG_ORDER_CODE, value)
                            setResult(RESULT_OK, dataIntent)
                            observableActiveOrders.fetchActiveOrders()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Subject to the back-key rules in finishWithAnimation, so this can step back
                    // in the WebView history instead of closing.
                    finishWithAnimation()
                }
            }
        }

        @JavascriptInterface
        fun onLogout() {
            Timber.e("JsClient: onLogout")
            userLoggedOut()
        }

        @JavascriptInterface
        fun onOrderStateChanged() {
            Timber.e("JsClient: onOrderStateChanged")
            observableActiveOrders.fetchActiveOrders()
        }

        @JavascriptInterface
        fun openInBrowser(url: String, shouldClose: Boolean) {
            Timber.e("JsClient: openInBrowser")
            IntentHelper.openInBrowser(this@WebViewActivity, url)
            // Reuses onClose, so the same PSA and order review rules decide how the screen closes.
            if (shouldClose) { // this equals to on close behavior
                onClose()
            }
        }

        @JavascriptInterface
        fun requestDeviceInfo() {
            Timber.e("JsClient: requestDeviceInfo")
            sendToJs(JSFunctions.init())
        }

        @JavascriptInterface
        fun requestImage(pickerType: Int) {
            Timber.e("JsClient: requestImage")
            // request codes for the camera and the gallery picker
            if (pickerType == IMAGE_REQUEST_TYPE_CAMERA) {
                // Any value other than IMAGE_REQUEST_TYPE_CAMERA, including unknown ones, opens
                // the gallery.
                selectMode(BaseUploadPhotoActivity.REQUEST_CAMERA)
            } else {
                selectMode(BaseUploadPhotoActivity.REQUEST_GALLERY)
            }
        }

        @JavascriptInterface
        fun requestLocationUpdates(accuracy: Int) {
            Timber.e("JsClient: requestLocationUpdates")
            // Permission and settings checks are asynchronous; the accuracy is kept here until
            // onLocationSettingEnable starts updates with it.
            locationAccuracy = accuracy
            runOnUiThread { requestLocationPermission() }
        }

        @JavascriptInterface
        fun resolveShortLink(url: String, requestCode: Int) {
            runOnUiThread {
                // A fresh LiveData per request, observed by this activity, so both the resolved
                // link and a failure reach the page with the page's requestCode for matching
                // replies.
                val data = MutableLiveData<Resource<String?>>()
                data.observe(this@WebViewActivity, object : ResourceObserver<String?>(resources) {
                    override fun onError(data: String?, message: String?) {
                        // On error the page still gets a reply, carrying whatever data came with
                        // the error.
                        sendToJs(JSFunctions.onShortLinkResolved(data, requestCode))
                    }

                    override fun onLoading(data: String?) {}
                    override fun onSuccess(data: String?) {
                        sendToJs(JSFunctions.onShortLinkResolved(data, requestCode))
                    }
                })
                // Needs viewModel to be set, which initializeViewModel does; a null viewModel
                // throws here on the UI thread.
                SnappFoodUtil.resolveShortLink(url, data, viewModel!!.appExecutors)
            }
        }

        @JavascriptInterface
        fun setInboxMessageRead(messageId: Int) {
            viewModel?.readMessage(messageId)
        }

        @JavascriptInterface
        fun share(shareUrl: String, subject: String? = "") {
            Timber.e("JsClient: share")
            IntentHelper.share(this@WebViewActivity, shareUrl, subject)
        }


        @JavascriptInterface
        fun stopLocationUpdates() {
            Timber.e("JsClient: stopLocationUpdates")
            observableLocation.stopLocationUpdates()
        }

        @JavascriptInterface
        fun trackAdjustEvent(eventName: String, action: String) {
            Timber.e("JsClient: trackAdjustEvent")
            analyticsHelper?.sendAdjustEvent(eventName, action)
        }

        @JavascriptInterface
        fun trackMetricaEvent(eventName: String, params: String?) {
            Timber.e("JsClient: trackMetricaEvent")
            YandexMetrica.reportEvent(eventName, params)
        }

        @JavascriptInterface
        fun userLoggedIn(userData: String) {
            Timber.e("JsClient: userLoggedIn")
            var loginData: LoginUser? = null
            // Malformed JSON is logged and leaves loginData null, which skips the login step but
            // still copies cookies below.
            try {
                loginData = gson.fromJson(userData, LoginUser::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loginData?.let { loginUser ->
                userManager.login(
                        loginUser.user,
                        loginUser.vipDiscountPlans,
                        loginUser.nested_jwt, null, analyticsHelper
                )
                observableActiveOrders.fetchActiveOrders()
            }
            // Copies the WebView's cookies into the injected java.net CookieManager so the app's
            // API client sends the same session as the page.
            val cookieStr = android.webkit.CookieManager.getInstance().getCookie("delivery.example")
            if (ValidatorHelper.isValidString(cookieStr)) {
                // The store is emptied first, so after this only the WebView's current cookies
                // remain in it.
                cookieManager.cookieStore.removeAll()
                // The WebView returns cookies as one "a=1; b=2" string; each part is parsed on its
                // own, given the root path and the API host as domain, and stored under the API
                // URI.
                for (item in cookieStr.split(";")) {
                    for (cookie in HttpCookie.parse(item)) {
                        cookie.path = "/"
                        cookie.domain = "https://newapi.orders.example".replace("https://", "")
                        cookieManager.cookieStore.add(
                                URI.create("https://newapi.orders.example"),
                                cookie
                        )
                    }
                }
            }
        }

        @JavascriptInterface
        fun userLoggedOut() {
            Timber.e("JsClient: userLoggedOut")
            // The local session and order basket are cleared before the cookies, and a failure
            // while clearing cookies is only logged.
            userManager.logout(true)
            orderBasketManager.clearOrderData(null)
            try {
                viewModel?.clearCookies(this@WebViewActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Each method returns a script that calls shellCallbacks on the page with a JSON argument;
     * nothing here touches the WebView, the result must be passed to sendToJs.
     */
    object JSFunctions {
        fun init(): String {
            val json = JsonObject()
            json.addProperty("local", "fa")
            json.addProperty("client", "PSA_ANDROID")
            json.addProperty("optionalClient", "PSA_ANDROID")
            json.addProperty("appVersion", MyApplication.VersionName)
            json.addProperty("versionCode", MyApplication.VersionCode)
            json.addProperty("optionalVersion", MyApplication.VersionName)
            json.addProperty("optionalStore", MyApplication.STORE_NAME)
            json.addProperty("UDID", MyApplication.UDID)
            json.addProperty("deviceType", MyApplication.Model)
            json.addProperty("packageName", MyApplication.PackageName)
            json.addProperty("sdkLevel", MyApplication.SDKLevel)
            // A missing token is stored as JSON null, because Gson's addProperty turns a null
            // value into JsonNull.
            json.addProperty("fcmToken", FirebaseInstanceId.getInstance()?.token)
            return "shellCallbacks.init($json);"
        }

        fun onFCMTokenReceived(): String {
            val json = JsonObject()
            json.addProperty("token", FirebaseInstanceId.getInstance().token)
            return "shellCallbacks.onFCMTokenReceived($json);"
        }

        fun onImgProgress(patchSize: Double): String {
            val json = JsonObject()
            json.addProperty("uploadProgress", patchSize)
            return "shellCallbacks.onImgProgress(" + json + ");"
        }

        fun onImgReceived(url: String, status: Boolean): String {
            val json = JsonObject()
            json.addProperty("url", url)
            json.addProperty("status", status)
            return "shellCallbacks.onImgRecieved(" + json + ");"
        }

        fun onInboxMessageReceived(success: Boolean, message: InboxMessage?, gson: Gson): String {
            val json = JsonObject()
            json.addProperty("success", success)
            // The message is serialised to a JSON string and stored as a string property, so the
            // page receives it encoded twice and must parse it again.
            json.addProperty("message", gson.toJson(message))
            return "shellCallbacks.onInboxMessageReceived($json);"
        }

        fun onInboxMessagesReceived(success: Boolean, messages: List<InboxMessage?>?, gson: Gson): String {
            val json = JsonObject()
            json.addProperty("success", success)
            json.addProperty("messages", gson.toJson(messages))
            return "shellCallbacks.onInboxMessagesReceived($json);"
        }

        fun onLocationError(errorCode: Int, reason: String): String {
            val json = JsonObject()
            json.addProperty("responseCode", errorCode)
            json.addProperty("reason", reason)
            return "shellCallbacks.onLocationError($json);"
        }

        fun onLocationReceived(latitude: Double, longitude: Double): String {
            val json = JsonObject()
            json.addProperty("latitude", latitude)
            json.addProperty("longitude", longitude)
            return "shellCallbacks.onLocationReceived(" + json + ");"
        }

        fun onMessageOpened(iId: Int): String {
            val json = JsonObject()
            json.addProperty("messageId", iId)
            return "shellCallbacks.onMessageOpened($json);"
        }

        /**
         * The data is pasted in as raw script text, so it has to be a valid JSON or script
         * literal; null becomes the script null.
         */
        fun onPushClicked(data: String?): String {
            return "shellCallbacks.onPushClicked(" + data + ");"
        }

        /**
         * Like onPushClicked, the data is inserted without quoting.
         */
        fun onPushReceived(data: String): String {
            return "shellCallbacks.onPushReceived($data);"
        }

        fun onSMSReceived(body: String): String {
            val json = JsonObject()
            json.addProperty("body", body)
            return "shellCallbacks.onSMSReceived($json);"
        }

        fun onShortLinkResolved(url: String?, requestCode: Int): String {
            val json = JsonObject()
            json.addProperty("url", url)
            json.addProperty("requestCode", requestCode)
            return "shellCallbacks.onShortLinkResolved($json);"
        }

        fun onUnReadCountReceived(success: Boolean, count: Int): String {
            val json = JsonObject()
            json.addProperty("success", success)
            json.addProperty("count", count)
            return "shellCallbacks.onUnReadCountReceived($json);"
        }

        fun onBackKeyPressed(): String {
            return "shellCallbacks.onBackKeyPressed();"
        }

        fun onResume(): String {
            return "shellCallbacks.onResume();"
        }
    }

    /**
     * Posts to the UI thread because the WebView may only be touched there and callers include
     * JsClient methods on the bridge thread. Calls made while the page is still loading reach
     * whatever document is current.
     */
    private fun sendToJs(js: String) {
        Timber.e("JSFunctions: $js")
        runOnUiThread {
            // evaluateJavascript exists from KitKat on; older versions run the script through a
            // javascript: URL instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                webView?.evaluateJavascript("$js;",
                        null)
            else {
                webView?.loadUrl("javascript:" + js + ";")
            }


        }
    }

    private fun requestLocationPermission() {
        // Location settings are checked right away only when checkPermissionAndRequest returns
        // true; otherwise the result comes back through onLocationPermissionGrant or
        // onLocationPermissionNotGrant.
        if (checkPermissionAndRequest(
                        REQUEST_LOCATION_PERMISSION,
                        arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        getString(R.string.nearRestaurantLocationRuntimePermissionHint)
                )
        ) {
            checkLocationSettingsAndRequest(REQUEST_LOCATION_PERMISSION)
        }
    }


    /**
     * Reads title and url query parameters from a deep link. A missing or untrusted url is
     * replaced by the home page, so links from other apps cannot open arbitrary hosts through this
     * parameter.
     */
    override fun checkDeepLink() {
        if (intent.data != null) {
            val deepLinkTitle = intent.data?.getQueryParameter("title")
            if (ValidatorHelper.isValidString(deepLinkTitle)) {
                title = deepLinkTitle
            }
            val deepLinkUrl = intent.data?.getQueryParameter("url")
            url = if (!ValidatorHelper.isValidString(deepLinkUrl) || !isTrustedUrl(deepLinkUrl)) MyApplication.PWA_HOME(false) else deepLinkUrl
            // Follow-order links load the link itself and refresh active orders, overriding the
            // url chosen above.
            if (isUserCameFromFollowOrderDeepLink) {
                observableActiveOrders.fetchActiveOrders()
                url = intent?.dataString
            }
        }
    }

    /**
     * True when the first path segment, lowercased, equals "fo", e.g. a link whose path is
     * /FO/123.
     */
    internal val isUserCameFromFollowOrderDeepLink: Boolean
        get() = hasDeepLinkPath() && intent.data!!.pathSegments[0]
                ?.lowercase(Locale.getDefault()) == FOLLOW_ORDER_PATH_SEGMENT


    override fun getPageTitle(): String {
        return title ?: ""
    }

    override fun getSecondMenuImageResource(): Int {
        return 0
    }

    private fun hasDeepLinkPath(): Boolean {
        return intent.data != null && intent.data!!.pathSegments != null && intent.data!!.pathSegments.size > 0
    }

    /**
     * Accepts a host equal to the home host, equal to one of the two listed domains, or a
     * subdomain of them. The leading dot in the suffix check means a host that only ends with the
     * same letters, without a dot before them, is rejected. Null, unparsable or hostless input
     * returns false.
     */
    private fun isTrustedUrl(url: String?): Boolean {
        val host = Uri.parse(url ?: return false).host?.lowercase(Locale.ROOT) ?: return false
        val homeHost = Uri.parse(MyApplication.PWA_HOME(false)).host?.lowercase(Locale.ROOT)
        return host == homeHost || listOf("delivery.example", "orders.example").any { host == it || host.endsWith(".$it") }
    }

    /**
     * Does nothing while a page loads; onPageFinished, onNewIntent, onPushClicked and the push
     * observer call it again, so queued events are delivered exactly once after the page is ready.
     */
    private fun dispatchPendingEvents() {
        if (!pageLoading) {

            if (pendingMessageId > 0) {
                sendToJs(JSFunctions.onMessageOpened(pendingMessageId))
                pendingMessageId = -1
            }

            // Example: pushes A then B give the list [B, A]; removeLast returns A, then B, keeping
            // arrival order.
            while (!pendingPushNotifications.isEmpty()) {
                val pushNotificationData = pendingPushNotifications.removeLast()
                if (pushNotificationData.isTypeReceived) {
                    sendToJs(JSFunctions.onPushReceived(pushNotificationData.data))
                } else {
                    sendToJs(JSFunctions.onPushClicked(pushNotificationData.data))
                }
            }
        }
    }

    private fun hideErrorView() {
        val lytErrorContainer = findViewById<LinearLayout>(R.id.act_webView_lytErrorContainer)
        lytErrorContainer?.visibility = View.GONE
    }

    /**
     * loadUrl is false when the activity is recreated from saved state, because
     * onRestoreInstanceState restores the WebView's pages instead of loading a fresh one.
     */
    private fun initWebView(loadUrl: Boolean) {
        if (!ValidatorHelper.isValidString(url)) {
            url = "https://m.delivery.example"
            url = "https://feature-psa.delivery.example/"
            url = MyApplication.PWA_HOME(false)
        }
        // In PSA mode the page supplies its own navigation, so the native toolbar is hidden.
        toolbar.visibility = if (MyApplication.PSA_MODE()) View.GONE else View.VISIBLE


        val imgReload = findViewById<ImageView>(R.id.act_webView_imgReload)
        imgReload?.setOnClickListener { webView?.reload() }

        Timber.e("URL: %s", addParametersToUrl(url))
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the page is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        android.webkit.CookieManager.getInstance().setAcceptCookie(true)
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }

        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.setGeolocationEnabled(true)
        webView?.isFocusable = true
        webView?.isFocusableInTouchMode = true
        if (MyApplication.disableLocalCache) {
            webView?.clearCache(true)
        }
        webView?.requestFocus(View.FOCUS_DOWN)
        if (MyApplication.PSA_MODE()) {

            // The suffix lets the page detect that it runs inside this shell.
            webView?.settings?.setUserAgentString("${webView?.settings?.userAgentString}~~PSAANDROID")

        }


        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.databaseEnabled = true
        webView?.settings?.useWideViewPort = true
        webView?.settings?.allowFileAccess = true
        webView?.settings?.setAppCacheEnabled(true)
        webView?.settings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView?.settings?.setSupportZoom(true)


        webView?.isHorizontalScrollBarEnabled = false


        // Downloads are handed to whatever app handles ACTION_VIEW for that URL.
        webView?.setDownloadListener { url, _, _, _, _ ->
            val viewIntent = Intent(Intent.ACTION_VIEW)
            viewIntent.data = Uri.parse(url)
            startActivity(viewIntent)
        }
        val pm = packageManager
        webView?.setWebChromeClient(object : WebChromeClient() {})

        webView?.setWebViewClient(object : WebViewClient() {
            // Same folder that clearCache empties.
            val directory = File(cashesDir(this@WebViewActivity))
            fun WResponse(mimeType: String, inputStream: InputStream): WebResourceResponse {
                var wr: WebResourceResponse? = null
                // From Lollipop on the response carries status 200 and an
                // Access-Control-Allow-Origin header so cross-origin script and font loads from
                // the page accept the local file.
                wr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    WebResourceResponse(mimeType, "UTF-8", 200, "OK", hashMapOf("Access-Control-Allow-Origin" to "*"), inputStream)
                } else {
                    WebResourceResponse(mimeType, "UTF-8", inputStream)
                }
                return wr
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                Timber.e("url: %s", addParametersToUrl(url))
                // Any navigation, including history changes inside a single-page app, returns
                // back-key handling to native and re-enables going back.
                interceptBackKey = true
                allowBackNavigation = true

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // onReceivedError stores the failed main-frame URL in the tag, so the error view
                // stays visible when that same URL finishes loading and is hidden for any other
                // page; the tag is then cleared.
                if (view?.tag != url) {
                    hideErrorView()
                }
                view?.tag = null
                pageLoading = false
                progressContainer?.visibility = View.GONE
                // The first moment queued push and inbox events can be sent.
                dispatchPendingEvents()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageLoading = true
                progressContainer?.visibility = View.VISIBLE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Error handling is behind a client feature flag and needs Android M for
                // isForMainFrame; failures of sub-resources never show the error view.
                if (userManager.clientFeatures.isEnabled(ClientFeature.handleHttpErrors)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (request?.isForMainFrame == true) {
                            showErrorView()
                            view?.tag = request.url.toString()
                        }
                    }
                }
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // Returns a local response for two cases: a .js file whose name matches a file in the
            // cache folder, and a .ttf font known in fontResourcesMap. Everything else, including
            // any exception while checking, falls back to normal network loading.
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                if (url != null) {
                    try {
                        val filename = HttpDownloadUtility.extractFilenameFromUrl(url)
                        if (ValidatorHelper.isValidString(filename) && url.endsWith(".js")) {
                            // Matches by exact file name only, so a cached script is served for
                            // any URL that ends with that name.
                            val listFiles = directory.listFiles { _, name -> name == filename }
                            if (listFiles != null && listFiles.isNotEmpty()) {
                                Timber.e("PSA-Cache " + filename + " cached")
                                val file = listFiles[0]
                                return WResponse("application/javascript", FileInputStream(file))
                            }
                        } else if (url.endsWith(".ttf") && fontResourcesMap.containsKey(filename!!.lowercase(Locale.getDefault()))) {
                            Timber.e("PSA-Cache " + filename + " cached")
                            return WResponse("font/ttf", resources.openRawResource(fontResourcesMap[filename.lowercase(Locale.getDefault())]!!))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                return super.shouldInterceptRequest(view, url)


            }

            // Always returns true, so the WebView never follows a link by itself: every URL is
            // dialled, handed to another app, opened in the browser or reloaded here with the app
            // parameters added.
            override fun shouldOverrideUrlLoading(view: WebView?, nullableUrl: String?): Boolean {
                val url = nullableUrl ?: ""
                interceptBackKey = true
                allowBackNavigation = true
                if (url.startsWith("tel:")) {
                    try {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                // Home page roots skip the app-handler check so they stay inside the WebView even
                // though this app can open them.
                if (!url.endsWith("delivery.example/") && !url.endsWith("orders.example/") && !url.endsWith(
                                "orders.example/?"
                        ) && !url.endsWith("delivery.example/?")
                ) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    // If this app is among the handlers for the URL, it is sent as a deep link
                    // into the native app rather than loaded in the page.
                    val list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    for (resolveInfo in list) {
                        if (resolveInfo != null) {
                            val packageName = resolveInfo.activityInfo.packageName
                            if (packageName != null && packageName == this@WebViewActivity.packageName) {
                                IntentHelper.sendDeepLink(this@WebViewActivity, url)
                                return true
                            }
                        }
                    }
                }
                if (!isTrustedUrl(url)) {
                    IntentHelper.openInBrowser(this@WebViewActivity, url)
                    return true
                }
                // Reloading with addParametersToUrl keeps the app, locale and location parameters
                // on every in-app page.
                view?.loadUrl(addParametersToUrl(url))
                Timber.e("url: %s", addParametersToUrl(url))
                return true
            }
        })
        webView?.addJavascriptInterface(JsClient(), "JsClient")
        // Exposes the analytics bridge object that the WebEngage web SDK looks for under this
        // name.
        webView?.addJavascriptInterface(WebEngageMobileBridge(this), "__WEBENGAGE_MOBILE_BRIDGE__")
        val headers = HashMap<String, String?>()
        val token = userManager.oAuthToken
        if (ValidatorHelper.isValidString(token)) {
            headers["Authorization"] = "Bearer $token"
        }

        // Adding Cookies
        val cookies = myCookieStore.getLoginCookies()
        // For a logged-in user the stored login cookies are copied into the WebView and also sent
        // in the first request's Cookie header.
        if (userManager.isUserLogin && ValidatorHelper.listSize(cookies) > 0) {
            CookieSyncManager.createInstance(this)
            val cookieManager = android.webkit.CookieManager.getInstance()
            headers["Cookie"] = ""
            for (cookie in cookies!!) {
                val cookieString = cookie.toString()
                cookieManager.setCookie("delivery.example", cookieString)
                // Each cookie is also set for the host with or without the www prefix, so both
                // forms of the site see the session.
                if ("delivery.example".contains("www.")) {
                    cookieManager.setCookie("delivery.example".replace("www.", ""), cookieString)
                } else {
                    cookieManager.setCookie("www." + "delivery.example", cookieString)
                }
                // The separator is added only once the header already holds text, so two cookies
                // a=1 and b=2 give "a=1; b=2".
                if (ValidatorHelper.isValidString(headers["Cookie"])) {
                    headers["Cookie"] = headers["Cookie"].plus("; ")
                }
                headers["Cookie"] = headers["Cookie"].plus(cookieString)
            }
            CookieSyncManager.getInstance().sync()
        }


        if (loadUrl) {
            // Only the first load carries the Authorization and Cookie headers; later navigations
            // rely on the WebView's cookie store.
            webView?.loadUrl(addParametersToUrl(url), headers)
        }

    }

    private fun onLocationPermissionDenied() {

        // Code 3 is the one reported to the page for a denied permission, a disabled location
        // setting and a settings exception alike.
        sendToJs(JSFunctions.onLocationError(3, "permission not grant"))

    }

    private fun observeInboxViewModel() {
        viewModel?.getObservableMessageCount()?.observe(this, {
            // A negative count is reported as success false with that count.
            sendToJs(JSFunctions.onUnReadCountReceived(it >= 0, it))
        })
        viewModel?.getObservableMessage()?.observe(this, {
            // A null message is reported as success false, and the message field then holds the
            // JSON text null.
            sendToJs(JSFunctions.onInboxMessageReceived(it != null, it, gson))
        })
        viewModel?.getObservableMessageList()?.observe(this, {
            sendToJs(JSFunctions.onInboxMessagesReceived(it != null, it, gson))
        })
    }

    private fun observeSmsLiveData() {
        viewModel?.smsLiveData?.observe(this, { incomingSMS ->
            incomingSMS?.let {
                sendToJs(JSFunctions.onSMSReceived(it.body))
            }
        })
    }

    private fun observeLocation() {
        observableLocation.observe(this,
            {
                // State 1 is treated as a valid fix; any other state, or a null value, is sent as
                // an error with state -1 and an empty message when missing.
                if (it != null && 1 == it.state) {
                    sendToJs(JSFunctions.onLocationReceived(it.latitude, it.longitude))
                } else {
                    sendToJs(
                        JSFunctions.onLocationError(
                            it?.state ?: -1,
                            it?.stateMessage ?: ""
                        )
                    )
                }
            })

    }

    /**
     * Example: a URL without a query gets "?app&locale=..." and one with a query gets
     * "&app&locale=..."; latitude and longitude follow when an address bar state exists, and
     * selectedAddress only for a saved address with an id above zero.
     */
    fun addParametersToUrl(url: String?): String {
        // Appends app, locale and the selected location as query parameters
        val params = StringBuilder((if (url != null && url.contains("?")) "&" else "?") + "app" + "&locale=" + ApplicationUtility.with(this).locale)
        val state = observableAddressBarState.addressBarState
        if (state != null) {
            params.append("&optLatitude=").append(state.getLatitude())
            params.append("&optLongitude=").append(state.getLongitude())
            if (state is AddressBarStateAddress) {
                val addressId = state.addressId
                if (addressId > 0) {
                    params.append("&selectedAddress=").append(addressId)
                }
            }
        }
        return url + params.toString()
    }


    private fun observePushNotifications() {
        // Each notification is queued before dispatch, so it waits for the page if one is loading.
        viewModel?.pushNotifiactionObservable()?.observe(this) { pushNotificationData ->
            pendingPushNotifications.push(pushNotificationData)
            dispatchPendingEvents()
        }
    }

    override fun checkPassedData() {
        super.checkPassedData()
        val passedArgs = intent.extras
        if (passedArgs != null) {

            // The inbox message id is read from every extras bundle; a missing key leaves -1 so
            // nothing is sent.
            pendingMessageId = intent?.extras?.getInt(ARG_INBOX_MESSAGE_ID, -1) ?: -1

            if (passedArgs.containsKey(ARG_TITLE)) {
                title = passedArgs.getString(ARG_TITLE)
            }
            if (passedArgs.containsKey(ARG_URL)) {
                url = passedArgs.getString(ARG_URL)
            }
        }
    }

    private fun observePicture() {
        viewModel?.getObservablePicture()?.observe(this, object :
                ProgressResourceObserver<String>(resources) {


            // A success without a URL is reported to the page as a failed upload.
            override fun onSuccess(data: String?) {
                Timber.d("observeProfilePicture onSuccess [%s]", data)
                data?.let {
                    sendToJs(JSFunctions.onImgReceived(it, true))
                } ?: sendImageError()
            }

            override fun onError(data: String?, message: String?) {
                Timber.d("observeProfilePicture onError [%s]", message)
                sendImageError()
            }

            override fun onLoading(data: String?, progressPercentage: Float, whichOne: Int) {
                Timber.d("observeProfilePicture onLoading progressPercentage[%s]", progressPercentage)
                // Progress is forwarded as a double for each loading update.
                sendToJs(JSFunctions.onImgProgress(progressPercentage.toDouble()))
            }
        })
    }

    /**
     * While interceptBackKey is true, back steps through WebView history if possible and allowed,
     * otherwise closes. While false, the page alone handles it via onBackKeyPressed and the
     * activity stays open.
     */
    override fun finishWithAnimation() {
        if (interceptBackKey) {
            if (webView?.canGoBack() == true && allowBackNavigation) {
                webView?.goBack()
            } else {
                super.finishWithAnimation()
            }
        } else {
            sendToJs(JSFunctions.onBackKeyPressed())
        }
    }

    private fun sendImageError() {
        sendToJs(JSFunctions.onImgReceived("", false))
    }

    private fun showErrorView() {
        val lytErrorContainer = findViewById<LinearLayout>(R.id.act_webView_lytErrorContainer)
        lytErrorContainer?.visibility = View.VISIBLE
    }

    override fun initUiFields() {
        super.initUiFields()
        webView = findViewById(R.id.webView)
        // The progress container id comes from the play package's R class, not this module's R.
        progressContainer = findViewById(com.syvarex.android.play.R.id.lnlProgressContainer)
        lytMain = findViewById(R.id.lytMain)
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[WebviewViewModel::class.java]
    }

    private fun startSmsListener() {
        SMSReceiver.startListeningForSMS(this)
    }

    /**
     * Returns true on failure, which makes onCreate switch to the native main screen; the layout
     * can fail to inflate when no WebView implementation is available.
     */
    private fun inflateLayout(): Boolean {
        return try {
            setContentView(R.layout.activity_web_view)
            false
        } catch (e: Exception) {
            e.printStackTrace()
            analyticsHelper!!.setEvent("log", "Missing webView")
            Toast.makeText(this, getString(R.string.errorInitiatingWebview), 0)
                    .show()
            finishWithAnimation()
            true
        }
    }

    override fun loadImageFromUri(imageUri: Uri?) {
        Timber.d("Photo Upload loadImageFromUri [%s]", imageUri)
        viewModel?.let {
            // Upload results reach the page through observePicture.
            it.uploadImage(this, imageUri!!)
        }
    }

    override fun onActivityResultErrorOnCamera() {
        super.onActivityResultErrorOnCamera()
        sendImageError()
    }

    override fun onActivityResultErrorOnGallery() {
        super.onActivityResultErrorOnGallery()
        sendImageError()
    }

    /**
     * Views and the WebView are set up before the observers, because observers may deliver values
     * at once and sendToJs needs webView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (inflateLayout()) {
            JsClient().forceSwitch()
            return
        }

        initWebView(savedInstanceState == null)

        observableActiveOrders.observe(this) {  }

        observePushNotifications()

        observeLocation()

        observeSmsLiveData()

        observePicture()

        observeInboxViewModel()

    }

    private var upKeyStep = 0
    private var downKeyStep = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The volume key shortcuts below only run in the psastaging flavor
        if ("play" != "psastaging") return super.onKeyDown(keyCode, event)
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (downKeyStep == 2) {
                    JsClient().forceSwitch()
                } else {
                    upKeyStep = upKeyStep % 3 + 1
                    downKeyStep = 0
                }
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (upKeyStep == 3) {
                    webView?.loadUrl("$url/__PSA__Alpha__AND__Beta")
                    return true
                }
                if (upKeyStep == 2) {

                    val field = EditText(this)
                    field.hint = "url"
                    field.setText(MyApplication.PWA_HOME(false))
                    AlertDialog.Builder(this)
                        .setTitle("Base url")
                        .setView(field)
                        .setPositiveButton("change") { _, _ ->
                            val baseUrl = field.text.toString()
                            if (ValidatorHelper.isValidString(baseUrl)) {
                                MyApplication.PWA_HOME(baseUrl)
                                finishAffinity()
                                IntentHelper.startActivity(this@WebViewActivity, WebViewActivity::class.java)
                            }
                        }
                        .show()

                    return true
                }
                upKeyStep = 0
                downKeyStep = downKeyStep % 2 + 1
            }
            else -> {
                upKeyStep = 0
                downKeyStep = 0
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A granted permission moves on to the location settings check, which ends in one of the
     * onLocationSetting callbacks below.
     */
    override fun onLocationPermissionGrant(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        checkLocationSettingsAndRequest(requestCode)
    }

    override fun onLocationPermissionNotGrant(requestCode: Int,
                                              permissions: Array<String?>, grantResults: IntArray?) {
        Timber.e("location permission is not granted by user")
        onLocationPermissionDenied()
    }

    override fun onLocationSettingDisabled(requestCode: Int) {
        Timber.e("location setting disable")
        onLocationPermissionDenied()
    }

    /**
     * The last step of the location request chain; fixes then arrive through observeLocation.
     */
    override fun onLocationSettingEnable(requestCode: Int) {
        observableLocation.startLocationUpdates(this, locationAccuracy)
    }

    override fun onLocationSettingException(requestCode: Int) {
        Timber.e("location setting exception")
        onLocationPermissionDenied()
        //Failed to resolve setting exception
    }

    /**
     * An ARG_URL extra is loaded as given, while a deep link url is loaded only if isTrustedUrl
     * accepts it. In both cases a pending inbox message id is then read and dispatched.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.extras != null && intent.extras!!.containsKey(ARG_URL)) {
            url = intent.getStringExtra(ARG_URL)
            webView?.loadUrl(addParametersToUrl(url))
        } else if (intent != null && intent.data != null) {
            val url = intent.data!!.getQueryParameter("url")
            if (url != null && ValidatorHelper.isValidString(url) && isTrustedUrl(url)) {
                this.url = url
                webView?.loadUrl(addParametersToUrl(url))
            }
        }

        pendingMessageId = intent?.extras?.getInt(ARG_INBOX_MESSAGE_ID,-1) ?: -1
        dispatchPendingEvents()

    }

    override fun onPushClicked(data: PushNotificationData?) {
        super.onPushClicked(data)
        // Queued like observed notifications, so a click during page load is delivered after
        // onPageFinished.
        pendingPushNotifications.push(data)
        dispatchPendingEvents()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Pairs with onSaveInstanceState; restoring history here is why initWebView skips the
        // initial load when saved state exists.
        webView?.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Lets the page refresh itself each time the screen returns to the foreground.
        sendToJs(JSFunctions.onResume())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onSecondMenuClicked() {
        super.onSecondMenuClicked()
        // Forces finishWithAnimation to close instead of going back, unless the page is
        // intercepting the back key.
        allowBackNavigation = false
        finishWithAnimation()
    }
}
