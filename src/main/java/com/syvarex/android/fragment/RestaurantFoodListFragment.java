/*
 * Shows the products of one menu category of the current restaurant, chosen by the position
 * argument, on one page out of count pages. initializeUiComponent builds the adapter from
 * fillData's product list, the restaurant's basket and, on the last page while the host activity
 * asks for a coupon hint, the first cached coupon. It also scrolls to a product requested through
 * scrollToProduct. From onResume to onPause the fragment subscribes to basket actions, stock
 * updates and, on the hint page, coupons, and it disposes of them on pause. Adapter clicks add or
 * remove basket items through orderManager and log analytics events.
 */
package com.syvarex.android.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.adapter.RecyclerViewFoodListAdapter;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnFoodListClickListener;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.play.R;
import com.syvarex.android.ui.model.ResourceConsumer;
import com.syvarex.android.util.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Inject;

public class RestaurantFoodListFragment extends BaseFragment {

    public static final String TAG = "tag.RestaurantFoodListFragment";
    public static final String ARG_POSITION = "ARG_POSITION";
    public static final String ARG_COUNT = "ARG_COUNT";
    public RecyclerView recyclerView;
    public RecyclerViewFoodListAdapter adapter;
    public int position;
    public int count;
    /**
     * Id of a product to scroll to and highlight on the next initializeUiComponent. Values of zero
     * or below mean none, and it is set to -1 once used.
     */
    public int scrollProductId;
    /**
     * Recreated in subscribeAll, because an RxJava CompositeDisposable that has been disposed also
     * disposes anything added to it later.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public ArrayList<Food> foods;

    public Basket basket;
    /**
     * Kept apart from disposables so that closing the coupon hint can stop just this subscription.
     */
    @Nullable public Disposable couponsDisposable;

    @Inject public ObservableOrderManager orderManager;
    @Inject public NewObservableBasketManager basketManager;
    @Inject public PublishSubject<Resource<BasketAction>> basketActionsSubject;
    @Inject public AppExecutors appExecutors;
    @Inject public BehaviorSubject<ArrayList<StockItem>> stocksSubject;
    @Inject public BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;

    /**
     * Interface Implementation
     */
    @Override
    public CharSequence getTitle(Resources resources) {
        return "";
    }


