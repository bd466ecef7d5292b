/*
 * Shows the products found for one search query as a paged list, with a loading overlay, an
 * empty-state message and analytics events on clicks. The query comes from an intent extra read in
 * onCreate, and initializeUiComponent then builds the adapter over the shared products list and
 * calls reloadProducts. reloadProducts clears that list and asks ProductListViewModel for results.
 * Results arrive through the observable registered in observeProducts. Its success branch appends
 * to the same list the adapter renders and switches between the list and the empty holder.
 * Reaching the end of the list calls loadMore, a non-null address bar state reloads from scratch,
 * and the location callbacks either retry, show an error or close the screen.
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

import com.syvarex.android.adapter.ProductSearchAdapter;
import com.syvarex.android.api.response.ProductSearch;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.play.R;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.ProductListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class ProductListActivity extends BaseAddressBarObservingActivity
{

  /**
   * Extras key under which start stores the query and readSearchQuery reads it back.
   */
  public static final String                 ARG_SEARCH_QUERY = "ARG_SEARCH_QUERY";
  public ThreeStateRecyclerView              productList;
  public ViewGroup                           loadingLayout;
  public ImageView                           loadingCircle;
  public LinearLayout                        emptyHolder;
  public LocaleAwareTextView                 emptyHolderLabel;
  public ProductSearchAdapter                adapter;
  @Inject
  public ObservableOrderManager              orderBasketManager;
  /**
   * Backing list shared by reference with the adapter: onSuccess appends each page to it and
   * reloadProducts clears it, so the adapter only needs a notify call after a change.
   */
  public ArrayList<SearchResultProduct>      products         = new ArrayList<>();
  /**
   * Starts empty, so when the intent has no extras the first request is made with an empty query
   * rather than a null one.
   */
  public String                              searchQuery      = "";
  public Animation                           loadingAnimation;

  @Override
  public void initUiFields()
  {
    super.initUiFields();
    productList = (ThreeStateRecyclerView) findViewById(R.id.recyclerView);
    loadingLayout = (ViewGroup) findViewById(com.syvarex.android.R.id.lytLoading);
    loadingCircle = (ImageView) findViewById(com.syvarex.android.R.id.circle);
    emptyHolder = (LinearLayout) findViewById(R.id.lnlEmptyHolder);
    emptyHolderLabel = (LocaleAwareTextView) findViewById(R.id.txtEmptyHolderLabel);
  }

  @Override
  public void initializeUiComponent()
  {
    super.initializeUiComponent();
    setUpBackButton();
    // The spinner starts rotating once here and is cancelled in onDestroy; after that, whether it
    // is seen depends only on the visibility of loadingLayout.
    loadingAnimation = AnimationUtils.loadAnimation(this, com.syvarex.android.R.anim.rotate_full);
    loadingCircle.startAnimation(loadingAnimation);
    initializeProductsList();
  }

  public void initializeProductsList()
  {
    productList.setLayoutManager(new LinearLayoutManager(this));
    // The adapter gets the products list itself, not a copy made here. Only product clicks do
    // anything; the vendor, tag and two "more" callbacks are left empty.
    adapter = new ProductSearchAdapter(this, products, new SearchFragmentController()
    {
      @Override
      public void onVendorClick(SearchResultProduct.Vendor vendor, int position)
      {

      }

      @Override
      public void onProductClick(SearchResultProduct searchHitProduct, int position)
      {
        // The event is built inside a lambda handed to logKeplerEvent; price and discount are
        // turned into strings by concatenating them with an empty string.
        analyticsHelper.logKeplerEvent("product", () -> {
          KeplerEvent.ProductDetail detail = new KeplerEvent.ProductDetail(searchHitProduct.getTitle(), searchHitProduct.getRating(), searchHitProduct.getVendor().getDeliveryFee(), searchHitProduct.getPrice() + "", searchHitProduct.getDiscount() + "", searchHitProduct.getDescription());
          detail.setId(searchHitProduct.getId());
          return new KeplerEvent("search result", String.valueOf(searchHitProduct.getId()), detail, "click", "-1", position, searchHitProduct.getVendor().getCode());
        });
        // Opens the vendor details screen for the clicked product and passes along the injected
        // order manager.
        RestaurantDetailsActivity.start(ProductListActivity.this, orderBasketManager, searchHitProduct);
      }

      @Override
      public void onTagClick(SearchResultParent tag, int position)
      {
      }

      @Override
      public void onMoreVendorsClick()
      {
      }

      @Override
      public void onMoreProductsClick()
      {

      }
    }, false, analyticsHelper);
    productList.setAdapter(adapter);

    // Reaching the end of the list calls loadMore, while reloadProducts resets the list's own
    // paging state before it sends the first request.
    productList.setOnLoadListener(this::loadMore);
    reloadProducts();
  }

  @Override
  public String getAnalyticsTag()
  {
    return "productList";
  }

  @Override
  public void initializeViewModel()
  {
    viewModel = new ViewModelProvider(this, viewModelFactory).get(ProductListViewModel.class);
  }


  private void loadMore()
  {
    // When the view model reports that it started no request, finishLoading(true) is called at
    // once, because no response will arrive to release the list's loading state.
    boolean loadingStart = ((ProductListViewModel) viewModel).onLoadMore();

    if (!loadingStart)
    {
      productList.finishLoading(true);
    }
  }

  /**
   * The observer follows this activity's lifecycle. Both the error and the success branch call
   * finishLoading, with false on error and true on success, so a pending load-more never stays
   * open.
   */
  public final void observeProducts()
  {
    ((ProductListViewModel) viewModel).observeProducts().observe(this, new ResourceObserver<ProductSearch>(getResources())
    {
      @Override
      public void onError(@Nullable ProductSearch data, @Nullable String message)
      {
        loadingLayout.setVisibility(View.GONE);
        productList.finishLoading(false);
        ErrorDialog errorDialog = new ErrorDialog(ProductListActivity.this, message);
        errorDialog.show();
      }

      @Override
      public void onLoading(@Nullable ProductSearch data)
      {
        // The full-screen overlay appears only while the current page is 0; requests for later
        // pages leave it hidden.
        if (((ProductListViewModel) viewModel).getCurrentPage() == 0)
        {
          loadingLayout.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onSuccess(@Nullable ProductSearch data)
      {
        loadingLayout.setVisibility(View.GONE);
        ((ProductListViewModel) viewModel).computePageCount(data.getCount());
        // The total count from the response goes to the view model's page computation before the
        // new products are appended and the adapter is notified.
        products.addAll(data.getProducts());
        adapter.notifyDataSetChanged();
        if (productList != null)
        {
          productList.finishLoading(true);
        }
        // The size comes from the accumulated list, so the empty holder shows only when no page
        // received so far has held any product.
        int count = ValidatorHelper.listSize(products);
        if (count == 0)
        {
          showEmptyHolder();
        }
        else
        {
          showContent();
        }
      }
    });
  }

  /**
   * The list is cleared before the request is sent, so products from an earlier query or address
   * never mix with the new results.
   */
  public final void reloadProducts()
  {
    productList.resetValues();
    products.clear();
    ((ProductListViewModel) viewModel).getProducts(searchQuery);
  }

  @Override
  public void onLocationSettingEnable(int requestCode)
  {
    super.onLocationSettingEnable(requestCode);
  }

  @Override
  public void onLocationSettingDisabled(int requestCode)
  {
    // If the user declines, this screen closes; if the user accepts, the location settings check
    // runs again with the same request code.
    ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(com.syvarex.android.R.string.iEnable), getString(com.syvarex.android.R.string.iDoNotWantTo), getString(com.syvarex.android.R.string.enableYourLocationPlease), new ConfirmDialog.Function()
    {
      @Override
      public void onYes()
      {
        checkLocationSettingsAndRequest(requestCode);
      }

      @Override
      public void onNo()
      {
        IntentHelper.finishActivityWithAnimation(ProductListActivity.this);
      }
    });
    confirmDialog.show();
  }

  @Override
  public void onLocationSettingException(int requestCode)
  {
    ErrorDialog errorDialog = new ErrorDialog(this, getString(com.syvarex.android.R.string.location_setting_exception_error));
    // When the error dialog is dismissed, the screen closes only if no user is logged in;
    // otherwise it stays open.
    errorDialog.setOnDismissListener(dialog -> finishIfLoggedOut(dialog));
    errorDialog.show();
  }

  @Override
  public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
  {
    Timber.e("location permission is not granted by user");
    // A missing location permission always closes the screen.
    IntentHelper.finishActivityWithAnimation(ProductListActivity.this);
  }

  private void finishIfLoggedOut(DialogInterface dialog)
  {
    if (!userManager.isUserLogin())
    {
      finishWithAnimation();
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Stops the spinner started in initializeUiComponent; the null check covers a destroy that
    // happens before the animation was loaded.
    if (loadingAnimation != null)
    {
      loadingAnimation.cancel();
    }
  }

  @Override
  public String getPageTitle()
  {
    return "search result";
  }

  public final void showContent()
  {
    // The null checks let showContent and showEmptyHolder run even if the views were not found.
    if (emptyHolder != null)
    {
      emptyHolder.setVisibility(View.GONE);
    }
    if (productList != null)
    {
      productList.setVisibility(View.VISIBLE);
    }
  }

  public final void showEmptyHolder()
  {
    if (emptyHolder != null)
    {
      emptyHolder.setVisibility(View.VISIBLE);
      emptyHolderLabel.setText(getString(com.syvarex.android.R.string.notFound));
    }
    if (productList != null)
    {
      productList.setVisibility(View.GONE);
    }
  }

  @Override
  public void showAddressPicker()
  {
    super.showAddressPicker();
    analyticsHelper.setEvent("address picker", getAnalyticsTag());
    analyticsHelper.logKeplerEvent("address", this::buildAddressEvent);
  }

  private KeplerEvent buildAddressEvent()
  {
    // Address-picker click event with no detail; unlike the back event, it does not include the
    // query.
    return new KeplerEvent(getAnalyticsTag(), "", new KeplerEvent.NoDetail(), "click", "0", 0);
  }

  @Override
  public void finishWithAnimation()
  {
    super.finishWithAnimation();
    // Logged after the base finish call; the back event carries the current search query as its
    // detail.
    analyticsHelper.logKeplerEvent("back", this::buildBackEvent);
  }

  private KeplerEvent buildBackEvent()
  {
    return new KeplerEvent(getAnalyticsTag(), "", new KeplerEvent.StringDetail(searchQuery), "click", "0", -1);
  }

  /**
   * Puts the query into a Bundle under ARG_SEARCH_QUERY, where readSearchQuery reads it back in
   * onCreate.
   */
  public static void start(Activity activity, String query)
  {
    Bundle bundle = new Bundle();
    bundle.putString(ARG_SEARCH_QUERY, query);
    IntentHelper.startActivity(activity, ProductListActivity.class, bundle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must come before initializeUiComponent, because that method already sends the first request
    // using searchQuery.
    readSearchQuery();
    setContentView(com.syvarex.android.R.layout.activity_product_list);
    initializeUiComponent();
    // Registered only after initializeUiComponent has already asked for the first results.
    observeProducts();
  }

  public final void readSearchQuery()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      searchQuery = extras.getString(ARG_SEARCH_QUERY, "");
    }
  }

  @Override
  public void onSuccess(AddressBarState addressBarState)
  {
    super.onSuccess(addressBarState);
    // A null state keeps the current list; any non-null state triggers a full reload that drops
    // the products gathered so far.
    if (addressBarState != null)
    {

      reloadProducts();
    }
  }
}
