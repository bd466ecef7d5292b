// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location
// needs the Play services app). Locations come from the platform android.location.LocationManager
// (which a host or test can feed): updates are requested from each of its GPS, network and fused
// providers, and the last location is the newest one it knows.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final String[] UPDATE_PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

    /** Registrations by callback, shared by every client, as in the real service. */
    private static final Map<LocationCallback, Registration> registrations = new IdentityHashMap<>();

    private final Context context;

    public FusedLocationProviderClient(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    /**
     * The newest location any provider knows, or null when none does. Fails with the platform's
     * SecurityException when location permission is missing.
     */
    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        try {
            LocationManager manager = locationManager();
            Location newest = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            source.setResult(newest);
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /**
     * Registers the callback (replacing an earlier registration of it) with every provider the
     * platform has, at most once per fastest interval and smallest displacement. The callback
     * first hears whether any provider is on, then each fix, on the given looper (the caller's, or
     * the main one when null).
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        Looper deliveryLooper = looper != null ? looper
                : (Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        synchronized (registrations) {
            Registration old = registrations.remove(callback);
            if (old != null) {
                old.stop();
            }
            Registration registration = new Registration(locationManager(), callback, deliveryLooper);
            try {
                registration.start(request);
                registrations.put(callback, registration);
                source.setResult(null);
            } catch (RuntimeException e) {
                registration.stop();
                source.setException(e);
            }
        }
        return source.getTask();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (registrations) {
            Registration registration = registrations.remove(callback);
            if (registration != null) {
                registration.stop();
            }
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    static boolean anyProviderEnabled(LocationManager manager) {
        for (String provider : UPDATE_PROVIDERS) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One callback's listener on the platform providers.
     */
    private static final class Registration implements LocationListener {
        private final LocationManager manager;
        private final LocationCallback callback;
        private final Looper looper;
        private final Handler handler;
        private Boolean lastAvailability;
        private boolean active;

        Registration(LocationManager manager, LocationCallback callback, Looper looper) {
            this.manager = manager;
            this.callback = callback;
            this.looper = looper;
            this.handler = new Handler(looper);
        }

        void start(LocationRequest request) {
            active = true;
            List<String> existing = manager.getAllProviders();
            for (String provider : UPDATE_PROVIDERS) {
                if (existing.contains(provider)) {
                    manager.requestLocationUpdates(provider, request.getFastestInterval(),
                            request.getSmallestDisplacement(), this, looper);
                }
            }
            postAvailability();
        }

        void stop() {
            active = false;
            try {
                manager.removeUpdates(this);
            } catch (RuntimeException ignored) {
                // Nothing was registered.
            }
            handler.removeCallbacksAndMessages(null);
        }

        private void postAvailability() {
            handler.post(() -> {
                if (!active) {
                    return;
                }
                boolean available = anyProviderEnabled(manager);
                if (lastAvailability == null || lastAvailability != available) {
                    lastAvailability = available;
                    callback.onLocationAvailability(new LocationAvailability(available));
                }
            });
        }

        @Override
        public void onLocationChanged(Location location) {
            if (active) {
                callback.onLocationResult(new LocationResult(new ArrayList<>(Collections.singletonList(location))));
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            postAvailability();
        }

        @Override
        public void onProviderDisabled(String provider) {
            postAvailability();
        }
    }
}