    /**
     * position and foodCategoriesCount are stored in the arguments bundle so they survive fragment
     * recreation; checkPassedData reads them back.
     */
    public static RestaurantFoodListFragment newInstance(int position, int foodCategoriesCount) {
        RestaurantFoodListFragment fragment = new RestaurantFoodListFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_COUNT, foodCategoriesCount);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (recyclerView != null) {
            return recyclerView.canScrollVertically(direction);
        }
        return false;
    }



    //region Passed data
    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // Missing keys leave position and count at 0. Then isLastPageWithCouponHint compares 0
        // with -1 and is false.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_POSITION)) {
                this.position = getArguments().getInt(ARG_POSITION);
            }

            if (getArguments().containsKey(ARG_COUNT)) {
                this.count = getArguments().getInt(ARG_COUNT);
            }
        }
    }
    //endregion

    //region Lifecycle
    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        this.recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        basket = basketManager.getBasket(orderManager.getRestaurant());
        fillData();
        // Only the last page gets a coupon, and only the first one in the cached list. For
        // example, with count 5 and three cached coupons, page 4 gets coupon 0 and pages 0 to 3
        // get null.
        Resource<ArrayList<Coupon>> couponsResource = couponsSubject.getValue();
        Coupon coupon = null;
        if (isLastPageWithCouponHint() && couponsResource != null && ValidatorHelper.listSize(couponsResource.data) > 0) {
            // noinspection ConstantConditions
            coupon = couponsResource.data.get(0);
        }
        // Add and item clicks put the food into the basket with source "menu", and remove clicks
        // take it out. Each click also hides the keyboard and hands analyticsHelper a lambda that
        // builds the event.
        adapter = new RecyclerViewFoodListAdapter((BaseActivity) getActivity(), foods, basket, orderManager, orderManager.getRestaurant().isVendorAvailable(), coupon, new OnFoodListClickListener() {
            @Override
            public void onAddButtonClick(Food food, int productPosition) {
                orderManager.putFood(basket, food, true, "menu");
                analyticsHelper.logKeplerEvent("product", () -> createAddBasketEvent(food, productPosition));
                hideKeyboard(recyclerView);
            }

            @Override
            public void onCloseCouponsClick() {
                // Coupon updates are stopped first so that a later emission can't put the coupon
                // back. Clearing the activity flag then makes isLastPageWithCouponHint false, so
                // later resumes don't subscribe again.
                disposeCoupons();
                adapter.setCoupon(null);
                clearCouponHint();
            }

            @Override
            public void onImageClick(FoodVariationContainer foodVariationContainer, Food food, int productPosition) {
                orderManager.onThumbnailImageClick(getActivity(), foodVariationContainer, null);
                analyticsHelper.logKeplerEvent("product", () -> createClickEvent(food, productPosition));
            }

            @Override
            public void onItemClick(Food food, int productPosition) {
                orderManager.putFood(basket, food, true, "menu");
                analyticsHelper.logKeplerEvent("basket_add", () -> createBasketAddEvent(food, productPosition));
                hideKeyboard(recyclerView);
            }

            @Override
            public void onMoreCouponsClick() {
                // Does nothing when the fragment is hosted by any activity other than
                // RestaurantDetailsActivity.
                if (getActivity() !=null && getActivity() instanceof RestaurantDetailsActivity) {
                    ((RestaurantDetailsActivity)getActivity()).openCouponsTab();
                }
            }

            @Override
            public void onRemoveButtonClick(Food food, int productPosition) {
                orderManager.removeFood(basket, food, false, "menu");
                analyticsHelper.logKeplerEvent("product", () -> createRemoveBasketEvent(food, productPosition));
                hideKeyboard(recyclerView);
            }

            // The add, click and remove builders differ only in the action name, and each carries
            // the restaurant's vendor code as its second value.
            private KeplerEvent createAddBasketEvent(Food food, int productPosition){
                return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.ProductDetail(food), "add_basket", "-1", productPosition);
            }
            private KeplerEvent createClickEvent(Food food, int productPosition){
                return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.ProductDetail(food), "click", "-1", productPosition);
            }
            public  KeplerEvent createBasketAddEvent(Food food, int productPosition){

                // Unlike the other builders, this one passes the food's id as its second value.
                return new KeplerEvent("restaurant_detail", String.valueOf(food.getId()), new KeplerEvent.ProductDetail(food), "click", "-1", productPosition);
            }
            private KeplerEvent createRemoveBasketEvent(Food food, int productPosition){
                return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.ProductDetail(food), "remove_basket", "-1", productPosition);
            }



        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Scrolls to the index of the container that holds the target product. If nothing matches,
        // positionNumber stays 0 and the list scrolls to the top. The break only leaves the inner
        // loop, so a match in a later container overwrites an earlier one.
        if (scrollProductId > 0) {
            int positionNumber = 0;
            ArrayList<FoodVariationContainer> foodVariationContainers = adapter.getProductVariationContainers();
            for (FoodVariationContainer foodVariationContainer : foodVariationContainers) {
                for (Food food : foodVariationContainer.getFoods()) {
                    if (food.getId() == scrollProductId) {
                        positionNumber = foodVariationContainers.indexOf(foodVariationContainer);
                        break;
                    }
                }
            }

            recyclerView.scrollToPosition(positionNumber);
            adapter.setAnimateItemId(scrollProductId);
            // Reset so that a later initializeUiComponent does not scroll and highlight again.
            scrollProductId = -1;
        }
    }

    public final boolean isLastPageWithCouponHint() {
        // For example, with count 3 only position 2 qualifies, and only while the activity's
        // showCouponHint flag is set.
        return position == count - 1 && hasCouponHintEnabled();
    }

    public final boolean hasCouponHintEnabled() {
        return getActivity() instanceof RestaurantDetailsActivity && ((RestaurantDetailsActivity) getActivity()).showCouponHint;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.syvarex.android.R.layout.fragment_food_list, container, false);
    }
    //endregion

    @Override
    public void onPause() {
        super.onPause();
        if (disposables != null) {
            disposables.dispose();
        }
        disposeCoupons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows, because subscriptions are disposed while paused and the basket or stock
        // may have changed in that time.
        adapter.notifyDataSetChanged();
        subscribeAll();
    }

    public void scrollToProduct(int productId) {
        scrollProductId = productId;
    }

    @SuppressWarnings("ConstantConditions")
    public final void subscribeAll() {
        // A fresh container on every resume, since onPause disposed of the previous one.
        disposables = new CompositeDisposable();
        subscribeToBasketActions();
        subscribeToStocks();
        if (isLastPageWithCouponHint()) {
            subscribeToCoupons();
        }
    }

    public final void clearCouponHint() {
        if (getActivity() instanceof RestaurantDetailsActivity) {
            ((RestaurantDetailsActivity) getActivity()).showCouponHint = false;
        }
    }

    public void fillData() {
        Restaurant restaurant = orderManager.getRestaurant();
        // A position past the end of the restaurant's menus yields an empty product list instead
        // of an index error.
        if (restaurant.getMenus().size() > position) {
            MenuCategory menuCategory = restaurant.getMenus().get(position);
            foods = menuCategory.getProducts();
        } else {
            foods = new ArrayList<>();
        }
    }

    public final void disposeCoupons() {
        // Null until subscribeToCoupons has run. Disposing an already disposed RxJava subscription
        // does nothing, so a call from onPause after closing the hint is harmless.
        if (couponsDisposable != null) {
            couponsDisposable.dispose();
        }
    }

    public final void subscribeToCoupons() {
        // A BehaviorSubject replays its latest value on subscribe, so the hint refreshes as soon
        // as the fragment resumes. observeOn keeps adapter updates on the main-thread executor.
        // Each emission replaces the adapter's coupon with the first coupon, or with null when the
        // list is empty.
        couponsDisposable = couponsSubject.observeOn(Schedulers.from(appExecutors.mainThread())).subscribeOn(Schedulers.from(appExecutors.diskIO())).subscribe(new ResourceConsumer<ArrayList<Coupon>>(getResources()) {
            @Override
            public void onSuccess(@Nullable ArrayList<Coupon> data) {
                if (ValidatorHelper.listSize(data) > 0) {
                    adapter.setCoupon(data.get(0));
                } else {
                    adapter.setCoupon(null);
                }
            }

            @Override
            public void onLoading(@Nullable ArrayList<Coupon> data) { }

            @Override
            public void onError(@Nullable ArrayList<Coupon> data, @Nullable String message) {
                new ErrorDialog(getActivity(), message).show();
            }
        });
    }

    public final void subscribeToBasketActions() {
        disposables.add(
                basketActionsSubject.observeOn(Schedulers.from(appExecutors.mainThread())).subscribeOn(Schedulers.from(appExecutors.mainThread())).subscribe(new ResourceConsumer<BasketAction>(getResources()) {
                    @Override
                    public void onSuccess(@Nullable BasketAction data) {
                        // Only actions whose food is in this page's product list reach the
                        // adapter, so other category pages ignore them.
                        if (Food.checkContainingById(foods, data.getFood())) {
                            adapter.notifyProductAction(data);
                        }
                    }

                    @Override
                    public void onLoading(@Nullable BasketAction data) {
                    }

                    @Override
                    public void onError(@Nullable BasketAction data, @Nullable String message) {
                    }
                })
        );
    }

    public final void subscribeToStocks() {
        // The observer is itself a Disposable, which is why adding it to disposables ends stock
        // updates on pause. Each stock emission redraws the whole list on the UI thread, including
        // the value the subject replays on subscribe. Emissions that arrive while the fragment is
        // detached from an activity are skipped.
        ResourceObserver<ArrayList<StockItem>> observer = new ResourceObserver<ArrayList<StockItem>>() {
            @Override public void onNext(ArrayList<StockItem> stockItems) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(adapter::notifyDataSetChanged);
                }
            }

            @Override public void onError(Throwable e) { }

            @Override public void onComplete() { }
        };

        stocksSubject.subscribe(observer);
        disposables.add(observer);
    }
}
