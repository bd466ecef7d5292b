/*
 * Shows the current order's restaurant on a Google map, with a custom pin and an info window
 * holding its title, address and round logo. The fragment forwards its lifecycle events to the
 * MapView in its layout, requests the map asynchronously in onViewCreated and does all map setup
 * in onMapReady. The restaurant comes from the injected ObservableOrderManager and is read again
 * whenever the info window is drawn or onPageAppear recenters the camera. The rounded logo
 * transformation is built in onViewCreated, before any info window can render.
 */
package com.syvarex.android.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.helper.ImageHelper
import com.syvarex.android.model.Restaurant
import com.syvarex.android.observable.ObservableOrderManager

import javax.inject.Inject

class AddressPickerMapFragment : BaseFragment(), OnMapReadyCallback {

    @Inject
    lateinit var observableOrderManager: ObservableOrderManager
    /**
     * Set in onViewCreated right after getMapAsync is requested; the map callback arrives later,
     * so the info window adapter finds it already built.
     */
    var imageTrasformation: Transformation? = null
    /**
     * Kept from onMapReady so onPageAppear can move the camera; while it is still null,
     * onPageAppear does nothing.
     */
    var gMap: GoogleMap? = null

    /**
     * True until the first info window render, which is the only render that re-shows the window
     * once the logo finishes loading.
     */
    var firstTimeShowingMarker = true


    override fun checkPassedData() {
        super.checkPassedData()
        arguments
    }

    override fun getPageTitle(): String? {
        return null
    }

    override fun initUiFields(view: View) {
        super.initUiFields(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_address_picker_map, container, false)
    }

    override fun onDestroyView() {
        // Runs before super so the MapView is still reachable through view.
        view?.findViewById<MapView>(R.id.frg_addressPickerMap_mapView)?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<MapView>(R.id.frg_addressPickerMap_mapView)?.onDestroy()
    }


    override fun onMapReady(googleMap: GoogleMap) {
        gMap = googleMap
        // Centers on the restaurant at zoom level 13, animating rather than jumping.
        val changingLocation = LatLng(observableOrderManager.restaurant.lat, observableOrderManager.restaurant.lon)
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(changingLocation, 13F))

        //Restaurant Marker
        val pinIconWidth = MyApplication.convertDpToPixel(30F)
        val pinIconHeight = MyApplication.convertDpToPixel(40F)
        // The pin is sized 30 by 40 dp, converted to pixels, so it scales with screen density.
        val markerBitmapFromVector = ImageHelper.resize(context, R.mipmap.pin_restaurant_open, pinIconWidth, pinIconHeight)
        // The anchor is a fraction of the icon size: the window's tip sits at the horizontal
        // middle and three icon heights below the icon's top, which is 120 dp for a 40 dp pin and
        // two heights below its bottom.
        val options = MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(markerBitmapFromVector)).infoWindowAnchor(0.5F, 3F).position(changingLocation)
        val vendorMarker = googleMap.addMarker(options)

        //InfoWindow
        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            // Only consulted when getInfoWindow returns null, which it never does here.
            override fun getInfoContents(marker: Marker?): View? {
                return null

            }

            override fun getInfoWindow(marker: Marker?): View? {
                // Inflating through this themed wrapper makes the layout pick up the attributes of
                // R.style.TransparentTheme.
                val infoInflater = ContextThemeWrapper(context, R.style.TransparentTheme)
                val layoutInflaterService = infoInflater.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                // The map draws the returned view as a static image, so the layout is rebuilt on
                // every call.
                val totalMarkerLayout = (layoutInflaterService as LayoutInflater).inflate(R.layout.layout_vendor_info_marker, null)
                val vendor: Restaurant = observableOrderManager.restaurant
                val txtAddress = totalMarkerLayout.findViewById<TextView>(R.id.frg_addressPickerMap_txtAddress)
                val txtTitle = totalMarkerLayout.findViewById<TextView>(R.id.frg_addressPickerMap_txtTitle)
                val imgLogo = totalMarkerLayout.findViewById<ImageView>(R.id.frg_addressPickerMap_imgLogo)

                txtTitle.text = "\u200E" + vendor.title
                txtAddress.text = "\u200E" + vendor.address

                //load image asynchronous
                if (firstTimeShowingMarker) {
                    firstTimeShowingMarker = false
                    Picasso.get()
                            .load(vendor.logo)
                            .transform(imageTrasformation!!)
                            .into(imgLogo, object : Callback {
                                override fun onError(e: Exception?) {
                                    vendorMarker.showInfoWindow()
                                }

                                override fun onSuccess() {
                                    vendorMarker.showInfoWindow()
                                }
                            })
                } else {
                    Picasso.get()
                            .load(vendor.logo)
                            .transform(imageTrasformation!!)
                            .into(imgLogo)
                }

                return totalMarkerLayout
            }

        })
        // Re-opens the window whenever the camera stops moving, for example after the opening
        // animation or a user pan.
        googleMap.setOnCameraIdleListener {
            vendorMarker.showInfoWindow()
        }
    }

    override fun onPageAppear() {
        // Reads the restaurant again, so a changed restaurant is recentered at the same zoom of
        // 13.
        val changingLocation = LatLng(observableOrderManager.getRestaurant().lat, observableOrderManager.getRestaurant().lon)
        gMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(changingLocation, 13F))
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<MapView>(R.id.frg_addressPickerMap_mapView)?.onPause()

    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<MapView>(R.id.frg_addressPickerMap_mapView)?.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView needs onCreate with the saved state before getMapAsync and the other
        // forwarded lifecycle calls.
        this.view?.findViewById<MapView>(R.id.frg_addressPickerMap_mapView)?.onCreate(savedInstanceState)
        this.view?.findViewById<MapView>(R.id.frg_addressPickerMap_mapView)?.getMapAsync(this)

        //transformation
        val corners = resources.getDimension(R.dimen.markerWindowInfoHeight) / 2
        // Corners are half the info window height, and oval(true) crops the logo to an oval framed
        // by a 1 dp border.
        imageTrasformation = RoundedTransformationBuilder()
                .cornerRadiusDp(1, corners)
                .cornerRadiusDp(2, corners)
                .borderWidthDp(1f)
                .borderColor(Color.parseColor("#33000000"))
                .oval(true)
                .build()
    }

    companion object {

        /**
         * The arguments bundle is empty; the fragment takes all its data from
         * ObservableOrderManager.
         */
        fun newInstance(): AddressPickerMapFragment {
            val args = Bundle()
            val fragment = AddressPickerMapFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
