/*
 * Shows the current restaurant's coupons in a vertical list and switches between the list
 * container and an empty-state holder. Coupons arrive by two routes. setupRecyclerView reads the
 * value last cached in the injected BehaviorSubject once, and observeCoupons then passes each
 * successful view-model emission to updateCouponList. Both routes refill the one coupons list
 * object that was handed to the adapter, and then notify the adapter. initUiFields must bind the
 * views before setupRecyclerView uses recyclerView, and onCreate must create the view model before
 * observeCoupons subscribes to it.
 */
package com.syvarex.android.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewCouponListAdapter;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.BaseFragment;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.BaseCouponObservingViewModel;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Inject;

public class RestaurantCouponListFragment extends BaseFragment {

    public static final String TAG = "tag.RestaurantCouponListFragment";
    public RecyclerViewCouponListAdapter adapter;
    /**
     * The same list object is passed to the adapter in setupRecyclerView and refilled in place by
     * updateCouponList. It is never reassigned.
     */
    public  ArrayList<Coupon> coupons = new ArrayList<Coupon>();
    public RecyclerView recyclerView;
    public LinearLayout containerLayout;
    public LinearLayout emptyHolderLayout;
    public LocaleAwareTextView emptyHolderText;
    public LocaleAwareTextView couponCountText;
    @Inject public AppExecutors appExecutors;
    /**
     * Only its cached latest value is read, once, in setupRecyclerView. Later updates arrive
     * through the view model instead.
     */
    @Inject public BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager;
    @Inject public NewObservableBasketManager basketManager;
    @Inject public ObservableOrderManager orderManager;
    @Inject public ViewModelProvider.Factory viewModelFactory;
    public Basket basket;
    public BaseCouponObservingViewModel viewModel;

    public static RestaurantCouponListFragment newInstance() {
        return new RestaurantCouponListFragment();
    }

    /**
     * Overrides
     */

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public CharSequence getTitle(Resources res) {
        return res.getString(R.string.coupon);
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);

        this.recyclerView = view.findViewById(com.syvarex.android.play.R.id.recyclerView);

        this.containerLayout = view.findViewById(R.id.lytContainer);
        this.emptyHolderLayout = view.findViewById(com.syvarex.android.play.R.id.lnlEmptyHolder);
        this.emptyHolderText = view.findViewById(R.id.txtEmptyHolder);
        this.couponCountText = view.findViewById(R.id.txtCouponCount);
        // Needs orderManager to already hold a restaurant, because the empty-state message embeds
        // that restaurant's vendor type title.
        emptyHolderText.setText(getString(R.string.noCouponForVendor,orderManager.getRestaurant().getVendorTypeTitle()));
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // The restaurant's basket is fetched before setupRecyclerView, because the adapter is
        // constructed with it.
        basket = basketManager.getBasket(orderManager.getRestaurant());
        setupRecyclerView();
    }

    @Override
    public void observe() {
        super.observe();
        observeCoupons();
    }
    @Override
    public void onPageAppear() {
        super.onPageAppear();
        this.analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
       this.analyticsHelper.setEvent("restaurant detail","coupons");
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment. Its coupon observation starts here, before
        // observe() subscribes to couponsObservable.
        viewModel =  new ViewModelProvider(this, viewModelFactory).get(BaseCouponObservingViewModel.class);
        viewModel.observeCoupons();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Before initUiFields binds the list, this reports that no vertical scrolling is possible.
        if (recyclerView != null) {
            return recyclerView.canScrollVertically(direction);
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_coupons_list, container, false);
    }

    public final void setupRecyclerView() {
        adapter = new RecyclerViewCouponListAdapter(getContext(), coupons, orderManager, analyticsHelper,basket);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Seeds the list with whatever the subject last emitted, so coupons loaded earlier show
        // without waiting for a new emission. A null value means the subject has emitted nothing
        // yet.
        if (couponManager.getValue() != null) {
            //noinspection ConstantConditions
            updateCouponList(couponManager.getValue().data);
        }
    }

    public final void updateCouponList(@Nullable ArrayList<Coupon> couponList) {
        // The list is cleared first, so a null or empty result wipes earlier coupons. For example,
        // going from 3 coupons to an empty list leaves coupons empty and shows the empty holder.
        coupons.clear();
        if (couponList == null || ValidatorHelper.listSize(couponList) <= 0) {
            showEmptyState();
        } else {
            showCouponList();
            couponCountText.setText(R.string.couponTabHint);
            coupons.addAll(couponList);
            // Guards calls that arrive before setupRecyclerView has created the adapter.
            if (adapter != null) {
                adapter.notifyDataSetChanged();            }
        }

    }

    public final void observeCoupons() {
        // The observer is tied to this fragment's lifecycle. Loading states are ignored, so the
        // current list stays on screen until a success or an error arrives.
        viewModel.couponsObservable().observe(this, new ResourceObserver<ArrayList<Coupon>>(getResources()) {
            @Override
            public void onSuccess(@Nullable ArrayList<Coupon> data) {
                updateCouponList(data);
            }

            @Override
            public void onLoading(@Nullable ArrayList<Coupon> data) {
            }

            @Override
            public void onError(@Nullable ArrayList<Coupon> data, @Nullable String message) {
                new ErrorDialog(getActivity(), message).show();
            }
        });
    }
    public final void showCouponList() {
        // The null checks let both visibility methods run before initUiFields has bound the
        // layouts.
        if (emptyHolderLayout != null) {
            emptyHolderLayout.setVisibility(View.GONE);
        }
        if (containerLayout != null) {
            containerLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showEmptyState() {
        if (emptyHolderLayout != null) {
            emptyHolderLayout.setVisibility(View.VISIBLE);
        }
        if (containerLayout != null) {
            containerLayout.setVisibility(View.GONE);
        }
    }
}
