/*
 * Shows a paged list of user reviews with an empty-state placeholder, and lets each review be
 * deleted after the user confirms. Pages of 20 rows are requested through the view model. The
 * observer appends each page to the reviews list that the adapter displays, then recomputes
 * pageCount and currentPage from the server's total count and the rows held so far. When the list
 * reaches its end, the load listener either requests the next page or tells the list that loading
 * is finished. A confirmed delete goes to the view model, and its result removes the matching
 * entry and switches between list and placeholder.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewUserReviewListAdapter;
import com.syvarex.android.api.response.GetUserReviews;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.interfaces.OnUserReviewsClickListener;
import com.syvarex.android.model.UserReview;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.UserReviewListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class UserReviewListActivity extends BaseActivity {
    public LinearLayout emptyHolder;
    public ThreeStateRecyclerView recyclerView;
    public RecyclerViewUserReviewListAdapter adapter;
    /**
     * The same list object is given to the adapter in initializeUiComponent; it is changed in
     * place and each change is followed by notifyDataSetChanged.
     */
    public ArrayList<UserReview> reviews = new ArrayList<>();
    public UserReviewListViewModel reviewViewModel;
    /**
     * pageCount is the number of 20-row pages on the server and currentPage the number of pages
     * already received; both start at 0 and change only when a page arrives.
     */
    public int pageCount;
    public int currentPage;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Ceiling of total / 20, or 0 when either count is zero; received is used only for that zero
     * check. Example: total 45 gives 45 / 20 = 2, and the remainder 5 raises it to 3.
     */
    public final int computeTotalPages(int total, int received) {
        int pages = 0;
        if (received != 0 && total != 0) {
            pages = total / 20;
            if (total % 20 > 0)
                pages++;
        }
        return pages;
    }

    /**
     * Ceiling of received / 20, which is the number of pages held and also the index of the next
     * page to request. Example: 20 rows give 1, and 45 rows give 2 plus 1 for the remainder, so 3.
     */
    public final int computeReceivedPages(int total, int received) {
        int pages = 0;
        if (received != 0 && total != 0) {
            pages = received / 20;
            if (received % 20 > 0)
                pages++;
        }
        return pages;
    }

    /**
     * The page size 20 must match the divisor used in both page computations.
     */
    public final void loadUserReviews() {
        reviewViewModel.getUserReviews(currentPage, 20);
    }

    /**
     * With total 45, after 40 rows currentPage is 2, which is below 3, so page 2 is fetched. After
     * 45 rows currentPage is 3, which is not below 3, so the list is marked finished.
     */
    private void loadMoreOrFinish() {
        if (currentPage < pageCount) {
            loadUserReviews();
        } else
            recyclerView.finishLoading(true);
    }

    public final void observeDeleteResult() {
        reviewViewModel.deleteUserReviewObservable().observe(this, new ResourceObserver<Integer>(getResources()) {
            @Override
            public void onError(@Nullable Integer data, @Nullable String error) {
                new ErrorDialog(UserReviewListActivity.this, error).show();
            }

            @Override
            public void onSuccess(@Nullable Integer data) {
                // data is the id of the deleted review.
                removeReviewById(data);
                adapter.notifyDataSetChanged();
                if (reviews.size() == 0) {
                    showEmptyHolder();
                } else {
                    showContent();
                }
            }

            @Override
            public void onLoading(@Nullable Integer data) {

            }
        });

    }

    public final void observeUserReviews() {
        reviewViewModel.userReviewObservable().observe(this, new ResourceObserver<GetUserReviews>(getResources()) {
            @Override
            public void onError(@Nullable GetUserReviews data, @Nullable String error) {
                recyclerView.finishLoading(false);
                new ErrorDialog(UserReviewListActivity.this, error).show();
            }

            @Override
            public void onSuccess(@Nullable GetUserReviews data) {
                recyclerView.finishLoading(true);
                reviews.addAll(data.getUserReviews());
                adapter.notifyDataSetChanged();
                if (reviews.size() == 0) {
                    showEmptyHolder();
                } else {
                    showContent();
                }
                // The counts are taken after appending, so received covers every page loaded so
                // far, not just this one.
                int receivedRows = reviews.size();
                int totalRows = data.getCount();
                pageCount = computeTotalPages(totalRows, receivedRows);
                currentPage = computeReceivedPages(totalRows, receivedRows);
            }

            @Override
            public void onLoading(@Nullable GetUserReviews data) {

            }
        });

    }

    /**
     * List removal compares against a new UserReview that carries only the id, so the match
     * depends on how UserReview compares instances.
     */
    public final void removeReviewById(int reviewId) {
        reviews.remove(new UserReview(reviewId));
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageUserReviewList);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        emptyHolder = (LinearLayout) findViewById(com.syvarex.android.play.R.id.lnlEmptyHolder);
        recyclerView = (ThreeStateRecyclerView) findViewById(com.syvarex.android.play.R.id.recyclerView);

    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerViewUserReviewListAdapter(this, reviews, new OnUserReviewsClickListener() {
            @Override
            public void onItemSelect(int position) {
                //Do nothing
            }

            @Override
            public void onDeleteSelect(final int position) {
                new ConfirmDialog(UserReviewListActivity.this, getString(R.string.reviewDeleteConfirmation), new ConfirmDialog.Function() {
                    @Override
                    public void onYes() {
                        // The comment id is looked up by the row position reported when delete was
                        // tapped, at the moment the user confirms.
                        reviewViewModel.deleteUserReview(reviews.get(position).getCommentId());
                    }

                    @Override
                    public void onNo() {
                        //do nothing
                    }
                }).show();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(() -> loadMoreOrFinish());
    }

    @Override
    public void initializeViewModel() {
        reviewViewModel = new ViewModelProvider(this, viewModelFactory).get(UserReviewListViewModel.class);
    }

    public final void observe() {
        observeUserReviews();
        observeDeleteResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_review_list);
        loadUserReviews();
        observe();
    }

    public final void showContent() {
        // Visibility is set only when it differs from the target state; showEmptyHolder follows
        // the same rule.
        if (emptyHolder.getVisibility() != View.GONE) {
            emptyHolder.setVisibility(View.GONE);
        }
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void showEmptyHolder() {
        if (emptyHolder.getVisibility() != View.VISIBLE) {
            emptyHolder.setVisibility(View.VISIBLE);
        }
        if (recyclerView.getVisibility() != View.GONE)
            recyclerView.setVisibility(View.GONE);
    }
}
