/*
 * Shows a map on which the user picks, views or confirms the location of an address, and hands the
 * finished address to the hosting activity through AddressMapFragmentCallback. checkPassedData
 * reads the arguments written by newInstance and seeds currentLatLng through initCurrentLatLng. It
 * must have run before onViewCreated calls setupViews, which dereferences address and starts the
 * asynchronous map load. In add mode, setupViews also starts the chain permission, then location
 * settings, then current location. currentLatLng is the shared position: map taps and location
 * fixes overwrite it, placeMarker redraws the single pin, and submitAddress copies it into the
 * address.
 */
package com.syvarex.android.fragment;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.helper.ImageHelper;
import com.syvarex.android.interfaces.AddressMapFragmentCallback;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.City;
import com.syvarex.android.model.LocationLiveData;
import com.syvarex.android.model.LocationState;
import com.syvarex.android.repository.CityRepository;
import com.syvarex.android.view.LocaleAwareTextView;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implementing OnMapReadyCallback lets setupViews pass this to getMapAsync, so the ready map
 * arrives in onMapReady.
 */
public class AddressMapFragment extends BaseFragment implements OnMapReadyCallback
{
    /**
     * Bundle keys written by newInstance and read back in checkPassedData.
     */
    public static final String ARG_IS_CONFIRM_MODE = "ARG_IS_CONFIRM_MODE";
    public static final String ARG_IS_SHOW_MODE = "ARG_IS_SHOW_MODE";
    public static final String ARG_ADDRESS = "ARG_ADDRESS";

    public Location location;
    public MapView mapView;
    public GoogleMap googleMap;
    /**
     * With neither mode flag set the fragment is in add mode. Show mode is read-only, and confirm
     * mode asks for a dialog confirmation before reporting back.
     */
    public boolean isShowMode = false;
    public boolean isConfirmMode = false;
    public Address address;
    public LinearLayout actionButtonLayout;
    /**
     * Position that submitAddress writes into the address; it takes precedence over location when
     * both are set.
     */
    public LatLng currentLatLng;
    public LocaleAwareTextView addressTextView;
    public LocaleAwareTextView topDescriptionTextView;

    @Inject public UserManager userManager;
    @Inject public CityRepository cityRepository;

    /**
     * Set in onAttach only when the context implements the interface; while it is null,
     * submitAddress does nothing.
     */
    public AddressMapFragmentCallback callback;

    /**
     * The address must be non-null; both flags are stored as given, so callers may set both.
     */
    public static AddressMapFragment newInstance(@NonNull Address address, boolean isConfirmMode, boolean isShowMode)
    {
        AddressMapFragment fragment = new AddressMapFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_CONFIRM_MODE, isConfirmMode);
        args.putBoolean(ARG_IS_SHOW_MODE, isShowMode);
        args.putParcelable(ARG_ADDRESS, address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageTitle()
    {
        // Confirm mode wins over show mode, so with both flags true the confirm title is used.
        return getString(isConfirmMode ?
            R.string.pageConfirmAddress : isShowMode ? R.string.pageShowAddress : R.string.pageAddAddress);
    }

    @Override
    public void checkPassedData()
    {
        super.checkPassedData();

        if (getArguments() != null)
        {
            // Without ARG_ADDRESS the address field keeps its current value, which is null on a
            // fresh instance, so initCurrentLatLng then builds a new one.
            if (getArguments().containsKey(ARG_ADDRESS))
            {
                address = getArguments().getParcelable(ARG_ADDRESS);
                if (getArguments().containsKey(ARG_IS_CONFIRM_MODE))
                {
                    isConfirmMode = getArguments().getBoolean(ARG_IS_CONFIRM_MODE);
                }
                if (getArguments().containsKey(ARG_IS_CONFIRM_MODE))
                {
                    isShowMode = getArguments().getBoolean(ARG_IS_SHOW_MODE);
                }
            }
            // Runs whenever arguments exist, even if no address was passed.
            initCurrentLatLng();
        }

    }

    @Override
    public void initUiFields(View rootView)
    {
        super.initUiFields(rootView);

        mapView = rootView.findViewById(R.id.map);
        actionButtonLayout = rootView.findViewById(R.id.lnlActionButton);
        addressTextView = rootView.findViewById(R.id.txtAddress);
        topDescriptionTextView = rootView.findViewById(R.id.txtTopDescription);
    }

    public final void requestLocationPermission()
    {
        // Request location access permission
        final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        };

        // The settings check starts here only when this call returns true;
        // onLocationPermissionGrant starts the same check itself after a granted request.
        if (checkPermissionAndRequest(4097, locationPermissions, getString(
            R.string.mapLocationRuntimePermissionHint)))
        {
            checkLocationSettingsAndRequest(4097);
        }
    }

