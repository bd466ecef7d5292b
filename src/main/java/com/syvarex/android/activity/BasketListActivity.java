/*
 * Shows the basket for the current restaurant and moves the order toward address selection or
 * login. onCreate sets the order manager's basket context and restaurant, then subscribes to four
 * sources. The basket manager fills selectedFoods and closes the screen when the basket is empty.
 * The coupon subject enables coupon changing in the list. The view model's basket state fills the
 * invoice and the basketLoaded flag. For logged-in users, previous order descriptions feed a
 * comment picker. The action button checks a total computed from selectedFoods against the minimum
 * order and advances only once basketLoaded is true. Descriptions are edited in
 * OrderDescriptionActivity under request code 362 and saved back into the order manager.
 */
package com.syvarex.android.activity;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewBasketProductListAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.GetOrderDescriptionRequest;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.CommentPickerFragment;
import com.syvarex.android.fragment.CouponPickerFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.interfaces.OnBasketProductListClickListener;
import com.syvarex.android.interfaces.OnCommentPickerButtonsClickListener;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.BasketCommand;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.Topping;
import com.syvarex.android.observable.ObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceConsumer;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.OnlineInvoiceLayout;
import com.syvarex.android.viewmodel.BasketListViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

import javax.inject.Inject;

/**
 * Screen showing the foods selected for the current basket, with the invoice,
 * order description and the step to continue the order.
 */

public class BasketListActivity extends BaseProductActionsActivity implements OnCommentPickerButtonsClickListener {

    /**
     * Factory passed to ViewModelProviders in initializeViewModel to get the BasketListViewModel
     * that is stored in the inherited viewModel field.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    ObservableOrderManager orderManager;
    @Inject
    ObservableBasketManager basketManager;
    @Inject
    AppExecutors appExecutors;
    /**
     * Coupon resource stream; observeCoupons delivers its items on the main executor, and only
     * successful results touch the list adapter.
     */
    @Inject
    BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;
    @Inject
    UserManager userManager;
    private RecyclerView recyclerView;
    private RecyclerViewBasketProductListAdapter productListAdapter;
    /**
     * Food-to-quantity map that the adapter receives at creation; updateSelectedFoods replaces it
     * whole, and checkMinOrder reads it to compute the basket total.
     */
    private HashMap<Food, Integer> selectedFoods = new HashMap<>();
    private ViewGroup orderDescriptionContainer;
    private OnlineInvoiceLayout invoiceLayout;
    private ViewGroup actionButtonContainer;
    private LinearLayout preOrderContainer;
    private LinearLayout priceDetailsContainer;
    private RelativeLayout priceDetailsBoxContainer;
    private ImageView toggleButton;
    private ImageView actionButtonIcon;
    private LocaleAwareTextView actionButtonLabel;
    private LocaleAwareTextView preOrderDetails;
    private RTextView descriptionLabel;
    /**
     * Current order description. It starts empty, is loaded from orderManager in
     * initializeUiComponent, and is replaced by picked comments and by OK results from
     * OrderDescriptionActivity. While it is empty, the description row may open the comment picker
     * instead of the editor.
     */
    private String orderDescription = "";
    /**
     * Earlier descriptions for this basket, fetched only for logged-in users and deduplicated in
     * updateComments; for guests it stays empty, so the description row always opens the editor.
     */
    private ArrayList<String> comments = new ArrayList<>();
    /**
     * Last address taken from an AddressBarStateAddress; states of other kinds leave the previous
     * value in place.
     */
    private Address selectedAddress;
    /**
     * Holds the coupon subscription so onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private ProgressWheel progressWheel;
    /**
     * True once a basket state has been applied and is no longer loading, or once a null state
     * arrives; proceedToNextStep does nothing while it is false.
     */
    private boolean basketLoaded;

