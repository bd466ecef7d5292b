/*
 * Supplies one fragment page per menu category of a restaurant, plus an optional trailing search
 * page. searchShown decides whether that extra page exists, at the index equal to the number of
 * menus. showSearch and setRestaurant change state and then call notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, every page is then rebuilt. preformSearch forwards a
 * phrase to the search fragment most recently built by getItem.
 */
package com.syvarex.android.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.syvarex.android.R;
import com.syvarex.android.fragment.RestaurantFoodListFragment;
import com.syvarex.android.fragment.RestaurantFoodSearchFragment;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Restaurant;

public class ViewPagerMenuAdapter extends FragmentStatePagerAdapter {

    public Restaurant restaurant;
    public Context context;
    public boolean searchShown = false;
    public RestaurantFoodSearchFragment searchFragment;

    public ViewPagerMenuAdapter(Context context, FragmentManager mgr, Restaurant restaurant) {
        super(mgr);
        this.context = context;
        this.restaurant = restaurant;
    }

    @Override
    public int getCount() {

        // Without search the pages are exactly the categories, and with it one extra page follows
        // them.
        if (!searchShown){
            return restaurant.getMenus().size() ;
        }

        return restaurant.getMenus().size() + 1;
    }

    @NonNull
    @Override
    public Fragment getItem(int pos) {

        if (!searchShown){
            // getCount() is passed to each list fragment, so the total it receives includes the
            // search page whenever that page is shown.
            return RestaurantFoodListFragment.newInstance(pos, getCount());
        }

        // The search page sits after the last category, e.g. with 4 menus it is position 4, and
        // keeping the reference here is what lets preformSearch reach it.
        if (pos == restaurant.getMenus().size()){
            searchFragment = RestaurantFoodSearchFragment.Companion.newInstance(-100);
            return searchFragment;
        }

        return RestaurantFoodListFragment.newInstance(pos, getCount());

    }

    @Override
    public CharSequence getPageTitle(int pos) {

        if (!searchShown){
            // Generate title based on item position
            return NumberHelper.with().toPersianNumber(((MenuCategory) restaurant.getMenus().get(pos)).getCategory());
        }

        // The search tab takes its title from a string resource, and category tabs pass the
        // category through NumberHelper's toPersianNumber.
        if (pos == restaurant.getMenus().size()){
            return context.getString(R.string.searchBarHint);
        }

        return NumberHelper.with().toPersianNumber(((MenuCategory) restaurant.getMenus().get(pos)).getCategory());
    }

    // this is called when notifyDataSetChanged() is called
    @Override
    public int getItemPosition(@NonNull Object object) {
        // refresh all fragments when data set changed
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * This does nothing until getItem has built the search page, and any exception from the
     * fragment is printed and swallowed rather than passed to the caller.
     */
    public void preformSearch(String searchPhrase){
        if (searchFragment == null){
            return;
        }

        try {
            searchFragment.preformSearch(searchPhrase);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
        this.notifyDataSetChanged();
    }

    /**
     * Takes a boxed Boolean, so passing null throws on unboxing before the page set is refreshed.
     */
    public void showSearch(Boolean showSearch){
        this.searchShown = showSearch;
        this.notifyDataSetChanged();
    }
}
