package com.syvarex.android.interfaces;

import com.syvarex.android.model.ListBanner;

/**
 * Restaurant list callbacks; a badge tap passes the row position and an integer badge type.
 */
public interface OnRestaurantSelectListener {
    /**
     *called when restaurant item select
     */
    void onItemSelect(int position);

    /**
     *called when restaurant coupon select
     */
    void onCouponClick(String couponInfo);

    /**
     *called when pay badge click on restaurant item
     */
    void onBadgeSelect(int position, int badgeType);

    /**
     * Called when user click banner button
     *
     * @param restaurantBanner The banner info
     */
    void onBannerSelect(ListBanner restaurantBanner);

}
