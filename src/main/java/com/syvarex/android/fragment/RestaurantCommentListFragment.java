/*
 * Loads restaurant comments one page at a time into a scrolling list shown as a tab page of the
 * restaurant details. initializeViewModel gets the view model from the injected factory, and
 * setupRecyclerView, which uses it, asks for page 0 for the restaurant held by
 * observableOrderBasketManager. The observer appends each successful page to the comments list
 * shared with the adapter and advances page. The list's load listener calls loadNextPage, which
 * stops once page reaches the page count worked out from the first response.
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

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewRestaurantCommentListAdapter;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.RestaurantCommentListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class RestaurantCommentListFragment extends com.syvarex.android.util.BaseFragment
{
    /**
     * Returned by getSelfTag, so the hosting code can identify this fragment by a fixed string.
     */
    public static final String TAG = "tag.RestaurantCommentListFragment";

    private static final String ARG_IS_FROM_ZOOKET = "arg_is_from_zooket";

    @Override
    public String getSelfTag()
    {
        return TAG;
    }

    /**
     * This list is passed to the adapter when it is created and later extended in onSuccess, which
     * then calls notifyDataSetChanged.
     */
    public ArrayList<RestaurantComment> comments = new ArrayList<>();
    /**
     * Index of the next page to request; it rises by one on each successful response.
     */
    public int page = 0;
    /**
     * pageSize and count stay 0 until the first response arrives, and loadNextPage treats a
     * pageSize of 0 as no further pages.
     */
    public int pageSize = 0;
    public int count = 0;
    @Inject
    public ObservableOrderManager observableOrderBasketManager;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public RestaurantCommentListViewModel viewModel;
    public ThreeStateRecyclerView lazyLoad;
    public boolean fromZooket;
    public RecyclerViewRestaurantCommentListAdapter adapter;

    @Override
    public boolean canScrollVertically(int direction) {
        // false until the list view exists
        if (lazyLoad == null) {
            return false;
        } else {
            return lazyLoad.canScrollVertically(direction);
        }
    }


    public static RestaurantCommentListFragment newInstance(boolean fromZooket) {
        RestaurantCommentListFragment fragment = new RestaurantCommentListFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FROM_ZOOKET, fromZooket);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();

        if (getArguments() != null) {
            // Defaults to false when the flag is absent.
            fromZooket = getArguments().getBoolean(ARG_IS_FROM_ZOOKET, false);
        }
    }

    @Override
    public CharSequence getTitle(Resources r) {
        return r.getString(R.string.comments);
    }

    public final void setupRecyclerView() {
        lazyLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerViewRestaurantCommentListAdapter(getActivity(), comments, observableOrderBasketManager);
        lazyLoad.setAdapter(adapter);

        // Outside that case, bottom padding keeps the last comments clear of whatever overlaps the
        // bottom of the restaurant details screen.
        if (fromZooket) {
            lazyLoad.setPadding(0, 0, 0, 0);
        } else {
            lazyLoad.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.restaurantDetailsBottomMargin));
        }

        // Only the very first setup asks for data; if the view is rebuilt after pages have already
        // loaded, the list is kept as it is and not fetched again.
        if(page == 0)
            viewModel.getCombineComment(observableOrderBasketManager.getRestaurant().getVendorCode(), page);

        // Later pages are requested only through this listener, which fires as the user scrolls to
        // the end.
        lazyLoad.setOnLoadListener(this::loadNextPage);
    }



    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        lazyLoad = view.findViewById(R.id.lazyLoad);
        LinearLayout lnlEmptyHolder = view.findViewById(com.syvarex.android.play.R.id.lnlEmptyHolder);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        setupRecyclerView();
    }


    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RestaurantCommentListViewModel.class);
    }

    @Override
    public void observe() {
        super.observe();
        observeCombineComment();
    }

    public void observeCombineComment() {
        viewModel.observeCombineComments().observe(this, new ResourceObserver<RestaurantComments>(getResources()) {
            @Override
            public void onError(@Nullable RestaurantComments data, @Nullable String message) {
                super.onError(data, message);
                // page is not advanced here, so the next load attempt asks for the same page
                // again.
                lazyLoad.finishLoading(false);
                lazyLoad.setError(true);
            }

            @Override
            public void onLoading(@Nullable RestaurantComments data) {
                // Page 0 is skipped here because onPageAppear already logs the comments-0 event.
                if (page != 0) {
                    analyticsHelper.setEvent("restaurant detail", "comments-" + page);
                }
            }

            @Override
            public void onSuccess(@Nullable RestaurantComments data) {
                lazyLoad.finishLoading(true);
                // A success is expected to carry data, which is used without a null check.
                comments.addAll(data.getComments());
                adapter.notifyDataSetChanged();

                // The totals are taken from the first response only and then reused for every
                // later page check.
                if (page == 0) {
                    pageSize = data.getPageSize();
                    count = data.getCount();
                }

                // Incremented after the comments are added, so it always names the next page not
                // yet loaded.
                page++;
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_comment_list, container, false);
    }

    @Override
    public void onPageAppear() {
        super.onPageAppear();
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
        analyticsHelper.setEvent("restaurant detail", "comments-" + 0);

    }

    private void loadNextPage() {

        Timber.d("ari page [%s] pageSize [%s]", page, pageSize);
        // The cast avoids integer division: with count 45 and pageSize 20, ceil(2.25) is 3, so
        // pages 0 to 2 are loaded and the load stops when page reaches 3; integer division would
        // give 2 and drop the last five comments.
        if (pageSize <= 0 || page >= Math.ceil((double) count / pageSize)) {
            // Ends the list's loading state so it does not wait for a response that will never be
            // requested.
            lazyLoad.setLoading(false);
            return;
        }

        viewModel.getCombineComment(observableOrderBasketManager.getRestaurant().getVendorCode(), page);

    }

}
