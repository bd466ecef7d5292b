/*
 * Shows a restaurant's menu as tabbed pages in a ViewPager, one page per menu category, with a
 * search page reached at the index one past the last category. initializeUiComponent builds the
 * pager and tabs from the order manager's current restaurant, wires the search text box, and
 * subscribes to order updates, which reload the adapter after a short delay. Search state is held
 * in searchShown and menuAdapter and toggled through showSearchBar. Every edit to the search text
 * is forwarded to the adapter. An optional product variation id passed as an argument makes the
 * fragment open the category containing that product and scroll to it.
 */
package com.syvarex.android.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.adapter.ProductActionsViewHolder;
import com.syvarex.android.adapter.ViewPagerMenuAdapter;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Order;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.util.OneDirectionCircularViewPagerHandler;
import com.syvarex.android.view.NoSwipeViewPager;

import io.karim.MaterialTabs;

import java.util.ArrayList;

import javax.inject.Inject;

public class RestaurantMenuCategoryFragment extends com.syvarex.android.util.BaseFragment {
    /**
     * Returned by getSelfTag as this fragment's tag.
     */
    public final static String TAG = "tag.RestaurantMenuCategoryFragment";
    public ViewGroup searchFrame;
    /**
     * True while the search page is active; it is set only in showSearchBar and blocks delayed
     * restaurant reloads.
     */
    public boolean searchShown;
    public ViewPagerMenuAdapter menuAdapter;
    public AppCompatEditText searchEditText;
    public View searchBarIcon;

    @Inject public ObservableOrderManager orderManager;

    /**
     * Set from the arguments to -1 when the key is missing, and left at 0 when there are no
     * arguments; scrollToRequestedProduct acts only on values above zero.
     */
    public int productVariationId;
    public MaterialTabs materialTabs;
    public NoSwipeViewPager viewPager;

    /**
     * Re-reads searchShown when the delayed task runs, so if search was opened during the delay
     * the search page is shown again after the adapter swaps restaurants.
     */
    private void applyRestaurant(Order order) {
        menuAdapter.setRestaurant(order.currentRestaurant);
        if (searchShown) {
            showSearchBar(true);
        }
    }

    /**
     * Skips updates that arrive before setupMenuPager has created the adapter, or while search is
     * open. Otherwise it waits twice MENU_ANIMATION_DURATION before applying the order, using a
     * Handler bound to the calling thread's looper.
     */
    private void applyRestaurantDelayed(Order order) {
        if (menuAdapter == null) {
            return;
        }
        if (searchShown) {
            return;
        }
        new Handler().postDelayed(() -> applyRestaurant(order), ProductActionsViewHolder.MENU_ANIMATION_DURATION * 2);
    }


    /**
     * Defers to whichever page is current, using instantiateItem to get that page's fragment. Any
     * page that is not a RestaurantFoodListFragment is cast to RestaurantFoodSearchFragment, so
     * the pages must be one of those two types.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (viewPager != null && viewPager.getAdapter().getCount() > 0) {
            Fragment fragment = (Fragment) menuAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (fragment instanceof RestaurantFoodListFragment) {
                RestaurantFoodListFragment listFragment = (RestaurantFoodListFragment) fragment;
                return listFragment.canScrollVertically(direction);
            }
            RestaurantFoodSearchFragment searchFragment = (RestaurantFoodSearchFragment) fragment;
            return searchFragment.canScrollVertically(direction);
        }
        return false;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null) {
            productVariationId = getArguments().getInt("ARG_PRODUCT_VARIATION_ID", -1);
        }
    }

    /**
     * When the search box gains focus, the host activity scrolls to the top. Any exception, such
     * as a host of another type or no activity, is caught and printed instead of crashing.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            try {
                ((RestaurantDetailsActivity) getActivity()).scrollToTop();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Consumes only the search key, which just hides the keyboard because results already update
     * on every edit; other actions return false so default handling continues.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(searchEditText);
            return true;
        }
        return false;
    }

    /**
     * The listener runs first. Clearing the text then fires afterTextChanged, which sends an empty
     * query to the adapter.
     */
    private void onSearchCloseClicked(OnCloseListener listener, View v) {
        listener.onClose();
        //clear searchText
        searchEditText.setText("");
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return resources.getString(R.string.menu);
    }