    public final void requestCurrentLocation()
    {
        // The dialog stays up until the first LocationState is delivered.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        final LocationLiveData locationLiveData = new LocationLiveData(getContext());
        locationLiveData.observe(this, new Observer<LocationState>()
        {
            @Override
            public void onChanged(@Nullable LocationState locationState)
            {
                // Removing the observer on its first delivery makes this a one-shot request;
                // without it, later updates would keep moving the pin and overwriting
                // currentLatLng.
                locationLiveData.removeObserver(this);
                if (loadingDialog.isShowing())
                {
                    loadingDialog.dismiss();
                }
                // state 1 means a location was obtained
                if (locationState != null && locationState.getState() == LocationState.SUCCESS)
                {
                    // For a null or non-success state, the pin and currentLatLng stay as they
                    // were.
                    location = locationState.getLocation();
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    placeMarker(location.getLatitude(), location.getLongitude(), 15);
                }
            }
        });
    }

    @Override
    public void onLocationPermissionGrant(int requestCode,
                                          @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // A granted permission leads on to the settings check, whose enable callback then requests
        // the current location.
        checkLocationSettingsAndRequest(requestCode);
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode,
                                             @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        Timber.e("location permission is not granted by user");
        // Falls back to the address's city centre, or to the current position when there is no
        // city.
        placeFallbackMarker();
    }

    @Override
    public void onLocationSettingEnable(int requestCode)
    {
        requestCurrentLocation();
    }

    @Override
    public void onLocationSettingDisabled(int requestCode)
    {
        Timber.e("location setting disable");
        // A disabled setting ends the chain, so no location fix is requested.
        placeFallbackMarker();
    }

    @Override
    public void onLocationSettingException(int requestCode)
    {
        Timber.e("location setting exception");
        // A settings failure is handled the same way as a disabled setting.
        placeFallbackMarker();
    }

    /**
     * This moves only the pin and camera and never updates currentLatLng. If the user submits
     * without tapping, the earlier currentLatLng is still used even when the pin shows the city.
     * Nothing happens when there is neither a city nor a currentLatLng.
     */
    private void placeFallbackMarker()
    {
        City city = address.getCity();
        if (city != null)
        {
            placeMarker(city.getLatitude(), city.getLongitude(), 15);
        }
        else if (currentLatLng != null)
        {
            placeMarker(currentLatLng.latitude, currentLatLng.longitude, 15);
        }
    }

    public final void setupViews(Bundle savedInstanceState)
    {
        // The MapView has to receive onCreate before getMapAsync; onMapReady is called later, once
        // the map is available.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        topDescriptionTextView.setText(getString(R.string.helpSnappFoodByEnterLocation));
        addressTextView.setText(address.getAddress());

        actionButtonLayout.setVisibility(isShowMode ? View.GONE : View.VISIBLE);
        // The listener is set even in show mode, but the layout is gone there, so it cannot be
        // tapped.
        actionButtonLayout.setOnClickListener(this::submitAddress);

        if (!isShowMode)
        {
            topDescriptionTextView.setVisibility(View.VISIBLE);
            topDescriptionTextView.setText(getString(R.string.helpSnappFoodByEnterLocation));
        }
        else
        {
            topDescriptionTextView.setVisibility(View.GONE);
        }

        // Confirm mode shows the confirmation prompt and skips the location request. Show mode
        // does neither, and only add mode starts the permission chain.
        if (isShowMode || isConfirmMode)
        {
            if (isConfirmMode)
            {
                showConfirmError();
            }
        }
        else
        {
            requestLocationPermission();
        }
    }

    /**
     * Coordinates come from currentLatLng first, then location; with neither, the address keeps
     * its own. In confirm mode the callback fires only on the dialog's yes, while no leaves
     * everything unchanged.
     */
    private void submitAddress(View view)
    {
        if (callback != null)
        {
            if (currentLatLng != null)
            {
                address.setLatitude(currentLatLng.latitude);
                address.setLongitude(currentLatLng.longitude);
            }
            else if (location != null)
            {
                address.setLatitude(location.getLatitude());
                address.setLongitude(location.getLongitude());
            }

            if (isConfirmMode)
            {
                new ConfirmDialog(getActivity(),
                    getString(R.string.ok), getString(R.string.no),
                    getString(R.string.doYouConfirmYourAddress),
                    new ConfirmDialog.Function()
                    {
                        @Override
                        public void onYes()
                        {
                            callback.onConfirmAddressRequest(address);
                        }

                        @Override
                        public void onNo()
                        {

                        }
                    }).show();
            }
            else
            {
                callback.onInsertAddressRequest(address);
            }
        }
    }

