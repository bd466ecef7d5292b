/*
 * Shows the signed-in user's active orders in a list, or a login prompt when there is no signed-in
 * user. The login LiveData from userManager decides which of three panels is visible. Once logged
 * in, the fragment subscribes to the injected order observable, and each emission either refills
 * the adapter or shows the empty panel. Adapter clicks come back through the listener interface:
 * some open a web page for following or reviewing an order, and others send delivery feedback
 * through the same observable. initUiFields must build contentAdapter before any emission arrives,
 * because updateOrderList uses that lateinit field.
 */
package com.syvarex.android.main.reorder.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvarex.android.R
import com.syvarex.android.activity.OrderListActivity
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.fragment.BaseFragment
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.ActiveOrder
import com.syvarex.android.observable.ObservableActiveOrders
import com.syvarex.android.psa.WebViewActivity
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.ThreeStateRecyclerView
import javax.inject.Inject

class ActiveOrderFragment : BaseFragment(), OnAcitveOrderItemClickListener {

    @Inject
    lateinit var observableActiveOrders: ObservableActiveOrders

    @Inject
    lateinit var userManager: UserManager

    /**
     * Only the empty starting list handed to the adapter; later data goes through updateData and
     * this field is never reassigned.
     */
    private var orders: MutableList<ActiveOrder> = mutableListOf()
    private lateinit var contentAdapter: ActiveOrderAdapter
    private lateinit var rootView: View

    private val loginButtonClickListener: (View) -> Unit = { onLoginButtonClick(it) }

    /**
     * A null login value is treated as logged out, so the prompt is shown until the LiveData
     * reports true.
     */
    private fun onLoginStateChanged(isLogin: Boolean?) {
        if (isLogin == true) {
            observeActiveOrders()
        } else {
            showLoginPrompt()
        }
    }

    private fun observeActiveOrders() {
        // The observer is tied to viewLifecycleOwner, and every state calls updateOrderList, so
        // data that arrives with an error or during loading is still shown.
        observableActiveOrders.observe(viewLifecycleOwner, object :
            ResourceObserver<List<ActiveOrder>?>(resources) {
            override fun onSuccess(data: List<ActiveOrder>?) {
                updateOrderList(data)
            }

            override fun onError(data: List<ActiveOrder>?, message: String?) {
                updateOrderList(data)
            }

            override fun onLoading(data: List<ActiveOrder>?) {
                updateOrderList(data)
            }
        })
    }

    override fun getPageTitle(): String = getString(R.string.pageOrderList)

    override fun initUiFields(rootView: View?) {
        super.initUiFields(rootView)

        // The fragment itself is the click listener, so the adapter's item callbacks land in the
        // on-ActiveOrder methods below.
        contentAdapter = ActiveOrderAdapter(orders, this, true, analyticsHelper)
        // Lookups go through view rather than the rootView parameter, and the !! throws if the
        // view or the id is absent.
        view?.findViewById<ThreeStateRecyclerView>(R.id.frag_active_order_orderListRecyclerView)!!.layoutManager =
            LinearLayoutManager(context)
        view?.findViewById<ThreeStateRecyclerView>(R.id.frag_active_order_orderListRecyclerView)!!.adapter =
            contentAdapter
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // This observes with the fragment as owner, not viewLifecycleOwner, and each emitted value
        // picks the prompt or the order list.
        userManager.isUserLoginLiveData.observe(this) { isLogin ->
            onLoginStateChanged(isLogin)
        }

        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolderActionButton)!!
            .setOnClickListener(this.loginButtonClickListener)
    }

    /**
     * The three show methods each leave exactly one of the three panels visible: the order
     * content, the empty holder or the login holder.
     */
    private fun showLoginPrompt() {
        // show login prompt
        view?.findViewById<RelativeLayout>(R.id.frag_active_order_rltContentContainer)!!.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.frag_active_order_lnlEmptyHolder)!!.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)!!.visibility = View.VISIBLE
    }

    private fun showEmptyOrders() {
        view?.findViewById<LinearLayout>(R.id.frag_active_order_lnlEmptyHolder)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.frag_active_order_rltContentContainer)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)!!.visibility = View.GONE
    }

    private fun showOrderContent() {
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)!!.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.frag_active_order_lnlEmptyHolder)!!.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.frag_active_order_rltContentContainer)!!.visibility = View.VISIBLE
    }

    /**
     * For example, a list of two orders shows the content panel and is passed to the adapter. An
     * empty or null list shows the empty panel and leaves the adapter's data unchanged.
     */
    private fun updateOrderList(data: List<ActiveOrder>?) {
        if (ValidatorHelper.listSize(data) > 0) {
            showOrderContent()
            data?.let { contentAdapter.updateData(it as MutableList<ActiveOrder>) }
        } else {
            showEmptyOrders()
        }
    }

    override fun onActiveOrderClick(activeOrder: ActiveOrder) {
        // Orders without a valid follow link are ignored, since the follow link is the page
        // that is opened.
        if (ValidatorHelper.isValidString(activeOrder.followOrderlink)) {
            analyticsHelper.setEvent("follow order", "plate")
            val bundle = Bundle()
            bundle.putString(WebViewActivity.ARG_URL, activeOrder.followOrderlink)
            bundle.putString(WebViewActivity.ARG_TITLE, getString(R.string.followOrder))
            IntentHelper.startActivity(activity, WebViewActivity::class.java, bundle)
        }
    }

    /**
     * The order's id and a localized thank-you text are handed to the observable; the fragment
     * does nothing else here.
     */
    override fun onActiveOrderFoodIsDeliveredClick(activeOrder: ActiveOrder) {
        observableActiveOrders.sendFoodIsDelivered(
            activeOrder.orderId,
            getString(R.string.happyToHaveYou)
        )
    }

    override fun onActiveOrderFoodIsNotDeliveredClick(activeOrder: ActiveOrder) {
        observableActiveOrders.sendFoodIsNotDelivered(
            activeOrder.orderId,
            getString(R.string.weAreFollowingUpYourOrder)
        )
    }

    /**
     * Unlike the follow click, the reviewYes URL is passed without a validity check, and the order
     * code goes along with it.
     */
    override fun onActiveOrderReviewClick(activeOrder: ActiveOrder) {
        val bundle = Bundle()
        bundle.putString(WebViewActivity.ARG_URL, activeOrder.reviewYes)
        bundle.putString(WebViewActivity.ARG_ORDER_CODE, activeOrder.code)
        bundle.putString(WebViewActivity.ARG_TITLE, getString(R.string.review))
        // The page is started for a result under OrderListActivity's review request code.
        IntentHelper.startActivityForResult(
            this,
            WebViewActivity::class.java,
            OrderListActivity.REQUEST_CODE_ORDER_REVIEW,
            bundle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflated layout is returned, so it becomes the view that the later findViewById
        // calls search.
        rootView = inflater.inflate(R.layout.frag_active_order_list, container, false)
        return rootView
    }

    companion object {
        fun newInstance(): Fragment = ActiveOrderFragment()
    }

    private fun onLoginButtonClick(v: View) {

        // Login starts only when the clicked view's id matches. The bundle marks the order list as
        // the launcher.
        if (v.id == com.syvarex.android.play.R.id.lnlUserLoginEmptyHolderActionButton) {
            val bundle = Bundle().apply {
                putInt(UserManager.ARG_LAUNCHER_ACTIVITY, UserManager.LAUNCHER_ACTIVITY_ORDER_LIST_ACTIVITY)
            }
            IntentHelper.startLoginActivityForResult(
                activity, UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY, bundle
            )
        }
    }
}