    public static void start(Activity activity) {
        IntentHelper.startActivity(activity, BasketListActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same context is set again in onResume, so it is restored whenever the screen returns
        // to the foreground.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_BASKET_LIST);
        setContentView(R.layout.activity_basket_list);
        // Makes the basket's restaurant the current one, because the page title, the minimum-order
        // check, the description request and the analytics events all read
        // orderManager.getRestaurant().
        orderManager.setRestaurant(orderManager.getCurrentBasketRestaurant());

        // Basket contents are observed here directly because shouldObserveBasketManager returns
        // false for this screen.
        observeOrderBasketManager();

        // Descriptions are requested only for a logged-in user; guests keep an empty comments
        // list.
        if (userManager.isUserLogin()) loadOrderDescriptions();

        observeCoupons();

        observeBasketState();
    }

    private void observeCoupons() {
        disposables.add(couponsSubject.observeOn(Schedulers.from(appExecutors.mainThread())).subscribeOn(Schedulers.from(appExecutors.diskIO())).subscribe(new ResourceConsumer<ArrayList<Coupon>>(getResources()) {
            @Override
            public void onLoading(@Nullable ArrayList<Coupon> data) {
                showCouponLoading(data);
            }

            @Override
            public void onSuccess(@Nullable ArrayList<Coupon> data) {
                updateCoupons(data);
            }

            @Override
            public void onError(@Nullable ArrayList<Coupon> data, @Nullable String message) {
                showCouponError(data, message);
            }

            public void showCouponLoading(@Nullable ArrayList<Coupon> data) {
            }

            public void updateCoupons(@Nullable ArrayList<Coupon> data) {
                // Skips the update if the adapter has not been created yet.
                if (productListAdapter != null) {
                    // Changing the coupon is offered only when more than one earned coupon exists;
                    // with exactly one earned coupon, the change control stays disabled.
                    productListAdapter.setChangeCouponEnabled(Coupon.getEarnedCoupons(data).size() > 1);
                    productListAdapter.setSelectedCoupon(orderManager.getCoupon());
                    productListAdapter.notifyDataSetChanged();
                }
            }

            public void showCouponError(@Nullable ArrayList<Coupon> data, @Nullable String message) {
                new ErrorDialog(BasketListActivity.this, message).show();
            }

        }));
    }

    @Override
    protected void observeBasketState() {
        ((BaseBasketStateObserverViewModel) viewModel).getBasketStateLiveData().observe(this, new ResourceObserver<BasketState>(getResources()) {

            @Override
            public void onLoading(@Nullable BasketState data) {
                handleLoading(data);
            }

            @Override
            public void onSuccess(@Nullable BasketState data) {
                applyState(data);
            }

            @Override
            public void onError(@Nullable BasketState data, @Nullable String message) {
                handleError(data, message);
            }

            public void applyState(@Nullable BasketState data) {
                updateState(data);
            }

            public void handleLoading(@Nullable BasketState data) {
                // Clearing the flag shows the progress wheel and blocks the next step until a
                // state is applied.
                basketLoaded = false;
                updateLoadingState();
            }

            public void handleError(@Nullable BasketState data, @Nullable String message) {
                // An error still applies the state that came with it, so the invoice and the
                // loaded flag stay current; a dialog appears only for a non-empty message.
                updateState(data);
                if (ValidatorHelper.isValidString(message)) {
                    new ErrorDialog(BasketListActivity.this, message).show();
                }
            }

            // Switches the progress wheel and the invoice's loading look together, according to
            // basketLoaded.
            private void updateLoadingState() {
                if (basketLoaded) {
                    progressWheel.setVisibility(View.GONE);
                    invoiceLayout.setLoading(false);
                } else {
                    invoiceLayout.setLoading(true);
                    progressWheel.setVisibility(View.VISIBLE);
                }
            }

            void updateState(@Nullable BasketState data) {
                if (data != null) {
                    // The state's message is shown, then cleared along with the navigate flag, so
                    // the same state object delivered again does not repeat them.
                    BasketListActivity.this.showError(data.getMessage(), null);
                    data.setMessage("");
                    data.setNavigateOnSuccess(false);
                    invoiceLayout.setInvoice(data.getBasket().getVisiblePrices(), data.getBasket().getTotal());
                    // A state that is still loading keeps the wheel visible; a null state is
                    // treated as fully loaded.
                    basketLoaded = !data.getStillLoading();
                } else {
                    basketLoaded = true;
                }
                updateLoadingState();
            }

        });
    }

    @Override
    protected void initializeViewModel() {
        // The screen's view model is always a BasketListViewModel; the casts in
        // loadOrderDescriptions and onProductAction rely on this.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BasketListViewModel.class);
    }

    @Override
    protected void initUiFields() {
        super.initUiFields();
        toggleButton = findViewById(R.id.imgToggleButton);
        invoiceLayout = findViewById(R.id.lytInvoiceContainer);
        priceDetailsBoxContainer = findViewById(R.id.lnlPriceDetailsBoxContainer);
        recyclerView = findViewById(com.syvarex.android.play.R.id.recyclerView);
        actionButtonContainer = findViewById(R.id.lnlActionButtonContainer);
        preOrderContainer = findViewById(R.id.lnlPreOrderContainer);
        priceDetailsContainer = findViewById(R.id.lnlPriceDetailsContainer);
        orderDescriptionContainer = findViewById(R.id.lytOrderDescription);
        actionButtonLabel = findViewById(R.id.txtActionButtonLabel);
        preOrderDetails = findViewById(R.id.txtPreOrderDetails);
        descriptionLabel = findViewById(R.id.txtDescriptionLabel);
        actionButtonIcon = findViewById(R.id.imgActionButtonIcon);
        progressWheel = (ProgressWheel) findViewById(R.id.prgNextStep);
    }

    @Override
    protected void initializeUiComponent() {
        super.initializeUiComponent();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Add and remove clicks go through orderManager with the source "basket", and each click
        // logs a product event. Later basket maps reach the adapter through
        // notifySelectFoodsChanged rather than through this constructor argument.
        productListAdapter = new RecyclerViewBasketProductListAdapter(this, selectedFoods, new OnBasketProductListClickListener() {
            @Override
            public void onAddButtonClick(int position, Food food) {
                orderManager.putFood(food, false, "basket");
                // Passes a supplier that builds the event, not an event already built.
                analyticsHelper.logKeplerEvent("product", () -> buildAddEvent(food));
            }

            @Override
            public void onRemoveButtonClick(int position, Food food) {
                orderManager.removeFood(food, true, "basket");
                analyticsHelper.logKeplerEvent("product", () -> buildRemoveEvent(food));
            }

            @Override
            public void onCouponChange() {
                analyticsHelper.setEvent("coupon edit button", "");
                CouponPickerFragment.newInstance().show(getSupportFragmentManager(), CouponPickerFragment.class.getSimpleName());
            }

            @Override
            public void onCouponRemove() {
                analyticsHelper.setEvent("coupon delete button", "basket");
                Toast.makeText(BasketListActivity.this, getString(R.string.couponRemovedFromBasket), 1, 20).show();
                orderManager.deleteCoupon();
            }
        }, orderManager.getCoupon());
        recyclerView.setAdapter(productListAdapter);
        actionButtonContainer.setOnClickListener(this::handleClick);
        toggleButton.setOnClickListener(this::handleClick);
        orderDescriptionContainer.setOnClickListener(this::handleClick);
        priceDetailsBoxContainer.setOnClickListener(this::handleClick);
        // The label and icon depend on login state; onResume repeats this block so they update
        // after the user returns from logging in.
        if (userManager.isUserLogin()) {
            actionButtonLabel.setText(getString(R.string.chooseAddress));
            actionButtonIcon.setImageResource(R.drawable.svg_location_white);
        } else {
            actionButtonLabel.setText(getString(R.string.enter) + " / " + getString(R.string.registerAndContinue));
            actionButtonIcon.setImageResource(R.drawable.svg_user_white);
        }

        if (orderManager.isPreOrderSaved()) {
            preOrderContainer.setVisibility(View.VISIBLE);
            // The text is the delivery-time prefix, the pre-order group name, " - ", and the item
            // label.
            preOrderDetails.setText(getString(R.string.deliveryTimePrefix) + orderManager.getPreOrderDateGroup().getGroupName() + " - " + orderManager.getPreOrderDateItem().getLabel());
        } else {
            preOrderContainer.setVisibility(View.GONE);
        }

        orderDescription = orderManager.getOrderDescription();
        // An existing description switches the row label to edit.
        if (ValidatorHelper.isValidString(orderDescription)) {
            descriptionLabel.setText(getString(R.string.edit));
        }
    }

    private void handleClick(View view) {
        switch (view.getId()) {
            // The arrow and the price box both toggle the invoice.
            case R.id.imgToggleButton:
            case R.id.lnlPriceDetailsBoxContainer:
                toggleInvoice();
                break;
            case R.id.lnlActionButtonContainer:
                checkMinOrder();
                break;
            case R.id.lytOrderDescription:
                analyticsHelper.logKeplerEvent("description", this::createDescriptionEvent);
                // If there are saved comments and no current description, the picker opens unless
                // it is already showing, and the editor is not started. In every other case, the
                // editor opens with the current description.
                if (comments.size() > 0 && !ValidatorHelper.isValidString(orderDescription)) {
                    if (!isCommentPickerFragmentShowing()) {
                        showCommentPicker(comments);
                    }
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(OrderDescriptionActivity.ARG_DESCRIPTION, orderDescription);
                // Request code 362 is the one onActivityResult checks to accept the edited
                // description.
                IntentHelper.startActivityForResult(BasketListActivity.this, OrderDescriptionActivity.class, 362, bundle);

                break;
        }
    }

    private KeplerEvent createDescriptionEvent() {
        return new KeplerEvent(
                "basket",
                String.valueOf(orderManager.getRestaurant().getId()),
                new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                "click",
                "-1",
                -1,
                String.valueOf(basketManager.getFoodCount())
        );
    }

    private void checkMinOrder() {
        // An empty map shows a toast instead of checking the minimum.
        if (selectedFoods.size() > 0) {
            int totalPrice = 0;
            // The total is the sum over foods of the food price plus each selected topping price,
            // multiplied by the quantity. For example, a 1000 food with one 200 topping at
            // quantity 2 adds 2000 + 400 = 2400.
            for (Food food : selectedFoods.keySet()) {
                totalPrice += food.getPrice() * selectedFoods.get(food);
                for (Topping topping : food.getSelectedToppings()) {
                    totalPrice += topping.getPrice() * selectedFoods.get(food);
                }
            }
            // The minimum order is stored as a string and parsed here. With a total of 2400 and a
            // minimum of 3000, the error dialog shows 2400, the vendor type title and 3000.
            if (totalPrice >= Integer.parseInt(orderManager.getRestaurant().getMinOrder())) {
                proceedToNextStep();
            } else {
                new ErrorDialog(this, getString(R.string.minimumOrderPriceError, String.valueOf(totalPrice), orderManager.getRestaurant().getVendorTypeTitle(), orderManager.getRestaurant().getMinOrder())).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.yourBasketIsEmpty), 0).show();
        }
    }

    private void proceedToNextStep() {
        // Returns silently while the basket state is still loading.
        if(!basketLoaded) return;
        analyticsHelper.logKeplerEvent("next", BasketListActivity::createNextEvent);
        if (userManager.isUserLogin()) {
            openAddressPicker();
        } else {
            // For guests, the selected coupon is finalized before login starts, and the bundle
            // tells the login flow that this screen launched it.
            orderManager.finalizeSelectedCoupon();
            Bundle bundle = new Bundle();
            bundle.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, UserManager.LAUNCHER_ACTIVITY_BASKET_LIST_ACTIVITY);
            IntentHelper.startLoginActivity(this, bundle);
        }
    }

