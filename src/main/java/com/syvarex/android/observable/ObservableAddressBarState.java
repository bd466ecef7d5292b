/*
 * Holds the app-wide address bar selection as a LiveData of Resource<AddressBarState>, in one of
 * three modes: a saved user address, an area, or the device's nearby location. On construction it
 * restores the last successful state from SharedPreferences as JSON or starts a fresh selection,
 * and it reselects whenever the login LiveData changes. Selection runs through location lookups
 * and AddressRepository calls whose callbacks feed setAddressBarState, which posts the value and
 * persists only SUCCESS states. Logged-out users fall back to nearby mode; logged-in users get the
 * matching user address, or nearby when none is found.
 */
package com.syvarex.android.observable;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.AddressBarStateArea;
import com.syvarex.android.model.AddressBarStateNearby;
import com.syvarex.android.model.LocationLiveData;
import com.syvarex.android.model.LocationState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.AddressRepository;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.CacheControl;

import timber.log.Timber;

@Singleton
public class ObservableAddressBarState extends LiveData<Resource<AddressBarState>> {

    public final Gson gson;
    public final Application applicationContext;
    public final SharedPreferences sharedPreferences;
    public final AddressRepository addressRepository;
    public final AppExecutors appExecutors;
    public final UserManager userManager;

    @Inject
    public ObservableAddressBarState(Gson gson, SharedPreferences sharedPreferences, Application applicationContext, AddressRepository addressRepository, AppExecutors appExecutors, UserManager userManager) {
        this.gson = gson;
        this.applicationContext = applicationContext;
        this.sharedPreferences = sharedPreferences;
        this.addressRepository = addressRepository;
        this.appExecutors = appExecutors;
        this.userManager = userManager;
        // A restored JSON string becomes a SUCCESS value right away; with nothing saved,
        // createInitialState starts an asynchronous selection and a LOADING value stands in until
        // it finishes.
        if (getValue() == null) {
            String addressBarState = getSavedAddressBarState();
            restoreAddressBarState(addressBarState);
        }

        // Observed forever with no removal; LiveData may call the callback on registration with
        // the login LiveData's current value, so a selection can start right after the restore
        // above.
        userManager.getIsUserLoginLiveData().observeForever(this::onLoginChanged);

    }

    /**
     * Logout, with null counted as logged out, drops a saved address-mode state and switches to
     * nearby; login looks for the user address matching the current SUCCESS state's coordinates,
     * or the device location when there is no such state.
     */
    private void onLoginChanged(Boolean isUserLogin) {
        if (isUserLogin == null || !isUserLogin) {
            String savedAddressBarState = getSavedAddressBarState();
            int mode = parseMode(savedAddressBarState);

            // 101: user address mode
            if (mode == AddressBarState.MODE_ADDRESS)
                clearSavedAddressBarState();

            selectBestNearby();
        } else {
            Resource<AddressBarState> currentResource = getValue();
            if (currentResource != null && currentResource.status == Resource.Status.SUCCESS && currentResource.data != null)
                selectBestUserAddress(new LatLng(currentResource.data.getLatitude(), currentResource.data.getLongitude()));
            else
                selectBestUserAddress(null);
        }
    }

    /**
     * One-shot nearby lookup: publishes a LOADING nearby placeholder, then waits for the first
     * LocationState from a fresh LocationLiveData and turns it into SUCCESS with coordinates or an
     * ERROR keyed by a failure message. LiveData.observeForever must be called on the main thread,
     * which is why callers go through selectBestNearby.
     */
    private void selectNearbyLocation() {
        Timber.e("selectBestNearby called");
        setAddressBarState(Resource.loading(new AddressBarStateNearby()));
        LocationLiveData locationLiveData = new LocationLiveData(applicationContext);
        locationLiveData.observeForever(new Observer<LocationState>() {
            @Override
            public void onChanged(@Nullable LocationState locationState) {
                Timber.e("selectBestNearby onChanged");
                // Removing the observer on the first callback makes this a single reading; without
                // it later location updates would keep overwriting the state.
                locationLiveData.removeObserver(this);
                if (locationState == null) {
                    showLocationFailure(LocationState.FAILURE_NOT_AVAILABLE_MESSAGE);
                    return;
                }
                // FAILURE_TIMED_OUT gets its own message key; every other non-success state, like
                // a null state, is reported as not available.
                switch (locationState.getState()) {
                    case LocationState.SUCCESS:
                        setAddressBarState(Resource.success(new AddressBarStateNearby(locationState.getLatitude(), locationState.getLongitude())));
                        break;
                    case LocationState.FAILURE_TIMED_OUT:
                        showLocationFailure(LocationState.FAILURE_TIMED_OUT_MESSAGE);
                        break;
                    default:
                        showLocationFailure(LocationState.FAILURE_NOT_AVAILABLE_MESSAGE);
                        break;
                }
            }

            private void showLocationFailure(String failureKey) {
                Timber.e("onLocationIsUnavailable called");
                setAddressBarState(Resource.error(failureKey, new AddressBarStateNearby()));
            }
        });
    }

