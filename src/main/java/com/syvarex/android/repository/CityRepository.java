/*
 * Supplies city data in two ways. getAllCities runs a one-shot network request through the shared
 * request helper and wraps the parsed response as a success resource without persisting it. The
 * current city is kept as Gson JSON in a preferences helper of its own: setCurrentCity writes it
 * and getCurrentCity reads it back.
 */
package com.syvarex.android.repository;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.requests.GetAreasRequest;
import com.syvarex.android.api.response.AllCities;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.helper.SharedPreferencesHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.City;
import com.syvarex.android.model.Resource;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.adapter.rxjava2.Result;

@Singleton
public class CityRepository {
    public final AppExecutors appExecutors;
    public final RxjavaSnappFoodService snappFoodService;
    public SharedPreferencesHelper preferencesHelper;
    public final Gson gson;

    @Inject
    public CityRepository(final Application applicationContext, final AppExecutors appExecutors,
                          final RxjavaSnappFoodService rxjavaSnappFoodService, final Gson gson) {
        this.appExecutors = appExecutors;
        this.gson = gson;
        snappFoodService = rxjavaSnappFoodService;
        // The helper is opened under a fixed name, so the stored city survives across repository
        // instances and app runs.
        this.preferencesHelper = new SharedPreferencesHelper(applicationContext, "CityManager-SyvaRex");
    }

    public Observable<Resource<AllCities>> getAllCities() {
        return new RxjavaNetworkRequest<AllCities, AllCities>(appExecutors) {
            @Override
            @NonNull
            public Single<Result<SnappFoodResponse<AllCities>>> createCall() {
                // A new GetAreasRequest is built each time createCall runs, so its parameters are
                // current for that call.
                return snappFoodService.getAllCities(new GetAreasRequest().getParametersWithLocation());
            }

            @Override
            @NonNull
            public Resource<AllCities> loadData(@NonNull AllCities response) {
                return Resource.success(response);
            }

            // Left empty, so the city list is never cached here; each result comes only from the
            // network response.
            @Override
            public void saveCallResult(@NonNull AllCities item) {
            }
        }.start().asObservable();
    }

    @Nullable
    public City getCurrentCity() {
        String string = preferencesHelper.getString("KEY_CURRENT_CITY");
        if (ValidatorHelper.isValidString(string)) {
            City fromJson = gson.fromJson(string, City.class);
            // A stored city whose id is 0 counts as unusable. The key is deleted so later reads
            // skip parsing, and the caller gets null just as when nothing was saved.
            if (fromJson.getCityId() == 0) {
                preferencesHelper.remove("KEY_CURRENT_CITY");
                return null;
            } else {
                return fromJson;
            }
        } else {
            return null;
        }
    }

    public void setCurrentCity(City city) {
        // Overwrites any earlier city. A city with id 0 is still written, but the next
        // getCurrentCity discards it and returns null.
        preferencesHelper.putString("KEY_CURRENT_CITY", gson.toJson(city));
    }
}
