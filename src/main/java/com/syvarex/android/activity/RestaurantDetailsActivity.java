/*
 * Shows one vendor's page: header details, a three-page pager of coupons, comments and menu, a
 * pre-order picker, a timed coupon banner and first-run showcases. onCreate sets the layout and
 * registers observers. Vendor data comes from RestaurantDetailsViewModel; each successful load
 * redraws every header view from the shared orderManager restaurant and, unless only the pre-order
 * changed, rebuilds the pager. Coupons arrive through an injected BehaviorSubject and drive the
 * tab badge and the banner. The basket, orderManager and addressBarState come from the base class
 * and are shared across these paths, and most user actions also log a KeplerEvent.
 */
package com.syvarex.android.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.tutoshowcase.TutoShowcase;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.adapter.ViewPagerAdapter;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.VendorFavorite;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.RestaurantCommentListFragment;
import com.syvarex.android.fragment.RestaurantCouponListFragment;
import com.syvarex.android.fragment.RestaurantMenuCategoryFragment;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.BasketFood;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.SearchResultProduct;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.ui.model.ResourceConsumer;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.ui.model.VendorDetailModel;
import com.syvarex.android.util.BaseFragment;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.DelayedOnClickListener;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.NoSwipeViewPager;
import com.syvarex.android.view.Rate;
import com.syvarex.android.viewmodel.RestaurantDetailsViewModel;
import com.syvarex.android.zooket.detail.ZooketDetailActivity;

import io.karim.MaterialTabs;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.noties.scrollable.ScrollableLayout;

public class RestaurantDetailsActivity extends BaseProductActionsActivity {


    /**
     * Used both as the coupon banner's auto-hide delay and as the length of the progress animation
     * on animationView, so the animation reaches its end when the banner hides.
     */
    private static final long TIMER_DURATION = 8500L;
    /**
     * Bundle key written by start and read in checkPassedData; the id then reaches a newly created
     * menu fragment through getTabFragments.
     */
    private static final String KEY_ARG_PRODUCT_VARIATION_ID = "ARG_PRODUCT_VARIATION_ID";
    public NoSwipeViewPager viewPager;
    public Rate rateView;
    public LocaleAwareTextView discountText;
    public RTextView restaurantNameText;
    public LocaleAwareTextView preOrderButtonText;
    public RTextView closeOverlayText;
    public ImageView logoImage;
    public ImageView coverImage;
    public MaterialTabs tabs;
    public ScrollableLayout scrollableLayout;
    public CardView searchFab;
    public ViewGroup mainTabsParent;
    public ViewGroup deliveryFeeContainer;
    public LocaleAwareTextView deliveryFeeText;
    public LocaleAwareTextView deliveryFeeTitleText;
    public LocaleAwareTextView notDeliveringText;
    public ImageView deliveryFeeIcon;
    public ViewGroup topBarLayout;
    public SimpleRatingBar ratingBar;
    public LinearLayout exclusiveContainer;
    public LocaleAwareTextView couponMessageText;
    public ViewGroup couponMessageLayout;
    public ViewGroup closeCouponsLayout;
    public ImageView infoImage;
    public LottieAnimationView animationView;


    @Inject
    public BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;

    @Inject
    public VendorRepository vendorRepository;

    @Inject
    public NewObservableBasketManager observableBasketManager;

    @Inject
    public AppExecutors appExecutors;

    public ValueAnimator couponTimerAnimator;

    public ViewPagerAdapter pagerAdapter;

    /**
     * Pager positions follow the order built in getTabFragments: coupons at 0, comments at 1, menu
     * at 2, the same mapping onTabSelected uses for event names. Changing the fragment order means
     * changing these values as well.
     */
    public int defaultTabIndex = 2;
    public int couponsTabIndex = 0;
    /**
     * Tab to select on the next setupViewPager call; -1 means nothing recorded yet, so the first
     * setup falls back to defaultTabIndex. After each setup it is set back to defaultTabIndex,
     * which makes it non-negative, so onSuccess(AddressBarState) can then overwrite it with the
     * current page.
     */
    public int pendingTabIndex = -1;

    /**
     * Stays 0 if the intent has no extras at all, and becomes -1 if extras exist without the key.
     */
    public int productVariationId;
    /**
     * Tracks whether the menu search bar is open; flipped in onSearchFabClicked and read by
     * finishWithAnimation so a close request shuts the search first.
     */
    public Boolean searchVisible = false;

    /**
     * Holds the coupon subscription made in observeCoupons; disposed in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Main-thread handler that posts hideCouponRunnable; onDestroy removes any pending callback
     * from it.
     */
    public Handler handler = new Handler();
    /**
     * Cleared once the pre-order picker has been opened, which stops showTutorialsIfNeeded from
     * pointing at the pre-order button for the rest of this activity's life.
     */
    public boolean shouldShowPreOrderHint = true;

    /**
     * Foods parsed from the deep link's basket query value; applied to the basket after the first
     * successful vendor load without a pre-order change, then set to null so they are added once.
     */
    public ArrayList<BasketFood> deepLinkFoods;
    public boolean showCouponHint = true;