    private boolean onMyLocationClick()
    {
        requestLocationPermission();
        // Returning true consumes the click, so the map does not run its default jump to the
        // user's location; the permission chain moves the pin instead.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_address_map, container, false);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof AddressMapFragmentCallback)
        {
            // Any other host leaves callback null, which turns submission into a no-op.
            callback = (AddressMapFragmentCallback) context;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setupViews(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mapView != null)
        {
            // mapView is null if the view was never created, hence the check in this and the other
            // forwarding callbacks.
            mapView.onDestroy();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        this.googleMap = googleMap;
        if (this.googleMap != null)
        {

            //sets location button to bottom right position
            try
            {
                // Any failure of the lookups, the casts or the layout params is caught and
                // printed, so the listeners and the marker below are still set up.
                View mapView = View.class.cast(this.mapView.findViewById(1).getParent());
                View locationCompass = mapView.findViewById(2);
                RelativeLayout.LayoutParams locationCompassParams = (RelativeLayout.LayoutParams) locationCompass.getLayoutParams();
                // Clearing the top rule before adding the bottom rule stops the two from
                // conflicting. The margins are 30 pixels on the right and bottom edges.
                locationCompassParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                locationCompassParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                locationCompassParams.setMargins(0, 0, 30, 30);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The my-location layer is enabled only when both permissions are already held, and it
            // stays off in show mode. The cast assumes the host activity is a BaseActivity.
            if (((BaseActivity) getActivity()).checkPermission(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}))
            {
                this.googleMap.setMyLocationEnabled(!isShowMode);
            }
            // The button listener is registered whether or not the layer is enabled.
            this.googleMap.setOnMyLocationButtonClickListener(this::onMyLocationClick);
            // always show last set location
            placeMarker(currentLatLng.latitude, currentLatLng.longitude, 15);
            // tap on map listener
            this.googleMap.setOnMapClickListener(this::onMapTapped);
            // Short and long presses both move the pin.
            this.googleMap.setOnMapLongClickListener(this::onMapTapped);
        }
    }

    public final void onMapTapped(LatLng position)
    {
        // In show mode taps are ignored, so the shown position cannot change.
        if (!isShowMode)
        {
            currentLatLng = position;
            placeMarker(position.latitude, position.longitude, 15);
        }
    }

    /**
     * This does nothing until onMapReady has stored the map, or once the fragment is detached from
     * its activity.
     */
    public final void placeMarker(double latitude, double longitude, int zoomLevel)
    {
        if (googleMap != null)
        {
            if (getActivity() == null) return;

            // Clearing the map removes every earlier overlay, so at most one pin is ever shown.
            googleMap.clear();

            // The pin icon is scaled to 30 by 40 dp, converted to pixels.
            int width = MyApplication.convertDpToPixel(30);
            int height = MyApplication.convertDpToPixel(40);

            LatLng position = new LatLng(latitude, longitude);
            MarkerOptions marker = new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(ImageHelper.resize(getActivity(), R.mipmap.pin_user_location,
                    width, height))).title(getString(R.string.yourLocation));
            googleMap.addMarker(marker);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoomLevel));
        }
    }

    /**
     * This needs cityRepository, and userManager with a non-null user when address is null, so
     * injection must have happened first.
     */
    public final void initCurrentLatLng()
    {
        City lastKnownCity = cityRepository.getCurrentCity();
        // if there is no address then create a new one
        if (address == null)
        {
            address = new Address();
            address.setCity(lastKnownCity);
            address.setPhone(userManager.getUser().getCellphone());
        }

        // -1 marks an unset coordinate, and both must be set. For example, latitude 35.7 with
        // longitude -1 skips this branch and uses the city centre instead.
        if (address.getLatitude() != -1 && address.getLongitude() != -1)
        {
            currentLatLng = new LatLng(address.getLatitude(), address.getLongitude());
        }
        else if (address.getCity() != null)
        {
            City addressCity = address.getCity();
            currentLatLng = new LatLng(addressCity.getLatitude(), addressCity.getLongitude());
        }
        else if (lastKnownCity != null)
        {
            currentLatLng = new LatLng(lastKnownCity.getLatitude(), lastKnownCity.getLongitude());
        }
        else
        {
            // initialize with tehran location
            currentLatLng = new LatLng(35.699757, 51.337923);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (mapView != null)
        {
            // The MapView has to receive the host's lifecycle events to draw and release
            // resources; each callback below forwards one of them after the fragment's own
            // handler.
            mapView.onResume();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (mapView != null)
        {
            mapView.onPause();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (mapView != null)
        {
            mapView.onStart();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (mapView != null)
        {
            mapView.onStop();
        }
    }

    /**
     * Shown by setupViews on entering confirm mode, before the user has done anything.
     */
    public final void showConfirmError()
    {
        new ErrorDialog(getContext(), getString(R.string.youShouldConfirmYourAddress), getString(R.string.ok)).show();
    }
}
