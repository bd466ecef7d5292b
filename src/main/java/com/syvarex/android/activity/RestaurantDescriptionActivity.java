/*
 * Shows details of the restaurant held by the injected order manager: title, payment types,
 * minimum order, delivery area and cost, address, weekly schedule, today's opening hours and a map
 * with one marker. initializeUiComponent fills the views from that restaurant and starts the
 * MapView by hand, calling its onCreate and onResume itself. onPause, onResume and onDestroy then
 * keep the map in step with the activity lifecycle, and onMapReady places the marker and zooms to
 * it. A transparent image lying over the map takes touches, so the surrounding ScrollView does not
 * steal drags meant for the map.
 */
package com.syvarex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewScheduleListAdapter;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ImageHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.Schedule;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class RestaurantDescriptionActivity extends BaseActivity implements OnMapReadyCallback
{

  public GoogleMap googleMap;
  public Restaurant restaurant;
  @Inject
  public ObservableOrderManager orderBasketManager;
  public ScrollView scrollView;
  public LocaleAwareTextView titleText;
  public LocaleAwareTextView paymentTypeText;
  public LocaleAwareTextView minOrderText;
  public LocaleAwareTextView deliveryAreaText;
  public LocaleAwareTextView deliveryCostText;
  public LocaleAwareTextView addressText;
  public ImageView transparentImage;
  public ViewGroup paymentTypeLayout;
  public LocaleAwareTextView scheduleDetailsText;
  public MapView mapView;
  /**
   * Set in onPause, so the next onResume resumes the map even if onMapReady has not yet supplied
   * googleMap.
   */
  private boolean mapViewPaused;

  @Override
  public void initUiFields()
  {
    super.initUiFields();
    scrollView = (ScrollView) findViewById(R.id.scrollView);
    titleText = (LocaleAwareTextView) findViewById(R.id.txtTitle);
    paymentTypeText = (LocaleAwareTextView) findViewById(R.id.txtPaymentType);
    minOrderText = (LocaleAwareTextView) findViewById(R.id.txtMinOrder);
    deliveryAreaText = (LocaleAwareTextView) findViewById(R.id.txtDeliveryArea);
    deliveryCostText = (LocaleAwareTextView) findViewById(R.id.txtDeliveryCost);
    addressText = (LocaleAwareTextView) findViewById(R.id.txtAddress);
    transparentImage = (ImageView) findViewById(R.id.transparent_image);
    paymentTypeLayout = (ViewGroup) findViewById(R.id.lytPaymentType);
    scheduleDetailsText = (LocaleAwareTextView) findViewById(R.id.txtScheduleDetails);
    mapView = (MapView) findViewById(R.id.map);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void initializeUiComponent()
  {
    super.initializeUiComponent();
    // This screen takes all of its data from the order manager's current restaurant; start passes
    // no extras.
    restaurant = orderBasketManager.getRestaurant();
    titleText.setText(getString(R.string.vendorInfo, restaurant.getVendorTypeTitle()));
    String paymentTypesInStringForm = restaurant.getPaymentTypesInStringForm(getResources());
    // If the payment types give no valid string, the whole payment row is hidden instead of
    // showing an empty value.
    if (ValidatorHelper.isValidString(paymentTypesInStringForm)) {
      paymentTypeText.setText(paymentTypesInStringForm);
    } else {
      paymentTypeLayout.setVisibility(View.GONE);
    }
    minOrderText.setText(NumberHelper.with().formattedPersianNumber(restaurant.getMinOrder()) + " " + getString(R.string.toman));
    deliveryAreaText.setText(restaurant.getDeliveryAreaInStringForm());
    // The fees are compared as strings. Equal fees show one amount, and a fee of exactly "0" is
    // replaced by the free label. Different fees show a range built with the fromTo format from
    // both formatted amounts.
    if (restaurant.getMinDeliveryFee().equals(restaurant.getMaxDeliveryFee()))
    {
      deliveryCostText.setText((NumberHelper.with().formattedPersianNumber(restaurant.getMinDeliveryFee()) + " " + getString(R.string.toman)));
      if (restaurant.getMinDeliveryFee().equals("0"))
      {
        deliveryCostText.setText(getString(R.string.free));
      }
    }
    else
    {
      String minDeliveryFee = (NumberHelper.with().formattedPersianNumber(restaurant.getMinDeliveryFee())) + " " + getString(R.string.toman);
      String maxDeliveryFee = (NumberHelper.with().formattedPersianNumber(restaurant.getMaxDeliveryFee())) + " " + getString(R.string.toman);
      deliveryCostText.setText(String.format(getString(R.string.fromTo), minDeliveryFee, maxDeliveryFee));
    }
    addressText.setText(restaurant.getAddress());
    // Touches on the transparent overlay go to handleScrollTouch, which keeps the ScrollView from
    // intercepting them while a finger is down.
    transparentImage.setOnTouchListener((v, event) -> handleScrollTouch(v, event));
    // The MapView lifecycle is forwarded by hand; the null bundle means no saved map state is
    // restored. getMapAsync later calls back onMapReady on this activity.
    mapView.onCreate(null);
    mapView.onResume();
    mapView.getMapAsync(this);


    ViewGroup schedulesHolder = findViewById(R.id.dailySchedulesParent);
    // The weekly schedule list is shown only when there is at least one schedule; otherwise its
    // whole holder is hidden.
    if ((restaurant.getSchedules().size() > 0)) {
      schedulesHolder.setVisibility(View.VISIBLE);
      RecyclerView recyclerView = findViewById(com.syvarex.android.play.R.id.recyclerView);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      RecyclerViewScheduleListAdapter adapter = new RecyclerViewScheduleListAdapter(this, restaurant.getSchedules());
      recyclerView.setAdapter(adapter);
    } else {
      schedulesHolder.setVisibility(View.GONE);
    }

    // Today's schedules are joined into one string with the comma resource between them, each
    // piece made from fromTo with its start and stop hour. For example, entries 9–12 and 17–23
    // give two fromTo pieces separated by a spaced comma.
    ArrayList<Schedule> schedules = getTodaySchedule(restaurant.getSchedules());
    if (schedules.size() > 0)
    {
      scheduleDetailsText.setVisibility(View.VISIBLE);
      String scheduleString = "";
      for (Schedule s : schedules)
      {
        if (scheduleString.length() > 0)
          scheduleString += " " + getString(R.string.comma) + " ";
        scheduleString += String.format(getString(R.string.fromTo), "" + s.getStartHour(), "" + s.getStopHour());
        scheduleDetailsText.setText(NumberHelper.with().toPersianNumber(scheduleString));
      }
    } else
      {
      scheduleDetailsText.setVisibility(View.GONE);
    }
  }

  public ArrayList<Schedule> getTodaySchedule(ArrayList<Schedule> schedules) {
    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The modulo shifts this so
    // Saturday becomes 1, Sunday 2 and Friday 7. For example, Wednesday is 4, so 4 % 7 + 1 = 5,
    // and that value is compared with getWeekday.
    int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7) + 1;
    ArrayList<Schedule> result = new ArrayList<>();
    // A null list gives an empty result, which leads the caller to hide the today text.
    if (schedules == null)
      return result;
    for (Schedule s : schedules) {
      if (s.getWeekday() == today)
        result.add(s);
    }
    return result;
  }

  private boolean handleScrollTouch(View v, MotionEvent event)
  {
    // DOWN and MOVE ask the ScrollView not to intercept and return false, so the overlay does not
    // consume them. UP lifts that hold and consumes the event. Any other action is consumed
    // without changing the hold.
    switch (event.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        scrollView.requestDisallowInterceptTouchEvent(true);
        return false;

      case MotionEvent.ACTION_UP:
        scrollView.requestDisallowInterceptTouchEvent(false);
        return true;

      case MotionEvent.ACTION_MOVE:
        scrollView.requestDisallowInterceptTouchEvent(true);
        return false;

      default:
        return true;
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_restaurant_description);
    // The screen name is the activity's simple class name.
    analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(this.getClass()));
    analyticsHelper.setEvent("restaurant detail", "info");
  }

  public static void start(Activity activity)
  {
    // Opens with a fade-in; finishWithAnimation closes with the matching fade-out.
    IntentHelper.startActivityFadeIn(activity, RestaurantDescriptionActivity.class);
  }

  @Override
  public void onFirstMenuClicked()
  {
    finishWithAnimation();
  }

  @Override
  public void finishWithAnimation()
  {
    // The keyboard is hidden before the fade-out finish.
    hideKeyboard();
    IntentHelper.finishActivityWithAnimationFadeOut(this);
  }

  @Override
  public int getFirstMenuImageResource()
  {
    return R.drawable.svg_close_white;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // The map view is resumed here once the map is ready, or after it was paused.
    if (mapView != null && (googleMap != null || mapViewPaused)) {
      mapView.onResume();
      mapViewPaused = false;
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();
    if (mapView != null) {
      mapView.onPause();
      // Records the pause so onResume knows it must resume the map.
      mapViewPaused = true;
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (mapView != null) {
      // Forwards destroy to the MapView that initializeUiComponent created by hand.
      mapView.onDestroy();
    }
  }

  @Override
  public String getPageTitle()
  {
    return null;
  }

  @Override
  public void onMapReady(GoogleMap googleMap)
  {
    this.googleMap = googleMap;
    // Starts from an empty map, then adds the single restaurant marker and turns off the map
    // toolbar and compass.
    this.googleMap.clear();
    this.googleMap.getUiSettings().setMapToolbarEnabled(false);
    this.googleMap.getUiSettings().setCompassEnabled(false);
    // The pin image is scaled to 30 by 40 dp, converted to pixels for this device, before it
    // becomes the marker icon.
    Bitmap icon = ImageHelper.resize(this, R.mipmap.pin_restaurant_open, MyApplication.convertDpToPixel(30.0f), MyApplication.convertDpToPixel(40.0f));
    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(icon);

    LatLng restaurantLatLng = new LatLng(restaurant.getLat(), restaurant.getLon());

      MarkerOptions markerOptions = new MarkerOptions()
          .position(restaurantLatLng)
          .icon(bitmapDescriptor)
          .title(restaurant.getTitle());

      this.googleMap.addMarker(markerOptions);

      // For zooming automatically to the location of the marker
      CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(restaurantLatLng, 14.0f);
      this.googleMap.animateCamera(cameraUpdate);

      // Returning null from getInfoWindow keeps the default window frame, and getInfoContents
      // fills it with the map_marker layout showing the marker's title.
      this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter()
      {

        @Override
        public View getInfoWindow(Marker marker)
        {
          return null;
        }

        @Override
        public View getInfoContents(Marker marker)
        {
          LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          View v = inflater.inflate(R.layout.map_marker, null);
          LocaleAwareTextView myTxtTitle = v.findViewById(R.id.txtLabel);
          myTxtTitle.setText(marker.getTitle());

          return v;
        }
      });


  }


}