    /**
     * Puts the product variation id into the extras and stores a Restaurant built from only the
     * vendor code in the shared orderManager before launching, so the new screen opens for that
     * vendor and its other details arrive through observeRestaurant.
     */
    public static void start(Activity activity, ObservableOrderManager orderManager, SearchResultProduct searchResultProduct) {
        Bundle args = new Bundle();
        args.putInt(KEY_ARG_PRODUCT_VARIATION_ID, searchResultProduct.getId());
        orderManager.setRestaurant(new Restaurant(searchResultProduct.getVendor().getCode()));
        IntentHelper.startActivity(activity, RestaurantDetailsActivity.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; the basket context is then set so basket work done for this
        // screen is tagged with the restaurant details context.
        super.onCreate(savedInstanceState);
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS);
        // Analytics, vendor initialization and observer registration all run after the layout is
        // set; setVendorInfoFetched(false) marks the vendor as not loaded until observeRestaurant
        // reports success or error.
        setContentView(R.layout.activity_restaurant_details);

        sendAnalyticsInfo();
        orderManager.initializeVendor(basket);
        setVendorInfoFetched(false);
        observe();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown disposes the coupon subscription, removes any pending banner hide and stops the
        // timer animation so none of them keep running after destruction.
        if (disposables != null) {
            disposables.dispose();
        }
        handler.removeCallbacks(hideCouponRunnable);
        if (couponTimerAnimator != null) {
            couponTimerAnimator.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared orderManager's basket context is set again on every resume, so it is back to
        // the restaurant details value whenever this screen returns to the foreground; the basket
        // bar is then redrawn.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS);
        lytBasketBarContainer.invalidate();
    }

    //////////////// implementations /////////////

    @Override
    public String getAnalyticsTag() {
        // Screen tag; the same restaurant_detail string is the first argument of every KeplerEvent
        // built in this class.
        return "restaurant_detail";
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        // Binds the view fields; the pager and pre-order button ids come from a separate play R
        // class while the rest use this package's R.
        topBarLayout = findViewById(R.id.lytTopBar);
        scrollableLayout = findViewById(R.id.scrollableLayout);
        viewPager = findViewById(com.syvarex.android.play.R.id.viewPager);
        rateView = findViewById(R.id.rate);
        discountText = findViewById(R.id.txtDiscount);
        restaurantNameText = findViewById(R.id.txtRestaurantName);
        preOrderButtonText = findViewById(com.syvarex.android.play.R.id.txtPreOrderButton);
        closeOverlayText = findViewById(R.id.txtCloseOverlay);
        logoImage = findViewById(R.id.imgRestaurantLogo);
        coverImage = findViewById(R.id.imgCover);
        searchFab = findViewById(R.id.fabSearch);
        mainTabsParent = findViewById(R.id.mainTabsParent);
        deliveryFeeContainer = findViewById(R.id.lytDeliveryFee);
        deliveryFeeText = findViewById(R.id.txtDeliveryFee);
        deliveryFeeTitleText = findViewById(R.id.txtDeliveryFeeTitle);
        notDeliveringText = findViewById(R.id.txtRestaurantNotDelivering);
        deliveryFeeIcon = findViewById(R.id.imgDeliveryFee);
        ratingBar = findViewById(R.id.simpleRatingBar);
        tabs = findViewById(R.id.materialTabs);
        couponMessageText = findViewById(R.id.txtCouponMessage);
        couponMessageLayout = findViewById(R.id.lytCouponMessage);
        ImageView closeCouponsImage = findViewById(R.id.imgCloseCoupons);
        closeCouponsLayout = findViewById(R.id.lytCloseCoupons);
        infoImage = findViewById(R.id.imgInformation);
        animationView = findViewById(R.id.animationView);
        ProgressWheel progressWheel = findViewById(R.id.prgNextStep);
        exclusiveContainer = findViewById(R.id.ltyContainer_justInSnappfood);
    }

    @Override
    public void initializeViewModel() {
        // viewModel is declared in the base class; the rest of this class casts it to
        // RestaurantDetailsViewModel, which holds because this method creates that type.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RestaurantDetailsViewModel.class);
    }

    @Override
    public void initializeUiComponent() {
        // Wires scrolling and click listeners, fills the header from the restaurant data
        // orderManager already holds, logs whether the vendor page has a discount, and installs
        // the favorite, share and back toolbar buttons.
        super.initializeUiComponent();
        setupScrollableLayout();
        setupClickListeners();
        updateAllViews();
        logVendorPageEvent();
        setupToolbarButtons();
    }

    @Override
    public void checkDeepLink() {
        super.checkDeepLink();
        // Deep links carry the vendor code as the third path segment: a path with segments a, b,
        // CODE yields Restaurant("CODE"); paths with fewer than three segments leave the
        // restaurant unchanged.
        if (getIntent().getData() != null) {
            if (getIntent().getData().getPathSegments() != null && getIntent().getData().getPathSegments().size() > 2) {
                orderManager.setRestaurant(new Restaurant(getIntent().getData().getPathSegments().get(2)));
            }
            // The basket query value is read as a JSON array of BasketFood; on a
            // JsonParseException the trace is printed and deepLinkFoods keeps its previous value,
            // so no foods are added from it.
            String basket = getIntent().getData().getQueryParameter("basket");
            if (ValidatorHelper.isValidString(basket)) {
                try {
                    deepLinkFoods = new Gson().fromJson(basket, new TypeToken<ArrayList<BasketFood>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getIntent().getExtras() != null) {
            final Bundle args = getIntent().getExtras();
            // Read once at creation; getTabFragments passes it only to a newly created menu
            // fragment, while a fragment restored by tag keeps whatever it was created with.
            productVariationId = args.getInt(KEY_ARG_PRODUCT_VARIATION_ID, -1);
        }
    }

    /**
     * Asks the view model's order manager to rebuild the basket with the first flag set and the
     * other two cleared; observeRestaurant later calls createBasket on the orderManager field with
     * all three cleared when the basket has food.
     */
    @Override
    public void checkProductsStock() {
        ((RestaurantDetailsViewModel) viewModel).getOrderManager().createBasket(basket, true, false, false);
    }

    @Override
    public void directionDependentStuff() {
        // Sets the menu tab index to 2, the same value the field starts with; getTabFragments puts
        // the menu fragment at that position.
        defaultTabIndex = 2;
    }

    @Override
    public String getPageTitle() {
        // Taken from the shared restaurant, so it reads whatever title the latest vendor data
        // stored there.
        return orderManager.getRestaurant().getTitle();
    }

    @Override
    public boolean isInboxEnabled() {
        return false;
    }

    //////////////// end of implementations /////////////


    @Override
    public void onBasketBarClicked() {
        super.onBasketBarClicked();
        // The next event carries the basket's current food count as its trailing value, passed to
        // the analytics helper as a method reference.
        analyticsHelper.logKeplerEvent("next", this::buildNextEvent);
    }


    @Override
    public void onChangePreOrderTab(PreOrderDateGroup selectedPreOrderDate) {
        analyticsHelper.logKeplerEvent("day", () -> buildPreOrderDayEvent(selectedPreOrderDate));
    }

    @Override
    public void onPreOrderFragmentAcceptButtonClicked(PreOrderDateGroup preOrderDateGroup, PreOrderDateItem preOrderDateItem) {
        super.onPreOrderFragmentAcceptButtonClicked(preOrderDateGroup, preOrderDateItem);
        // After the base class applies the chosen slot, the label is refreshed and the vendor is
        // fetched again with the flag true; observeRestaurant checks isPreOrderChanged on the
        // result and, when it is set, skips the pager rebuild.
        updatePreOrderLabel(orderManager.getRestaurant());
        ((RestaurantDetailsViewModel) viewModel).getVendor(basket, true);
        analyticsHelper.logKeplerEvent("accept", () -> buildPreOrderAcceptEvent(preOrderDateGroup, preOrderDateItem));
    }

    @Override
    public boolean onPreOrderFragmentDeleteButtonClicked() {
        // Refresh and reload happen only when the base class reports a deletion, but the delete
        // event is logged and true is returned in every case.
        if (super.onPreOrderFragmentDeleteButtonClicked()) {
            updatePreOrderLabel(orderManager.getRestaurant());
            ((RestaurantDetailsViewModel) viewModel).getVendor(basket, true);
        }
        analyticsHelper.logKeplerEvent("delete", () -> buildPreOrderDeleteEvent());
        return true;
    }

    @Override
    public void onPreOrderTimeNotSelectedError() {
        // With no time chosen, the picker is reopened with the restaurant's current pre-order
        // groups; showPreOrderFragment also logs an event and clears shouldShowPreOrderHint.
        showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));
    }


    @Override
    public void onFavoriteButtonClicked(Runnable retry) {
        // The base class handles the favorite toggle with its retry action; the like event is
        // logged on each click, whatever the request's outcome.
        super.onFavoriteButtonClicked(retry);
        analyticsHelper.logKeplerEvent("like", this::buildLikeEvent);
    }

    @Override
    public void onShareButtonClicked() {
        super.onShareButtonClicked();
        analyticsHelper.logKeplerEvent("share", this::buildShareEvent);
    }

    /**
     * Product actions trigger nothing on this screen.
     */
    @Override
    public void onProductAction(BasketAction data) {
    }

    @Override
    public void showAddressPicker() {
        super.showAddressPicker();
        analyticsHelper.logKeplerEvent("address", this::buildAddressEvent);
    }

    @Override
    public void onSuccess(AddressBarState addressBarState) {
        super.onSuccess(addressBarState);
        // Null states and states equal to the current one are ignored, so a repeated callback with
        // the same address does not reload the vendor. A new address is stored and the vendor is
        // reloaded; once the pager has been set up, pendingTabIndex captures the current page so
        // the next setupViewPager reopens it.
        if (addressBarState != null && !addressBarState.equals(this.addressBarState)) {
            this.addressBarState = addressBarState;
            ((RestaurantDetailsViewModel) viewModel).getVendor(basket, false);
            if (pendingTabIndex >= 0) {
                pendingTabIndex = viewPager.getCurrentItem();
            }
        }
    }

    @Override
    public void showPreOrderFragment(ArrayList<PreOrderDateGroup> preOrderDateGroups) {
        // Opening the picker here, by any path, suppresses the pre-order showcase for the rest of
        // this activity's life.
        shouldShowPreOrderHint = false;
        analyticsHelper.logKeplerEvent("pre_order", this::buildPreOrderEvent);
        super.showPreOrderFragment(preOrderDateGroups);
    }

    private void saveBasketState() {
        // Passed as the callback to basket.updateKeyPreOrder in updatePreOrderLabel, persisting
        // the basket through basketManager.
        basketManager.saveBasket(basket);
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        // Asks the user to enable location; yes re-runs the settings check with the same request
        // code, no closes the screen through finishWithAnimation, which closes an open search bar
        // instead of finishing.
        new ConfirmDialog(this, getString(R.string.iEnable), getString(R.string.iDoNotWantTo), getString(R.string.enableYourLocationPlease), new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                checkLocationSettingsAndRequest(requestCode);
            }

            @Override
            public void onNo() {
                finishWithAnimation();
            }
        }).show();
    }

