/*
 * Shows the user's order history as a paged list, or a login prompt when no user is logged in.
 * onCreate subscribes to the view model's orders stream before asking for the first page. Each
 * successful page is appended to the shared orders list and advances currentPage; the first page
 * also records pageSize and totalCount. The recycler's load listener reads those values to decide
 * whether to request more. Tapping a row hands its vendor to the shared order manager and opens
 * the vendor screen, or opens a review or order-tracking web page. A successful review marks the
 * matching order as reviewed.
 */
package com.syvarex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvarex.android.adapter.RecyclerViewOrderListAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.interfaces.OnOrderListSelectListener;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.play.R;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.OrdersListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class OrderListActivity extends BaseActivity {

    /**
     * onActivityResult uses this code to find the review web page's result and mark the reviewed
     * order.
     */
    public static final int REQUEST_CODE_ORDER_REVIEW = 252;
    public RecyclerViewOrderListAdapter adapter;
    /**
     * onSuccess appends each page here, and every adapter callback looks rows up here by position.
     */
    public ArrayList<OrderInfo> orders = new ArrayList<>();

    /**
     * Zero-based index of the next page to ask for. Value 0 also marks the first load, which shows
     * the loading dialog and reads pageSize and totalCount.
     */
    public int currentPage = 0;
    /**
     * pageSize and totalCount are set only from the first successful page and stay 0 until then.
     */
    public int pageSize = 0;
    public int totalCount = 0;

    public LinearLayout emptyHolder;
    public RelativeLayout contentContainer;
    public LinearLayout userLoginEmptyHolder;
    public ThreeStateRecyclerView recyclerView;
    public LinearLayout loginActionButton;

    public OrdersListViewModel viewModel;

    @Inject
    public ObservableOrderManager observableOrderBasketManager;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public UserManager userManager;

    /**
     * Initialize viewModel
     */
    @Override
    public void initializeViewModel() {
        // Scoping the provider to this activity returns the same view model across configuration
        // changes, so its orders stream survives them.
        this.viewModel = new ViewModelProvider(this,viewModelFactory).get(OrdersListViewModel.class);
    }

    /**
     * Title of the page
     */
    @Override
    public String getPageTitle() {
        return getString(com.syvarex.android.R.string.pageOrderList);
    }


    /**
     * Register Fields after defined in activity layout (with findViewById...)
     */
    @Override
    public void initUiFields() {
        super.initUiFields();
        this.emptyHolder = (LinearLayout) findViewById(R.id.lnlEmptyHolder);
        this.contentContainer = (RelativeLayout) findViewById(com.syvarex.android.R.id.rltContentContainer);
        this.userLoginEmptyHolder = (LinearLayout) findViewById(R.id.lnlUserLoginEmptyHolder);
        this.loginActionButton = (LinearLayout) findViewById(R.id.lnlUserLoginEmptyHolderActionButton);
        this.recyclerView = (ThreeStateRecyclerView) findViewById(com.syvarex.android.R.id.orderListRecyclerView);
    }

    /**
     * Register events of UI fields
     */
    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        View.OnClickListener onLoginActionClickListener = this::onLoginActionClick;
        loginActionButton.setOnClickListener(onLoginActionClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every callback reads the clicked order with orders.get(position), so positions must
        // match this list.
        adapter = new RecyclerViewOrderListAdapter(this, orders, new OnOrderListSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Only title, vendor code and logo are copied. The vendor reaches
                // RestaurantDetailsActivity through observableOrderBasketManager, not through the
                // intent, which carries no extras.
                Restaurant restaurant = new Restaurant();
                restaurant.setTitle(orders.get(position).getVendorTitle());
                restaurant.setVendorCode(orders.get(position).getVendorCode());
                restaurant.setLogo(orders.get(position).getVendorLogo());
                observableOrderBasketManager.setRestaurant(restaurant);
                IntentHelper.startActivity(OrderListActivity.this, RestaurantDetailsActivity.class);
            }

            @Override
            public void onSendCommentSelect(int position) {
                analyticsHelper.setEvent("order review","menu");
                Bundle args = new Bundle();
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                args.putString(companion.getARG_URL(), orders.get(position).getReviewLink());
                // The order code goes in with the request under ARG_ORDER_CODE, the same key
                // onActivityResult reads back to find the order to mark.
                args.putString(companion.getARG_ORDER_CODE(), orders.get(position).getOrderCode());
                args.putString(companion.getARG_TITLE(), getString(com.syvarex.android.R.string.review));
                IntentHelper.startActivityForResult(OrderListActivity.this, WebViewActivity.class,REQUEST_CODE_ORDER_REVIEW,args);
            }

            @Override
            public void onFollowOrderSelect(int position) {
                analyticsHelper.setEvent("follow order","menu");
                Bundle args = new Bundle();
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                args.putString(companion.getARG_URL(), orders.get(position).getFollowOrderLink());
                args.putString(companion.getARG_TITLE(), getString(com.syvarex.android.R.string.followOrder));
                // Started without a result code, because nothing in the list changes after the
                // user follows an order.
                IntentHelper.startActivity(OrderListActivity.this, WebViewActivity.class,args);
            }
        });
        recyclerView.setAdapter(adapter);
        // The recycler calls loadNextPageIfAvailable when it wants more rows, which drives paging
        // after the first page.
        recyclerView.setOnLoadListener(OrderListActivity.this::loadNextPageIfAvailable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvarex.android.R.layout.activity_order_list);
        // The observer is attached before any request, so the first page's result reaches
        // onSuccess.
        observeOrders();
        // A logged-out user gets the login holder and no request. Loading starts only after login
        // returns RESULT_OK.
        if (userManager.isUserLogin())
        requestOrders();
        else
            showUserLoginHolder();
    }


    /**
     * Handles results of the login and order review pages
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // After login, currentPage is still 0, so requestOrders shows the loading dialog and
            // loads the first page.
            case UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY:
                if (resultCode == Activity.RESULT_OK) {
                    showContent();
                    requestOrders();
                }
                break;
            case REQUEST_CODE_ORDER_REVIEW:
                if (resultCode == Activity.RESULT_OK){
                    Bundle result = data.getExtras();
                    // Every order whose code equals the returned one is marked, and the adapter is
                    // refreshed once per match. If no order code came back, equals is false for
                    // all orders and nothing changes.
                    if (null != result && null != orders  && adapter != null){
                        String orderCode = result.getString(WebViewActivity.Companion.getARG_ORDER_CODE());
                        for (OrderInfo orderInfo : orders){
                            if (orderInfo.getOrderCode().equals(orderCode)){
                                orderInfo.setHasReview(true);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
        }
    }

    private void onLoginActionClick(View view) {
        switch (view.getId()){
            case R.id.lnlUserLoginEmptyHolderActionButton:
                Bundle bundle = new Bundle();
                bundle.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, UserManager.LAUNCHER_ACTIVITY_ORDER_LIST_ACTIVITY);
                IntentHelper.startLoginActivityForResult(this,UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY, bundle);
                break;
        }
    }

    private void loadNextPageIfAvailable() {
        // pageSize stays 0 until the first page succeeds, and this check also keeps the division
        // from running on 0. With totalCount 25 and pageSize 10 there are 3 pages, so requests go
        // on while currentPage is at most 2.
        if (pageSize > 0 && currentPage < Math.ceil((double) totalCount / pageSize)){
            requestOrders();
        }
        else {
            recyclerView.finishLoading(true);
        }
    }

    /**
     * Only the first page shows the blocking dialog. It is keyed by the class's simple name, and
     * both result callbacks hide it with the same key.
     */
    public final void requestOrders(){
        if (currentPage == 0)
            showLoadingDialog(OrdersHistory.class.getSimpleName());
        // Nothing is returned here; the page arrives later through the observer set up in
        // observeOrders.
        viewModel.getOrders(currentPage);
    }


    public final void observeOrders() {
        viewModel.observableOrders().observe(this, new ResourceObserver<OrdersHistory>(getResources()) {
            @Override
            public void onError(@Nullable OrdersHistory data, @Nullable String message) {
                hideLoadingDialog(OrdersHistory.class.getSimpleName());
                // currentPage is not advanced on error, so the next load asks for the same page
                // again.
                recyclerView.finishLoading(false);
                new ErrorDialog(OrderListActivity.this, message).show();
            }

            @Override
            public void onSuccess(@Nullable OrdersHistory data) {
                hideLoadingDialog(OrdersHistory.class.getSimpleName());
                recyclerView.finishLoading(true);
                // Rows are appended before the first-page check, so orders.size() below already
                // counts this page.
                orders.addAll(data.getOrdersInfo());
                // Page 0 alone decides between the empty holder and the list, and supplies the
                // paging totals. Later pages only refresh the adapter.
                if (currentPage == 0){
                    pageSize = data.getPageSize();
                    totalCount = data.getCount();
                    if (orders.size() == 0)
                        showEmptyHolder();
                    else {
                        showContent();
                        notifyAdapterChanged();
                    }
                }
                else {
                    notifyAdapterChanged();
                }
                // Advancing only here means a page counts as loaded only after it succeeds. After
                // page 0 succeeds, currentPage becomes 1.
                currentPage++;
            }

            @Override
            public void onLoading(@Nullable OrdersHistory data) {

            }
        });
    }

    /**
     * Hides the list and shows the "no orders" holder, leaving userLoginEmptyHolder as it is.
     */
    public final void showEmptyHolder() {
        if (emptyHolder != null)
            emptyHolder.setVisibility(View.VISIBLE);
        if (contentContainer != null)
            contentContainer.setVisibility(View.GONE);
    }


    public final void notifyAdapterChanged(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the list and hides both holders. showUserLoginHolder does the reverse, so only one of
     * the three is visible at a time.
     */
    public final void showContent() {
        userLoginEmptyHolder.setVisibility(View.GONE);
        emptyHolder.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    public final void showUserLoginHolder() {
        contentContainer.setVisibility(View.GONE);
        emptyHolder.setVisibility(View.GONE);
        userLoginEmptyHolder.setVisibility(View.VISIBLE);
    }

}
