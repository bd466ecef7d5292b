/*
 * Lists the user's favourite restaurants from a view model's observable resource and reacts to its
 * loading, success and error states. onCreate sets the layout and starts observing, so the
 * viewModel field must already be set by initializeViewModel at that point. Each successful load
 * replaces the restaurants list and either shows an empty placeholder or rebuilds the recycler
 * view. Tapping a row stores that restaurant in the shared order manager, then opens either the
 * Zooket detail screen or the restaurant details screen depending on its child type.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewRestaurantAdapter;
import com.syvarex.android.api.response.FavoriteRestaurants;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.CouponFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.interfaces.OnRestaurantSelectListener;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.FavouriteRestaurantsViewModel;
import com.syvarex.android.zooket.detail.ZooketDetailActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class FavouriteRestaurantsActivity extends BaseActivity {
    public LinearLayout emptyHolderLayout;
    public RecyclerView restaurantList;


    @Inject
    public ObservableOrderManager observableOrderBasketManager;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned in initializeViewModel; observeRestaurants dereferences it without a null check.
     */
    public FavouriteRestaurantsViewModel viewModel;
    /**
     * Replaced on every successful load. The row callbacks read this field at tap time and index
     * it by adapter position.
     */
    public ArrayList<Restaurant> restaurants;

    @Override
    public String getPageTitle() {
        return getString(R.string.pageFavouriteList);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        restaurantList = findViewById(R.id.favouriteRestaurantList);
        emptyHolderLayout = findViewById(com.syvarex.android.play.R.id.lnlEmptyHolder);
    }

    @Override
    public void initializeViewModel() {
        // The instance is scoped to this activity and built through the injected factory.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FavouriteRestaurantsViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_restaurant_list);
        // Must follow setContentView, because results may arrive immediately and touch the list
        // views.
        observeRestaurants();
    }

    /**
     * The null checks keep this from failing when either view is absent from the layout.
     */
    public final void showEmptyHolder() {
        if (emptyHolderLayout != null) {
            emptyHolderLayout.setVisibility(View.VISIBLE);
        }
        if (restaurantList != null) {
            restaurantList.setVisibility(View.GONE);
        }
    }

    public final void observeRestaurants() {
        // The activity is the lifecycle owner, so updates arrive only while it is active and
        // observation ends when it is destroyed.
        viewModel.observableRestaurants().observe(this, new ResourceObserver<FavoriteRestaurants>(getResources()) {
            @Override
            public void onLoading(@Nullable FavoriteRestaurants data) {
                // The same simple-name key is used here and in both hide calls, so each hide pairs
                // with this show.
                FavouriteRestaurantsActivity.this.showLoadingDialog(FavoriteRestaurants.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable FavoriteRestaurants data) {
                FavouriteRestaurantsActivity.this.hideLoadingDialog(FavoriteRestaurants.class.getSimpleName());
                restaurants = data.getVendors();
                // An empty vendor list shows the placeholder; any other size builds a fresh list.
                if (restaurants.size() == 0) {
                    showEmptyHolder();
                } else {
                    setupRestaurantList();
                }
            }

            @Override
            public void onError(@Nullable FavoriteRestaurants data, @Nullable String message) {
                FavouriteRestaurantsActivity.this.hideLoadingDialog(FavoriteRestaurants.class.getSimpleName());
                // The message may be null, as the parameter annotation allows.
                new ErrorDialog(FavouriteRestaurantsActivity.this, message)
                        .show();
            }
        });
    }

    public final void setupRestaurantList() {
        // Each call installs a new layout manager and a new adapter bound to the current list.
        restaurantList.setLayoutManager(new LinearLayoutManager(this));
        restaurantList.setAdapter(new RecyclerViewRestaurantAdapter(this, new OnRestaurantSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // The selected restaurant is stored in the order manager before either screen is
                // opened.
                observableOrderBasketManager.setRestaurant(restaurants.get(position));
                // Only a child type equal to "SUPERMARKET_TEST" opens the Zooket screen with the
                // vendor code.
                if ("SUPERMARKET_TEST".equals(restaurants.get(position).getChildType())) {
                    ZooketDetailActivity.Companion.starter(FavouriteRestaurantsActivity.this,restaurants.get(position).getVendorCode(),null,false);
                }else {
                    IntentHelper.startActivity(FavouriteRestaurantsActivity.this, RestaurantDetailsActivity.class);
                }
            }

            @Override
            public void onBadgeSelect(int position, int positionBadge) {
                // The badge is looked up by row position and then by badge position, and its
                // description is shown in an error dialog.
                new ErrorDialog(FavouriteRestaurantsActivity.this, restaurants
                                .get(position)
                                .getBadges()
                                .get(positionBadge)
                                .getDescription())
                        .show();
            }

            @Override
            public void onBannerSelect(ListBanner banner) {

            }

            @Override
            public void onCouponClick(String code) {
                // Opens a coupon sheet for the tapped code, tagged with this activity's simple
                // name.
                CouponFragment.Companion
                        .getInstance(code)
                        .show(getSupportFragmentManager(), FavouriteRestaurantsActivity.class.getSimpleName());
            }
        }, restaurants));
    }
}
