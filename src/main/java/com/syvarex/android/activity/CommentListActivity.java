/*
 * Shows a restaurant's comments as a paged list that loads more as the user scrolls. The
 * restaurant comes from the injected order manager in onCreate, and the first page is requested
 * when the UI is set up. Each successful response is appended to comments, which the adapter
 * displays, and advances pageNumber. More pages are requested from the recycler view's load
 * callback until the page count, taken from the first response's size and total, is reached. An
 * empty first page replaces the list with a placeholder.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvarex.android.adapter.RestaurantReviewListAdapter;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.play.R;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.CommentListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class CommentListActivity extends BaseActivity {
    /**
     * Read from the order manager in onCreate; getPageTitle, the adapter and every request use it,
     * so it must be set before any of them run.
     */
    public Restaurant restaurant;

    public RestaurantReviewListAdapter reviewAdapter;

    public ThreeStateRecyclerView lazyLoad;


    /**
     * pageNumber is the next page to request; pageSize and totalCount stay at 0 until the first
     * page arrives, which keeps loadMoreComments from requesting anything before then.
     */
    public int pageNumber = 0, pageSize = 0, totalCount = 0;

    /**
     * The adapter is given this same list, so every addition must be followed by
     * notifyDataSetChanged for the rows to appear.
     */
    public ArrayList<RestaurantComment> comments = new ArrayList<>();

    public CommentListViewModel commentListViewModel;

    public LinearLayout emptyHolderLayout;
    public LocaleAwareTextView emptyHolderLabel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public ObservableOrderManager observableOrderBasketManager;

    @Override
    public String getPageTitle() {
        // Puts a fixed literal in front of the restaurant title.
        return "نظرهای " + this.restaurant.getTitle();
    }

    @Override
    public void initializeUiComponent() {

        super.initializeUiComponent();

        lazyLoad = findViewById(R.id.recyclerView);
        lazyLoad.setLayoutManager(new LinearLayoutManager(this));

        emptyHolderLayout = findViewById(R.id.lnlEmptyHolder);
        emptyHolderLabel = findViewById(R.id.txtEmptyHolderLabel);

        reviewAdapter = new RestaurantReviewListAdapter(this, this.comments, restaurant, true, 0);
        lazyLoad.setAdapter(reviewAdapter);

        // Requests page 0 only when nothing has been loaded yet.
        if (pageNumber == 0)
            this.commentListViewModel.getComments(this.restaurant.getVendorCode(), pageNumber, true);

        lazyLoad.setOnLoadListener(this::loadMoreComments);

    }

    @Override
    public void initializeViewModel() {
        commentListViewModel = new ViewModelProvider(this, viewModelFactory).get(CommentListViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.restaurant = observableOrderBasketManager.getRestaurant();
        setContentView(com.syvarex.android.R.layout.activity_comment_list);
        observeComments();
    }

    private void loadMoreComments() {

        // Example: a totalCount of 25 with a pageSize of 10 gives ceil(2.5) = 3 pages, so pages 0,
        // 1 and 2 are requested; once pageNumber reaches 3, no more calls go out.
        if (pageSize > 0 && pageNumber < Math.ceil((double) totalCount / pageSize)) {
            this.commentListViewModel.getComments(this.restaurant.getVendorCode(), pageNumber, true);
        }

        // Cleared on every call, including when no request was made because the last page was
        // already loaded.
        lazyLoad.setLoading(false);

    }

    public final void observeComments() {
        commentListViewModel.observableRestaurantComments().observe(this, new ResourceObserver<RestaurantComments>(getResources()) {
            @Override
            public void onLoading(@Nullable RestaurantComments data) {

            }

            @Override
            public void onSuccess(@Nullable RestaurantComments data) {

                lazyLoad.finishLoading(true);

                comments.addAll(data.getComments());

                reviewAdapter.notifyDataSetChanged();

                // The paging sizes are taken only from the first response; later pages do not
                // update them.
                if (pageNumber == 0) {

                    pageSize = data.getPageSize();

                    totalCount = data.getCount();

                    if (comments.size() == 0) {
                        showEmptyHolder();
                    }

                }

                // Advanced only on success; onError leaves it unchanged, so the next load asks for
                // the same page again.
                pageNumber++;

            }

            @Override
            public void onError(@Nullable RestaurantComments data, @Nullable String message) {
                lazyLoad.finishLoading(false);
                new ErrorDialog(CommentListActivity.this, message).show();
            }
        });
    }

    public final void showEmptyHolder() {

        // The label is set only when the holder layout lookup found a view, and the list is hidden
        // only when it exists.
        if (emptyHolderLayout != null) {
            emptyHolderLayout.setVisibility(View.VISIBLE);

            emptyHolderLabel.setText(getString(com.syvarex.android.R.string.noCommentPlaceHolder, restaurant.getVendorTypeTitle()));
        }

        if (lazyLoad != null) lazyLoad.setVisibility(View.GONE);

    }
}
