/*
 * When the app returns to the foreground, takes one location reading and decides whether the
 * address bar should move to another address. appInForeground subscribes a one-shot observer to a
 * new LocationLiveData, then checks the current AddressBarState held by ObservableAddressBarState.
 * An expired state goes to a select method whether or not a location arrived, while a still-valid
 * state can change only after a successful fix. The select methods branch on the state's mode and
 * either call selectBestNearby or selectBestUserAddress, or republish the area state on the main
 * thread.
 */
package com.syvarex.android.repository;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.AddressBarStateArea;
import com.syvarex.android.model.LocationLiveData;
import com.syvarex.android.model.LocationState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AppInForegroundHandler implements ApplicationLifeCycleHandler {
  public final Application applicationContext;
  public final ObservableAddressBarState observableAddressBarState;
  public final AppExecutors appExecutors;
  public final UserManager userManager;

  @Inject
  public AppInForegroundHandler(
          AppExecutors appExecutors,
          Application applicationContext,
          ObservableAddressBarState observableAddressBarState,
          UserManager userManager) {
    this.userManager = userManager;
    this.appExecutors = appExecutors;
    this.applicationContext = applicationContext;
    this.observableAddressBarState = observableAddressBarState;
  }

  @Override
  public void appInForeground() {
    Timber.e("app in foreground.");
    LocationLiveData locationLiveData = new LocationLiveData(applicationContext);
    final Observer<LocationState> locationStateObserver = new Observer<LocationState>() {
      @Override
      public void onChanged(@Nullable LocationState state) {
        // Removing itself first makes this a one-shot observer: only the first LocationState is
        // handled, and later updates from this LiveData reach no one.
        locationLiveData.removeObserver(this);
        // data is used without a null check, so the address bar resource must already hold a state
        // when the app comes to the foreground.
        AddressBarState addressBarState = observableAddressBarState.getAddressBarStateResource().data;
        if (addressBarState.isExpired()) {
          Timber.e("time is not valid");
          if (state != null) {
            switch (state.getState()) {
              case LocationState.SUCCESS:
                if (state.getLocation() != null) {
                  if (addressBarState.isDistanceExceeded(state.getLatitude(), state.getLongitude())) {
                    selectAddressForLocationChange(addressBarState, new LatLng(state.getLatitude(), state.getLongitude()));
                  } else {
                    Timber.e("location is valid.");
                    selectAddressForLocationChange(addressBarState, new LatLng(state.getLatitude(), state.getLongitude()));
                  }
                } else {
                  Timber.e("location is not available.");
                  selectAddressWithoutLocation(addressBarState);
                }
                break;
              // A timeout is handled like the other failures: an address is chosen without a
              // location.
              case LocationState.FAILURE_TIMED_OUT:
                selectAddressWithoutLocation(addressBarState);
                break;
              default:
                Timber.e("location is not available.");
                selectAddressWithoutLocation(addressBarState);
                break;
            }
          } else {
            Timber.e("location is not available.");
            selectAddressWithoutLocation(addressBarState);
          }
        } else {
          Timber.e("time is valid");
          // While the state is still valid, only a successful fix with a location can change it;
          // failures and a null state leave the bar as it is.
          if (state != null) {
            switch (state.getState()) {
              case LocationState.SUCCESS:
                if (state.getLocation() != null) {
                  selectAddressForLocation(addressBarState, new LatLng(state.getLatitude(), state.getLongitude()));
                } else {
                  Timber.e("location is not available.");
                }
                break;
              default:
                Timber.e("location is not available.");
                break;
            }
          } else {
            Timber.e("location is not available.");
          }
        }
      }
    };
    locationLiveData.observeForever(locationStateObserver);
  }

  @Override
  public void appInBackground() {
    Timber.e("app in background.");
  }

  // Modes: 100 nearby, 101 user address, 102 area
  public final void selectAddressForLocationChange(@NonNull final AddressBarState addressBarState, @Nullable final LatLng latLng) {
      switch (addressBarState.getMode()) {
        case AddressBarState.MODE_NEARBY:
          observableAddressBarState.selectBestNearby();
          break;
        case AddressBarState.MODE_ADDRESS:
          observableAddressBarState.selectBestUserAddress(latLng);
          break;
        case AddressBarState.MODE_AREA:
          appExecutors.mainThread().execute(() -> applyAreaState(addressBarState));
          break;
      }
  }

  public final void selectAddressWithoutLocation(@NonNull final AddressBarState addressBarState) {
    switch (addressBarState.getMode()) {
      case AddressBarState.MODE_NEARBY:
      case AddressBarState.MODE_ADDRESS:
        // With no location, a logged-in user gets the best saved address chosen without
        // coordinates, and a guest falls back to nearby; this covers both nearby and address
        // modes.
        if (userManager.isUserLogin()) {
          observableAddressBarState.selectBestUserAddress(null);
        } else {
          observableAddressBarState.selectBestNearby();
        }
        break;
      case AddressBarState.MODE_AREA:
        appExecutors.mainThread().execute(() -> resetAreaState(addressBarState));
        break;
    }
  }

  public final void selectAddressForLocation(@NonNull final AddressBarState addressBarState, @NonNull final LatLng latLng) {
    Timber.e("location is available.");
    switch (addressBarState.getMode()) {
      case AddressBarState.MODE_NEARBY:
        // Nearby mode picks again only once the location has moved past the state's distance
        // limit.
        if (addressBarState.isDistanceExceeded(latLng.latitude, latLng.longitude)) {
          observableAddressBarState.selectBestNearby();
        }
        break;
      case AddressBarState.MODE_ADDRESS:
        // The cast relies on MODE_ADDRESS states being AddressBarStateAddress instances. A
        // manually chosen address is kept even after the user moves; only an automatic one is
        // replaced once the distance limit is exceeded.
        boolean isManualAddress = ((AddressBarStateAddress) addressBarState).isManual();
        if (!isManualAddress) {
          if (addressBarState.isDistanceExceeded(latLng.latitude, latLng.longitude)) {
            observableAddressBarState.selectBestUserAddress(latLng);
          }
        }
        break;
      case AddressBarState.MODE_AREA:
        break;
    }
  }

  private void applyAreaState(AddressBarState addressBarState) {
    // Publishes a copy of the current area state wrapped as a success resource; the cast requires
    // MODE_AREA states to be AddressBarStateArea.
    observableAddressBarState.setAddressBarState(Resource.success(new AddressBarStateArea(((AddressBarStateArea)addressBarState))));
  }
  private void resetAreaState(AddressBarState addressBarState) {
    // Builds the same copy as applyAreaState and is reached from the no-location path.
    observableAddressBarState.setAddressBarState(Resource.success(new AddressBarStateArea(((AddressBarStateArea)addressBarState))));
  }
}
