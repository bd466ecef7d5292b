/*
 * Shows a restaurant's user-uploaded images in a three-column grid, loaded page by page, with a
 * full-screen viewer that can open over it. onCreate takes the restaurant from the order manager
 * and subscribes to the view model. initializeUiComponent then requests page 0 and connects scroll
 * loading to loadMoreImages. Each successful response appends to the list, advances page and
 * forwards the batch to the viewer if it is open. Back closes the viewer before it finishes the
 * activity.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RestaurantUserImagesListAdapter;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.VendorImage;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.ImageViewerFragment;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.RtlGridLayoutManager;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.UserImagesViewModel;

import dagger.android.DispatchingAndroidInjector;

import java.util.ArrayList;

import javax.inject.Inject;

public class UserImagesActivity extends BaseActivity {
    public static final String TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT = "TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT";
    public static final int FRAGMENT_CONTAINER_ID = R.id.fragmentContainer;
    public ThreeStateRecyclerView recyclerView;
    public RestaurantUserImagesListAdapter adapter;
    /**
     * Backing list handed to the adapter. Responses append to it, and notifyDataSetChanged
     * refreshes the grid.
     */
    public ArrayList<VendorImage> userImages = new ArrayList<>();
    public Restaurant restaurant;
    /**
     * Zero-based index of the next page to request. It advances only on a successful response, so
     * a failed page is requested again on the next load.
     */
    public int page = 0;
    public int pageSize = 35;
    /**
     * Server-side image count, taken only from the page-0 response and used by loadMoreImages to
     * stop paging.
     */
    public int totalCount = 0;
    public UserImagesViewModel viewModel;
    public LocaleAwareTextView emptyHolderLabel;
    public LinearLayout emptyHolderLayout;
    @Inject
    public ObservableOrderManager observableOrderBasketManager;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public DispatchingAndroidInjector<Fragment> androidInjector;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because getPageTitle, the adapter and every request depend on it.
        restaurant = observableOrderBasketManager.getRestaurant();
        setContentView(R.layout.activity_zomato_restaurant_user_images_list);
        // viewModel is assigned only in initializeViewModel, so that method must already have run
        // for this call to work.
        observeUserImages();
    }

    @Override
    public String getPageTitle() {
        // A fixed prefix followed by the restaurant title; restaurant must be non-null here.
        return "عکس های "+restaurant.getTitle();
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        recyclerView = findViewById(com.syvarex.android.play.R.id.recyclerView);
        emptyHolderLayout = findViewById(com.syvarex.android.play.R.id.lnlEmptyHolder);
        emptyHolderLabel = findViewById(com.syvarex.android.play.R.id.txtEmptyHolderLabel);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        RtlGridLayoutManager layoutManager = new RtlGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RestaurantUserImagesListAdapter(this, userImages, restaurant, this::onImageClicked);
        recyclerView.setAdapter(adapter);
        // Only the first page is fetched here; later pages come from the load listener, and a
        // non-zero page means data is already loaded.
        if (page == 0) {
            getUserImagesFromServer();
        }
        recyclerView.setOnLoadListener(this::loadMoreImages);
    }

    public void getUserImagesFromServer() {
        // Logs the page being requested; the response arrives through the observer set up in
        // observeUserImages.
        analyticsHelper.setEvent("UserImages", "page : " + page);
        viewModel.getUserImages(restaurant.getId(), page, pageSize);
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserImagesViewModel.class);
    }

    public final void observeUserImages() {
        viewModel.userImagesObservable().observe(this, new ResourceObserver<VendorUserImages>(getResources()) {
            @Override
            public void onLoading(@Nullable VendorUserImages data) {
            }


            @Override
            public void onSuccess(@Nullable VendorUserImages vendorUserImages) {
                // Example: a first response with count 70 and 35 images sets totalCount to 70 and
                // page to 1, so one more load is allowed.
                recyclerView.finishLoading(true);
                userImages.addAll(vendorUserImages.getUserImages());
                adapter.notifyDataSetChanged();
                appendImagesToViewer(vendorUserImages.getUserImages());
                if (page == 0) {
                    totalCount = vendorUserImages.getCount();
                    // The empty holder is considered only on page 0, where an empty list means the
                    // restaurant has no images at all.
                    if (userImages.size() == 0) {
                        showEmptyHolder();
                    }
                }
                page++;
            }

            @Override
            public void onError(@Nullable VendorUserImages data, @Nullable String message) {
                // page is not advanced here, so the next load retries the same page.
                recyclerView.finishLoading(false);

            }
        });
    }

    public final void appendImagesToViewer(ArrayList<VendorImage> newUserImages) {
        // A null or empty batch is still forwarded to an open viewer before returning. Otherwise,
        // the batch goes to the viewer only while it is showing.
        if (newUserImages == null || newUserImages.isEmpty()) {
            if (isUserImageImageViewFragmentShowing()) {
                ImageViewerFragment imageViewerFragment = (ImageViewerFragment) getSupportFragmentManager()
                        .findFragmentByTag(TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT);
                if (imageViewerFragment != null) {
                    imageViewerFragment.appendImages(newUserImages);
                }
            }

            return;
        }
        if (isUserImageImageViewFragmentShowing()) {
            ImageViewerFragment imageViewerFragment = (ImageViewerFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT);
            if (imageViewerFragment != null) {
                imageViewerFragment.appendImages(newUserImages);
            }
        }
    }

    public final void showEmptyHolder() {
        if (emptyHolderLayout != null) {
            emptyHolderLayout.setVisibility(View.VISIBLE);
            emptyHolderLabel.setText(getString(R.string.noImagePlaceHolder, restaurant.getVendorTypeTitle()));
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the recycler view when more items are needed. The pageSize check avoids dividing
     * by zero, and once every page has been requested it just ends the loading state.
     */
    private void loadMoreImages() {
        // With totalCount 70 and pageSize 35, pages 0 and 1 are requested. With 71, page 2 too.
        if (pageSize > 0 && page < Math.ceil((double) totalCount / pageSize)) {
            getUserImagesFromServer();
        } else {
            recyclerView.finishLoading(true);
        }
    }

    private void onImageClicked(int position) {
        // Ignores taps while the viewer is open, so a second viewer is never added under the same
        // tag.
        if (!isUserImageImageViewFragmentShowing()) {
            showImageViewer(position);
        }
    }

    public final void showImageViewer(int position) {
        hideKeyboard();
        // The viewer is added without a back-stack entry, so back is handled by
        // finishWithAnimation removing it by tag.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(FRAGMENT_CONTAINER_ID, ImageViewerFragment.Companion.newInstance(userImages, position, false), TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT)
                .commitAllowingStateLoss();

    }


    @Override
    public void finishWithAnimation() {
        // Back first closes an open viewer, and only finishes the activity when no viewer is
        // showing.
        if (isUserImageImageViewFragmentShowing()) {
            hideUserImageImageViewFragment(true);
        } else {
            super.finishWithAnimation();
        }
    }

    public void hideUserImageImageViewFragment(boolean addAnimation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (addAnimation) {
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        }
        // Callers check isUserImageImageViewFragmentShowing first, as finishWithAnimation does, so
        // this lookup finds the fragment.
        fragmentTransaction.remove(fragmentManager.findFragmentByTag(TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT));
        fragmentTransaction.commitAllowingStateLoss();
    }

    public boolean isUserImageImageViewFragmentShowing() {
        // The presence of a fragment under the viewer tag is the only state used to tell whether
        // the viewer is open.
        return getSupportFragmentManager().findFragmentByTag(TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT) != null;
    }


}
