/*
 * A dialog fragment shows a map with a user pin and a restaurant pin joined by a curved arc, and
 * all map gestures are turned off. newInstance stores the name and both coordinates as arguments,
 * and checkPassedData reads them back. onViewCreated computes the arc into routePoints, then
 * starts the MapView and asks for the map. onMapReady places the pins and, once the tiles load,
 * fits the camera to the arc and draws it with RouteOverlayView. Each fragment lifecycle callback
 * is forwarded to the MapView, and a tap on the map sends a geo intent to another app.
 */
package com.syvarex.android.checkout.takeaway

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.amalbit.trail.Route
import com.amalbit.trail.RouteOverlayView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.syvarex.android.R
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.fragment.BaseDialogFragment
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.view.LocaleAwareTextView
import javax.inject.Inject

class TakeawayMapFragment : BaseDialogFragment(), OnMapReadyCallback {

    companion object {

        val NAME: String = "NAME"

        val RESTAURANT_LOCATION: String = "RESTAURANT_LOCATION"

        val USER_LOCATION: String = "USER_LOCATION"

        /**
         * The values go into the arguments Bundle so they survive recreation of the fragment;
         * checkPassedData reads them back under the same three keys.
         */
        fun newInstance(name: String, restaurant: LatLng, user: LatLng): TakeawayMapFragment {
            val fragment = TakeawayMapFragment()

            val bundle = Bundle()
            bundle.putParcelable(RESTAURANT_LOCATION, restaurant)
            bundle.putParcelable(USER_LOCATION, user)
            bundle.putString(NAME, name)
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var restaurantLatLng: LatLng
    private lateinit var userLatLng: LatLng
    private lateinit var name: String

    /**
     * Filled by buildArcPoints from onViewCreated and never cleared, so each call adds another 101
     * points. Both the camera bounds and the overlay are built from this list.
     */
    private val routePoints: ArrayList<LatLng> = ArrayList()

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var mapView: MapView
    private lateinit var mapOverlayView: RouteOverlayView
    private lateinit var googleMap: GoogleMap
    private lateinit var shadowLayout: FrameLayout
    private lateinit var closeImage: ImageView
    private lateinit var nameText: LocaleAwareTextView

    override fun checkPassedData() {
        super.checkPassedData()

        // A missing key leaves its lateinit field unset, so a later read throws
        // UninitializedPropertyAccessException. A key that is present but holds a null Parcelable
        // fails on the !! instead, and a null NAME string becomes "".
        arguments?.apply {
            if (containsKey(RESTAURANT_LOCATION))
                restaurantLatLng = getParcelable<LatLng>(RESTAURANT_LOCATION)!!

            if (containsKey(USER_LOCATION))
                userLatLng = getParcelable<LatLng>(USER_LOCATION)!!

            if (containsKey(NAME))
                name = getString(NAME, "")
        }
    }

    override fun initUiFields(view: View) {
        mapView = view.findViewById(R.id.map)
        shadowLayout = view.findViewById(R.id.shadowLyt)
        mapOverlayView = view.findViewById(R.id.mapOverlayView)
        closeImage = view.findViewById(com.syvarex.android.play.R.id.imgClose)
        nameText = view.findViewById(R.id.nameTxt)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()

        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(TakeawayMapFragment::class.java))

        closeImage.setOnClickListener { onCloseClicked() }
        nameText.text = name
    }

    /**
     * Old routes are cleared first so that repeated calls never stack arcs. The route is projected
     * with the camera position and projection current at the time of the call, so it only lines up
     * with the pins if it is drawn after the camera has settled. Because of this, animateToBounds
     * calls it again when its animation finishes. context!! throws if the fragment is detached.
     */
    private fun drawRouteOverlay() {
        mapOverlayView.removeRoutes()
        val builder = Route.Builder(mapOverlayView)
            .setRouteType(RouteOverlayView.RouteType.ARC)
            .setCameraPosition(googleMap.cameraPosition)
            .setProjection(googleMap.projection)
            .setLatLngs(routePoints)
            .setBottomLayerColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            .setTopLayerColor(Color.BLACK)
            .setRouteShadowColor(ContextCompat.getColor(context!!, R.color.greyish_brown_opacity))

        builder.create()
    }

    private fun onCloseClicked() {
        super.dismiss()
    }

    /**
     * The dialog window gets a slide-in animation and an 80% dim behind it. The status bar colour
     * property exists only from Lollipop (API 21) on, so it is made transparent only on those
     * versions.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window

        window?.apply {
            attributes.windowAnimations = R.style.FragmentDialogSlideInDownToUp

            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(.8f)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                statusBarColor = ContextCompat.getColor(dialog.context, android.R.color.transparent)
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_takeaway_map, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    private fun openNavigation(latLng: LatLng) {
        // The geo URI uses 0,0 as its centre and the restaurant coordinates as its query, e.g.
        // geo:0,0?q=51.5,-0.12. This hands the location to whichever map app is present.
        val uri = "geo:0,0?q=${restaurantLatLng.latitude},${restaurantLatLng.longitude}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.setScrollGesturesEnabled(false)
        googleMap.uiSettings.isRotateGesturesEnabled = false
        // This call turns off every gesture, which already covers the scroll and rotate settings
        // just above, so the map can't be moved by the user.
        googleMap.uiSettings.setAllGesturesEnabled(false)

        val markerOptionsForRestaurant = MarkerOptions()
            .position(restaurantLatLng)
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin_restaurant_takeaway))

        val markerOptionsForUser = MarkerOptions()
            .position(userLatLng)
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin_user_takeaway))

        googleMap.addMarker(markerOptionsForUser)
        googleMap.addMarker(markerOptionsForRestaurant)

        // Bounds need a laid-out map to fit the camera, so the fit waits until the map has loaded.
        // The overlay is drawn once at the starting camera and then again when the animation ends.
        googleMap.setOnMapLoadedCallback {
            googleMap.setPadding(0, 0, 0, 0)
            mapOverlayView.removeRoutes()
            animateToBounds(routePoints)
            drawRouteOverlay()
            googleMap.setOnCameraMoveListener { onCameraMoved() }
        }

        googleMap.setOnMapClickListener { latLng -> openNavigation(latLng) }
    }

    private fun onCameraMoved() {
        // Intentionally empty
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arc runs from the user to the restaurant with curvature 0.5. It is built before
        // getMapAsync so that routePoints is already filled when the map-loaded callback reads it.
        buildArcPoints(userLatLng, restaurantLatLng, .5)
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
        shadowLayout.visibility = View.VISIBLE
    }

    //this piece of code is for drawing an arc between two LatLng
    private fun buildArcPoints(
        initialPosition: LatLng,
        finalPosition: LatLng,
        curvature: Double
    ): ArrayList<LatLng> {
        // Headings from SphericalUtil are in degrees clockwise from north, and computeOffset moves
        // a given distance in metres along such a heading.
        val distanceBetween = SphericalUtil.computeDistanceBetween(initialPosition, finalPosition)
        val bearing = SphericalUtil.computeHeading(initialPosition, finalPosition)

        //Finding the center of the two points, we wil move from this on the perpendicular bisector of the two points
        val midpoint =
            SphericalUtil.computeOffset(initialPosition, distanceBetween * 0.5, bearing)

        //Here we find the radius
        val r: Double = (1 + curvature * curvature) * distanceBetween * 0.5 / (2 * curvature)
        //Now the center of the new circle which will help us plot the arc between the two points
        val centre = SphericalUtil.computeOffset(
            midpoint,
            (1 - curvature * curvature) * distanceBetween * 0.5 / (2 * curvature),
            bearing + 90
        )
        //We need to find the starting angle, as in the angle that will start the rotation from, similarly we need to find the end angle
        //Start computing the headings from centre to the two positions
        val polylineOptions = PolylineOptions()

        // Despite the names, these values are degrees rather than radians.
        val startRadians = SphericalUtil.computeHeading(centre, initialPosition)
        val endRadians = SphericalUtil.computeHeading(centre, finalPosition)
        // The sweep is wrapped into (-180, 180] so the arc takes the shorter way round the circle.
        // For example, a start of 170 and an end of -150 give -320, which becomes 40.
        val heading = (endRadians - startRadians).let { if (it > 180) it - 360 else if (it < -180) it + 360 else it }
        val poinst = 100
        val step = heading / poinst

        // The range 0..100 is inclusive, so it yields 101 points: i = 0 is the start position and
        // i = 100 reaches the final position.
        for (i in 0..poinst) {
            var temp = startRadians + step * i
            val pos = SphericalUtil.computeOffset(centre, r, temp)
            polylineOptions.add(pos)
            routePoints.add(pos)
        }
        return routePoints
    }

    private fun animateToBounds(latLngs: List<LatLng>?) {
        // A null or empty list leaves the camera and overlay as they are, since
        // LatLngBounds.Builder.build throws when no point was included.
        if (latLngs != null && latLngs.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            for (latLng in latLngs) {
                builder.include(latLng)
            }

            val bounds = builder.build()
            // The camera fits the bounds with 100 px of padding over 200 ms.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, 100),
                200,
                object : GoogleMap.CancelableCallback {
                    // The projection has changed by the end of the animation, so the arc is
                    // redrawn to match it. If the animation is cancelled, the overlay stays as it
                    // was drawn at the earlier camera.
                    override fun onFinish() {
                        drawRouteOverlay()
                    }

                    override fun onCancel() {
                    }

                })
        }
    }
}
