/*
 * Exposes the user's favourite restaurants as the LiveData that UserRepository returns, fetched
 * once when the view model is built.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.response.FavoriteRestaurants;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class FavouriteRestaurantsViewModel extends ViewModel {
    public LiveData<Resource<FavoriteRestaurants>> favoriteRestaurants;

    @Inject
    public FavouriteRestaurantsViewModel(UserRepository userRepository){
        // The stream is requested only in the constructor, so observableRestaurants always returns
        // this same LiveData and never triggers a new fetch.
        favoriteRestaurants = userRepository.getFavoriteRestaurants();
    }

    public LiveData<Resource<FavoriteRestaurants>> observableRestaurants() {
        return favoriteRestaurants;
    }
}
