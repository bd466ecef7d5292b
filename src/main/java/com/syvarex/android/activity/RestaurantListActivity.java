/*
 * Shows restaurants in two list tabs with a sliding-up filter panel, all driven by one search
 * request held in the view model's LiveData. onCreate seeds an empty request, lets a deep link and
 * then the launching intent's query fill it, builds the views, and finally observes the request so
 * the search icon tracks whether a query is set. Address-bar updates, filter submit and filter
 * clear change the shared request in place and then re-post it through refreshCurrentRequest so
 * observers react. Filter types come from the filter manager's cache or from the view model, and
 * each arrival rebuilds three filter pages whose checked items are copied back into the request's
 * filter map. Request codes 4098, 4099 and 4100 tie the deep-link location prompts to switching
 * the address bar to nearby mode.
 */
package com.syvarex.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.florent37.tutoshowcase.TutoShowcase;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.syvarex.android.R;
import com.syvarex.android.adapter.ViewPagerAdapterFilters;
import com.syvarex.android.adapter.ViewPagerRestaurantListAdapter;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.api.response.GetRestaurantFilterTypes;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.FilterPageFragment;
import com.syvarex.android.fragment.OrderRestaurantListFragment;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.RestaurantFilterManager;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.AddressBarStateArea;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.PopUp;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.RestaurantFilterType;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.FixedSlidingUpPanelLayout;
import com.syvarex.android.view.NoSwipeViewPager;
import com.syvarex.android.viewmodel.RestaurantListViewModel;

import io.karim.MaterialTabs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Receives address bar states through the inherited onSuccess hook and keeps the last one in
 * addressBarState so repeats can be skipped.
 */
public class RestaurantListActivity extends BaseAddressBarObservingActivity {

	/**
	 * Intent extra key read by applyQueryFromIntent; its string becomes the request's query before
	 * any view exists.
	 */
	public static final String ARG_QUERY_TEXT = "ARG_QUERY_TEXT";

	//region Ui fields
	private NoSwipeViewPager filtersPager;
	/**
	 * Dim layer shown when the panel is dragged open; clicking it either closes the filters or
	 * clicks the search bar icon.
	 */
	private ViewGroup overlay;
	private ViewGroup filtersContainer;
	private MaterialTabs materialTabs;
	private MaterialTabs vendorTabs;
	private ViewGroup clearFiltersButton;
	private ViewGroup submitFiltersButton;
	private FixedSlidingUpPanelLayout slidingUpPanel;
	private ImageView closeFilterIcon;
	private ImageView searchFilterIcon;
	private ImageView searchBarIcon;
	private ViewPagerRestaurantListAdapter restaurantListAdapter;
	private ViewPager viewPager;
	//endregion

	//region Objects
	@Inject
	RestaurantFilterManager filterManager;
	/**
	 * Ordered filter types; page code reads indices 0, 1 and 2, so once pages are built the list
	 * needs at least three entries. Pager pages run in reverse order, so page 0 holds type 2.
	 */
	private ArrayList<RestaurantFilterType> filterTypes;
	/**
	 * Set only by a deep link carrying a noOrder value; it makes the list open on its first tab
	 * instead of the second. It must be set before initializeRestaurantsList reads it.
	 */
	private boolean noOrder;
	//endregion


	//region Getters and Setters
	private MutableLiveData<RestaurantAdvancedSearchRequest> getCurrentRequestLiveData() {
		// The cast holds because initializeViewModel always creates a RestaurantListViewModel.
		return ((RestaurantListViewModel) viewModel).getCurrentRequest();
	}
	//endregion