    @Override
    public void onOutOfDeliveryAreaError() {
        showNotDeliveringConfirmDialog();
    }

    @Override
    public int getSecondMenuImageResource() {
        // Shows the share icon only when the restaurant has a valid share link; otherwise the base
        // class chooses the image.
        return ValidatorHelper.isValidString(orderManager.getRestaurant().getShareLink()) ? R.drawable.svg_share : super.getSecondMenuImageResource();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relaunches this screen only when the extra is present and true, then finishes the
        // current instance.
        if (intent.hasExtra("back_to_last_order_restaurant")) {
            if (intent.getBooleanExtra("back_to_last_order_restaurant", false)) {
                IntentHelper.startActivityAndFinishThis(this, RestaurantDetailsActivity.class);
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful product detail result behaves like a basket bar tap, including its next
        // event; a login result reloads the vendor only if the user is now logged in. Other
        // request codes are left to super.
        switch (requestCode) {
            case ObservableOrderManager.PRODUCT_DETAIL_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    onBasketBarClicked();
                }
                break;
            case UserManager.REQUEST_CODE_USER_AUTHENTICATION_ACTIVITY:
                // reload the vendor once the user has logged in
                if (resultCode == RESULT_OK && userManager.isUserLogin()) {
                    ((RestaurantDetailsViewModel) viewModel).getVendor(basket, false);
                }
                break;
        }
    }

    private void resetStatusBarColor() {
        // Used as the pre-order showcase's listener, restoring the status bar color changed before
        // the showcase opened.
        changeStatusBarColor();
    }

    private void showTutorialsIfNeeded() {
        // Shows at most one showcase per call, chosen by the first tooltip flag that is set: the
        // menu showcase for the plain class name, then coupon, then info, then pre-order. Inside
        // the first branch the coupon and info flags are also queried and their results discarded.
        // The pre-order branch also needs a non-empty group list and shouldShowPreOrderHint. Any
        // exception is only printed.
        try {
            if (ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName())) {
                ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName() + "coupon");
                ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName() + "info");
                showShowcases();
            } else if (ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName() + "coupon")) {
                showCouponShowcases();
            } else if (ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName() + "info")) {
                showInfoShowcase();
            } else if (orderManager.getRestaurant().getPreOrderDateGroups(getResources()) != null && orderManager.getRestaurant().getPreOrderDateGroups(getResources()).size() > 0 && ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName() + "preorder1") && shouldShowPreOrderHint) {
                ShowPreOrderShowCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTopBarTranslation(int y, int oldY, int maxY) {
        // Tabs stay in place until the scroll passes maxY, then shift down by the overflow; the
        // top bar moves by half the scroll with integer division. Example: y 300 and maxY 250 give
        // tabs 50 and top bar 150; y 301 also gives top bar 150.
        float tabsTranslationY = y < maxY ? 0f : y - maxY;
        tabs.setTranslationY(tabsTranslationY);
        topBarLayout.setTranslationY(y / 2);
    }

    private void onInfoImageClicked(View view) {
        // Tapping the restaurant name forwards to the info icon's listener, so both log the info
        // event and open the description screen.
        infoImage.callOnClick();
    }

    private void onPreOrderButtonClicked(View view) {
        showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));
    }

    private void onSearchFabClicked(View view) {
        // Flips searchVisible and passes the new value, so each tap alternates between opening and
        // closing the search bar.
        toggleSearchBar(searchVisible = !searchVisible);
    }

    private void onCloseCouponsClicked(View view) {
        // Manual and timeout closes log the same event name with different labels; both go through
        // hideCouponMessage.
        analyticsHelper.setEvent("close coupon near message", "manual");
        hideCouponMessage();
    }

    private void onCouponMessageTimeout() {
        analyticsHelper.setEvent("close coupon near message", "timeout");
        hideCouponMessage();
    }

    private void onFirstMenuButtonClicked(View view) {
        // The favorite toggle goes through onFavoriteButtonClicked with onFavoriteClicked as the
        // retry action, and onFavoriteClicked calls the view model's favoriteClicked.
        onFavoriteButtonClicked(this::onFavoriteClicked);
    }

    private void onFavoriteClicked() {
        ((RestaurantDetailsViewModel) viewModel).favoriteClicked();
    }

    private void onSecondMenuButtonClicked(View view) {
        onShareButtonClicked();
    }

    private void onTabFragmentClosed() {
        // Registered on the menu fragment in toggleSearchBar; routed through finishWithAnimation,
        // which closes the search bar first if it is open.
        finishWithAnimation();
    }

    private void onBasketChangedCheckBar(Basket basket) {
        // The basket value is ignored; any basket change just rechecks the basket bar.
        checkBasketBar();
    }

    private void onCouponShowcaseDone() {
        // Coupon and menu showcases chain: when one closes, handleShowCases queues the next check
        // after 500 ms. The info showcase only restores the status bar, so no further check is
        // queued after it.
        changeStatusBarColor();
        handleShowCases();
    }

    private void onInfoShowcaseDone() {
        changeStatusBarColor();
    }

    private void onMenuShowcaseDone() {
        changeStatusBarColor();
        handleShowCases();
    }

    private void onTimerAnimationUpdate(ValueAnimator animation) {
        // Maps the animator's 0 to 1 fraction directly onto the Lottie progress, so the animation
        // spans TIMER_DURATION.
        animationView.setProgress(animation.getAnimatedFraction());
    }

    public final void setupCouponTimer() {
        // Rebuilt each time updateAllViews runs; showCouponMessage starts the current animator,
        // and the close area gets its click listener here.
        couponTimerAnimator = ValueAnimator.ofFloat(0, 1);
        couponTimerAnimator.setDuration(TIMER_DURATION);
        couponTimerAnimator.addUpdateListener(animation -> onTimerAnimationUpdate(animation));
        closeCouponsLayout.setOnClickListener(this::onCloseCouponsClicked);
    }

    public final void setupToolbarButtons() {
        // Both buttons start with fixed icons; updateFavoriteIcon swaps the first one to match the
        // favorite state.
        setUpFirstMenuButton(R.drawable.svg_favorite_off, view -> onFirstMenuButtonClicked(view));
        setUpSecondMenuButton(R.drawable.svg_share_white, view -> onSecondMenuButtonClicked(view));
        setUpBackButton();
    }

    public final void setupViewPager() {
        // Built from getTabFragments, so page positions are coupons 0, comments 1, menu 2. Paging
        // starts disabled, the state used for the menu tab.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getResources(), getTabFragments(), this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping is allowed on every page except the menu page, and for SUPERMARKET
                // vendors the search button appears only while the menu page is selected.
                if (position != defaultTabIndex) {
                    viewPager.setPagingEnabled(true);
                    if ("SUPERMARKET".equals(orderManager.getRestaurant().getVendorType())) {
                        searchFab.setVisibility(View.GONE);
                    }
                } else {
                    viewPager.setPagingEnabled(false);
                    if ("SUPERMARKET".equals(orderManager.getRestaurant().getVendorType())) {
                        searchFab.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Vertical scroll decisions of the header are delegated to the current page through
        // canScrollTabs.
        scrollableLayout.setCanScrollVerticallyDelegate(this::canScrollTabs);
        tabs.setViewPager(viewPager);
        // The first setup opens the menu; later setups reopen pendingTabIndex, which is reset to
        // the menu index right after. Example: user on comments (1), the address changes,
        // onSuccess stores 1, the next setup opens 1 and resets the field to 2.
        if (pendingTabIndex < 0) {
            pendingTabIndex = defaultTabIndex;
        }
        viewPager.setCurrentItem(pendingTabIndex);
        pendingTabIndex = defaultTabIndex;

        // Reads the BehaviorSubject's latest cached coupons synchronously so the tab badge is set
        // right after the adapter exists, which updateCouponCount requires.
        ArrayList<Coupon> resourceData = couponsSubject.getValue().data;
        updateCouponCount(resourceData);
        tabs.setOnTabSelectedListener(this::onTabSelected);
    }

    public final void loadCoverImage() {
        if (ValidatorHelper.isValidString(orderManager.getRestaurant().getCoverPath())) {
            // Cover and logo load only when their paths are valid strings; otherwise the image
            // views keep what they showed.
            Picasso.get().load(orderManager.getRestaurant().getCoverPath()).into(coverImage);
        }
    }

    public final void loadLogoImage() {
        if (ValidatorHelper.isValidString(orderManager.getRestaurant().getLogo())) {
            // The logo gets a placeholder while loading and a rounded transform from ImageLoader
            // with argument 2.
            Picasso.get().load(orderManager.getRestaurant().getLogo())
                    .placeholder(AppCompatResources.getDrawable(this, R.drawable.svg_ph_snappfood))
                    .transform(ImageLoader
                            .getRoundedTransformation(2))
                    .into(logoImage);
        }
    }

    public final void updateNotDeliveringVisibility() {
        // vendor state 4: the vendor is not delivering at the moment
        if (orderManager.getRestaurant().getVendorState() == 4) {
            notDeliveringText.setVisibility(View.VISIBLE);
            // A non-delivering vendor also hides the fee container; the else branch leaves the
            // container's visibility to updateDeliveryFeeVisibility, which runs earlier in
            // updateDeliveryViews.
            deliveryFeeContainer.setVisibility(View.INVISIBLE);
        } else {
            notDeliveringText.setVisibility(View.INVISIBLE);
        }
    }

    public final void showRemovedFoodsDialog(@Nullable final String unAvailableFoodDetails) {
        // Nothing is shown for null or invalid text; the message blames a time change when the
        // view model reports a changed pre-order, otherwise a menu change, with the details
        // inserted into the string.
        if (ValidatorHelper.isValidString(unAvailableFoodDetails)) {
            final int messageFormat = ((RestaurantDetailsViewModel) viewModel).isPreOrderChanged() ? R.string.removedFromBasketBecauseTimeChange : R.string.removedFromBasketBecauseMenuChange;
            new ErrorDialog(this, getString(messageFormat, unAvailableFoodDetails)).show();

        }
    }

    public final List<BaseFragment> getTabFragments() {
        // Fragments the FragmentManager already holds under these tags are reused; only missing
        // ones are created. The list order coupons, comments, menu defines the tab indices used
        // throughout this class.
        FragmentManager fragmentManager = getSupportFragmentManager();
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        RestaurantCommentListFragment commentListFragment = (RestaurantCommentListFragment) fragmentManager.findFragmentByTag("tag.RestaurantCommentListFragment");
        if (commentListFragment == null) {
            commentListFragment = RestaurantCommentListFragment.newInstance(false);
        }
        RestaurantCouponListFragment couponListFragment = (RestaurantCouponListFragment) fragmentManager.findFragmentByTag("tag.RestaurantCouponListFragment");
        if (couponListFragment == null) {
            couponListFragment = RestaurantCouponListFragment.newInstance();
        }
        RestaurantMenuCategoryFragment menuCategoryFragment = (RestaurantMenuCategoryFragment) fragmentManager.findFragmentByTag("tag.RestaurantMenuCategoryFragment");
        if (menuCategoryFragment == null) {
            menuCategoryFragment = RestaurantMenuCategoryFragment.newInstance(productVariationId);
        }
        Collections.addAll(fragments, couponListFragment, commentListFragment, menuCategoryFragment);
        return fragments;
    }

    public final void toggleSearchBar(Boolean value) {
        // Opening the search hides the fab and tab strip and cuts the pager's bottom padding from
        // 100 dp to 50 dp; closing restores them. In both cases the menu fragment at
        // defaultTabIndex is fetched from the adapter and told to show or hide its search bar.
        if (value) {
            searchFab.setVisibility(View.GONE);
            mainTabsParent.setVisibility(View.GONE);
            viewPager.setPadding(0, 0, 0, MyApplication.convertDpToPixel(50f));
            openKeyboard();
        } else {
            searchFab.setVisibility(View.VISIBLE);
            mainTabsParent.setVisibility(View.VISIBLE);
            viewPager.setPadding(0, 0, 0, MyApplication.convertDpToPixel(100f));
            hideKeyboard();
        }
        RestaurantMenuCategoryFragment fragment = (RestaurantMenuCategoryFragment) pagerAdapter.instantiateItem(viewPager, defaultTabIndex);
        fragment.setOnCloseListener(this::onTabFragmentClosed);
        fragment.showSearchBar(value);

    }

    public final void updateCouponCount(ArrayList<Coupon> data) {
        // Does nothing before setupViewPager creates the adapter; the badge counts only the earned
        // coupons in the list, not all of them.
        if (pagerAdapter == null)
            return;
        if (ValidatorHelper.listSize(data) < 0) {
            pagerAdapter.setCouponCount(0);
        }
        pagerAdapter.setCouponCount(ValidatorHelper.listSize(Coupon.getEarnedCoupons(data)));
    }

    public final void setupDeliveryFeeClick() {
        deliveryFeeContainer.setOnClickListener(this::onDeliveryFeeClicked);
    }


    public final void setupScrollableLayout() {
        // Dragging the tab strip drives the scrollable header, and every scroll change updates the
        // translation of the tabs and top bar.
        scrollableLayout.setDraggableView(tabs);
        scrollableLayout.setOnScrollChangedListener((y, oldY, maxY) -> updateTopBarTranslation(y, oldY, maxY));
    }

    public final void updateDeliveryViews() {
        // Order matters for the fee container: updateDeliveryFeeVisibility may show it, and
        // updateNotDeliveringVisibility may then hide it for a non-delivering vendor. The fee
        // click listener is set again on each call.
        updateDeliveryFeeVisibility();
        updateDeliveryFeeText();
        updateDeliveryTypeViews();
        updateNotDeliveringVisibility();
        setupDeliveryFeeClick();
    }

    public final void setupClickListeners() {
        preOrderButtonText.setOnClickListener(this::onPreOrderButtonClicked);
        searchFab.setOnClickListener(this::onSearchFabClicked);
        // DelayedOnClickListener routes clicks to onSingleClick; each info click logs an event
        // with no vendor detail and opens the description screen.
        infoImage.setOnClickListener(new DelayedOnClickListener() {

            private KeplerEvent buildInfoEvent() {
                return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.NoDetail(), "click", "-1", -1);
            }

            @Override
            public void onSingleClick(@NotNull View v) {
                analyticsHelper.logKeplerEvent("info", this::buildInfoEvent);
                RestaurantDescriptionActivity.start(RestaurantDetailsActivity.this);
            }
        });
        restaurantNameText.setOnClickListener(this::onInfoImageClicked);
    }

    public final void updateDiscountText() {
        // The badge is shown only when the view discount is positive; the number prefers
        // getDiscountValue when that is positive. Example: value 0 and view value 15 shows 15;
        // value 10 and view value 15 shows 10, each formatted with the percentage string.
        if (orderManager.getRestaurant().getDiscountValueForView() > 0) {
            discountText.setText(
                    getString(
                            R.string.txtDiscount,
                            NumberHelper.percentFormatter(
                                    orderManager.getRestaurant().getDiscountValue() > 0 ? orderManager.getRestaurant().getDiscountValue() : orderManager.getRestaurant().getDiscountValueForView()
                            ),
                            getString(R.string.percentage)
                    )
            );
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateFavoriteIcon() {
        // Chooses between the filled and empty favorite icon; called after favorite errors and
        // successes, which also replaces the loading animation.
        imgFirstToolbarMenu.setImageResource(orderManager.getRestaurant().isFavorite() ? R.drawable.svg_favorite_bg : R.drawable.svg_favorite_off);
    }

    public final void updateExclusiveVisibility() {
        if (orderManager.getRestaurant().getExclusive()) {
            exclusiveContainer.setVisibility(View.VISIBLE);
        } else {
            exclusiveContainer.setVisibility(View.GONE);
        }
    }

    public final void updateRating() {
        // The rating bar gets half the rating: a rating of 8 gives 4 on the bar. Both views are
        // made visible on every call.
        rateView.setText(orderManager.getRestaurant().getRating());
        rateView.setVisibility(View.VISIBLE);
        ratingBar.setRating(orderManager.getRestaurant().getRating() / 2f);
        ratingBar.setVisibility(View.VISIBLE);
    }

    public final void updateVendorImages() {
        loadLogoImage();
        loadCoverImage();
        // Also refreshes the closed overlay through updateOpenStatus.
        updateOpenStatus();
    }

    public final void updateTitle() {
        setPageTitle();
        restaurantNameText.setText(orderManager.getRestaurant().getTitle());
    }

    public void ShowPreOrderShowCase() {
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
        // Darkens the status bar, then highlights the pre-order button with the pre-order hint;
        // closing restores the status bar color.
        TutoShowcase.from(this).setContentView(R.layout.show_case_main_page).setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay)).setTextContentView(R.id.txtText, getString(R.string.preOrderHint)).setListener(this::resetStatusBarColor).on(findViewById(com.syvarex.android.play.R.id.txtPreOrderButton)).addRoundRect().show();
    }

    public void expandTabsParent(final View view, final int height) {
        // Starts the view at 1 px and visible, then grows its height with the animation, setting
        // exactly height on the final frame. Duration is (int)(height / density) times 2, since /
        // 1 changes nothing. Example: 301 px at density 2 gives 150, so 300 ms.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? height
                        : (int) (height * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        int measuredHeight = (int) (height / view.getContext().getResources().getDisplayMetrics().density) * 2 / 1;
        a.setDuration(measuredHeight);
        view.startAnimation(a);
    }

    public static void collapseTabsParent(final View view) {
        // Shrinks from the current measured height toward zero and on the final frame hides the
        // view with GONE, leaving the last set height in its layout params. Duration uses the same
        // formula as expandTabsParent: 200 px at density 1.5 gives 133, so 266 ms.
        int height = view.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = height - (int) (height * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density) * 2);
        view.startAnimation(a);
    }



    public final void updateAllViews() {
        // Redraws every header part from the shared restaurant; runs at UI setup and after each
        // successful vendor load. It also replaces the coupon timer animator through
        // setupCouponTimer.
        updateTitle();
        updateDiscountText();
        updateRating();
        updateExclusiveVisibility();
        updateDeliveryViews();
        updateVendorImages();
        updateFavoriteIcon();
        updatePreOrderLabel(orderManager.getRestaurant());
        updateSearchFabVisibility();
        setupCouponTimer();
    }

    public final void logVendorPageEvent() {
        // Labels the vendor page event by whether the view discount is positive, the same test
        // updateDiscountText uses.
        if (orderManager.getRestaurant().getDiscountValueForView() > 0) {
            analyticsHelper.setEvent("vendor page", "discount");
        } else {
            analyticsHelper.setEvent("vendor page", "normal");
        }
    }

    private boolean canScrollTabs(int param) {
        // Lets the current pager page decide whether the header may scroll in the given direction.
        return pagerAdapter.canScrollVertically(viewPager.getCurrentItem(), param);
    }

    @Override
    public void updatePreOrderLabel(Restaurant restaurant) {
        // The button shows when pre-order status is not OFF and there is at least one date group.
        // With a chosen group and item, the basket re-keys its pre-order against the fresh groups,
        // saving through saveBasketState, and the label reads group name, a dash, then item label,
        // passed through toPersianNumber; otherwise a generic pre-order label is shown.
        if (!"OFF".equals(restaurant.getPreOrderStatus()) && ValidatorHelper.listSize(restaurant.getPreOrderDateGroups(getResources())) > 0) {
            preOrderButtonText.setVisibility(View.VISIBLE);
            if (basket.getPreorderDateGroup() != null && basket.getPreorderDateItem() != null) {
                basket.updateKeyPreOrder(restaurant.getPreOrderDateGroups(getResources()), this::saveBasketState);
                preOrderButtonText.setText(NumberHelper.with().toPersianNumber(basket.getPreorderDateGroup().getGroupName() + " - " + basket.getPreorderDateItem().getLabel()));
            } else {
                preOrderButtonText.setText(getString(R.string.preOrder));
            }
        } else {
            preOrderButtonText.setVisibility(View.GONE);
        }
    }

    public void openCouponsTab() {
        // The null check covers calls before the pager is bound; otherwise it scrolls smoothly to
        // the coupons page.
        if (viewPager != null) {
            viewPager.setCurrentItem(couponsTabIndex, true);
        }
    }

    private void onTabSelected(int tabIndex) {
        final String tabEventSuffix;
        // Maps the tab index to an event name in the same order as getTabFragments; any other
        // index logs an empty name.
        switch (tabIndex) {
            case 0:
                tabEventSuffix = "coupon";
                break;
            case 1:
                tabEventSuffix = "comment";
                break;
            case 2:
                tabEventSuffix = "menu";
                break;
            default:
                tabEventSuffix = "";
        }
        analyticsHelper.logKeplerEvent(tabEventSuffix, this::buildTabEvent);
    }

    public void handleShowCases() {
        // A new Handler on the calling thread runs the check 500 ms later; this delay is also the
        // gap between chained showcases.
        new Handler().postDelayed(() -> showTutorialsIfNeeded(), 500);
    }

    public void showShowcases() {
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
        // Highlights the menu area with a swipe-hand view offset by 20 dp and the other-parts
        // hint; closing restores the status bar and queues the next showcase check.
        TutoShowcase.from(this).setContentView(R.layout.show_case_restaurant_page).setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay)).setTextContentView(R.id.txtText, getString(R.string.viewOtherPartsOfMenu)).setListener(this::onMenuShowcaseDone).on(findViewById(R.id.lytMenuShowCaseParent)).displaySwipableHorizontal(getLayoutInflater().inflate(R.layout.layout_show_case_hand, null), MyApplication.convertDpToPixel(20f)).on(findViewById(R.id.lytMenuShowCaseParent)).addRoundRect().show();
    }

    public void showCouponShowcases() {
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
        // Highlights the coupon area with the coupon hint; closing restores the status bar and
        // queues the next check.
        TutoShowcase.from(this).setContentView(R.layout.show_case_restaurant_page).setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay)).setTextContentView(R.id.txtText, getString(R.string.couponHintText)).setListener(this::onCouponShowcaseDone).on(findViewById(R.id.lytCouponShowCaseParent)).addRoundRect().show();
    }

    public void showInfoShowcase() {
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
        // Highlights the info icon; closing only restores the status bar, ending the chain.
        TutoShowcase.from(this).setContentView(R.layout.show_case_main_page).setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay)).setTextContentView(R.id.txtText, getString(R.string.couponHintInfo)).setListener(this::onInfoShowcaseDone).on(findViewById(R.id.imgInformation)).addRoundRect().show();
    }

    public void scrollToTop() {
        if (scrollableLayout != null) {
            // Scrolls the header to its maximum scroll offset.
            scrollableLayout.scrollTo(0, scrollableLayout.getMaxScrollY());
        }
    }

    public void showCouponMessage(String message) {
        // Invalid messages are ignored. A valid one restarts the countdown: any pending hide is
        // removed before reposting, so each new message gets a full TIMER_DURATION.
        // couponTimerAnimator must already exist, which setupCouponTimer provides through
        // updateAllViews.
        if (ValidatorHelper.isValidString(message)) {
            couponMessageText.setText(message);
            handler.removeCallbacks(hideCouponRunnable);
            handler.postDelayed(hideCouponRunnable, TIMER_DURATION);
            couponMessageLayout.setVisibility(View.VISIBLE);
            couponTimerAnimator.start();
        }
    }

    public void hideCouponMessage() {
        // Acts only while the banner is visible, hiding it and stopping the timer animation.
        if (couponMessageLayout.getVisibility() == View.VISIBLE) {
            couponMessageLayout.setVisibility(View.GONE);
            couponTimerAnimator.cancel();
        }
    }

    /**
     * Bound when the activity is constructed, so the same instance is posted and removed in
     * showCouponMessage and removed in onDestroy.
     */
    public Runnable hideCouponRunnable = this::onCouponMessageTimeout;

    public void sendAnalyticsInfo() {
        // Sends an Adjust event labelled old restaurant page and a load event through
        // logKeplerEvent.
        analyticsHelper.sendAdjustEvent("old restaurant page", "");
        analyticsHelper.logKeplerEvent("view", this::buildLoadEvent);
    }

    private KeplerEvent buildNextEvent() {
        // Event builders share the screen tag, the vendor code, a VendorDetail and the fixed "-1"
        // and -1 arguments; they differ in action, click or load, and the trailing value, here the
        // basket's food count.
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, String.valueOf(basket.getFoodCount()));
    }

    /**
     * Address, delivery price and pre-order events repeat the vendor code as their trailing value;
     * tab and delete events use an empty string.
     */
    private KeplerEvent buildAddressEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, orderManager.getRestaurant().getVendorCode());
    }

    private KeplerEvent buildDeliveryPriceEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, orderManager.getRestaurant().getVendorCode());
    }

    private KeplerEvent buildTabEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, "");
    }

    private KeplerEvent buildPreOrderEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, orderManager.getRestaurant().getVendorCode());
    }

    /**
     * The day event carries the group's week day; the accept event below joins week day and item
     * label with no separator.
     */
    private KeplerEvent buildPreOrderDayEvent(PreOrderDateGroup group) {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, group.getWeekDay());
    }

    private KeplerEvent buildPreOrderAcceptEvent(PreOrderDateGroup group, PreOrderDateItem item) {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, group.getWeekDay() + item.getLabel());
    }

    private KeplerEvent buildPreOrderDeleteEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, "");
    }

    private KeplerEvent buildLikeEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1);
    }

    private KeplerEvent buildShareEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1);
    }

    private KeplerEvent buildLoadEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "load", "-1", -1);

    }

    @Override
    public void finishWithAnimation() {
        // While the search bar is open, a close request clicks the search fab, which closes the
        // search through onSearchFabClicked, instead of finishing.
        if (searchVisible) {
            searchFab.performClick();
        } else {
            super.finishWithAnimation();
        }
    }

    private void onDeliveryFeeClicked(View view) {
        // Opens a web view whose URL fills the deliveryFeeLandingUrl format with the website link,
        // vendor code, the address's latitude and longitude, and whether the vendor is express,
        // then logs the delivery price event.
        Bundle args = new Bundle();
        args.putString(WebViewActivity.Companion.getARG_TITLE(), getString(R.string.deliveryFeeLanding));
        args.putString(WebViewActivity.Companion.getARG_URL(), getString(R.string.deliveryFeeLandingUrl, getString(R.string.websiteLink), orderManager.getRestaurant().getVendorCode(), String.valueOf(addressBarState.getLatitude()),
                String.valueOf(addressBarState.getLongitude()), String.valueOf(orderManager.getRestaurant().isZFExpress())));
        IntentHelper.startActivity(this, WebViewActivity.class, args);
        analyticsHelper.logKeplerEvent("delivery_price", this::buildDeliveryPriceEvent);
    }

    public final void updateDeliveryFeeText() {
        // A fee of 0 shows free, a positive fee is formatted into the formattedToman string, and a
        // negative fee leaves the text unchanged; updateDeliveryFeeVisibility hides the container
        // for -1.
        if (orderManager.getRestaurant().getDeliveryFee() == 0) {
            deliveryFeeText.setText(R.string.free);
        } else if (orderManager.getRestaurant().getDeliveryFee() > 0) {
            deliveryFeeText.setText(getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(orderManager.getRestaurant().getDeliveryFee())));
        }
    }

    public final void updateDeliveryFeeVisibility() {
        // Only -1 hides the container; any other value, including other negatives, shows it with
        // an underlined fee text.
        if (orderManager.getRestaurant().getDeliveryFee() != -1) {
            deliveryFeeContainer.setVisibility(View.VISIBLE);
            Utils.drawTextViewUnderline(deliveryFeeText);
        } else {
            deliveryFeeContainer.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateDeliveryTypeViews() {
        // Express vendors get the express text and icon; others get a text built from the vendor
        // type title and the biker icon.
        if (orderManager.getRestaurant().isZFExpress()) {
            deliveryFeeTitleText.setText(R.string.snappExpressDeliveryTextSmall);
            deliveryFeeIcon.setImageResource(R.drawable.svg_express_color_white);
        } else {
            deliveryFeeTitleText.setText(getString(R.string.vendorDeliveryTextSmall, orderManager.getRestaurant().getVendorTypeTitle()));
            deliveryFeeIcon.setImageResource(R.drawable.svg_vendor_biker_color_white);
        }
    }

    public final void updateSearchFabVisibility() {
        // The search fab is shown only for vendors whose type is exactly SUPERMARKET;
        // setupViewPager further limits it to the menu page.
        if (ValidatorHelper.isValidString(orderManager.getRestaurant().getVendorType()) && "SUPERMARKET".equals(orderManager.getRestaurant().getVendorType())) {
            searchFab.setVisibility(View.VISIBLE);
        } else {
            searchFab.setVisibility(View.GONE);
        }
    }

    public final void updateOpenStatus() {
        // Closed vendors show the overlay; with at least one pre-order group it reads pre-order,
        // otherwise the closed message with the vendor type title.
        if (orderManager.getRestaurant().isOpen()) {
            closeOverlayText.setVisibility(View.GONE);
        } else {
            closeOverlayText.setVisibility(View.VISIBLE);
            if (orderManager.getRestaurant().getPreOrderDateGroups(getResources()) != null && orderManager.getRestaurant().getPreOrderDateGroups(getResources()).size() > 0) {
                closeOverlayText.setText(getString(R.string.preOrder));
            } else {
                closeOverlayText.setText(getString(R.string.restaurantIsClosed, orderManager.getRestaurant().getVendorTypeTitle()));
            }
        }
    }


    public final void observeFavorite() {
        ((RestaurantDetailsViewModel) viewModel).observeFavorite().observe(this, new ResourceObserver<VendorFavorite>(getResources()) {
            @Override
            public void onError(@Nullable VendorFavorite data, @Nullable String message) {
                // Errors and successes both reset the icon from isFavorite, which replaces the
                // loading drawable and so ends its loop.
                updateFavoriteIcon();
                new ErrorDialog(RestaurantDetailsActivity.this, message).show();
            }

            @Override
            public void onLoading(@Nullable VendorFavorite data) {
                // While loading, an animated favorite drawable loops: each end posts a restart,
                // and once the toolbar image no longer holds this drawable the callback
                // unregisters itself and stops.
                AnimatedVectorDrawableCompat favoriteDrawable = AnimatedVectorDrawableCompat.create(RestaurantDetailsActivity.this, R.drawable.avd_favorite);
                favoriteDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        // loop the animation while the request is running
                        if (imgFirstToolbarMenu.getDrawable() != favoriteDrawable) {
                            favoriteDrawable.unregisterAnimationCallback(this);
                            return;
                        }
                        imgFirstToolbarMenu.post(() -> favoriteDrawable.start());
                    }
                });
                imgFirstToolbarMenu.setImageDrawable(favoriteDrawable);
                favoriteDrawable.start();
            }

            @Override
            public void onSuccess(@Nullable VendorFavorite data) {
                updateFavoriteIcon();
            }
        });
    }

    public final void observeRestaurant() {
        ((RestaurantDetailsViewModel) viewModel).observeRestaurant().observe(this, new ResourceObserver<VendorDetailModel>(getResources()) {
            @Override
            public void onError(@Nullable VendorDetailModel data, @Nullable String message, int code) {
                // Errors still mark vendor info as fetched. A redirect error closes this screen
                // and opens ZooketDetailActivity for the same vendor code; other errors hide the
                // loader and show the message.
                setVendorInfoFetched(true);
                if (code == ApiConstants.ERROR_CODE_REDIRECT) {
                    finish();
                    ZooketDetailActivity.Companion.starter(RestaurantDetailsActivity.this, orderManager.getRestaurant().getVendorCode(), null, false);
                } else {
                    hideLoadingDialog(VendorDetailModel.class.getSimpleName());
                    new ErrorDialog(RestaurantDetailsActivity.this, message).show();
                }
            }

            @Override
            public void onLoading(@Nullable VendorDetailModel data) {
                showLoadingDialog(VendorDetailModel.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable VendorDetailModel data) {
                // On success it marks info fetched, hides the loader, reports removed foods and
                // redraws the header. When the pre-order did not change, deep link foods are added
                // once, the pager is rebuilt and showcases run unless the pre-order-only message
                // was shown; a pre-order change skips those steps but still queues showcases,
                // since showTutorial stays true.
                setVendorInfoFetched(true);
                hideLoadingDialog(VendorDetailModel.class.getSimpleName());
                if (data != null) {
                    showRemovedFoodsDialog(data.getUnAvailableFoodDetails());
                }
                updateAllViews();
                boolean showTutorial = true;
                if (!((RestaurantDetailsViewModel) viewModel).isPreOrderChanged()) {
                    if (ValidatorHelper.listSize(deepLinkFoods) > 0) {
                        orderManager.handleDeepLinkFoods(basket, deepLinkFoods, orderManager.getRestaurant().getMenus());
                        deepLinkFoods = null;
                    }
                    setupViewPager();
                    showTutorial = !hasShownPreOrderOnlyMessage();
                }
                checkBasketBar();
                if (showTutorial) {
                    handleShowCases();
                }

                // A basket with food is created again against the reloaded vendor, then the basket
                // is linked to the restaurant through basketBox.
                if (basket.getFoodCount() > 0) orderManager.createBasket(basket, false, false, false);

                basket.setVendor(orderManager.getRestaurant(), basketBox);
            }
        });
    }

    public final void observeCoupons() {
        // Coupons are delivered on the main executor while subscription runs on the disk executor;
        // the BehaviorSubject replays its latest value to this subscriber.
        disposables.add(couponsSubject.observeOn(Schedulers.from(appExecutors.mainThread())).subscribeOn(Schedulers.from(appExecutors.diskIO())).subscribe(new ResourceConsumer<ArrayList<Coupon>>(getResources()) {
            @Override
            public void onError(@Nullable ArrayList<Coupon> data, @Nullable String message) {
                hideCouponMessage();
            }

            @Override
            public void onSuccess(@Nullable ArrayList<Coupon> data) {
                // A non-empty list shows the list's near message; an empty or null list hides the
                // banner. If the basket has an active coupon with its own near message, that
                // message replaces the first and restarts the timer, then is cleared and stored
                // back through setCoupon so it appears once.
                updateCouponCount(data);
                if (ValidatorHelper.listSize(data) > 0) {
                    showCouponMessage(ObservableOrderManager.getCouponNearMessage(data));
                } else {
                    hideCouponMessage();
                }
                checkBasketBar();
                if (orderManager.hasActiveCoupon(basket)) {
                    Coupon selectedCoupon = basket.getSelectedCoupon();
                    if (ValidatorHelper.isValidString(selectedCoupon.getNearMessage())) {
                        showCouponMessage(selectedCoupon.getNearMessage());
                        selectedCoupon.setNearMessage("");
                        orderManager.setCoupon(basket, selectedCoupon, selectedCoupon.isSelectedByUser());
                    }
                }
            }

            @Override
            public void onLoading(@Nullable ArrayList<Coupon> data) {

            }
        }));
    }

    public void observe() {
        // Registers each observer once from onCreate; observeCoupons adds its subscription to
        // disposables, while observeRestaurant and observeFavorite are bound to this activity's
        // lifecycle.
        observeRestaurant();
        observeFavorite();
        observeBasketBar();
        observeCoupons();
        observeBasketState();
    }

    private void observeBasketBar() {
        // Uses this activity as the lifecycle owner for basket changes.
        basket.observe(this, this::onBasketChangedCheckBar);
    }
}
