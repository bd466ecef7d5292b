/*
 * Abstract base activity that links one restaurant's basket to a bottom basket bar and to the
 * pre-order, delivery-area and login dialogs. Subclasses supply the stock check, the reaction to
 * each basket action and two error handlers. initUiFields finds the bar views, then
 * initializeUiComponent obtains the basket and observes it, so that each basket change re-runs
 * checkBasketBar. onResume subscribes to the injected basket-action stream and turns error codes
 * into toasts or dialogs, while successes go to onProductAction. A bar tap branches on the
 * restaurant's vendor state and may end in checkProductsStock.
 */
package com.syvarex.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.checkout.basket.NewBasketListActivity;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.BaseDialogFragment;
import com.syvarex.android.fragment.MenuToppingFragment;
import com.syvarex.android.fragment.PreOrderFragment;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.interfaces.OnPreOrderFragmentButtonClickListener;
import com.syvarex.android.interfaces.PreOrderSelectionHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceConsumer;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Most methods read orderManager.getRestaurant() and basket, so they assume both are ready; basket
 * is only set in initializeUiComponent.
 */
public abstract class BaseProductActionsActivity extends BaseAddressBarObservingActivity implements OnPreOrderFragmentButtonClickListener {

    public static final String BACK_TO_LAST_ORDER_RESTAURANT = "back_to_last_order_restaurant";

    /**
     * Obtained per restaurant through provideBasket; observeBasket, the bar methods and the order
     * checks all dereference it.
     */
    public Basket basket;
    /**
     * Holds the basket-action subscription; it is disposed in onPause and replaced with a fresh
     * instance in onResume.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public Box<Basket> basketBox;

    @Inject
    public BoxStore boxStore;

    @Inject
    public ObservableOrderManager orderManager;

    @Inject
    public AppExecutors appExecutors;

    /**
     * Stream of basket action results; observeBasketActions maps each error code or success to a
     * reaction on screen.
     */
    @Inject
    public PublishSubject<Resource<BasketAction>> basketActionSubject;

    public BasketAction currentBasketAction = null;

    public ImageView basketBarIcon;
    public LocaleAwareTextView basketBarLabel;
    public LinearLayout basketBarLayout;
    public ViewGroup lytBasketBarContainer;
    public RTextView basketItemCount;
    public ProgressWheel progressWheel;
    /**
     * While false, checkBasketBar always hides the bar whatever the basket holds; the default of
     * true lets the vendor state be checked at once.
     */
    public boolean vendorInfoFetched = true;

    /**
     * Last topping picker shown by showMenuToppingFragment, kept so a successful add can dismiss
     * it.
     */
    public BaseDialogFragment currentDialogFragment;

    public static BaseDialogFragment getCurrentDialogFragment(BaseProductActionsActivity activity) {
        return activity.currentDialogFragment;
    }

    @Inject
    public NewObservableBasketManager basketManager;

    public static void showToppingsForFood(BaseProductActionsActivity activity, Food food) {
        activity.showMenuToppingFragment(food);
    }

    /**
     * The clicked view is ignored; every tap goes through onBasketBarClicked.
     */
    private void handleBasketBarClick(View view) {
        onBasketBarClicked();
    }

    /**
     * The emitted basket is not used; checkBasketBar rereads the field, which refers to the same
     * basket.
     */
    private void onBasketChanged(Basket basket) {
        checkBasketBar();
    }

    /**
     * Only a true result records through ApplicationUtility that the pre-order confirmation should
     * stop showing; false leaves the setting as it was.
     */
    private void handlePreOrderConfirmResult(boolean result) {
        if (result)
            ApplicationUtility.with(BaseProductActionsActivity.this).stopShowingPreOrderConfirmDialog();
    }

    // vendor state 1: open, 2: pre-order only
    public final boolean canOrderProducts() {
        // Example: state 1 gives true with or without a pre-order; state 2 gives true only once a
        // pre-order time is saved for this basket; state 4 or any other value gives false.
        return orderManager.getRestaurant().getVendorState() == 1 || (orderManager.getRestaurant().getVendorState() == 2 && orderManager.isPreOrderSaved(basket));
    }

