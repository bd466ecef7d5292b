/*
 * Runs a search screen in which each edit of the search field is sent to SearchViewModel, and the
 * observed result is split into three sections: products, tags and vendors. Each section has a
 * list field that is refilled in place, an adapter built over that list, and a container whose
 * visibility, count label and flex order come from the result. Adapter clicks return through the
 * SearchFragmentController callbacks, which log an analytics event and open a detail or list
 * screen. A deep-link query is held in pendingQuery until initializeUiComponent writes it into the
 * field, which starts the first search.
 */
package com.syvarex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.syvarex.android.R;
import com.syvarex.android.adapter.ProductSearchAdapter;
import com.syvarex.android.adapter.TagSearchAdapter;
import com.syvarex.android.adapter.VendorSearchAdapter;
import com.syvarex.android.api.response.SearchResult;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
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
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.SearchViewModel;
import com.syvarex.android.zooket.detail.ZooketDetailActivity;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchActivity extends BaseAddressBarObservingActivity implements SearchFragmentController {
    /**
     * Opens this screen with a fade-in; finishWithAnimation leaves it with the matching fade-out.
     */
    public static void start(Activity context) {
        IntentHelper.startActivityFadeIn(context, SearchActivity.class);
    }

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public ObservableOrderManager orderManager;

    /**
     * onSuccess clears and refills these three lists in place rather than assigning new ones, then
     * notifies the adapters that were constructed with them in initializeUiComponent.
     */
    public ArrayList<SearchResultProduct> products = new ArrayList<>();
    public ArrayList<SearchResultParent> tags = new ArrayList<>();
    public ArrayList<SearchResultProduct.Vendor> vendors = new ArrayList<>();
    @Nullable
    public RecyclerView productsRecycler;
    @Nullable
    public RecyclerView tagsRecycler;
    @Nullable
    public RecyclerView vendorsRecycler;
    @Nullable
    public ProductSearchAdapter productAdapter;
    @Nullable
    public TagSearchAdapter tagAdapter;
    @Nullable
    public VendorSearchAdapter vendorAdapter;
    @Nullable
    public AppCompatEditText searchInput;
    @Nullable
    public ImageView searchBarIcon;
    @Nullable
    public ImageView searchIcon;
    @Nullable
    public ScrollView resultsScrollView;
    @Nullable
    public LinearLayout emptyHolderLayout;
    @Nullable
    public LocaleAwareTextView emptyHolderLabel;
    public ViewGroup productVariationsContainer;
    public ViewGroup vendorsContainer;
    public ViewGroup tagsContainer;
    public ViewGroup moreProductsContainer;
    public ViewGroup moreVendorsContainer;
    public LocaleAwareTextView vendorCountText;
    public LocaleAwareTextView productCountText;
    @Nullable
    public MaterialProgressBar progressBar;
    /**
     * Holds a query from a deep link between checkDeepLink and initializeUiComponent, where the
     * search field exists and the text watcher is attached.
     */
    @Nullable
    public String pendingQuery;


    @Override
    public String getPageTitle() {
        // This screen supplies no page title of its own.
        return null;
    }

    @Override
    public String getAnalyticsTag() {
        return "search";
    }


    @Override
    public void checkDeepLink() {
        super.checkDeepLink();
        // Reads the "query" parameter of the launch URI; for example, a URI ending in ?query=pizza
        // sets pendingQuery to "pizza". Values that fail ValidatorHelper.isValidString are
        // ignored.
        if (getIntent().getData() != null) {
            String queryParameter = getIntent().getData().getQueryParameter("query");
            if (ValidatorHelper.isValidString(queryParameter)) {
                pendingQuery = queryParameter;
            }
        }
    }

    @Override
    public void finishWithAnimation() {
        // The keyboard is hidden before the fade-out, so it is not left open while the screen
        // closes.
        hideKeyboard();
        // The event is passed as a method reference, so buildBackEvent reads the search text only
        // when the helper builds the event.
        analyticsHelper.logKeplerEvent("back", this::buildBackEvent);
        IntentHelper.finishActivityWithAnimationFadeOut(this);
    }

    /**
     * Builds the back event with an empty id, the current search text as the detail, and position
     * -1.
     */
    private KeplerEvent buildBackEvent() {
        return new KeplerEvent(
                getAnalyticsTag(),
                "",
                new KeplerEvent.StringDetail(searchInput.getText().toString()),
                "click",
                "0",
                Integer.valueOf(-1)
        );
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        productsRecycler = findViewById(R.id.rclProducts);
        tagsRecycler = findViewById(R.id.rclTags);
        vendorsRecycler = findViewById(R.id.rclVendors);
        searchInput = findViewById(R.id.edtSearch);
        productVariationsContainer = findViewById(R.id.lytProductVariations);
        vendorsContainer = findViewById(R.id.lytVendors);
        tagsContainer = findViewById(R.id.lytTags);
        productCountText = findViewById(R.id.txtProductCount);
        vendorCountText = findViewById(R.id.txtVendorCount);
        moreProductsContainer = findViewById(R.id.lytMoreProducts);
        moreVendorsContainer = findViewById(R.id.lytMoreVendors);
        searchBarIcon = findViewById(R.id.imgSearchBarIcon);
        resultsScrollView = findViewById(R.id.scrollView);
        searchIcon = findViewById(R.id.imgSearch);
        // These three views are looked up through the R class of the com.syvarex.android.play
        // package, not through the app's own R.
        emptyHolderLayout = findViewById(com.syvarex.android.play.R.id.lnlEmptyHolder);
        emptyHolderLabel = findViewById(com.syvarex.android.play.R.id.txtEmptyHolderLabel);
        progressBar = findViewById(com.syvarex.android.play.R.id.materialProgressBar);
        // Tints the indeterminate progress drawable with the primary color; SRC_IN keeps the
        // drawable's shape and replaces its color.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        // Focus is requested through post, so it runs on the message queue after the current setup
        // work rather than during it.
        searchInput.post(this::requestSearchFocus);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Fields from initUiFields are used throughout this method, so initUiFields has to run
        // first or these calls dereference null views.
        sendScreenViewEvent();
        setUpBackButton();
        searchInput.setHint(R.string.searchProductAndVendors);
        searchInput.setOnEditorActionListener(this::onEditorAction);
        // observeSearchResults casts viewModel to SearchViewModel, so initializeViewModel must
        // already have assigned it.
        observeSearchResults();
        // INVISIBLE hides the search icon but keeps its space in the layout, unlike GONE.
        searchIcon.setVisibility(View.INVISIBLE);
        applySearchBarIcon();
        // Any touch on the results hides the keyboard, and the listener returns false so the
        // scroll view still handles the touch and scrolls.
        resultsScrollView.setOnTouchListener(this::onSearchTouch);
        // The activity is passed both as context and as the click controller, so adapter clicks
        // come back to onProductClick, onTagClick and onVendorClick.
        productAdapter = new ProductSearchAdapter(this, products, this, true, analyticsHelper);
        productsRecycler.setLayoutManager(new LinearLayoutManager(this));
        productsRecycler.setAdapter(productAdapter);
        tagAdapter = new TagSearchAdapter(this, tags, this, analyticsHelper);
        // Tags use a flexbox layout manager so that tag items wrap across rows instead of forming
        // a single list.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // row-reverse direction, flex-start alignment
        flexboxLayoutManager.setFlexDirection(1);
        flexboxLayoutManager.setJustifyContent(0);
        tagsRecycler.setLayoutManager(flexboxLayoutManager);
        tagsRecycler.setAdapter(tagAdapter);
        vendorAdapter = new VendorSearchAdapter(this, vendors, this, analyticsHelper);
        vendorsRecycler.setLayoutManager(new LinearLayoutManager(this));
        vendorsRecycler.setAdapter(vendorAdapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit, including clearing the field, passes the full current text to
            // SearchViewModel.search; results come back through the observer set up in
            // observeSearchResults.
            public void afterTextChanged(Editable editable) {
                ((SearchViewModel) viewModel).search(editable.toString());
            }
        });
        moreVendorsContainer.setOnClickListener(this::onMoreVendorsButtonClick);
        moreProductsContainer.setOnClickListener(this::onMoreProductsButtonClick);
        // Setting the text after the watcher is attached makes afterTextChanged fire, so the
        // deep-link query starts a search without further input.
        if (ValidatorHelper.isValidString(pendingQuery)) {
            searchInput.setText(pendingQuery);
            pendingQuery = "";
        }
    }

    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only editor action id 3 is consumed, by hiding the keyboard; any other action returns
        // false and falls through to default handling.
        if (i != 3) {
            return false;
        }
        hideKeyboard();
        return true;
    }

    private void requestSearchFocus() {
        searchInput.requestFocus();
    }

    /**
     * Returns false so the touch is not consumed; the keyboard is hidden as a side effect.
     */
    private boolean onSearchTouch(View v, MotionEvent motionEvent) {
        hideKeyboard();
        return false;
    }

    private void onMoreVendorsButtonClick(View view) {
        onMoreVendorsClick();
    }

    private void onMoreProductsButtonClick(View view) {
        onMoreProductsClick();
    }

    @Override
    public void initializeViewModel() {
        // The injected factory builds the SearchViewModel, which is scoped to this activity and
        // stored in the inherited viewModel field.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
    }

    public final void observeSearchResults() {
        ((SearchViewModel) this.viewModel).searchResultObservable().observe(this, new ResourceObserver<SearchResult>(this.getResources()) {
            public void onLoading(@Nullable SearchResult data) {
                // Loading only shows the progress bar; the previous results stay on screen until
                // success or error arrives.
                SearchActivity.this.progressBar.setVisibility(View.VISIBLE);
            }

            public void onError(@Nullable SearchResult data, @Nullable String error) {
                // On error the lists and sections are left unchanged; only the progress bar is
                // hidden and a dialog shows the error text.
                SearchActivity.this.progressBar.setVisibility(View.GONE);
                ErrorDialog errorDialog = new ErrorDialog(SearchActivity.this, error);
                errorDialog.show();
            }

            public void onSuccess(@Nullable SearchResult data) {
                SearchActivity.this.progressBar.setVisibility(View.GONE);
                // A null result hides all three sections and shows the empty holder, whatever is
                // in the search field.
                if (data == null) {
                    SearchActivity.this.productVariationsContainer.setVisibility(View.GONE);
                    SearchActivity.this.tagsContainer.setVisibility(View.GONE);
                    SearchActivity.this.vendorsContainer.setVisibility(View.GONE);
                    showEmptyHolder();
                    return;
                }

                // Each section follows the same steps: clear its list, hide the container when the
                // result or its items are missing or empty, otherwise fill the list, show the
                // container and apply the server order, then notify the adapter.
                SearchActivity.this.products.clear();
                if ((data.getProductVariationResult() == null) || (ValidatorHelper.listSize(data.getProductVariationResult().getItems()) <= 0)) {
                    SearchActivity.this.productVariationsContainer.setVisibility(View.GONE);
                } else {
                    // The more-products row is shown only when the returned items are fewer than
                    // the total. For example, 10 items with a total of 25 shows the row and the
                    // label "(25)"; 25 items with a total of 25 hides it.
                    if (data.getProductVariationResult().getItems().size() == data.getProductVariationResult().getTotal()) {
                        SearchActivity.this.moreProductsContainer.setVisibility(View.GONE);
                    } else {
                        SearchActivity.this.moreProductsContainer.setVisibility(View.VISIBLE);
                    }
                    SearchActivity.this.productCountText.setText(String.format("(%s)", data.getProductVariationResult().getTotal()));
                    SearchActivity.this.productVariationsContainer.setVisibility(View.VISIBLE);
                    SearchActivity.this.products.addAll(data.getProductVariationResult().getItems());
                    ((FlexboxLayout.LayoutParams) SearchActivity.this.productVariationsContainer.getLayoutParams()).setOrder(data.getProductVariationResult().getOrder());
                }
                // The adapter is notified even when the list was emptied, so rows from the
                // previous query are removed.
                if (SearchActivity.this.productAdapter != null) {
                    SearchActivity.this.productAdapter.notifyDataSetChanged();
                }
                SearchActivity.this.tags.clear();
                if ((data.getTagsResult() == null) || (ValidatorHelper.listSize(data.getTagsResult().getItems()) <= 0)) {
                    SearchActivity.this.tagsContainer.setVisibility(View.GONE);
                } else {
                    SearchActivity.this.tagsContainer.setVisibility(View.VISIBLE);
                    // Sorts the response's own tag list in place by ascending title length; for
                    // example, "tea" (3) comes before "pizza" (5). Collections.sort is stable, so
                    // titles of equal length keep their response order.
                    Collections.sort(data.getTagsResult().getItems(), (searchResultTag, tag2) -> searchResultTag.getTitle().length() - tag2.getTitle().length());
                    SearchActivity.this.tags.addAll(data.getTagsResult().getItems());
                    ((FlexboxLayout.LayoutParams) SearchActivity.this.tagsContainer.getLayoutParams()).setOrder(data.getTagsResult().getOrder());
                }
                if (SearchActivity.this.tagAdapter != null) {
                    SearchActivity.this.tagAdapter.notifyDataSetChanged();
                }
                SearchActivity.this.vendors.clear();
                if ((data.getVendorListResult() == null) || (ValidatorHelper.listSize(data.getVendorListResult().getItems()) <= 0)) {
                    SearchActivity.this.vendorsContainer.setVisibility(View.GONE);
                } else {
                    // Same rule as for products: for example, 5 vendors returned out of a total of
                    // 12 shows the more-vendors row and the label "(12)".
                    if (data.getVendorListResult().getItems().size() == data.getVendorListResult().getTotal()) {
                        SearchActivity.this.moreVendorsContainer.setVisibility(View.GONE);
                    } else {
                        SearchActivity.this.moreVendorsContainer.setVisibility(View.VISIBLE);
                    }
                    SearchActivity.this.vendorCountText.setText(String.format("(%s)", data.getVendorListResult().getTotal()));
                    SearchActivity.this.vendorsContainer.setVisibility(View.VISIBLE);
                    SearchActivity.this.vendors.addAll(data.getVendorListResult().getItems());
                    ((FlexboxLayout.LayoutParams) SearchActivity.this.vendorsContainer.getLayoutParams()).setOrder(data.getVendorListResult().getOrder());
                }
                if (SearchActivity.this.vendorAdapter != null) {
                    SearchActivity.this.vendorAdapter.notifyDataSetChanged();
                }
                // When all three lists are empty, the empty holder is shown only if the search
                // text passes isValidString; otherwise the views keep their current state. Any
                // non-empty section switches to showContent.
                if (ValidatorHelper.listSize(SearchActivity.this.products) == 0 && ValidatorHelper.listSize(SearchActivity.this.tags) == 0 && ValidatorHelper.listSize(SearchActivity.this.vendors) == 0) {
                    if (ValidatorHelper.isValidString(SearchActivity.this.searchInput.getText().toString())) {
                        showEmptyHolder();
                    }
                } else {
                    showContent();
                }
            }
        });
    }

    /**
     * Sets the filter-search drawable and pads it by Utils.dp8 on every side.
     */
    public final void applySearchBarIcon() {
        searchBarIcon.setImageResource(R.drawable.svg_filter_search_black);
        searchBarIcon.setPadding(Utils.dp8, Utils.dp8, Utils.dp8, Utils.dp8);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls in initUiFields resolve against this layout, so it must be set
        // before those lookups.
        setContentView(R.layout.activity_search);
    }

    @Override
    public void onMoreProductsClick() {
        // Logs both an event and a Kepler event, then opens the full product list using the
        // current search text as the query.
        analyticsHelper.setEvent("search more products", "");
        analyticsHelper.logKeplerEvent("more product", this::buildMoreProductsEvent);
        ProductListActivity.start(this, searchInput.getText().toString());
    }

    private KeplerEvent buildMoreProductsEvent() {
        return new KeplerEvent(
                getAnalyticsTag(),
                "",
                new KeplerEvent.StringDetail(searchInput.getText().toString()),
                "click",
                "0",
                Integer.valueOf(-1)
        );
    }

    @Override
    public void onMoreVendorsClick() {
        analyticsHelper.setEvent("search more vendors", "");
        analyticsHelper.logKeplerEvent("more restaurant", this::buildMoreVendorsEvent);
        // Opens the vendor list for the current search text with the flag false, whereas
        // onTagClick passes true with a tag title.
        VendorListActivity.start(this, searchInput.getText().toString(), false);
    }

    private KeplerEvent buildMoreVendorsEvent() {
        return new KeplerEvent(
                getAnalyticsTag(),
                "",
                new KeplerEvent.StringDetail(searchInput.getText().toString()),
                "click",
                "0",
                Integer.valueOf(-1)
        );
    }

    @Override
    public void onProductClick(SearchResultProduct product, int position) {
        analyticsHelper.logKeplerEvent("product click", () -> buildProductClickEvent(product, position));
        // The vendor's child type selects the screen: the exact string "SUPERMARKET_TEST" opens
        // ZooketDetailActivity, and any other value opens RestaurantDetailsActivity through the
        // order manager.
        if ("SUPERMARKET_TEST".equals(product.getVendor().getChildType())) {
            ZooketDetailActivity.Companion.starter(this, product);
        } else {
            RestaurantDetailsActivity.start(this, orderManager, product);
        }
    }

    /**
     * Builds the product click event: the product id as a string, a ProductDetail that also
     * carries the id, "-1" where the back event passes "0", the list position, and the vendor code
     * as an extra argument.
     */
    public static KeplerEvent buildProductClickEvent(SearchResultProduct product, int position) {
        KeplerEvent.ProductDetail detail = new KeplerEvent.ProductDetail(
                product.getTitle(),
                Float.valueOf(product.getRating()),
                Integer.valueOf(product.getVendor().getDeliveryFee()),
                String.valueOf(product.getPrice()),
                String.valueOf(product.getDiscount()),
                product.getDescription()
        );
        detail.setId(product.getId());
        return new KeplerEvent(
                "search",
                String.valueOf(product.getId()),
                detail,
                "click",
                "-1",
                Integer.valueOf(position),
                product.getVendor().getCode()
        );
    }

    @Override
    public void onSuccess(AddressBarState value) {
        super.onSuccess(value);
        // When the address state changes and the search field holds valid text, the same text is
        // searched again, so results are requested for the new address.
        if (value != null && searchInput != null && ValidatorHelper.isValidString(searchInput.getText().toString())) {
            ((SearchViewModel) viewModel).search(searchInput.getText().toString());
        }
    }

    @Override
    public void onTagClick(SearchResultParent tag, int position) {
        analyticsHelper.logKeplerEvent("tag", () -> buildTagClickEvent(tag, position));
        // A tag click opens the vendor list with the tag title as the query and the flag true.
        VendorListActivity.start(this, tag.getTitle(), true);
    }

    private KeplerEvent buildTagClickEvent(SearchResultParent tag, int position) {
        return new KeplerEvent(
                getAnalyticsTag(),
                tag.getTitle(),
                new KeplerEvent.StringDetail(searchInput.getText().toString()),
                "click",
                "0",
                Integer.valueOf(position)
        );
    }

    @Override
    public void onVendorClick(SearchResultProduct.Vendor vendor, int position) {
        // The order manager's restaurant is set from the vendor code before either screen starts;
        // the RestaurantDetailsActivity branch passes no vendor data in the start call.
        orderManager.setRestaurant(new Restaurant(vendor.getCode()));
        analyticsHelper.logKeplerEvent("restaurant click", () -> buildVendorClickEvent(vendor, position));
        if ("SUPERMARKET_TEST".equals(vendor.getChildType())) {
            ZooketDetailActivity.Companion.starter(this, vendor.getCode(), null, false);
        } else {
            IntentHelper.startActivity(this, RestaurantDetailsActivity.class);
        }
    }

    /**
     * Builds the vendor click event: the vendor code as id, a VendorDetail with rating, delivery
     * fee, coupon flag and discount, "-1", and the list position.
     */
    public static KeplerEvent buildVendorClickEvent(SearchResultProduct.Vendor vendor, int position) {
        return new KeplerEvent(
                "search",
                vendor.getCode(),
                new KeplerEvent.VendorDetail(
                        vendor.getTitle(),
                        Float.valueOf(vendor.getRating()),
                        Integer.valueOf(vendor.getDeliveryFee()),
                        Boolean.valueOf(vendor.isHasCoupon()),
                        Double.valueOf(vendor.getDiscount())
                ),
                "click",
                "-1",
                Integer.valueOf(position)
        );
    }

    @Override
    public void sendScreenViewEvent() {
        // Uses the simple class name of the runtime class as the screen name.
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    @Override
    public void showAddressPicker() {
        // The base picker runs first; the analytics events are logged after it, with the screen
        // tag and position 0.
        super.showAddressPicker();
        analyticsHelper.setEvent("address picker", getAnalyticsTag());
        analyticsHelper.logKeplerEvent("address", this::buildAddressEvent);
    }


    private KeplerEvent buildAddressEvent() {
        return new KeplerEvent(
                getAnalyticsTag(),
                "",
                new KeplerEvent.NoDetail(),
                "click",
                "0",
                Integer.valueOf(0)
        );
    }

    /**
     * Hides the empty holder and shows all three recyclers; section containers keep the visibility
     * that onSuccess gave them.
     */
    public final void showContent() {
        if (emptyHolderLayout != null) {
            emptyHolderLayout.setVisibility(View.GONE);
            // The label is reset to the not-found text even while the holder is hidden.
            emptyHolderLabel.setText(getString(R.string.notFound));
        }
        if (productsRecycler != null) {
            productsRecycler.setVisibility(View.VISIBLE);
        }
        if (tagsRecycler != null) {
            tagsRecycler.setVisibility(View.VISIBLE);
        }
        if (vendorsRecycler != null) {
            vendorsRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inverse of showContent: shows the holder with the not-found text and hides the three
     * recyclers, leaving the section containers as they are.
     */
    public final void showEmptyHolder() {
        if (emptyHolderLayout != null) {
            emptyHolderLayout.setVisibility(View.VISIBLE);
            emptyHolderLabel.setText(getString(R.string.notFound));
        }
        if (productsRecycler != null) {
            productsRecycler.setVisibility(View.GONE);
        }
        if (tagsRecycler != null) {
            tagsRecycler.setVisibility(View.GONE);
        }
        if (vendorsRecycler != null) {
            vendorsRecycler.setVisibility(View.GONE);
        }
    }
}