    /**
     * Stores the id in the arguments bundle so it survives fragment recreation and is read back in
     * checkPassedData.
     */
    public static RestaurantMenuCategoryFragment newInstance(int queryProductVariationId) {
        Bundle args = new Bundle();
        args.putInt("ARG_PRODUCT_VARIATION_ID", queryProductVariationId);
        RestaurantMenuCategoryFragment fragment = new RestaurantMenuCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the views used by the setup methods, so it must run before initializeUiComponent and
     * setOnCloseListener. The pager id comes from the com.syvarex.android.play R class, unlike the
     * other ids.
     */
    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        searchEditText = view.findViewById(R.id.edtSearch);
        searchBarIcon = view.findViewById(R.id.imgSearchBarIcon);
        searchFrame = view.findViewById(R.id.frameSearch);
        viewPager = view.findViewById(com.syvarex.android.play.R.id.viewPager);
        materialTabs = view.findViewById(R.id.materialTabs);
    }

    /**
     * The pager is built before observeVendor subscribes, so applyRestaurantDelayed finds
     * menuAdapter set rather than dropping the first order.
     */
    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setupMenuPager();
        setupSearchBar();
        observeVendor();
    }

    /**
     * Scans every product in every category for the requested id and does not stop at the first
     * hit, so if the id appears in several categories the last match decides the page. For menus
     * [A, B] with the product in B, it jumps to page 1 without animation and tells that page's
     * list fragment to scroll to the product.
     */
    public final void scrollToRequestedProduct() {
        if (productVariationId > 0) {
            ArrayList<MenuCategory> menus = orderManager.getRestaurant().getMenus();
            for (MenuCategory menuCategory : menus) {
                ArrayList<Food> products = menuCategory.getProducts();
                for (Food food : products) {
                    if (food.getId() == productVariationId) {
                        int pageIndex = menus.indexOf(menuCategory);
                        viewPager.setCurrentItem(pageIndex, false);
                        RestaurantFoodListFragment listFragment = (RestaurantFoodListFragment) menuAdapter.instantiateItem(viewPager, pageIndex);
                        listFragment.scrollToProduct(food.getId());
                        scrollToTopForLastVariation(menuCategory, food);
                    }
                }
            }

        }
    }

    /**
     * Groups the category's products into variation containers and counts the containers from the
     * match to the end. With 5 containers, a match at index 4 leaves 1 (< 2), so the activity
     * scrolls to the top; a match at index 3 leaves 2 and nothing happens.
     */
    public final void scrollToTopForLastVariation(MenuCategory menuCategory, Food food) {
        if (getActivity() == null || ValidatorHelper.listSize(menuCategory.getProducts()) == 0 || food == null) {
            return;
        }
        ArrayList<FoodVariationContainer> foodVariationContainers = FoodVariationContainer.getFoodVariationContainers(menuCategory.getProducts());
        for (FoodVariationContainer foodVariationContainer : foodVariationContainers) {
            ArrayList<Food> foods = foodVariationContainer.getFoods();
            for (Food foodItem : foods) {
                if (foodItem.getId() == food.getId()) {
                    int foodContainerIndex = foodVariationContainers.indexOf(foodVariationContainer);
                    int itemLeftSize = foodVariationContainers.size() - foodContainerIndex;
                    if (itemLeftSize < 2) {
                        ((RestaurantDetailsActivity) getActivity()).scrollToTop();
                    }
                }
            }
        }
    }

    /**
     * Each edit sends the whole current text to preformSearch. Only afterTextChanged does any
     * work.
     */
    public final void setupSearchBar() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                preformSearch(s.toString());
            }
        });
        searchEditText.setOnFocusChangeListener(this::onSearchFocusChanged);

        searchEditText.setOnEditorActionListener(this::onSearchEditorAction);
    }

    /**
     * Starts on the last category (menus.size() - 1), then lets scrollToRequestedProduct override
     * that page. Both jumps happen before the analytics listener below is attached, so neither
     * logs a change_tab event.
     */
    public final void setupMenuPager() {
        menuAdapter = new ViewPagerMenuAdapter(getActivity(), getChildFragmentManager(), orderManager.getRestaurant());
        viewPager.setAdapter(menuAdapter);

        viewPager.addOnPageChangeListener(new OneDirectionCircularViewPagerHandler(viewPager, true));

        materialTabs.setViewPager(viewPager);

        materialTabs.setTypefaceSelected(ResourcesCompat.getFont(getContext(), R.font.iransansmobile));
        materialTabs.setTypefaceUnselected(ResourcesCompat.getFont(getContext(), R.font.iransansmobile));
        materialTabs.setTextColorSelected(Color.parseColor("#000000"));
        materialTabs.setTextColorUnselected(Color.parseColor("#929292"));

        viewPager.setCurrentItem(orderManager.getRestaurant().getMenus().size() - 1);
        scrollToRequestedProduct();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions at or beyond the category count, such as the search page, are not
                // logged, which also keeps getMenus().get(position) in range.
                if (position >= orderManager.getRestaurant().getMenus().size()) {
                    return;
                }
                // The event is built inside a lambda, so createKeplerEvent runs only if the helper
                // invokes it.
                analyticsHelper.logKeplerEvent("change_tab", () -> createKeplerEvent(position));
            }

            // Reports the page index as text and the selected category's name, reading the
            // restaurant from the order manager at the time of the event.
            private KeplerEvent createKeplerEvent(int position) {
                return new KeplerEvent(
                        "restaurant_detail",
                        orderManager.getRestaurant().getVendorCode(),
                        new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                        "click",
                        String.valueOf(position),
                        -1,
                        orderManager.getRestaurant().getMenus().get(position).getCategory());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    /**
     * Routes every order the manager emits through applyRestaurantDelayed, with this fragment
     * passed as the owner.
     */
    public void observeVendor() {
        orderManager.observe(this, this::applyRestaurantDelayed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_menu_category_page, container, false);
    }


    /**
     * A no-op until setupMenuPager has created the adapter, which covers text events that arrive
     * before setup.
     */
    public void preformSearch(String searchText) {
        if (menuAdapter == null) {
            return;
        }
        menuAdapter.preformSearch(searchText);
    }

    /**
     * Needs searchBarIcon, so it can be called only after initUiFields. The icon click both
     * notifies the listener and clears the query.
     */
    public void setOnCloseListener(final OnCloseListener onCloseListener) {
        searchBarIcon.setOnClickListener(view -> onSearchCloseClicked(onCloseListener, view));
    }

    /**
     * When shown, it locks swiping, jumps to index menus.size(), the page after the last category,
     * focuses the box, opens the keyboard and reruns the current query so the results match any
     * text left from before. When hidden, it restores swiping and returns to the last category.
     */
    public void showSearchBar(Boolean shown) {
        if (menuAdapter == null || viewPager == null || getActivity() == null) {
            return;
        }
        searchShown = shown;
        menuAdapter.showSearch(shown);
        if (shown) {
            viewPager.setPagingEnabled(false);
            viewPager.setCurrentItem(orderManager.getRestaurant().getMenus().size(), false);
            searchFrame.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
            ((BaseActivity) getActivity()).openKeyboard();
            preformSearch(searchEditText.getText().toString());
        } else  {
            viewPager.setPagingEnabled(true);
            searchFrame.setVisibility(View.GONE);
            viewPager.setCurrentItem(orderManager.getRestaurant().getMenus().size() - 1, false);
        }
    }

    /**
     * Records the screen name and a restaurant-detail menu event each time this page becomes
     * visible.
     */
    @Override
    public void onPageAppear() {
        super.onPageAppear();
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(this.getClass()));
        analyticsHelper.setEvent("restaurant detail", "menu");
    }

    /**
     * Callback invoked when the search bar icon is clicked, before the search text is cleared.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