    /**
     * When a pre-order is saved and the confirmation is still enabled, the dialog's yes button
     * leads to checkProductsStock; otherwise the stock check runs directly.
     */
    public final void proceedWithOrder() {

        if (shouldShowPreOrderConfirmationDialog())
            showPreOrderConfirmationDialog();
        else
            checkProductsStock();

    }

    /**
     * An empty basket stops the flow here with a toast, so the confirmation and stock check never
     * run for zero items.
     */
    public final void checkBasketNotEmpty() {
        if (this.basket.getFoodCount() > 0)
            proceedWithOrder();
        else
            Toast.makeText(this, getString(R.string.yourBasketIsEmpty), 0).show();
    }

    public final void observeBasketActions() {
        // Both observing and subscribing use the main-thread executor, so the toasts and dialogs
        // below are created on the UI thread.
        disposables.add(basketActionSubject
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(new ResourceConsumer<BasketAction>(getResources()) {
                    @Override
                    public void onError(@Nullable BasketAction data, @Nullable String message) {

                        // Each case maps a known error code to one reaction; a code that matches
                        // no case gets no reaction.
                        switch (message) {

                            case "ADD_PRODUCT_OUT_OF_STOCK":
                                Toast.makeText(BaseProductActionsActivity.this, getString(R.string.weAreOutOfStock), 0).show();
                                break;

                            case "ADD_PRODUCT_MORE_THAN_CAP":
                                Toast.makeText(BaseProductActionsActivity.this, getString(R.string.moreThanCap), 0).show();
                                break;

                            case "ADD_PRODUCT_STATE_INVALID_TOPPINGS":
                                Toast.makeText(BaseProductActionsActivity.this, getString(R.string.pleaseObserveTheMinimumCount), 0).show();
                                break;

                            case "ADD_PRODUCT_STATE_TOPPINGS_NOT_SELECTED":
                                // The action carried the food, so the topping picker is opened for
                                // that same item to let the user choose the missing toppings.
                                showToppingsForFood(BaseProductActionsActivity.this, data.getFood());
                                break;

                            case "ADD_PRODUCT_STATE_VENDOR_IS_CLOSED":
                                new ErrorDialog(BaseProductActionsActivity.this, orderManager.getRestaurant().getVendorStateText()).show();
                                break;

                            case "ADD_PRODUCT_STATE_ORDER_TIME_NOT_SELECTED":
                                onPreOrderTimeNotSelectedError();
                                break;

                            case "ADD_PRODUCT_STATE_VENDOR_DOES_NOT_DELIVER":
                                onOutOfDeliveryAreaError();
                                break;

                        }
                    }

                    @Override
                    public void onLoading(@Nullable BasketAction data) {

                    }

                    @Override
                    public void onSuccess(@Nullable BasketAction data) {

                        // The dismissal applies only to foods with topping groups and only when
                        // the picker is still showing, since only those adds come from the picker.
                        if (ValidatorHelper.listSize(data.getFood().getToppingGroups()) > 0 && getCurrentDialogFragment(BaseProductActionsActivity.this) != null && getCurrentDialogFragment(BaseProductActionsActivity.this).isShowing()) {
                            getCurrentDialogFragment(BaseProductActionsActivity.this).dismiss();
                        }

                        // Every success is passed on to the subclass, after any dismissal.
                        onProductAction(data);

                    }
                }));
    }

    public final void observeBasket() {

        // The activity is the lifecycle owner, so basket changes re-evaluate the bar only while
        // the activity is active.
        this.basket.observe(this, this::onBasketChanged);

    }

