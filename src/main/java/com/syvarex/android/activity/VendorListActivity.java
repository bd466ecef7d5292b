/*
 * Shows vendors matching a search query or tag, loaded page by page, with a full-screen spinner
 * for the first page and a not-found message when nothing matches. The query and tag flag arrive
 * as intent extras written by start(). They are read in onCreate before the list is built, because
 * building the list immediately requests results with them. Results flow from the view model's
 * vendor observable into the vendors list behind the adapter, while the view model tracks the
 * paging. A changed address reloads from scratch, and tapping a vendor records it in the order
 * manager and opens its details. Location failures either prompt again or close the screen.
 */
package com.syvarex.android.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvarex.android.R;
import com.syvarex.android.adapter.VendorDetailsListAdapter;
import com.syvarex.android.api.response.VendorSearch;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.VendorListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class VendorListActivity extends BaseAddressBarObservingActivity {
    /**
     * Extra keys shared by start() and readExtras().
     */
    private static final String ARG_SEARCH_QUERY = "ARG_SEARCH_QUERY";
    private static final String ARG_IS_TAG = "ARG_IS_TAG";
    public ThreeStateRecyclerView vendorList;
    public ViewGroup loadingView;
    public ImageView loadingCircle;
    public Animation loadingAnimation;
    public LinearLayout emptyHolder;
    public LocaleAwareTextView emptyHolderLabel;
    public VendorDetailsListAdapter vendorAdapter;
    public ArrayList<SearchResultProduct.Vendor> vendors = new ArrayList<>();
    public boolean isTag;
    /**
     * Defaults that stay in place when the activity is started without extras.
     */
    public String searchQuery = "";
    @Inject
    public ObservableOrderManager orderManager;

    /**
     * The back event carries the current search query as its detail; it is built only when the
     * supplier passed in finishWithAnimation is invoked.
     */
    private KeplerEvent buildBackEvent() {
        return new KeplerEvent(getAnalyticsTag(), "", new KeplerEvent.StringDetail(searchQuery), "click", "0", Integer.valueOf(-1));
    }

    /**
     * onLoadMore returns false when no further page is to be fetched; the list is then told
     * loading is done.
     */
    private void loadNextPage() {
        if (!((VendorListViewModel) viewModel).onLoadMore()) {
            // loadings finished
            vendorList.finishLoading(true);
        }
    }

    /**
     * Runs when the location-error dialog is dismissed: a logged-in user stays on the screen, and
     * anyone else is sent back.
     */
    private void finishIfNotLoggedIn(DialogInterface dialog) {
        if (!userManager.isUserLogin()) {
            finishWithAnimation();
        }
    }

    private KeplerEvent buildAddressEvent() {
        return new KeplerEvent(getAnalyticsTag(), "", new KeplerEvent.NoDetail(), "click", "0", Integer.valueOf(0));
    }

    /**
     * Packs the query and tag flag into extras under the same keys that readExtras reads back.
     */
    public static void start(Activity context, String searchQuery, boolean isTag) {
        Bundle extras = new Bundle();
        extras.putString(VendorListActivity.ARG_SEARCH_QUERY, searchQuery);
        extras.putBoolean(VendorListActivity.ARG_IS_TAG, isTag);
        IntentHelper.startActivity(context, VendorListActivity.class, extras);
    }

    /**
     * Without extras the defaults remain, an empty query and isTag false; a key missing from
     * present extras gets the same defaults.
     */
    public final void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchQuery = extras.getString(VendorListActivity.ARG_SEARCH_QUERY, "");
            isTag = extras.getBoolean(VendorListActivity.ARG_IS_TAG, false);
        }
    }

    public final void observeVendors() {
        ((VendorListViewModel) viewModel).observeVendors().observe(this, new ResourceObserver<VendorSearch>(getResources()) {
            @Override
            public void onSuccess(@Nullable VendorSearch data) {
                loadingView.setVisibility(View.GONE);
                ((VendorListViewModel) viewModel).computePageCount(data.getCount());
                vendors.addAll(data.getVendors());
                vendorAdapter.notifyDataSetChanged();
                if (vendorList != null) {
                    vendorList.finishLoading(true);
                }
                if (ValidatorHelper.listSize(vendors) == 0) {
                    showEmptyHolder();
                } else {
                    showContent();
                }
            }

            @Override
            public void onError(@Nullable VendorSearch data, @Nullable String error) {
                loadingView.setVisibility(View.GONE);
                vendorList.finishLoading(false);
                new ErrorDialog(VendorListActivity.this, error).show();
            }

            @Override
            public void onLoading(@Nullable VendorSearch data) {
                // The overlay is shown only while the first page loads; later pages leave it
                // hidden.
                if (((VendorListViewModel) viewModel).getCurrentPage() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Paging state and rows are cleared, and the adapter is notified, before the new request is
     * made, so appended results start from an empty list.
     */
    public final void reloadVendors() {
        vendorList.resetValues();
        vendors.clear();
        vendorAdapter.notifyDataSetChanged();
        ((VendorListViewModel) viewModel).getVendors(isTag, searchQuery);
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.e("location permission is not granted by user");
        IntentHelper.finishActivityWithAnimation(this);
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        // Yes repeats the settings check with the same request code, so this dialog can appear
        // again; No closes the screen.
        new ConfirmDialog(this, getString(R.string.iEnable), getString(R.string.iDoNotWantTo), getString(R.string.enableYourLocationPlease), new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                checkLocationSettingsAndRequest(requestCode);
            }

            @Override
            public void onNo() {
                IntentHelper.finishActivityWithAnimation(VendorListActivity.this);
            }
        }).show();
    }

    @Override
    public String getPageTitle() {
        return "search result";
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        super.onLocationSettingEnable(requestCode);
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        ErrorDialog dialog = new ErrorDialog(this, getString(R.string.location_setting_exception_error));
        dialog.setOnDismissListener(dialog1 -> finishIfNotLoggedIn(dialog1));
        dialog.show();
    }

    @Override
    public void finishWithAnimation() {
        super.finishWithAnimation();
        // The back event is logged after the base finish call, and the lambda defers building the
        // event.
        analyticsHelper.logKeplerEvent("back", () -> buildBackEvent());
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        vendorList = findViewById(com.syvarex.android.play.R.id.recyclerView);
        loadingView = findViewById(R.id.lytLoading);
        loadingCircle = findViewById(R.id.circle);
        emptyHolder = findViewById(com.syvarex.android.play.R.id.lnlEmptyHolder);
        emptyHolderLabel = findViewById(com.syvarex.android.play.R.id.txtEmptyHolderLabel);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_full);
        // The spinner keeps rotating until onDestroy cancels it; whether it is seen depends only
        // on loadingView's visibility.
        loadingCircle.startAnimation(loadingAnimation);
        initializeVendorsList();
        setUpBackButton();
    }

    public void initializeVendorsList() {
        vendorList.setLayoutManager(new LinearLayoutManager(this));
        // Only onVendorClick acts; the other callbacks are left empty on this screen.
        vendorAdapter = new VendorDetailsListAdapter(this, vendors, new SearchFragmentController() {
            @Override
            public void onProductClick(SearchResultProduct product, int position) {

            }

            @Override
            public void onVendorClick(SearchResultProduct.Vendor vendor, int position) {
                // The chosen vendor is stored in the order manager before the details screen is
                // started.
                orderManager.setRestaurant(new Restaurant(vendor.getCode()));
                analyticsHelper.logKeplerEvent("restaurant", () -> new KeplerEvent("search result", vendor.getCode(), new KeplerEvent.VendorDetail(vendor.getTitle(), Float.valueOf(vendor.getRating()), Integer.valueOf(vendor.getDeliveryFee()), Boolean.valueOf(vendor.isHasCoupon()), Double.valueOf(vendor.getDiscount())), "click", "-1", Integer.valueOf(position)));
                IntentHelper.startActivity(VendorListActivity.this, RestaurantDetailsActivity.class);
            }

            @Override
            public void onMoreVendorsClick() {

            }

            @Override
            public void onMoreProductsClick() {

            }

            @Override
            public void onTagClick(SearchResultParent parent, int position) {

            }
        });
        vendorList.setAdapter(vendorAdapter);
        vendorList.setOnLoadListener(() -> loadNextPage());
        // Issues the first request as soon as the list is wired, using the searchQuery and isTag
        // values read earlier.
        reloadVendors();
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(VendorListViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readExtras must run before initializeUiComponent, which ends in reloadVendors and needs
        // the query and flag.
        readExtras();
        setContentView(R.layout.activity_product_list);
        initializeUiComponent();
        observeVendors();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loadingAnimation stays null if initializeUiComponent never ran.
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
    }

    /**
     * The null checks let this run even when the views were not found, and the label is set to the
     * not-found text each time.
     */
    public final void showEmptyHolder() {
        if (emptyHolder != null) {
            emptyHolder.setVisibility(View.VISIBLE);
            emptyHolderLabel.setText(getString(R.string.notFound));
        }
        if (vendorList != null)
            vendorList.setVisibility(View.GONE);
    }

    public final void showContent() {
        if (emptyHolder != null) {
            emptyHolder.setVisibility(View.GONE);
        }
        if (vendorList != null) {
            vendorList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getAnalyticsTag() {
        return "productList";
    }

    @Override
    public void onSuccess(AddressBarState model) {
        super.onSuccess(model);
        // A null state keeps the current results; any non-null state restarts the search with an
        // empty list.
        if (model != null) {
            reloadVendors();
        }
    }

    @Override
    public void showAddressPicker() {
        super.showAddressPicker();
        analyticsHelper.setEvent("address picker", getAnalyticsTag());
        analyticsHelper.logKeplerEvent("address", () -> buildAddressEvent());
    }
}