    /**
     * The event is static and carries no vendor detail, unlike the delete, back and description
     * events.
     */
    private static KeplerEvent createNextEvent() {
        return new KeplerEvent(
                "basket",
                "",
                new KeplerEvent.NoDetail(),
                "click",
                "-1",
                -1
        );
    }

    @Override
    protected void onFirstMenuClicked() {
        super.onFirstMenuClicked();
        analyticsHelper.logKeplerEvent("delete", this::createDeleteEvent);
        // Yes clears the basket in the order manager and closes the screen; No does nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.yes), getString(R.string.no), getString(R.string.areYouSureClearBasket), new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                orderManager.clearBasket();
                // This goes through the finishWithAnimation override below, which closes the
                // comment picker instead of the screen if the picker is showing.
                finishWithAnimation();
            }

            @Override
            public void onNo() {

            }
        });
        confirmDialog.show();
    }

    private KeplerEvent createDeleteEvent() {
        return new KeplerEvent(
                "basket",
                orderManager.getRestaurant().getId(),
                new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                "click",
                "-1",
                -1,
                String.valueOf(basketManager.getFoodCount())
        );
    }

    @Override
    protected String getPageTitle() {
        Restaurant restaurant = orderManager.getRestaurant();
        // The title is the basket page label, a space, and the restaurant title.
        return getString(R.string.pageBasketList) + " " + restaurant.getTitle();
    }

    private void openAddressPicker() {
        IntentHelper.startActivity(this, AddressPickerActivity.class);
    }

    /**
     * Expanding shows the price details, points the arrow down and hides the description row; only
     * expanding logs an analytics event.
     */
    private void expandInvoice() {
        invoiceLayout.expand();
        priceDetailsContainer.setVisibility(View.VISIBLE);
        toggleButton.setImageResource(R.drawable.svg_arrow_down_gray);
        orderDescriptionContainer.setVisibility(View.GONE);
        analyticsHelper.logKeplerEvent("factor_detail", BasketListActivity::createFactorDetailEvent);
    }

    private static KeplerEvent createFactorDetailEvent() {
        return new KeplerEvent(
                "basket",
                "",
                new KeplerEvent.NoDetail(),
                "click",
                "-1",
                -1
        );
    }

    /**
     * Collapsing uses Utils.collapse on the price details and brings the description row back.
     */
    private void collapseInvoice() {
        invoiceLayout.collapse();
        Utils.collapse(priceDetailsContainer);
        toggleButton.setImageResource(R.drawable.svg_arrow_up_gray);
        orderDescriptionContainer.setVisibility(View.VISIBLE);
    }

    private void toggleInvoice() {
        // The visibility of the price details container is the only state the toggle reads.
        if (priceDetailsContainer.getVisibility() == View.VISIBLE) {
            collapseInvoice();
        } else {
            expandInvoice();
        }
    }

    private KeplerEvent buildAddEvent(Food food) {
        return new KeplerEvent(
                "basket",
                String.valueOf(food.getId()),
                new KeplerEvent.ProductDetail(food),
                "add_basket",
                "-1",
                -1,
                String.valueOf(food.getId())
        );
    }

    private KeplerEvent buildRemoveEvent(Food food) {
        return new KeplerEvent(
                "basket",
                String.valueOf(food.getId()),
                new KeplerEvent.ProductDetail(food),
                "remove_basket",
                "-1",
                -1,
                String.valueOf(food.getId())
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the description editor is applied; a cancelled edit leaves the
        // description unchanged.
        if (requestCode == 362 && resultCode == RESULT_OK) {
            orderDescription = data.getExtras().getString(OrderDescriptionActivity.ARG_DESCRIPTION, "");
            // The new text is saved in the order manager, and the label shows edit for a non-empty
            // description or description for an empty one.
            orderManager.saveOrderDescription(orderDescription);
            if (ValidatorHelper.isValidString(orderDescription)) {
                descriptionLabel.setText(getString(R.string.edit));
            } else {
                descriptionLabel.setText(getString(R.string.description));
            }
        }
    }

    @Override
    protected boolean shouldObserveBasketManager() {
        // False stops the base class from observing the basket, because observeOrderBasketManager
        // already feeds updateSelectedFoods.
        return false;
    }

    public void observeOrderBasketManager() {
        basketManager.observe(this, this::updateSelectedFoods);
    }

    /**
     * Replaces the field, forwards the map to the adapter, and closes the screen when the map is
     * non-null and empty; a null map leaves the screen open.
     */
    private void updateSelectedFoods(HashMap selectedFoods) {
        this.selectedFoods = selectedFoods;
        productListAdapter.notifySelectFoodsChanged(selectedFoods);
        if (selectedFoods != null && selectedFoods.keySet().size() == 0) {
            finishWithAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the basket context each time the screen resumes, since other screens may change
        // it.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_BASKET_LIST);
        if (actionButtonLabel != null) {
            if (userManager.isUserLogin()) {
                actionButtonLabel.setText(getString(R.string.chooseAddress));
                actionButtonIcon.setImageResource(R.drawable.svg_location_white);
            } else {
                actionButtonLabel.setText(getString(R.string.enter) + " / " + getString(R.string.registerAndContinue));
                actionButtonIcon.setImageResource(R.drawable.svg_user_white);
            }
        }
    }

    @Override
    protected void onSuccess(AddressBarState state) {
        super.onSuccess(state);
        // Only address states replace selectedAddress, but every success copies the current
        // restaurant's delivery fee onto whatever address is held.
        if (state instanceof AddressBarStateAddress) {
            selectedAddress = ((AddressBarStateAddress) state).getAddress();
        }
        if (selectedAddress != null) {
            selectedAddress.setDeliveryFee(orderManager.getRestaurant().getDeliveryFee());
        }
    }

    @Override
    protected int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.colorStatusBar);
    }

    private void loadOrderDescriptions() {

        Gson gson = new Gson();
        // The basket's food ids are serialized to JSON with Gson and sent with the restaurant's
        // vendor code.
        String json = gson.toJson(basketManager.getFoodIds());
        String vendorCode = orderManager.getRestaurant().getVendorCode();

        GetOrderDescriptionRequest getOrderDescriptionRequest = new GetOrderDescriptionRequest(json, vendorCode);

        ((BasketListViewModel) viewModel).getUserOrderDescriptions(getOrderDescriptionRequest).observe(this, new ResourceObserver<ArrayList<String>>(getResources()) {

            @Override
            public void onSuccess(@Nullable ArrayList<String> data) {
                updateComments(data);
            }

            @Override
            public void onError(@Nullable ArrayList<String> data, @Nullable String message) {
                showError(data, message);
            }

            @Override
            public void onLoading(@Nullable ArrayList<String> data) {
                hideLoading(data);
            }

            public void showError(@Nullable ArrayList<String> data, @Nullable String message) {

            }

            public void hideLoading(@Nullable ArrayList<String> data) {

            }

            public void updateComments(@Nullable ArrayList<String> data) {
                // The list received becomes the comments field itself and is deduplicated in place
                // through a LinkedHashSet, which keeps first-seen order; for example, [a, b, a]
                // becomes [a, b].
                comments = data;
                LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
                linkedHashSet.addAll(comments);
                comments.clear();
                comments.addAll(linkedHashSet);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the coupon subscription; the LiveData observers are tied to this activity's
        // lifecycle.
        disposables.dispose();
    }

    @Override
    protected String getAnalyticsTag() {
        return "BasketList";
    }

    @Override
    protected int getFirstMenuImageResource() {
        // The delete icon goes with onFirstMenuClicked, which asks before clearing the basket.
        return R.drawable.svg_delete_dark;
    }

    @Override
    protected boolean isInboxEnabled() {
        return false;
    }

    @Override
    public void onHideCommentPickerRequest(boolean withAnimation) {
        hideCommentPicker(withAnimation);
    }

    @Override
    public void onBasketBarClicked() {

    }

    @Override
    public void onPickComment(String comment) {
        // The picked comment becomes the current description, and the picker closes without
        // animation. The editor then opens with the comment filled in; the comment is saved only
        // if the editor returns OK.
        orderDescription = comment;
        onHideCommentPickerRequest(false);
        Bundle bundle = new Bundle();
        bundle.putString(OrderDescriptionActivity.ARG_DESCRIPTION, orderDescription);
        IntentHelper.startActivityForResult(BasketListActivity.this, OrderDescriptionActivity.class, 362, bundle);
    }

    @Override
    public void onNewCommentButtonClick() {
        // Closes the picker without animation and opens the editor with the current description.
        onHideCommentPickerRequest(false);
        Bundle bundle = new Bundle();
        bundle.putString(OrderDescriptionActivity.ARG_DESCRIPTION, orderDescription);
        IntentHelper.startActivityForResult(BasketListActivity.this, OrderDescriptionActivity.class, 362, bundle);
    }

    private void showCommentPicker(ArrayList<String> comments) {
        // The fragment is added under the tag that isCommentPickerFragmentShowing and
        // hideCommentPicker look up; commitAllowingStateLoss lets the transaction commit even
        // after the activity state is saved.
        hideKeyboard();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.fragmentContainer, CommentPickerFragment.newInstance(comments), "COMMENT_PICKER_FRAGMENT_TAG");

        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideCommentPicker(boolean withAnimation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Animation is used only on request; the pick and new-comment paths skip it because the
        // editor opens at once.
        if (withAnimation) {
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        }
        Fragment fragment = fragmentManager.findFragmentByTag("COMMENT_PICKER_FRAGMENT_TAG");
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();

    }

    public boolean isCommentPickerFragmentShowing() {
        return getSupportFragmentManager().findFragmentByTag("COMMENT_PICKER_FRAGMENT_TAG") != null;
    }

    @Override
    public void onOutOfDeliveryAreaError() {

    }

    @Override
    public void onPreOrderTimeNotSelectedError() {

    }

    @Override
    public void onProductAction(BasketAction basketAction) {
        if (basketAction == null) return;
        // The quantity is read from the order manager's basket, using 0 when the food is absent,
        // and sent as a SetProduct command through the view model's order manager.
        int count = orderManager.getBasket().containsKey(basketAction.getFood()) ? orderManager.getBasket().get(basketAction.getFood()) : 0;
        ((BasketListViewModel) viewModel).getOrderManager().sendActions(false, BasketCommand.Companion.SetProduct(basketAction.getFood(), count, orderManager));
    }

    @Override
    public void finishWithAnimation() {
        // A finish request first closes an open comment picker; the screen closes and the back
        // event is logged only when no picker is showing.
        if (isCommentPickerFragmentShowing()) {
            hideCommentPicker(true);
        } else {
            super.finishWithAnimation();
            analyticsHelper.logKeplerEvent("back", this::createBackEvent);
        }
    }

    private KeplerEvent createBackEvent() {
        return new KeplerEvent(
                "basket",
                String.valueOf(orderManager.getRestaurant().getId()),
                new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                "click",
                "-1",
                -1,
                String.valueOf(basketManager.getFoodCount())
        );
    }

    /**
     * Stock checking from the base class does nothing on this screen.
     */
    @Override
    protected void checkProductsStock() {

    }
}
