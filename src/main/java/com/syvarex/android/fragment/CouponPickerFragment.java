/*
 * Shows a dialog listing the coupons the user has earned; it slides in from the bottom, and both
 * the hide icon and the action button close it. The lifecycle hooks share fields: initUiFields
 * finds the views, initializeUiComponent loads the basket and builds the adapter over the coupons
 * list, initializeViewModel gets the view model, and observe starts loading and attaches the
 * observer. initializeUiComponent dereferences the views from initUiFields, and observe
 * dereferences the view model from initializeViewModel, so each must run after the method that
 * sets its field. A successful result refills the coupons list in place and refreshes the adapter;
 * an error opens an error dialog.
 */
package com.syvarex.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.adapter.RecyclerViewCouponPickerAdapter;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.play.R;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.BaseCouponObservingViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class CouponPickerFragment extends BaseDialogFragment {
    @Inject
    ObservableOrderManager orderManager;

    @Inject
    NewObservableBasketManager basketManager;

    @Inject
    AppExecutors appExecutors;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private RecyclerView recyclerView;
    /**
     * Cleared and refilled in onSuccess rather than replaced, so the list object handed to the
     * adapter stays the one that holds the current coupons.
     */
    private ArrayList<Coupon> coupons = new ArrayList<>();
    private Basket basket;
    private BaseCouponObservingViewModel viewModel;

    private LinearLayout actionButtonContainer;
    private ImageView hideImageView;

    public CouponPickerFragment() {
    }

    /**
     * Arguments are an empty Bundle; the dialog needs no input, since its data comes from the
     * injected managers and the view model.
     */
    public static CouponPickerFragment newInstance() {
        CouponPickerFragment fragment = new CouponPickerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();

        getArguments();
    }

    @Override
    public void initUiFields(View v) {
        super.initUiFields(v);

        recyclerView = v.findViewById(R.id.recyclerView);
        actionButtonContainer = v.findViewById(com.syvarex.android.R.id.lnlActionButton);
        hideImageView = v.findViewById(com.syvarex.android.R.id.imgHide);

        ViewGroup progressViewContainer = v.findViewById(R.id.lnlProgressContainer);
        ViewGroup contentViewContainer = v.findViewById(com.syvarex.android.R.id.lnlContentContainer);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        sendScreenViewEvent();
        // Looked up once, for the restaurant the order manager holds at setup time, and passed to
        // the adapter with the coupons list.
        basket = basketManager.getBasket(orderManager.getRestaurant());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Needs recyclerView from initUiFields; the fragment itself and the injected analytics
        // helper go to the adapter as well.
        recyclerView.setAdapter(new RecyclerViewCouponPickerAdapter(getContext(), coupons, orderManager, this, analyticsHelper, basket));

        hideImageView.setOnClickListener(this::onHideClick);
        actionButtonContainer.setOnClickListener(this::onActionButtonClick);
    }

    @Override
    public void initializeViewModel() {
        // Keyed to this fragment, so repeated calls within the same fragment lifetime return the
        // same view model instance.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BaseCouponObservingViewModel.class);
    }

    public final void observeCouponsData() {
        // The fragment is the lifecycle owner, so results are delivered only while it is active
        // and the observer is removed when it is destroyed.
        viewModel.couponsObservable().observe(this, new ResourceObserver<ArrayList<Coupon>>(getResources()) {
            @Override
            public void onSuccess(@Nullable ArrayList<Coupon> response) {
                // Clearing first keeps old coupons from surviving a new result: if a response
                // holds three coupons and none is earned, the list ends empty and the adapter
                // shows nothing.
                coupons.clear();
                ArrayList<Coupon> earnedCoupons = Coupon.getEarnedCoupons(response);
                // Only coupons kept by getEarnedCoupons are shown; when that list's size is 0 the
                // addAll is skipped and the list stays empty.
                if (ValidatorHelper.listSize(earnedCoupons) > 0) {
                    coupons.addAll(earnedCoupons);
                }
                // The adapter exists from initializeUiComponent; a full refresh is used because
                // the whole list may have changed.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onLoading(@Nullable ArrayList<Coupon> response) {
                // No action is required yet
            }

            @Override
            public void onError(@Nullable ArrayList<Coupon> response, @Nullable String message) {
                // The message comes from the failed resource and may be null; the dialog is built
                // on the fragment's current context.
                ErrorDialog dialog = new ErrorDialog(getContext(), message);
                dialog.show();
            }
        });
    }

    @Override
    public void observe() {
        super.observe();
        // Loading is started on the view model before the observer is attached, and viewModel must
        // already be set here.
        viewModel.observeCoupons();
        observeCouponsData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // The slide animation is set on the window's attributes; the null check skips it when
            // the dialog has no window.
            dialog.getWindow().getAttributes().windowAnimations = com.syvarex.android.R.style.FragmentDialogSlideInDownToUp;
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(com.syvarex.android.R.layout.fragment_coupon_picker, container, false);
    }

    public void sendScreenViewEvent() {
        // The screen name is this fragment's simple class name, so a subclass reports under its
        // own name.
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    /**
     * The hide icon and the action button both only close the dialog.
     */
    private void onHideClick(View view) {
        dismiss();
    }

    private void onActionButtonClick(View view) {
        dismiss();
    }
}