	//region Activity Lifecycle Methods
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh request must exist before handleDeepLink and applyQueryFromIntent, which call
		// getValue() and change it without null checks.
		getCurrentRequestLiveData().setValue(new RestaurantAdvancedSearchRequest.Builder().build());
		handleDeepLink();
		analyticsHelper.sendAdjustEvent("old restaurants list", "");
		// Runs after the deep link, so an explicit query extra replaces any query the link set.
		applyQueryFromIntent();
		setContentView(R.layout.activity_restaurant_list_new);
		initializeUiComponent();
		userManager.showPopup(this, PopUp.POP_UP_TYPE_MIDDLE);
		// Observation starts last because updateSearchIcon touches searchFilterIcon, which exists
		// only after the views are set up; the current value is delivered once the observer
		// becomes active.
		observeSearchRequest();
	}

	//endregion

	//region View Model related functions
	@Override
	protected void initializeViewModel() {
		viewModel = ViewModelProviders.of(this, viewModelFactory).get(RestaurantListViewModel.class);
	}

	private void applyQueryFromIntent() {
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey(ARG_QUERY_TEXT)) {
			// Changes the request in place with no setValue; the new query reaches observers when
			// observation starts later in onCreate.
			getCurrentRequestLiveData().getValue().setQuery(extras.getString(ARG_QUERY_TEXT));
		}
	}

	public void observeSearchRequest() {
		getCurrentRequestLiveData().observe(this, this::updateSearchIcon);
	}
	//endregion


	//region UI Handling related functions
	private void updateSearchIcon(RestaurantAdvancedSearchRequest request) {
		if (request == null) return;
		// A non-empty query gives the colored icon, otherwise the black one.
		if (ValidatorHelper.isValidString(request.getQuery())) {
			searchFilterIcon.setImageResource(R.drawable.svg_filter_search_color);
		} else {
			searchFilterIcon.setImageResource(R.drawable.svg_filter_search_black);
		}
	}

	/**
	 * Handles two URL families: search URLs (containing /search or /near) fill query, city code,
	 * coordinates and filters directly; all other URLs pick a mode from the "mode" parameter and
	 * then rebuild the request through the builder's fromDeepLink.
	 */
	protected void handleDeepLink() {

		super.checkDeepLink();

		Intent intent = getIntent();
		Uri data = intent.getData();
		// No data means a plain launch, and the request stays as seeded.
		if (data != null) {

			String url = data.toString();
			if (isSearchUrl(url)) {

				String queryParameterText;
				// A near URL sets no query or city, only asks for location. When
				// checkPermissionAndRequest returns true, settings are checked under the same
				// code, and onLocationSettingEnable maps that code to nearby mode.
				if (isNearUrl(url)) {
					if (checkPermissionAndRequest(4098, new String[]
									{
											Manifest.permission.ACCESS_COARSE_LOCATION,
											Manifest.permission.ACCESS_FINE_LOCATION
									},
							getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {
						checkLocationSettingsAndRequest(4098);
					}
				} else {
					String cityCode = data.getQueryParameter("cityCode");
					getCurrentRequestLiveData().getValue().setCityCode(cityCode);

					queryParameterText = data.getQueryParameter("query");

					// Falls back to areaName when query is empty, so ?areaName=X with no query
					// sets the query to X.
					if (!ValidatorHelper.isValidString(queryParameterText)) {
						queryParameterText = data.getQueryParameter("areaName");
					}
					getCurrentRequestLiveData().getValue().setQuery(queryParameterText);

					String latStr = data.getQueryParameter("lat");
					String longStr = data.getQueryParameter("long");

					// Both values must be present to use them. Non-numeric text counts as
					// missing. Without both, the device location is requested instead.
					if (parseCoordinate(latStr) != null && parseCoordinate(longStr) != null) {
						// Parsed again here; both results are already known to be non-null.
						Double lat = parseCoordinate(latStr);
						Double lng = parseCoordinate(longStr);
						// The query text doubles as the area name, so
						// ?query=pizza&lat=35.7&long=51.4 gives an area named "pizza" at 35.7,
						// 51.4.
						AddressBarStateArea areaState = new AddressBarStateArea(
								queryParameterText,
								lat,
								lng
						);
						viewModel.setObservableAddressBarStateValue(Resource.success(areaState));
					} else if (checkPermissionAndRequest(4099, new String[]
									{
											Manifest.permission.ACCESS_COARSE_LOCATION,
											Manifest.permission.ACCESS_FINE_LOCATION
									},
							getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {
						checkLocationSettingsAndRequest(4099);
					}
				}

				// Filters are read for both near and search URLs.
				String filters = data.getQueryParameter("filters");
				String extraFilter = data.getQueryParameter("extraFilter");
				// A missing extraFilter becomes an empty string rather than null.
				if (extraFilter == null) extraFilter = "";
				getCurrentRequestLiveData().getValue().setExtraFilter(extraFilter);

				// Expects a JSON object from filter key to a list of values, such as
				// {"k":["a","b"]}. Malformed JSON is logged and skipped, leaving the request's
				// earlier filters.
				if (ValidatorHelper.isValidString(filters)) {
					try {
						getCurrentRequestLiveData().getValue().setFilters(new Gson().fromJson(filters, new TypeToken<HashMap<String, ArrayList<String>>>() {}.getType()));
					} catch (JsonParseException e) {
						Timber.e(e, "invalid filters in deep link");
					}
				}
			} else {
				List<String> pathSegments = data.getPathSegments();
				String mode = data.getQueryParameter("mode");
				// Any noOrder value that passes isValidString sets the flag; its content is not
				// read.
				if (ValidatorHelper.isValidString(data.getQueryParameter("noOrder"))) {
					noOrder = true;
				}
				// A missing mode acts as NEARBY. An unknown mode matches no case and leaves the
				// address bar alone, but the request is still rebuilt below.
				if (!ValidatorHelper.isValidString(mode)) {
					mode = "NEARBY";
				}
				switch (mode) {
					case "AREA":

						String areaName = "";
						double lat = -1, lng = -1;
						// The area name is the path segment after "area": /x/area/y gives "y"; if
						// "area" is the last segment the name stays empty.
						if (pathSegments.contains("area")) {
							int index = pathSegments.indexOf("area");
							areaName = index + 1 < pathSegments.size() && ValidatorHelper.isValidString(pathSegments.get(index + 1)) ? pathSegments.get(index + 1) : "";
						}
						String areaLat = data.getQueryParameter("lat");
						String areaLong = data.getQueryParameter("long");
						// Coordinates win over the name: when both parse, the name is cleared;
						// otherwise lat and lng stay -1.
						if (parseCoordinate(areaLat) != null && parseCoordinate(areaLong) != null) {
							lat = parseCoordinate(areaLat);
							lng = parseCoordinate(areaLong);
							areaName = "";
						}
						AddressBarStateArea areaState = new AddressBarStateArea(areaName, lat, lng);
						viewModel.setObservableAddressBarStateValue(Resource.success(areaState));
						// Keeps the request's area name equal to the one given to the address bar
						// state.
						getCurrentRequestLiveData().getValue().setAreaName(areaName);
						break;

					case "ADDRESS":
						String addressId = data.getQueryParameter("addressId");
						// An absent addressId parameter is passed on as is.
						viewModel.setToAddressModeById(addressId);
						break;

					case "NEARBY":
						if (checkPermissionAndRequest(4100, new String[]{Manifest.permission
										.ACCESS_COARSE_LOCATION,
										Manifest.permission.ACCESS_FINE_LOCATION},
								getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {
							checkLocationSettingsAndRequest(4100);
						}
						break;
					default:
						break;
				}
				// Runs after every mode, including unknown ones, and posts a new request object
				// built from the current one plus the link.
				getCurrentRequestLiveData().setValue(getCurrentRequestLiveData().getValue().newBuilder().fromDeepLink(data).build());
			}
		}
	}
	//endregion

	private boolean isSearchUrl(String url) {
		// Plain substring checks, so any URL containing ".com/search" matches whatever its host;
		// near URLs also count as search URLs.
		return isNearUrl(url) || url.contains(".com/search") || url.contains(".ir/search");
	}

	private boolean isNearUrl(String url) {
		return url.contains(".com/near") || url.contains(".ir/near");
	}

	/**
	 * Returns null for empty or non-numeric text and the number otherwise: "35.7" gives 35.7,
	 * "abc" gives null. Callers treat null as a missing coordinate.
	 */
	private static Double parseCoordinate(String value) {
		if (!ValidatorHelper.isValidString(value)) return null;
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	//region Initialization functions
	@Override
	protected void initUiFields() {
		super.initUiFields();
		materialTabs = findViewById(R.id.materialTabs);
		vendorTabs = findViewById(R.id.tabVendorMain);
		filtersPager = findViewById(R.id.filtersPager);
		clearFiltersButton = findViewById(R.id.lytClearFilters);
		submitFiltersButton = findViewById(R.id.lytSubmitFilters);
		slidingUpPanel = findViewById(R.id.slidingUpPanelLayout);
		closeFilterIcon = findViewById(R.id.imgCloseFilter);
		searchFilterIcon = findViewById(R.id.imgSearchFilter);
		filtersContainer = findViewById(R.id.lytFilters);
		searchBarIcon = findViewById(R.id.imgSearchBarIcon);
		// This id comes from a different generated R class than the other views.
		viewPager = findViewById(com.syvarex.android.play.R.id.viewPager);
		overlay = findViewById(R.id.lytOverlay);
	}

	@Override
	protected void initializeUiComponent() {
		// The list pager is built before the bottom sheet, which adds a touch listener to it and
		// relies on noOrder having been applied.
		super.initializeUiComponent();
		setUpBackButton();
		initializeRestaurantsList();
		initializeBottomSheet();
	}

	@SuppressLint("ClickableViewAccessibility")
	public void initializeQuickSearch() {

		styleQuickSearchIcon();
		// Tapping the filter-search icon opens the search screen.
		searchFilterIcon.setOnClickListener(this::onQuickSearchClick);

	}

	private void onQuickSearchClick(View view) {
		showQuickSearch();
	}

	private void styleQuickSearchIcon() {
		searchFilterIcon.setImageResource(R.drawable.svg_filter_search_black);
		searchFilterIcon.setPadding(Utils.dp8, Utils.dp8, Utils.dp8, Utils.dp8);
	}

	public void showQuickSearch() {
		// The click is logged before SearchActivity starts.
		analyticsHelper.setEvent("search bar clicked", "vendorListPage");
		SearchActivity.start(RestaurantListActivity.this);
	}
	//endregion

	//region Activity helper methods
	@Override
	protected void onSuccess(AddressBarState addressBarState) {
		// Ignores null and any state equal to the last one, so a repeated emission does not re-run
		// the search. Otherwise it copies the coordinates, takes the city id from a saved
		// address's city or -1 for any other state, and re-posts the request once.
		super.onSuccess(addressBarState);
		if (addressBarState != null && !addressBarState.equals(this.addressBarState)) {
			this.addressBarState = addressBarState;

			getCurrentRequestLiveData().getValue().setLatitude(addressBarState.getLatitude());
			getCurrentRequestLiveData().getValue().setLongitude(addressBarState.getLongitude());

			if (addressBarState instanceof AddressBarStateAddress) {

				Address selectedAddress = ((AddressBarStateAddress) addressBarState).getAddress();
				if (selectedAddress != null && selectedAddress.getCity() != null) {
					getCurrentRequestLiveData().getValue().setCityId(selectedAddress.getCity().getCityId());
				} else {
					getCurrentRequestLiveData().getValue().setCityId(-1);
				}
			} else {
				getCurrentRequestLiveData().getValue().setCityId(-1);
			}
			refreshCurrentRequest();
		}
	}

	@Override
	public void onLocationSettingEnable(int requestCode) {
		// These are the three codes used in handleDeepLink; any other code is left to the base
		// class.
		if (4098 == requestCode || 4099 == requestCode || 4100 == requestCode) {
			viewModel.setToNearbyMode();
		} else {
			super.onLocationSettingEnable(requestCode);
		}
	}

	@Override
	public void onLocationSettingDisabled(int requestCode) {
		// "Enable" asks again with the same code, so the prompt repeats until the user enables
		// location or declines; declining closes the screen.
		new ConfirmDialog(this,
				getString(R.string.iEnable),
				getString(R.string.iDoNotWantTo),
				getString(R.string.enableYourLocationPlease),
				new ConfirmDialog.Function() {
					@Override
					public void onYes() {
						checkLocationSettingsAndRequest(requestCode);
					}

					@Override
					public void onNo() {
						IntentHelper.finishActivityWithAnimation(RestaurantListActivity.this);
					}
				}
		).show();
	}

	@Override
	public void onLocationSettingException(int requestCode) {
		ErrorDialog dialog = new ErrorDialog(RestaurantListActivity.this, getString(R.string.location_setting_exception_error));
		// On dismiss the screen closes only for logged-out users; logged-in users stay.
		dialog.setOnDismissListener(di -> onLocationDialogDismissed(di));
		dialog.show();
	}

	private void onLocationDialogDismissed(DialogInterface di) {
		if (!userManager.isUserLogin()) {
			finishWithAnimation();
		}
	}
	//endregion

	//region Initialization of different objects
	public void initializeRestaurantsList() {
		// Tab 0 gets a fragment made with true, tab 1 one made with false.
		restaurantListAdapter = new ViewPagerRestaurantListAdapter(this, getSupportFragmentManager(), createOrderListFragments());

		viewPager.setAdapter(restaurantListAdapter);
		// Opens on the second tab unless the deep link set noOrder.
		viewPager.setCurrentItem(noOrder ? 0 : 1);
		vendorTabs.setViewPager(viewPager);
	}

	@Override
	public void finishWithAnimation() {

		// Back while the filter panel is expanded closes it through the overlay's click handler
		// instead of leaving.
		if (slidingUpPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
			overlay.callOnClick();
		} else {
			super.finishWithAnimation();
			// The supplier builds the back event only when logKeplerEvent calls it.
			analyticsHelper.logKeplerEvent("back", () -> buildBackEvent());
		}
	}

	private KeplerEvent buildBackEvent() {
		return new KeplerEvent(
				getAnalyticsTag(),
				"",
				new KeplerEvent.NoDetail(),
				"click",
				"0",
				-1
		);
	}

	private ArrayList<Fragment> createOrderListFragments() {
		ArrayList<Fragment> fragments = new ArrayList<>();

		fragments.add(OrderRestaurantListFragment.newInstance(true));

		fragments.add(OrderRestaurantListFragment.newInstance(false));

		return fragments;
	}

	private void refreshCurrentRequest() {
		// Re-sets the same object; LiveData's setValue notifies active observers even for the same
		// instance, which callers rely on after changing the request in place.
		getCurrentRequestLiveData().setValue(getCurrentRequestLiveData().getValue());
	}

	@SuppressLint("ClickableViewAccessibility")
	public void initializeBottomSheet() {

		initializeQuickSearch();

		overlay.setOnClickListener(this::onOverlayClick);

		closeFilterIcon.setOnClickListener(this::onFilterCloseClick);
		viewPager.setOnTouchListener(this::onPagerTouch);

		// With touch off, the panel moves only through expandBottomSheet and collapseBottomSheet.
		slidingUpPanel.setTouchEnabled(false);
		slidingUpPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

			@Override
			public void onPanelSlide(View view, float v) {

			}

			@Override
			public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState oldState, SlidingUpPanelLayout.PanelState newState) {

				// On collapse, tab highlight goes, the search icon returns, and pages are reset
				// from the request, dropping checks that were never submitted.
				if (newState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
					materialTabs.setNonSelected(true);
					searchFilterIcon.setVisibility(View.VISIBLE);
					closeFilterIcon.setVisibility(View.GONE);

					restoreFiltersToPages();
				}
				if (newState.equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
					materialTabs.setNonSelected(false);
					searchFilterIcon.setVisibility(View.GONE);
					closeFilterIcon.setVisibility(View.VISIBLE);

				}
				// Starting a drag from collapsed also reloads the pages from the request.
				if (oldState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED) && newState.equals(SlidingUpPanelLayout.PanelState.DRAGGING)) {
					restoreFiltersToPages();
				}
				// The overlay is toggled only on transitions out of DRAGGING.
				if (oldState.equals(SlidingUpPanelLayout.PanelState.DRAGGING) && newState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
					overlay.setVisibility(View.GONE);
				}
				if (oldState.equals(SlidingUpPanelLayout.PanelState.DRAGGING) && newState.equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
					overlay.setVisibility(View.VISIBLE);
				}
			}
		});

		materialTabs.setOnTabReselectedListener(this::onTabReselected);

		// Filter pages can't be swiped; selecting one through the tabs expands the panel.
		filtersPager.setPagingEnabled(false);
		filtersPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				materialTabs.setNonSelected(false);
				expandBottomSheet();
			}
		});


		// On first build, cached types are used at once; otherwise they load from the view model
		// and fillFiltersArray runs when they arrive.
		if (filterTypes == null) {
			if (filterManager.isFiltersAvailable()) {
				filterTypes = filterManager.getFilters();
				fillFiltersArray();
			} else {
				loadFilterTypes();
			}
		}
		materialTabs.setTabPaddingLeftRight(0);
		// Starts with no filter tab highlighted.
		materialTabs.setNonSelected(true);

		clearFiltersButton.setOnClickListener(this::onClearFiltersClick);
		submitFiltersButton.setOnClickListener(this::onSubmitFiltersClick);
	}
	//endregion

	//region UI Event handling

	private void onOverlayClick(View view) {
		overlay.setVisibility(View.GONE);
		// With the filters showing, the overlay acts as the close icon; otherwise it clicks the
		// search bar icon.
		if (filtersContainer.getVisibility() == View.VISIBLE) {
			closeFilterIcon.callOnClick();
		} else {
			searchBarIcon.callOnClick();
		}
	}

	private void onFilterCloseClick(View view) {
		// Closing keeps the pages' checks only until the collapse listener reloads them from the
		// request.
		analyticsHelper.logKeplerEvent("filters", () -> buildCloseFilterEvent());

		collapseBottomSheet();
		overlay.setVisibility(View.GONE);
	}

	private static KeplerEvent buildCloseFilterEvent() {
		return new KeplerEvent(
				"restaurant_list",
				"close",
				new KeplerEvent.NoDetail(),
				"click",
				"-1",
				-1
		);
	}

	private boolean onPagerTouch(View view, MotionEvent motionEvent) {
		// Touching the list collapses the panel; returning false leaves the touch for the pager to
		// handle.
		collapseBottomSheet();
		return false;
	}

	private void onTabReselected(int i) {
		// Reselecting a tab reopens the panel.
		materialTabs.setNonSelected(false);
		expandBottomSheet();
	}

	private void onClearFiltersClick(View view) {
		analyticsHelper.logKeplerEvent("filters", () -> buildRemoveFilterEvent());

		// Keeps every key and empties its list: {a:[x], b:[]} becomes {a:[], b:[]}. Only existing
		// keys are written, so the key set being iterated does not change.
		for (String key : getCurrentRequestLiveData().getValue().getFilters().keySet()) {
			getCurrentRequestLiveData().getValue().getFilters().put(key, new ArrayList<>());
		}
		// Pages are reset before collapsing, and the refresh then re-runs the search with the
		// cleared filters.
		restoreFiltersToPages();
		collapseBottomSheet();
		refreshCurrentRequest();
	}

	/**
	 * All filter events share the "restaurant_list" category and differ only in the action string.
	 */
	private static KeplerEvent buildRemoveFilterEvent() {
		return new KeplerEvent(
				"restaurant_list",
				"remove",
				new KeplerEvent.NoDetail(),
				"click",
				"-1",
				-1
		);
	}

	private void onSubmitFiltersClick(View view) {
		// Saving must come before collapsing, because the collapse listener reloads the pages from
		// the request and would overwrite the user's new checks.
		saveFiltersFromPages();
		analyticsHelper.logKeplerEvent("filters", () -> buildOkFilterEvent());

		collapseBottomSheet();
		refreshCurrentRequest();
	}

	private static KeplerEvent buildOkFilterEvent() {
		return new KeplerEvent(
				"restaurant_list",
				"ok",
				new KeplerEvent.NoDetail(),
				"click",
				"-1",
				-1
		);
	}

	//endregion

	//region BottomSheet handling Functions
	public void expandBottomSheet() {
		slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
	}

	public void collapseBottomSheet() {
		// Sets the state only when not already collapsed, so repeated calls from list touches do
		// nothing.
		if (!slidingUpPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
			slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
		}
	}
	//endregion


	//region Filter Handling functionalities
	private List<FilterPageFragment> createFilterPages() {
		// Builds pages in reverse type order: page 0 is type 2, page 1 type 1, page 2 type 0. A
		// fragment already registered under "tag.FilterPageFragment" plus the type value is
		// reused; otherwise a new one starts from the request's current list for that type.
		FragmentManager manager = getSupportFragmentManager();
		List<FilterPageFragment> pages = new ArrayList<>();

		FilterPageFragment fragmentThree = ((FilterPageFragment) manager.findFragmentByTag("tag.FilterPageFragment" + filterTypes.get(2).getValue()));
		if (fragmentThree == null) {

			fragmentThree = FilterPageFragment.newInstance(getCurrentRequestLiveData().getValue().getFilters().get(filterTypes.get(2).getValue()), filterTypes.get(2));
			fragmentThree.setPageName(filterTypes.get(2).getTitle());
			fragmentThree.setIconGray(R.drawable.svg_filter_service_gray);
			fragmentThree.setIconBlack(R.drawable.svg_filter_service_black);
			fragmentThree.setIconColor(R.drawable.svg_filter_service_color);
		}

		FilterPageFragment fragmentTwo = ((FilterPageFragment) manager.findFragmentByTag("tag.FilterPageFragment" + filterTypes.get(1).getValue()));

		if (fragmentTwo == null) {
			fragmentTwo = FilterPageFragment.newInstance(getCurrentRequestLiveData().getValue().getFilters().get(filterTypes.get(1).getValue()), filterTypes.get(1));
			fragmentTwo.setPageName(filterTypes.get(1).getTitle());
			fragmentTwo.setIconGray(R.drawable.svg_filter_sort_gray);
			fragmentTwo.setIconBlack(R.drawable.svg_filter_sort_black);
			fragmentTwo.setIconColor(R.drawable.svg_filter_sort_color);
		}

		FilterPageFragment fragmentOne = ((FilterPageFragment) manager.findFragmentByTag("tag.FilterPageFragment" + filterTypes.get(0).getValue()));
		if (fragmentOne == null) {
			fragmentOne = FilterPageFragment.newInstance(getCurrentRequestLiveData().getValue().getFilters().get(filterTypes.get(0).getValue()), filterTypes.get(0));
			fragmentOne.setPageName(filterTypes.get(0).getTitle());
			fragmentOne.setIconGray(R.drawable.svg_filter_filter_gray);
			fragmentOne.setIconBlack(R.drawable.svg_filter_filter_black);
			fragmentOne.setIconColor(R.drawable.svg_filter_filter_color);
		}

		Collections.addAll(pages, fragmentThree, fragmentTwo, fragmentOne);

		return pages;
	}

	private void restoreFiltersToPages() {
		// Does nothing until the filter adapter exists. Otherwise it pushes each type's list from
		// the request into its page, using the reversed order.
		if (filtersPager == null || filtersPager.getAdapter() == null) return;

		((FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 0)).setCheckedFilters(getCurrentRequestLiveData().getValue().getFilters().get(filterTypes.get(2).getValue()));
		((FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 1)).setCheckedFilters(getCurrentRequestLiveData().getValue().getFilters().get(filterTypes.get(1).getValue()));
		((FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 2)).setCheckedFilters(getCurrentRequestLiveData().getValue().getFilters().get(filterTypes.get(0).getValue()));

		filtersPager.getAdapter().notifyDataSetChanged();
	}

	private void saveFiltersFromPages() {
		if (filtersPager == null || filtersPager.getAdapter() == null) return;

		// instantiateItem returns the page fragment for that position, so the pages' checks can be
		// read.
		FilterPageFragment fragment = (FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 0);

		// Copies into a new list so later changes on the page don't alter the request's list.
		getCurrentRequestLiveData().getValue().getFilters().put(filterTypes.get(2).getValue(), new ArrayList<>(fragment.getCheckedFilters()));

		fragment = (FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 1);
		getCurrentRequestLiveData().getValue().getFilters().put(filterTypes.get(1).getValue(), new ArrayList<>(fragment.getCheckedFilters()));

		fragment = (FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 2);
		getCurrentRequestLiveData().getValue().getFilters().put(filterTypes.get(0).getValue(), new ArrayList<>(fragment.getCheckedFilters()));


		filtersPager.getAdapter().notifyDataSetChanged();
	}

	private void loadFilterTypes() {
		// Success caches and stores the types and builds the pages; an error shows the message in
		// a dialog; loading does nothing.
		ResourceObserver filterTypesObserver = new ResourceObserver<GetRestaurantFilterTypes>(getResources()) {

			@Override
			public void onSuccess(@Nullable GetRestaurantFilterTypes data) {
				handleFilterTypes(data);
			}

			@Override
			public void onError(@Nullable GetRestaurantFilterTypes data, @Nullable String message) {
				handleFilterTypesError(data, message);
			}

			@Override
			public void onLoading(@Nullable GetRestaurantFilterTypes data) {
				handleFilterTypesLoading(data);
			}

			protected void handleFilterTypes(@Nullable GetRestaurantFilterTypes data) {
				// Caching lets a later build of this screen skip the load.
				filterManager.saveFilters(data.getRestaurantFilterTypes());
				filterTypes = data.getRestaurantFilterTypes();
				fillFiltersArray();
			}

			protected void handleFilterTypesError(@Nullable GetRestaurantFilterTypes data, @Nullable String message) {
				new ErrorDialog(RestaurantListActivity.this, message).show();
			}

			protected void handleFilterTypesLoading(@Nullable GetRestaurantFilterTypes data) {

			}

		};

		((RestaurantListViewModel) viewModel).getFilterTypes().observe(this, filterTypesObserver);
	}

	public void fillFiltersArray() {

		// Copies before clearing so selections survive for keys that are still types. Keys that
		// are not types are dropped and new types get empty lists: filters {a:[x], z:[y]} with
		// types a, b become {a:[x], b:[]}.
		HashMap<String, ArrayList<String>> temp = new HashMap<>(getCurrentRequestLiveData().getValue().getFilters());

		getCurrentRequestLiveData().getValue().getFilters().clear();

		for (RestaurantFilterType filterType : filterTypes) {
			if (temp.containsKey(filterType.getValue())) {
				getCurrentRequestLiveData().getValue().getFilters().put(filterType.getValue(), temp.get(filterType.getValue()));
			} else {
				getCurrentRequestLiveData().getValue().getFilters().put(filterType.getValue(), new ArrayList<>());
			}
		}

		List<FilterPageFragment> filterPages = createFilterPages();

		// The adapter is created only after the map is normalized, since createFilterPages reads
		// each type's list from it.
		filtersPager.setAdapter(new ViewPagerAdapterFilters(getSupportFragmentManager(), getResources(), filterPages, this));

		materialTabs.setViewPager(filtersPager);
		materialTabs.setOnTabSelectedListener(this::logFilterTabSelected);

	}

	private void logFilterTabSelected(int i) {
		// Tab indices are reversed against the types: with three types, tab 0 logs type 2's value.
		// Indices past the list are not logged.
		if (ValidatorHelper.listSize(filterTypes) > i) {
			analyticsHelper.logKeplerEvent(filterTypes.get(filterTypes.size() - i - 1).getValue(), () -> buildTabEvent());
		}
	}

	private static KeplerEvent buildTabEvent() {
		return new KeplerEvent(
				"restaurant_list",
				"",
				new KeplerEvent.NoDetail(),
				"click",
				"-1",
				-1
		);
	}
	//endregion

	//region Location Handling functionalities
	@Override
	public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		Timber.e("location permission is not granted by user");
		// Refused location permission closes the screen.
		IntentHelper.finishActivityWithAnimation(this);
	}
	//endregion

	public void handleShowCase2() {
		// The tooltip key is the class's simple name plus a step suffix. The status bar is tinted
		// while the showcase is up; when it ends the color is restored and step 3 follows.
		if (!ApplicationUtility.with(this).shouldShowToolTips(getClass().getSimpleName() + "show case 2")) {
			return;
		}
		changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
		TutoShowcase.from(this)
				.setContentView(R.layout.show_case_restaurant_list_bottom)
				.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay))
				.setTextContentView(R.id.txtText, getString(R.string.hintRestaurantList2))
				.setListener(this::onShowCase2Finished)
				.on(findViewById(R.id.materialTabs))
				.addRoundRect()
				.show();
	}

	private void onShowCase2Finished() {
		changeStatusBarColor();
		handleShowCase3();
	}

	public void handleShowCase3() {
		// Last step of the tooltip chain; its listener only restores the status bar color.
		if (!ApplicationUtility.with(this).shouldShowToolTips(getClass().getSimpleName() + "show case 3")) {
			return;
		}
		changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
		TutoShowcase.from(this)
				.setContentView(R.layout.show_case_restaurant_list_page)
				.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay))
				.setTextContentView(R.id.txtText, getString(R.string.hintRestaurantList3))
				.setTextContentView(R.id.txtContinue, getString(R.string.finishHintText))
				.setListener(this::onShowCase3Finished)
				.on(R.id.lytLeft)
				.addRoundRect()
				.show();
	}

	private void onShowCase3Finished() {
		changeStatusBarColor();
	}

	@Override
	protected String getAnalyticsTag() {
		// Also the first field of the back event built in buildBackEvent.
		return "restaurant list";
	}

	@Override
	protected String getPageTitle() {
		return null;
	}
}
