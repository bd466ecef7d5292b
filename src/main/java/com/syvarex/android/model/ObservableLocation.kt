/*
 * Publishes the device location as LiveData, fed by the Google Play Services fused location
 * client. getSingleLocation and startLocationUpdates both run initialize. It picks a smallest
 * displacement, creates the client once, cancels any running request and registers a new one, and
 * also asks for the last known location. Every result goes through setLocation, which posts it and
 * cancels the updates unless watchMode is on, so a single request ends after its first fix.
 */
package com.syvarex.android.model

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ObservableLocation @Inject constructor() : LiveData<LocationState?>() {
    /**
     * Maps the caller's accuracy level to a smallest displacement in metres. For example, level 2
     * gives 1000, and a level outside 0..3 keeps the default 10.
     */
    val ACCURACIES = hashMapOf(0 to 1, 1 to 10, 2 to 1000, 3 to 3000)
    var currentAccuracy = 10
    var googlePlayServicesLocationClient: FusedLocationProviderClient? = null
    var watchMode: Boolean = false
    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
            super.onLocationAvailability(locationAvailability)
            Timber.e("onLocationAvailability is %s", if (locationAvailability!!.isLocationAvailable) {
                "available"
            } else {
                "unavailable"
            })
        }

        // Fresh fixes arrive here on the main looper and are posted with false as the second
        // LocationState argument, unlike the last-known fix.
        override fun onLocationResult(locationResult: LocationResult) {
            setLocation(LocationState(locationResult.lastLocation, false, 1))
        }
    }

    var locationRequestInterval: LocationRequest? = null

    // Built lazily on first use and reused afterwards
    private val locationRequest: LocationRequest?
        get() {
            // smallestDisplacement follows currentAccuracy on every use, so each initialize's
            // accuracy reaches the cached request.
            if (locationRequestInterval == null) {
                locationRequestInterval = LocationRequest.create()
                locationRequestInterval?.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                locationRequestInterval?.fastestInterval = 10 * 60 * 1000L
            }
            locationRequestInterval?.smallestDisplacement = currentAccuracy.toFloat()
            return locationRequestInterval
        }

    private fun initialize(context: Context, accuracy: Int) {
        // Resetting to 10 first keeps an unknown level from inheriting the previous call's
        // accuracy.
        currentAccuracy = 10
        if (ACCURACIES.containsKey(accuracy)) {
            currentAccuracy = ACCURACIES[accuracy]!!
        }

        if (googlePlayServicesLocationClient == null)
            googlePlayServicesLocationClient = LocationServices.getFusedLocationProviderClient(context)

        // Cancelling first keeps the shared callback from being registered twice. It also clears
        // watchMode, which startLocationUpdates sets again only after initialize returns.
        stopLocationUpdates()

        requestForLocation()
    }

    private fun requestForLocation() {
        googlePlayServicesLocationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        // The last known location can be null when none is cached, and then only the live request
        // can deliver a value.
        googlePlayServicesLocationClient?.lastLocation?.addOnSuccessListener { location: Location? ->
            if (location != null) {
                setLocation(LocationState(location, true, 1))
            }
        }?.addOnFailureListener { e: Exception ->
            e.printStackTrace()
            Timber.e("Getting last location throws an Unknown Exception. Message is: %s ", e.message)
        }
    }

    private fun setLocation(locationState: LocationState) {
        postValue(locationState)
        if (!watchMode) {
            stopLocationUpdates()
        }
    }

    fun getSingleLocation(context: Context, accuracy: Int) {
        initialize(context, accuracy);
    }

    fun startLocationUpdates(context: Context, accuracy: Int) {
        initialize(context, accuracy);
        watchMode = true
    }

    fun stopLocationUpdates() {
        watchMode = false
        googlePlayServicesLocationClient?.removeLocationUpdates(locationCallback)
    }
}