    /**
     * Does nothing unless the restaurant has at least one pre-order date group. With no group and
     * no item on the basket, the user is asked for a time, by a dialog or directly by the picker
     * depending on ApplicationUtility. If either one is set, the flow moves on to the empty-basket
     * check.
     */
    public final void checkPreOrderRequirement() {
        if (orderManager.getRestaurant().getPreOrderDateGroups(getResources()) != null && orderManager.getRestaurant().getPreOrderDateGroups(getResources()).size() > 0) {
            if (basket.getPreorderDateGroup() == null && basket.getPreorderDateItem() == null) {
                if (ApplicationUtility.with(BaseProductActionsActivity.this).mustShowCloseRestaurantDialog())
                    showPreOrderMessageDialogWithOption();
                else
                    showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));
            } else
                checkBasketNotEmpty();
        }
    }

    public abstract void checkProductsStock();

    public final void showGoToBasketBar() {
        showBasketBar();
        basketBarLayout.setBackgroundColor(ContextCompat.getColor(BaseProductActionsActivity.this, R.color.colorPrimary));
        basketBarIcon.setVisibility(View.VISIBLE);
        basketItemCount.setVisibility(View.VISIBLE);
        basketBarLabel.setText(getString(R.string.goToBasket));
        // The count is formatted through NumberHelper before it is shown; for example, a basket
        // with three foods shows that number in the badge.
        basketItemCount.setText(NumberHelper.with().formattedPersianNumber(basket.getFoodCount()));
    }

    /**
     * Shows the bar in its unavailable form, with a label chosen from the vendor state.
     */
    public final void showUnavailableBasketBar() {
        showBasketBar();

        final String label;
        switch (orderManager.getRestaurant().getVendorState()) {
            // pre-order only
            case 2:
                label = getString(R.string.preOrder);
                break;
            // out of delivery area
            case 4:
                label = getString(R.string.outOfDeliveryArea);
                break;
            default:
                label = getString(R.string.restaurantIsClosed, orderManager.getRestaurant().getVendorTypeTitle());
                break;
        }

        // The fixed neutral background and the hidden icon and count leave only the reason text,
        // unlike the colorPrimary go-to-basket form.
        basketBarLayout.setBackgroundColor(Color.parseColor("#777777"));
        basketBarIcon.setVisibility(View.GONE);
        basketItemCount.setVisibility(View.GONE);
        basketBarLabel.setText(label);
    }

    public final void showMenuToppingFragment(Food food) {
        // Previous topping choices are cleared so the picker opens with no selections for this
        // food.
        food.clearToppings();
        // Stored so the success branch in observeBasketActions can dismiss it.
        currentDialogFragment = MenuToppingFragment.newInstance(food);
        currentDialogFragment.show(getSupportFragmentManager(), MenuToppingFragment.class.getSimpleName());
    }

    /**
     * Example: state 4 shows the unavailable bar; state 1 with two foods shows the go-to-basket
     * bar; state 1 with an empty basket, or with only removed daily-deal products, hides it. State
     * 2 without a saved pre-order also shows the unavailable bar.
     */
    public void checkBasketBar() {

        if (vendorInfoFetched)
            if (!canOrderProducts())
                showUnavailableBasketBar();
            else if (basket.getFoodCount() > 0 && !basket.allDailyDealProductsRemoved())
                showGoToBasketBar();
            else
                hideBasketBar();
        else
            hideBasketBar();
    }

    /**
     * Returns true only in the branch that asks for a pre-order time; state 4 shows the delivery
     * dialog but returns false. Unlike checkPreOrderRequirement, this path increments the
     * close-restaurant dialog counter before showing it.
     */
    public boolean hasShownPreOrderOnlyMessage() {
        boolean preOrderOnly = false;

        if (orderManager.getRestaurant().getVendorState() == 4) {
            showNotDeliveringConfirmDialog();
        } else if (ValidatorHelper.listSize(orderManager.getRestaurant().getPreOrderDateGroups(getResources())) > 0 && basket.getPreorderDateGroup() == null && basket.getPreorderDateItem() == null) {
            preOrderOnly = true;

            if (ApplicationUtility.with(BaseProductActionsActivity.this).mustShowCloseRestaurantDialog()) {
                ApplicationUtility.with(BaseProductActionsActivity.this).incrementShowCloseRestaurantDialogCount();
                showPreOrderMessageDialogWithOption();
            } else
                showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));

        }
        return preOrderOnly;
    }

    public void hideBasketBar() {
        // Skips the collapse when the container is already gone, so repeated checks do not
        // collapse it again.
        if (lytBasketBarContainer.getVisibility() != View.GONE)
            Utils.collapse(lytBasketBarContainer);
    }

    @Override
    public void initUiFields() {
        // Super runs first, and these lookups must finish before initializeUiComponent attaches
        // the bar click listener.
        super.initUiFields();

        basketBarLayout = findViewById(R.id.lnlBasketBarContainer);
        lytBasketBarContainer = findViewById(R.id.lytBasketBarContainer);
        basketBarIcon = findViewById(R.id.imgBasketBarIcon);
        basketBarLabel = findViewById(R.id.txtBasketBarLabel);
        basketItemCount = findViewById(R.id.txtBasketItemCount);
        progressWheel = findViewById(R.id.prgNextStep);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        // The basket must be assigned before observeBasket or any bar check reads it.
        this.basket = provideBasket();
        updatePreOrderLabel(orderManager.getRestaurant());

        basketBox = boxStore.boxFor(Basket.class);

        // The null check lets layouts without the bar skip the listener, and subclasses returning
        // false from shouldObserveBasketManager get neither the listener nor the observer.
        if (basketBarLayout != null && shouldObserveBasketManager()) {
            basketBarLayout.setOnClickListener(view -> handleBasketBarClick(view));
        }

        if (shouldObserveBasketManager()) {
            observeBasket();
        }

    }

    public Boolean isFromZooket() {
        return false;
    }

    /**
     * Default next step once a basket state asks to navigate; subclasses may override it.
     */
    public void navigateToNextPage() {
        NewBasketListActivity.Companion.start(this);
    }

    public void observeBasketState() {
        ((BaseBasketStateObserverViewModel) viewModel).getBasketStateLiveData().observe(this, new ResourceObserver<BasketState>(getResources()) {
            @Override
            public void onError(@Nullable BasketState data, @Nullable String message) {
                // The loading dialog is keyed by the BasketState class name, so this hide pairs
                // with the show in onLoading.
                hideLoadingDialog(BasketState.class.getSimpleName());
                setProgressWheelVisibility(View.GONE);

                if (ValidatorHelper.isValidString(message)) {
                    new ErrorDialog(BaseProductActionsActivity.this, message).show();
                }
            }

            @Override
            public void onLoading(@Nullable BasketState data) {
                BaseProductActionsActivity.this.showLoadingDialog(BasketState.class.getSimpleName());
                setProgressWheelVisibility(View.VISIBLE);
            }

            public void navigateIfRequired(BasketState basketState) {
                // The flag is cleared before navigating, so a state that LiveData delivers again
                // to a new observer does not navigate twice.
                if (basketState != null && basketState.getNavigateOnSuccess()) {
                    basketState.setNavigateOnSuccess(false);
                    navigateToNextPage();
                }
            }

            @Override
            public void onSuccess(@Nullable final BasketState basketState) {
                hideLoadingDialog(BasketState.class.getSimpleName());
                setProgressWheelVisibility(View.GONE);

                if (basketState != null && ValidatorHelper.isValidString(basketState.getMessage())) {
                    // When there is a message, navigation waits until the error dialog is closed;
                    // without one it happens at once.
                    BaseProductActionsActivity.this.showError(basketState.getMessage(), dialogInterface -> navigateIfRequired(basketState));
                } else {
                    navigateIfRequired(basketState);
                }
            }
        });
    }

    public void onBasketBarClicked() {
        // Vendor states other than 1, 2 and 4 fall through, so a tap does nothing.
        switch (orderManager.getRestaurant().getVendorState()) {

            // open
            case 1:
                checkBasketNotEmpty();
                break;

            // pre-order only
            case 2:
                // In pre-order mode a saved time continues to the requirement check; without one
                // the subclass handles the error.
                if (orderManager.isPreOrderSaved(basket))
                    checkPreOrderRequirement();
                else
                    onPreOrderTimeNotSelectedError();
                break;

            // out of delivery area
            case 4:
                showNotDeliveringConfirmDialog();
                break;
        }
    }

    public void onFavoriteButtonClicked(Runnable favoriteAction) {
        // userManager comes from the superclass; a logged-in user runs the favorite action at
        // once.
        if (userManager.isUserLogin()) {
            favoriteAction.run();
        } else {
            new ConfirmDialog(this,
                    getString(R.string.must_login_to_add_favorite_vendor_positive),
                    getString(R.string.must_login_to_add_favorite_vendor_negative),
                    getString(R.string.must_login_to_add_favorite_vendor_text,
                            getString(R.string.twoFormattedStringWithOneSpace, orderManager.getRestaurant().getVendorTypeTitle(), orderManager.getRestaurant().getTitle())),
                    new ConfirmDialog.Function() {
                        @Override
                        public void onYes() {
                            Bundle bundle = new Bundle();
                            // The bundle tells the login screen it was launched from restaurant
                            // details, and the request code identifies the result.
                            bundle.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, UserManager.LAUNCHER_ACTIVITY_RESTAURANT_DETAILS);
                            IntentHelper.startActivityForResult(BaseProductActionsActivity.this, UserAuthenticationActivity.class, UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY, bundle);
                        }

                        @Override
                        public void onNo() {

                        }
                    }).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A disposed CompositeDisposable disposes anything added later straight away, which is why
        // onResume builds a new one before subscribing.
        disposables.dispose();
    }

    @Override
    public void onPreOrderFragmentAcceptButtonClicked(PreOrderDateGroup preOrderDateGroup, PreOrderDateItem selectedPreOrderDateItem) {

        analyticsHelper.setEvent("set pre-order time", "");

        // The chosen group and item are saved on this basket through orderManager.
        orderManager.savePreOrder(preOrderDateGroup, selectedPreOrderDateItem, basket);
    }

    @Override
    public void onChangePreOrderTab(PreOrderDateGroup selectedPreOrderDateGroup) {
        PreOrderSelectionHelper.onPreOrderDateSelected(BaseProductActionsActivity.this, selectedPreOrderDateGroup);
    }

    @Override
    public boolean onPreOrderFragmentDeleteButtonClicked() {
        // Open state is read before the pre-order is cleared. A closed restaurant cannot take
        // orders without a time, so the option dialog is shown again; the return value tells the
        // fragment whether to refresh its view.
        boolean needToUpdateViewState = orderManager.getRestaurant().isOpen();

        orderManager.savePreOrder(null, null, this.basket);

        if (!needToUpdateViewState) {
            showPreOrderMessageDialogWithOption();
        }

        return needToUpdateViewState;
    }

    @Override
    public void onPreOrderFragmentDismissed() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recreated because onPause disposed the previous one; each resume adds a new
        // subscription.
        disposables = new CompositeDisposable();
        observeBasketActions();
        // A null action tells the subclass to refresh without a specific product, so
        // implementations must accept null.
        onProductAction(null);

    }

    public void onShareButtonClicked() {

        analyticsHelper.setEvent("restaurant share", "");

        String subject = getString(R.string.shareSubject);
        // The restaurant title and share link fill the body template in that order.
        String body = String.format(getString(R.string.restaurantShareBody), orderManager.getRestaurant().getTitle(), orderManager.getRestaurant().getShareLink());
        IntentHelper.share(this, body, subject);
    }

    public abstract void onOutOfDeliveryAreaError();

    public abstract void onProductAction(BasketAction basketAction);

    public abstract void onPreOrderTimeNotSelectedError();

    public Basket provideBasket() {
        // One basket per restaurant, looked up from basketManager for the current restaurant.
        return basketManager.getBasket(orderManager.getRestaurant());
    }

    public void setProgressWheelVisibility(int visibility) {
        // The progress wheel is optional in the layout, so a missing view makes this call do
        // nothing.
        if (progressWheel != null) {
            progressWheel.setVisibility(visibility);
        }
    }

    public void setVendorInfoFetched(boolean vendorInfoFetched) {
        this.vendorInfoFetched = vendorInfoFetched;
    }

    public boolean shouldObserveBasketManager() {
        return true;
    }

    public boolean shouldShowBasketBar() {
        // Example: two foods with state 2 and a saved pre-order give true; an empty basket always
        // gives false.
        return basket.getFoodCount() > 0 && (orderManager.getRestaurant().getVendorState() == 1 || orderManager.isPreOrderSaved(basket));
    }

    public boolean shouldShowPreOrderConfirmationDialog() {
        // Both conditions must hold: a saved pre-order time and the ApplicationUtility setting
        // that was not yet turned off by handlePreOrderConfirmResult.
        return orderManager.isPreOrderSaved(basket) && ApplicationUtility.with(this).shouldShowPreOrderConfirmDialog();
    }

    public void showBasketBar() {
        // Expands only when the container is not yet visible, mirroring hideBasketBar.
        if (lytBasketBarContainer.getVisibility() != View.VISIBLE)
            Utils.expand(lytBasketBarContainer);
    }

    public void showNotDeliveringConfirmDialog() {

        // Yes opens the address picker to change the delivery address; no only closes the dialog.
        new ConfirmDialog(this, getString(R.string.changeAddress), getString(R.string.viewMenu), orderManager.getRestaurant().getVendorStateText(), new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                showAddressPicker();
            }

            @Override
            public void onNo() {

            }
        })
                .show();
    }

    public void showOutOfDeliveryAreaDialog() {
        new ErrorDialog(BaseProductActionsActivity.this, orderManager.getRestaurant().getVendorStateText()).show();
    }

    public void showPreOrderConfirmationDialog() {
        // Needs both a pre-order group and item on the basket; proceedWithOrder reaches this only
        // after isPreOrderSaved returned true.
        String message = String.format(getString(R.string.preOrderDeliveryTimeConfirmation), basket.getPreorderDateGroup().getGroupName(), basket.getPreorderDateItem().getLabel());
        ConfirmDialog dialog = new ConfirmDialog(BaseProductActionsActivity.this,
                getString(R.string.ok),
                getString(R.string.no), message,
                new ConfirmDialog.Function() {
                    @Override
                    public void onNo() {
                        showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));
                    }

                    @Override
                    public void onYes() {
                        checkProductsStock();
                    }
                }, confirmed -> handlePreOrderConfirmResult(confirmed));
        dialog.show();
    }

    public void showPreOrderFragment(ArrayList<PreOrderDateGroup> preOrderDateGroups) {
        // Shows the pre-order time picker with the given date groups.
        PreOrderFragment fragment = PreOrderFragment.newInstance(preOrderDateGroups);
        fragment.show(getSupportFragmentManager(), PreOrderFragment.class.getSimpleName());
    }

    public void showPreOrderMessageDialog() {
        new ErrorDialog(BaseProductActionsActivity.this, getString(R.string.restaurantPreOrderOnly, orderManager.getRestaurant().getVendorTypeTitle())).show();
    }

    public void showPreOrderMessageDialogWithOption() {
        // Yes opens the pre-order time picker; no only refreshes the pre-order label through
        // updatePreOrderLabel.
        new ConfirmDialog(BaseProductActionsActivity.this, getString(R.string.selectDeliveryTime), getString(R.string.viewMenu), getString(R.string.restaurantPreOrderOnly, orderManager.getRestaurant().getVendorTypeTitle()), new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));
            }

            @Override
            public void onNo() {
                updatePreOrderLabel(orderManager.getRestaurant());
            }
        })
                .show();
    }

    /**
     * Empty hook for subclasses, called during initializeUiComponent and when the pre-order option
     * dialog is declined.
     */
    public void updatePreOrderLabel(Restaurant vendor) {
    }
}
