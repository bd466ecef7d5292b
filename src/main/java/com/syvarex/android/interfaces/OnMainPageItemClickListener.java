package com.syvarex.android.interfaces;

import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.Cuisine;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.MainPageItemRestaurantCollection;
import com.syvarex.android.model.MainPageItemServices;
import com.syvarex.android.model.Restaurant;

/**
 * Every action from main page rows goes through this one listener. It extends
 * OnMainPageProductClickListener, so product taps arrive through the same object as restaurant,
 * banner, search and active order actions.
 */
public interface OnMainPageItemClickListener extends OnMainPageProductClickListener {

    /**
     * Called when more button clicked
     *
     * @param data data clicked main page restaurant item
     */
    void onMoreClick(MainPageItemRestaurantCollection data);

    /**
     * Called when passed restaurant clicked
     *
     * @param restaurant clicked restaurant
     */
    void onRestaurantClick(Restaurant restaurant);

    /**
     * Called when all place button clicked
     */
    void onAllPlacesClick();

    void onCuisineClicked(Cuisine cuisine);

    void onCouponClicked(String code);

    void onProductTimedOut(MainPageItemProductCollection product, boolean status);

    /**
     * Called when banner clicked
     *
     * @param bannerInfo The clicked banner
     */
    void onBannerClick(ListBanner bannerInfo);

    /**
     * Called when search bar clicked
     */
    void onSearchClicked();

    void onServiceClicked(MainPageItemServices.MainPageItemServicesService service);

    /**
     * Carries both the page to load and a list position.
     */
    void onLoadMore(int page, int position);

    void onBindProductCollection(MainPageItemProductCollection item);

    /**
     * Each active order callback receives the order its row shows.
     */
    void onFoodWasNotGoodClick(ActiveOrder activeOrder);
    void onFoodWasGoodClick(ActiveOrder activeOrder);
    void onActiveOrderClick(ActiveOrder activeOrder);
    void onActiveOrderFoodIsDeliveredClick(ActiveOrder activeOrder);
    void onActiveOrderFoodIsNotDeliveredClick(ActiveOrder activeOrder);
}