    /**
     * A non-null string is parsed as JSON written by setAddressBarState; Gson throws on malformed
     * input and this method does not catch it. The parsed state goes back through
     * setAddressBarState, so it is also written to preferences again.
     */
    public final void restoreAddressBarState(@Nullable String gsonString) {
        Timber.e("gsonString: %s", gsonString);
        if (gsonString != null) {
            AddressBarState addressBarState = parseAddressBarState(gsonString);
            setAddressBarState(Resource.success(addressBarState));
        } else {
            setAddressBarState(createInitialState());
        }
    }

    /**
     * Looks up the user's addresses for a location, forcing a network fetch, and shows the first
     * result as an address-mode SUCCESS that keeps latLng. An empty list, an ERROR, an unknown
     * status or a stream error all fall back to nearby mode; a null latLng is passed to the
     * repository unchanged.
     */
    public final void loadAddressesByLocation(@Nullable LatLng latLng) {
        Timber.e("getAddressesByLocation called with latLng: %s", latLng);
        io.reactivex.Observer<Resource<List<Address>>> observer = new io.reactivex.Observer<Resource<List<Address>>>() {
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                Timber.e("onSubscribe");
                this.disposable = d;
            }

            @Override
            public void onNext(final Resource<List<Address>> listResource) {
                Timber.e("onNext");
                // A null emission is ignored and LOADING emissions only log, so the subscription
                // stays open until a SUCCESS or a failure arrives.
                if (listResource != null) {
                    switch (listResource.status) {
                        case Resource.Status.SUCCESS:
                            final List<Address> addresses = listResource.data;
                            // No observeOn is applied to this stream, so onNext runs on whatever
                            // thread the repository emits on; the result is handed to the
                            // main-thread executor.
                            if (ValidatorHelper.listSize(addresses) > 0)
                                appExecutors.mainThread().execute(() -> showAddress(addresses, latLng));
                            else {
                                Timber.e("addresses is empty");
                                appExecutors.mainThread().execute(this::showNearbyFallback);
                            }
                            // Disposing after the first SUCCESS ends the subscription, so later
                            // emissions cannot replace the chosen address.
                            onComplete();
                            break;
                        case Resource.Status.LOADING:
                            Timber.e("getAddresses is loading");
                            break;
                        case Resource.Status.ERROR:
                            Timber.e("getAddresses is error");
                            onError(new Throwable("خطای ارتباط با سرور"));
                            break;
                        default:
                            Timber.e("status is empty");
                            onError(new Throwable("خطای ارتباط با سرور"));
                            break;
                    }
                }
            }

            // Takes the first address in repository order: for the list [A, B] the bar shows A,
            // stored together with the requested latLng.
            private void showAddress(List<Address> addresses, LatLng latLng) {
                Address address = addresses.get(0);
                setAddressBarState(Resource.success(new AddressBarStateAddress(address, latLng, false)));
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("onError: select best nearby");
                showNearbyFallback();
                onComplete();
            }

            private void showNearbyFallback() {
                selectBestNearby();
            }

            @Override
            public void onComplete() {
                Timber.e("onComplete");
                // disposable is set in onSubscribe, which the RxJava Observer contract calls
                // before any onNext or onError.
                disposable.dispose();
            }
        };
        addressRepository.getAddresses(latLng, CacheControl.FORCE_NETWORK)
                .subscribe(observer);
    }

    /**
     * Parses twice: parseMode reads just the mode field, then the whole string is read into the
     * matching subclass. For example, a string whose mode is MODE_AREA becomes an
     * AddressBarStateArea; any mode other than area or address becomes AddressBarStateNearby.
     */
    public final AddressBarState parseAddressBarState(@NonNull String gsonString) {
        AddressBarState addressBarState;

        switch (parseMode(gsonString)) {
            case AddressBarState.MODE_AREA:
                Timber.e("mode is area");
                addressBarState = gson.fromJson(gsonString, AddressBarStateArea.class);
                break;
            case AddressBarState.MODE_ADDRESS:
                Timber.e("mode is address");
                addressBarState = gson.fromJson(gsonString, AddressBarStateAddress.class);
                break;
            default:
                Timber.e("mode is nearby");
                addressBarState = gson.fromJson(gsonString, AddressBarStateNearby.class);
        }
        return addressBarState;
    }

    /**
     * Null-returning variant: catches the IllegalStateException thrown before initialization, and
     * also returns null when the current Resource carries no data.
     */
    @Nullable
    public AddressBarState getAddressBarState() {
        try {
            return getAddressBarStateResource().data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Throws until a first value is in place; values sent with postValue count only after they
     * have been delivered on the main thread.
     */
    @NonNull
    public Resource<AddressBarState> getAddressBarStateResource() {
        if (getValue() == null)
            throw new IllegalStateException("AddressBarState should be initialized before.");

        return getValue();
    }

    /**
     * Returns -1 for a null string; otherwise reads only the mode field through the
     * AddressBarStateMode holder and ignores the other fields.
     */
    public final int parseMode(@Nullable String gsonString) {
        if (gsonString != null) {
            AddressBarState.AddressBarStateMode addressBarStateMode = gson.fromJson(gsonString, AddressBarState.AddressBarStateMode.class);
            return addressBarStateMode.mode;
        } else
            return -1;
    }

    /**
     * Returns the JSON of the last persisted SUCCESS state, or null when none has been saved or it
     * was cleared.
     */
    @Nullable
    public final String getSavedAddressBarState() {
        return sharedPreferences.getString("SHARED_PREF_ADDRESS_BAR_STATE_KEY", null);
    }

    /**
     * Starts the asynchronous selection first and returns a LOADING placeholder of the matching
     * mode for the caller to publish; the selection's own results arrive later through
     * setAddressBarState.
     */
    public final Resource<AddressBarState> createInitialState() {
        if (userManager.isUserLogin()) {
            selectBestUserAddress(null);
            return Resource.loading(new AddressBarStateAddress(null, null, false));
        } else {
            selectBestNearby();
            return Resource.loading(new AddressBarStateNearby());
        }
    }

    public final void clearSavedAddressBarState() {
        sharedPreferences.edit().remove("SHARED_PREF_ADDRESS_BAR_STATE_KEY").apply();
    }

    /**
     * Only reacts when the bar currently shows the deleted address; it then reselects near
     * requestedLatLng when given, otherwise near the device location. Other modes and other
     * addresses are left alone.
     */
    public void notifyAddressDeleted(@NonNull Address deletedAddress, @Nullable LatLng requestedLatLng) {
        AddressBarState addressBarState = getAddressBarState();

        if (addressBarState instanceof AddressBarStateAddress) {
            AddressBarStateAddress addressBarStateAddress = (AddressBarStateAddress) addressBarState;
            if (deletedAddress.equals(addressBarStateAddress.getAddress())) {
                selectBestUserAddress(requestedLatLng);
            }
        }
    }

    public void notifyAddressEdited(Address editedAddress) {
        AddressBarState addressBarState = getAddressBarState();

        if (addressBarState instanceof AddressBarStateAddress) {
            AddressBarStateAddress addressBarStateAddress = (AddressBarStateAddress) addressBarState;
            if (editedAddress.equals(addressBarStateAddress.getAddress())) {
                addressBarStateAddress.setAddress(editedAddress);

                // The edited address is written into the state object already held and posted
                // directly, skipping setAddressBarState, so no equality check runs and the saved
                // JSON in preferences is not rewritten here.
                postValue(Resource.success(addressBarStateAddress));
            }
        }
    }

    @Override
    public void onActive() {
        Timber.e("ObservableAddressBarState Activated");
        super.onActive();
    }

    @Override
    public void onInactive() {
        Timber.e("ObservableAddressBarState Deactivated");
        super.onInactive();
    }

    /**
     * Shows a specific saved address by its id string. Logged-out users get nearby mode; an id
     * that fails to parse or is zero or negative (tryParse falls back to 0) leads to the best
     * address by location.
     */
    public void selectAddressById(String addressIdString) {
        if (!userManager.isUserLogin()) {
            selectBestNearby();
        } else {
            int addressId = ValidatorHelper.tryParse(addressIdString, 0);

            if (addressId <= 0)
                // No valid address id
                selectBestUserAddress(null);
            else {
                setAddressBarState(Resource.loading(new AddressBarStateAddress(null, null, false)));
                SingleObserver<Address> singleObserver = new SingleObserver<Address>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Address address) {
                        setAddressBarState(Resource.success(new AddressBarStateAddress(address, null, false)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        selectBestUserAddress(null);
                    }
                };
                // Reads on the disk executor and delivers on the main-thread executor; a failed
                // lookup reselects by location.
                addressRepository.getAddressById(addressId)
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe(singleObserver);
            }
        }
    }

    /**
     * Shows the first address from the repository's lowest-sort query, read on the disk executor
     * and delivered on the main-thread executor.
     */
    public void selectBestAddressBySort() {
        setAddressBarState(Resource.loading(new AddressBarStateAddress(null, null, false)));
        SingleObserver<List<Address>> singleObserver = new SingleObserver<List<Address>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<Address> addresses) {
                // An empty list falls back to the best user address, as an error does.
                if (ValidatorHelper.listSize(addresses) > 0) {
                    Address address = addresses.get(0);
                    setAddressBarState(Resource.success(new AddressBarStateAddress(address, null, false)));
                } else {
                    selectBestUserAddress(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                selectBestUserAddress(null);
            }
        };
        addressRepository.getAddressesWithLowestSort()
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(singleObserver);
    }

    /**
     * Goes through the main-thread executor because selectNearbyLocation registers a LiveData
     * observer, which LiveData allows only on the main thread; this lets background callbacks call
     * it directly.
     */
    public void selectBestNearby() {
        appExecutors.mainThread().execute(this::selectNearbyLocation);

    }

    /**
     * Publishes a LOADING address placeholder, then finds addresses for a location: previousLatLng
     * when given, otherwise the first device reading, observed with a 2000 ms deadline.
     */
    public void selectBestUserAddress(@Nullable LatLng previousLatLng) {
        Timber.e("selectBestUserAddress called with latLng: %s", previousLatLng);
        setAddressBarState(Resource.loading(new AddressBarStateAddress(null, null, false)));
        if (previousLatLng != null) {
            loadAddressesByLocation(previousLatLng);
        } else {
            final LocationLiveData locationLiveData = new LocationLiveData(applicationContext);
            locationLiveData.observeForeverWithDeadline(new Observer<LocationState>() {
                @Override
                public void onChanged(@Nullable LocationState locationState) {
                    Timber.e("selectBestUserAddress onChanged called.");
                    locationLiveData.removeObserver(this);

                    // SUCCESS searches around the reading; not-available and timed-out readings,
                    // like a null state, search with a null location, and any other state starts
                    // no search.
                    if (locationState != null) {
                        switch (locationState.getState()) {

                            case LocationState.SUCCESS:
                                loadAddressesByLocation(new LatLng(locationState.getLatitude(), locationState.getLongitude()));
                                return;

                            case LocationState.FAILURE_NOT_AVAILABLE:
                            case LocationState.FAILURE_TIMED_OUT:
                                loadAddressesByLocation(null);

                        }
                    } else {
                        loadAddressesByLocation(null);
                    }
                }

            }, 2000L);
        }
    }

    /**
     * Central writer for the bar state. A value with the same status and equal data as the current
     * one is dropped, so repeated selections neither repost nor rewrite preferences; the
     * comparison uses getValue(), which does not include values still pending from postValue. Only
     * SUCCESS is persisted as JSON, so a restart restores the last successful selection and never
     * a LOADING or ERROR one; other statuses are ignored.
     */
    public void setAddressBarState(@NonNull Resource<AddressBarState> addressBarStateResource) {
        if (!(getValue() != null && getValue().data != null && getValue().status == addressBarStateResource.status && getValue().data.equals(addressBarStateResource.data))) {
            switch (addressBarStateResource.status) {
                case Resource.Status.SUCCESS: {
                    postValue(addressBarStateResource);
                    sharedPreferences.edit().putString("SHARED_PREF_ADDRESS_BAR_STATE_KEY", gson.toJson(addressBarStateResource.data)).apply();
                    break;
                }
                case Resource.Status.ERROR:
                case Resource.Status.LOADING: {
                    postValue(addressBarStateResource);
                    break;
                }

            }
        }
    }

    /**
     * Both overrides only log before delegating; postValue may be called from any thread and is
     * delivered on the main thread, while setValue must already run there.
     */
    @Override
    public void postValue(Resource<AddressBarState> value) {
        Timber.e("ObservableAddressBarState post value: %s", value.toString());
        super.postValue(value);
    }

    @Override
    public void setValue(Resource<AddressBarState> value) {
        Timber.e("ObservableAddressBarState set value: %s", value.toString());
        super.setValue(value);
    }
}
