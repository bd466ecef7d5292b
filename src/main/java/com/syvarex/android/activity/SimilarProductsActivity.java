/*
 * Shows a two-column list of products related to the key daily deal product held in
 * VendorRepository, and keeps that deal product in the basket while the screen is open. onCreate
 * builds the views and adapter, requests the list through SimilarProductsViewModel using the deal
 * product's side dish URL, and then attaches observers. A successful load appends to the products
 * list, pushes the deal product's stock to the view model, ties the order manager and basket to
 * the returned vendor, and adds the deal product when it is missing. Stock emissions and basket
 * actions refresh the adapter. Returning from the basket list reloads the list, and finishing the
 * screen clears the basket.
 */
package com.syvarex.android.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.ProductActionsViewHolder;
import com.syvarex.android.adapter.SimilarProductsAdapter;
import com.syvarex.android.checkout.basket.NewBasketListActivity;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.MainPageProduct;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.RtlGridLayoutManager;
import com.syvarex.android.viewmodel.SimilarProductsViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class SimilarProductsActivity extends BaseProductActionsActivity {
    /* Models */
    public ArrayList<MainPageProduct> products = new ArrayList<>();

    /* Adapters */
    public SimilarProductsAdapter adapter;

    /* Uis */
    public RecyclerView recyclerView;
    /**
     * Visible while the product request is loading, and hidden on both success and error.
     */
    public ViewGroup loadingLayout;
    public ImageView circleImage;
    /**
     * Kept so onDestroy can cancel the rotation started in initializeUiComponent.
     */
    public Animation loadingAnimation;

    /* Dependencies */
    @Inject
    public VendorRepository vendorRepository;
    @Inject
    public ObservableOrderManager orderManager;

    /* Util Methods */
    private void notifyProductsChanged(ArrayList<StockItem> arrayList) {
        // The received stock items are ignored; every emission only triggers a full adapter
        // refresh.
        adapter.notifyDataSetChanged();
    }

    private void finishIfNotLoggedIn(DialogInterface dialogInterface) {
        // Runs when the location-settings error dialog is dismissed: a logged-in user stays on the
        // screen, and anyone else leaves it.
        if (!userManager.isUserLogin())
            finishWithAnimation();
    }

    public static void start(Activity activity) {
        Bundle intentExtras = new Bundle();

        IntentHelper.startActivity(activity, SimilarProductsActivity.class, intentExtras);
    }

    /* LiveinData section */
    public final void subscribeProducts() {
        ((SimilarProductsViewModel) viewModel).observeProducts().observe(this, new ResourceObserver<MainPageItemProductCollection.MainPageItemProductCollectionData>(getResources()) {
            private void notifyAdapter() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoading(@Nullable MainPageItemProductCollection.MainPageItemProductCollectionData data) {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@Nullable MainPageItemProductCollection.MainPageItemProductCollectionData data) {
                loadingLayout.setVisibility(View.GONE);
                // New products are appended rather than replacing the list. loadProducts clears
                // the list before each request, so a reload does not duplicate entries.
                if (ValidatorHelper.listSize(data.getProducts()) > 0)
                    products.addAll(data.getProducts());
                notifyAdapter();

                // The deal product is read once here and reused for the stock item and the basket
                // count check below.
                final MainPageProduct keyDailyDealProduct = vendorRepository.getKeyDailyDealProduct();
                ArrayList<StockItem> stockItems = new ArrayList<>();

                // Only the deal product's stock is sent, as a single-item list, through onNext on
                // the view model's stock container.
                stockItems.add(new StockItem(Integer.valueOf(keyDailyDealProduct.getId()), keyDailyDealProduct.getStock()));
                ((SimilarProductsViewModel) viewModel).getStocksContainer().onNext(stockItems);

                // The vendor is handed to the order manager before the basket is initialized from
                // it. onBasketBarClicked, provideBasket and the error dialogs read it back through
                // getRestaurant.
                orderManager.setRestaurant(data.getVendor());
                orderManager.initializeVendor(basket);
                orderManager.initializePreOrderTime(basket);
                basket.setVendor(
                        data.getVendor(),
                        basketBox
                );
                // The deal product is added when the basket lacks it, so the reload that follows a
                // return from the basket list does not add a second one.
                if (orderManager.getCountByFoodId(keyDailyDealProduct, basket) == 0)
                    orderManager.putFood(basket,
                            vendorRepository.getKeyDailyDealProduct(),
                            true,
                            SimilarProductsActivity.this.getAnalyticsTag());

                // A second full refresh is posted twice
                // ProductActionsViewHolder.MENU_ANIMATION_DURATION milliseconds later. Handler()
                // binds to the looper of the thread running this callback.
                new Handler().postDelayed(() -> notifyAdapter(), 2 * ProductActionsViewHolder.MENU_ANIMATION_DURATION);
            }

            @Override
            public void onError(@Nullable MainPageItemProductCollection.MainPageItemProductCollectionData data, @Nullable String message) {
                // On error the spinner is hidden and the message is shown in a dialog. The list
                // keeps what it held, which is empty after loadProducts.
                loadingLayout.setVisibility(View.GONE);
                final ErrorDialog errorDialog = new ErrorDialog(SimilarProductsActivity.this, message);
                errorDialog.show();
            }
        });
    }

    public final void subscribeStock() {

        ((SimilarProductsViewModel) viewModel).stockObservable().observe(this, SimilarProductsActivity.this::notifyProductsChanged);
    }

    public final void loadProducts() {
        // The list is cleared and the adapter notified at once, so old items disappear before the
        // new request returns. When the side dish URL is not valid, no request is made and the
        // list stays empty.
        products.clear();
        adapter.notifyDataSetChanged();
        String sideDishDataUrl = vendorRepository.getKeyDailyDealProduct().getSideDishUrl();
        if (ValidatorHelper.isValidString(sideDishDataUrl))
            ((SimilarProductsViewModel) viewModel).getProductsList(sideDishDataUrl, basket);
    }

    @Override
    public void checkProductsStock() {
        orderManager.createBasket(basket, true, true, false);
    }

    @Override
    public String getPageTitle() {
        return vendorRepository.getKeyDailyDealProduct().getVendorTitle();
    }


    @Override
    public void initUiFields() {
        super.initUiFields();
        recyclerView = findViewById(com.syvarex.android.play.R.id.recyclerView);
        loadingLayout = findViewById(R.id.lytLoading);
        circleImage = findViewById(R.id.circle);
    }

    public void initializeProductsList() {
        // The grid has two columns. The span lookup gives position 0 both columns and every other
        // position one, so item 0 fills the first row, items 1 and 2 share the second row, and
        // items 3 and 4 share the third.
        GridLayoutManager gridLayoutManager = new RtlGridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0)
                    return 2;

                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is built with the products list, the order manager, the deal product and the
        // basket. loadProducts and onSuccess change products and then call notifyDataSetChanged
        // instead of handing over a new list.
        adapter = new SimilarProductsAdapter(this,
                products,
                orderManager,
                vendorRepository.getKeyDailyDealProduct(),
                basket);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_full);
        circleImage.startAnimation(loadingAnimation);
        initializeProductsList();
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SimilarProductsViewModel.class);
    }

    @Override
    public void navigateToNextPage() {
        // Request code 49 is matched in onActivityResult, which reloads the list when the basket
        // list returns.
        NewBasketListActivity.Companion.startForResult(SimilarProductsActivity.this, 49);
    }

    public final void observe() {
        // The two view model subscriptions take this activity as lifecycle owner, and
        // observeBasketState comes from the base class.
        subscribeProducts();
        subscribeStock();
        observeBasketState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 49:
                // Any return from the basket list triggers a reload, whatever the result code.
                loadProducts();
                break;
            case ObservableOrderManager.PRODUCT_DETAIL_REQUEST_CODE:
                // A successful return from product detail is treated as a tap on the basket bar.
                if (resultCode == RESULT_OK)
                    onBasketBarClicked();
                break;
        }
    }

    @Override
    public void onBasketBarClicked() {
        // Vendor state 1 leads to the stock check and state 4 to the out-of-delivery-area dialog;
        // any other value does nothing.
        switch (orderManager.getRestaurant().getVendorState()) {
            case 1:
                checkProductsStock();
                break;
            case 4:
                onOutOfDeliveryAreaError();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The basket context is set before the layout is built and the request is made, and
        // onResume sets it again.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS);
        setContentView(R.layout.activity_similar_products);
        // initializeUiComponent must run before loadProducts, because loadProducts uses the
        // adapter built in initializeProductsList. The observers are attached after the request is
        // issued.
        initializeUiComponent();
        loadProducts();
        observe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The basket is cleared when the screen finishes, so the deal product added in onSuccess
        // does not outlive the screen. A configuration change keeps it.
        if (isFinishing())
            orderManager.clearBasket(basket);
        if (loadingAnimation != null)
            loadingAnimation.cancel();
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without location permission, the screen closes with its exit animation.
        Timber.e("location permission is not granted by user");
        IntentHelper.finishActivityWithAnimation(this);
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        // Yes repeats the location settings check with the same request code, and No closes the
        // screen.
        new ConfirmDialog(this, getString(R.string.iEnable), getString(R.string.iDoNotWantTo),
                getString(R.string.enableYourLocationPlease), new ConfirmDialog.Function() {
            @Override
            public void onNo() {
                IntentHelper.finishActivityWithAnimation(SimilarProductsActivity.this);
            }

            @Override
            public void onYes() {
                SimilarProductsActivity.this.checkLocationSettingsAndRequest(requestCode);
            }
        }).show();
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        super.onLocationSettingEnable(requestCode);
    }

    @Override
    public void onLocationSettingException(int statusCode) {
        final ErrorDialog errorDialog = new ErrorDialog(this, getString(R.string.location_setting_exception_error));
        errorDialog.setOnDismissListener(dialogInterface -> finishIfNotLoggedIn(dialogInterface));
        errorDialog.show();
    }

    @Override
    public void onOutOfDeliveryAreaError() {
        final ErrorDialog errorDialog = new ErrorDialog(this, orderManager.getRestaurant().getVendorStateText());
        errorDialog.show();
    }

    @Override
    public void onPreOrderTimeNotSelectedError() {
        final ErrorDialog errorDialog = new ErrorDialog(this,
                getString(R.string.restaurantPreOrderOnly,
                        orderManager.getRestaurant().getVendorTypeTitle()));
        errorDialog.show();
    }

    @Override
    public void onProductAction(BasketAction basketAction) {
        // Basket actions are forwarded to the adapter rather than triggering a refresh of the
        // whole list.
        adapter.notifyProductAction(basketAction);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so the basket context is restored after coming back from
        // another screen.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS);
    }

    @Override
    public void onSuccess(AddressBarState data) {
        super.onSuccess(data);
    }

    @Override
    public Basket provideBasket() {
        return basketManager.getBasket(orderManager.getRestaurant());
    }

    @Override
    public boolean shouldShowBasketBar() {
        // The basket bar appears only when the base rules allow it and the basket holds at least
        // one deal product. With no deal product in the basket, the bar stays hidden.
        return super.shouldShowBasketBar() &&
                orderManager.getCountByFoodId(vendorRepository.getKeyDailyDealProduct(), basket) > 0;
    }

    @Override
    public String getAnalyticsTag() {
        // Passed to putFood in onSuccess, so the deal product's addition is tagged with this
        // screen's name.
        return "similarProductList";
    }
}
