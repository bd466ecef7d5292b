/*
 * Publishes device location as LocationState through LiveData. Gaining an active observer starts
 * fused-provider updates plus a last-known lookup, or posts a not-available failure; losing all
 * observers stops the updates. Every result goes through setLocation, which disarms the optional
 * deadline and posts failures and live fixes at once. A cached fix is posted immediately if it is
 * under ten minutes old, or after three seconds if no fresher fix has succeeded by then.
 * Successful fixes are also saved through LocationHelper.
 */
package com.syvarex.android.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.syvarex.android.helper.LocationHelper;
import com.syvarex.android.utils.PermissionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class LocationLiveData extends MediatorLiveData<LocationState> {


    private static final int LAST_KNOWN_VALIDITY_TIME = 60 * 10 * 1000;// in milli second (Last known location must be younger than 10 minute)
    private static final int LAST_KNOWN_TIME_OUT = 3000; // in milli second, waiting this much for new location, when last known available
    /**
     * The three request objects are static, built on first use and then shared by every instance.
     */
    private static LocationSettingsRequest.Builder builder;
    private static LocationRequest locationRequestHighAccuracy;
    private static LocationRequest locationRequestBalancedPowerAccuracy;
    /**
     * Set to true by each requestLocation and cleared by setSuccessValue; the delayed post of an
     * old cached fix goes ahead only while it is still true.
     */
    private AtomicBoolean couldUseLastKnownLocation = new AtomicBoolean(true);
    private Context context;
    /**
     * compareAndSet clears timedOut as it succeeds, so among several scheduled copies only the
     * first that finds it true posts FAILURE_TIMED_OUT. A copy that runs after setLocation has
     * cleared the flag posts nothing.
     */
    private Runnable doWhenTimedOut = new Runnable() {
        @Override
        public void run() {
            Timber.e("doWhenTimedOut called.");

            if (timedOut.compareAndSet(true, false)) {
                Timber.e("timeOut");
                LocationLiveData.this.setLocation(new LocationState(null, false, LocationState.FAILURE_TIMED_OUT));
            }
        }
    };
    private AtomicBoolean timedOut = new AtomicBoolean(true);
    /**
     * Bound to the main looper, so deadline runnables run on the main thread whatever thread
     * scheduled them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);

            Timber.e("location is %s", locationAvailability.isLocationAvailable() ? "available" : "unavailable");
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            Timber.e("onLocationResult");
            // Fresh updates are marked as not last-known, so setLocation posts them without the
            // age check.
            LocationLiveData.this.setLocation(new LocationState(locationResult.getLastLocation(), false,LocationState.SUCCESS));
        }
    };

    public LocationLiveData(Context context) {
        this.context = context;
    }

    private static LocationRequest getLocationRequestBalancedPowerAccuracy() {
        if (locationRequestBalancedPowerAccuracy == null) {
            locationRequestBalancedPowerAccuracy = LocationRequest.create();
            locationRequestBalancedPowerAccuracy.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequestBalancedPowerAccuracy.setInterval(30000);
            locationRequestBalancedPowerAccuracy.setFastestInterval(5000);
        }

        return locationRequestBalancedPowerAccuracy;
    }

    private static LocationRequest getLocationRequestHighAccuracy() {
        if (locationRequestHighAccuracy == null) {
            locationRequestHighAccuracy = LocationRequest.create();
            locationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequestHighAccuracy.setInterval(30000);
            locationRequestHighAccuracy.setFastestInterval(5000);
        }

        return locationRequestHighAccuracy;
    }

    /**
     * Builds the builder once and returns the same one each time, holding both requests with
     * setAlwaysShow(true). Changes a caller makes to it persist for later callers.
     */
    public static LocationSettingsRequest.Builder getLocationSettingsRequest() {
        if (builder == null) {
            builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(LocationLiveData.getLocationRequestHighAccuracy())
                    .addLocationRequest(LocationLiveData.getLocationRequestBalancedPowerAccuracy()).setAlwaysShow(true);
        }
        return builder;
    }

    private void logLocationTime(Location location) {
        if (location == null) {
            return;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd , hh:mm:ss");
        Date d = new Date(location.getTime());
        Timber.e("Location lat:%s, long:%s ", String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        Timber.e(df.format(d));
    }

    private void removeRequestLocation() {
        final FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
    }

    @RequiresPermission(anyOf = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    @SuppressLint("MissingPermission")
    private void requestLocation() {
        // Allows a cached fix to be used again for this new request cycle.
        couldUseLastKnownLocation.set(true);

        final FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        // Only the high-accuracy request drives updates, with callbacks on the main looper.
        fusedLocationProviderClient.requestLocationUpdates(
                LocationLiveData.getLocationRequestHighAccuracy(),
                locationCallback,
                Looper.getMainLooper());

        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A null cached location is ignored, leaving the result to live updates or the
                // deadline.
                if (location != null) {
                    LocationLiveData.this.setLocation(new LocationState(location, true,LocationState.SUCCESS));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
                // The failure is only logged and no state is posted, so an observer waits for live
                // updates or the timeout.
                Timber.e("Getting last location throws an Unknown Exception. Message is: %s ", e.getMessage());
            }
        });
    }

    private void setLocation(@NonNull final LocationState locationState) {
        // Any result, success or failure, disarms the deadline.
        timedOut.set(false);

        // Failures skip logging, saving and the age check, and go straight to observers.
        if (locationState.getState() != LocationState.SUCCESS) {
            postValue(locationState);
        } else {
            logLocationTime(locationState.getLocation());
            // Here we check whether the given location is a last known location or real-time.

            if (!locationState.isLastKnown()) {
                // is real-time location
                setSuccessValue(locationState);
            } else {
                // Age is an absolute difference, so a timestamp ahead of the clock is measured by
                // distance too. Example: a fix 4 minutes old gives 240000 < 600000 and is posted
                // now; a fix 15 minutes old gives 900000 and waits LAST_KNOWN_TIME_OUT.
                if (Math.abs(System.currentTimeMillis() - locationState.getLocation().getTime()) < LAST_KNOWN_VALIDITY_TIME) {
                    // last known location that is younger than 10 minute. We can use it directly.
                    setSuccessValue(locationState);
                } else {
                    // last known location that is older than 10 minute.
                    // We wait for new location, if not found set/post this location
                    new Handler().postDelayed(() -> {
                        // compareAndSet(true, true) only tests the flag. The flag stays true
                        // unless setSuccessValue ran during the 3000 ms, for example for a live
                        // update, in which case the old fix is dropped.
                        if (couldUseLastKnownLocation.compareAndSet(true, true)) { // i.e. if any new location doesn't come
                            setSuccessValue(locationState);
                        }
                    }, LAST_KNOWN_TIME_OUT);
                }
            }
        }
    }

    /**
     * Clears couldUseLastKnownLocation so a pending stale fix is not posted after this one. It
     * then posts the state asynchronously with postValue and stores the coordinates through
     * LocationHelper.
     */
    private void setSuccessValue(LocationState locationState) {
        couldUseLastKnownLocation.set(false);
        postValue(locationState);
        LocationHelper.with(context).saveLocation(locationState.getLatitude(), locationState.getLongitude());

    }

    /**
     * Schedules the timeout before registering, since registering the first observer can trigger
     * onActive. The deadline counts from this call, and each call schedules another runnable.
     */
    public void observeForeverWithDeadline(@NonNull Observer<LocationState> observer, long timeInMillis) {
        handler.postDelayed(doWhenTimedOut,timeInMillis);
        super.observeForever(observer);
    }

    /**
     * Same deadline behavior for a lifecycle-bound observer; the timeout is scheduled even while
     * the owner is not yet started.
     */
    public void observeWithDeadline(@NonNull LifecycleOwner owner, @NonNull Observer<LocationState> observer, long timeInMillis) {
        handler.postDelayed(doWhenTimedOut,timeInMillis);
        super.observe(owner, observer);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onActive() {

        super.onActive();
        Timber.e("Active");

        // Without location availability no request is made, and the failure state also disarms the
        // deadline.
        if (!PermissionUtils.with(context).isLocationAvailable()) {
            LocationLiveData.this.setLocation(new LocationState(null,false,LocationState.FAILURE_NOT_AVAILABLE));
        } else {
            requestLocation();
        }
    }

    @Override
    public void onInactive() {

        super.onInactive();
        // Stops the fused updates tied to locationCallback once the last observer leaves.
        removeRequestLocation();
        Timber.e("There is'nt any observer to observe location");
    }
}
