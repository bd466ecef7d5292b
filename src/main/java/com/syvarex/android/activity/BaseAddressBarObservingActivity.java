/*
 * A base activity that wires a shared toolbar (navigation icon, address bar, two optional menu
 * buttons and a count badge) and shows an address-bar state observed from a view model.
 * setContentView attaches click handlers after inflation, and onCreate subscribes to the state
 * only if a subclass has already set viewModel. Loading, success and error states show or hide a
 * loading dialog keyed by the concrete class name, and success writes the state's subtitle into
 * the address text. Location permission and settings callbacks are routed by request code: 4097
 * comes from a failed nearby-mode load and 4098 from the one-time prompt, and both paths clear the
 * same SharedPreferences flag.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.AddressBarFragment;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.LocationState;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.DelayedOnClickListener;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public abstract class BaseAddressBarObservingActivity extends BaseActivity {
	@Inject
	public SharedPreferences sharedPreferences;
	@Inject
	public ViewModelProvider.Factory viewModelFactory;
	@Inject
	public UserManager userManager;
	/**
	 * These view fields stay null until initUiFields looks them up; setAddressBarUI and the
	 * listener helpers check for null, but the setUp* methods and the badge update dereference
	 * them directly.
	 */
	public LocaleAwareTextView currentAddressText;
	public ViewGroup lytSearchByAddress;
	public ImageView imgNavigationDrawer;
	public ViewGroup lytFirstToolbarMenu;
	public ViewGroup lytSecondToolbarMenu;
	public ImageView imgFirstToolbarMenu;
	public ImageView imgSecondToolbarMenu;
	public LocaleAwareTextView firstToolbarMenuCount;
	public AddressBarState addressBarState;
	public int firstButtonMode;
	/**
	 * Must be assigned before super.onCreate runs for the address-bar subscription to start there;
	 * observeMenuNotificationCount, enableNearbyMode and the settings callbacks all dereference it
	 * without a check.
	 */
	public BaseAddressBarObservingViewModel viewModel;

	@Override
	public int getStatusBarColor() {
		return ContextCompat.getColor(this, R.color.colorWhite);
	}

	public abstract String getAnalyticsTag();

	@Override
	public void initUiFields() {
		super.initUiFields();
		lytFirstToolbarMenu = findViewById(R.id.lytFirstToolbarMenu);
		lytSecondToolbarMenu = findViewById(R.id.lytSecondToolbarMenu);
		imgFirstToolbarMenu = findViewById(R.id.imgFirstToolbarMenu);
		imgSecondToolbarMenu = findViewById(R.id.imgSecondToolbarMenu);
		firstToolbarMenuCount = findViewById(R.id.txtFirstToolbarMenuCount);
		LocaleAwareTextView secondToolbarMenuCount = findViewById(R.id.txtSecondToolbarMenuCount);
		currentAddressText = findViewById(R.id.txtCurrentAddress);
		lytSearchByAddress = findViewById(R.id.lytSearchByAddress);
		imgNavigationDrawer = findViewById(R.id.imgNavigationDrawer);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each of these helpers only acts on views already looked up, and the navigation and
		// address-bar helpers skip a null field instead of failing.
		super.setContentView(layoutResID);
		navigationOnClickListener();
		addressBarOnClickListener();
		setImgNavigationDrawer();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A subclass that creates its view model after calling super.onCreate must call
		// observeAddressBarState itself, or no state updates reach the UI.
		if (viewModel != null) {
			observeAddressBarState();
		}
	}

	public boolean isInboxEnabled() {
		return true;
	}

	public void navigationOnClickListener() {
		if (imgNavigationDrawer != null) {
			// The navigation icon acts as a back button here: a click finishes the activity with
			// its animation.
			imgNavigationDrawer.setOnClickListener(this::onBackClicked);
		}
	}

	/**
	 * Empty hook, called from setContentView; subclasses override it to change the navigation
	 * icon.
	 */
	public void setImgNavigationDrawer() {
	}

	public void addressBarOnClickListener() {
		if (lytSearchByAddress != null) {
			lytSearchByAddress.setOnClickListener(new DelayedOnClickListener() {
				@Override
				public void onSingleClick(@NotNull View v) {
					// Logs an analytics event tagged with the subclass's getAnalyticsTag before
					// opening the picker.
					analyticsHelper.setEvent("address picker",
						getAnalyticsTag());
					showAddressPicker();
				}
			});
		}
	}

	private void onBackClicked(View view) {
		finishWithAnimation();
	}

	public void showAddressPicker() {
		// The dialog is tagged with the fragment's simple class name in the support fragment
		// manager.
		AddressBarFragment.newInstance().show(
			getSupportFragmentManager(),
			AddressBarFragment.class.getSimpleName()
		);
	}

	public void setFirstButtonMode(int MODE) {
		firstButtonMode = MODE;
	}

	public int getFirstButtonMode() {
		return firstButtonMode;
	}

	public void setUpFirstMenuButton(@IntegerRes int imageRes, View.OnClickListener listener) {
		lytFirstToolbarMenu.setVisibility(View.VISIBLE);
		lytFirstToolbarMenu.setOnClickListener(listener);
		imgFirstToolbarMenu.setImageResource(imageRes);
	}

	/**
	 * Unlike setUpFirstMenuButton, the multi-mode variants leave visibility untouched, so the
	 * caller must already have made the button visible.
	 */
	public void setUpFirstMenuMultiModeButton(@IntegerRes int imageRes,
	                                          View.OnClickListener listener) {
		lytFirstToolbarMenu.setOnClickListener(listener);
		imgFirstToolbarMenu.setImageResource(imageRes);
	}

	public void setUpFirstMenuMultiModeButton(Drawable imageRes,
	                                          View.OnClickListener listener) {
		lytFirstToolbarMenu.setOnClickListener(listener);
		imgFirstToolbarMenu.setImageDrawable(imageRes);
	}

	/**
	 * Changes only the icon and visibility; the previously set click listener stays attached.
	 */
	public void setFirstButtonResource(@IntegerRes int imageRes) {
		lytFirstToolbarMenu.setVisibility(View.VISIBLE);
		imgFirstToolbarMenu.setImageResource(imageRes);
	}

	public void setUpSecondMenuButton(@IntegerRes int imageRes, View.OnClickListener listener) {
		lytSecondToolbarMenu.setVisibility(View.VISIBLE);
		lytSecondToolbarMenu.setOnClickListener(listener);
		imgSecondToolbarMenu.setImageResource(imageRes);
	}

	public void setUpBackButton() {
		// 20 dp is converted to pixels once and applied to all four sides of the icon.
		int paddingPx = MyApplication.convertDpToPixel(20.0F);
		imgNavigationDrawer.setImageResource(R.drawable.svg_back_gray);
		imgNavigationDrawer.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
	}

	public void observeMenuNotificationCount() {
		// The observation is bound to this activity's lifecycle, so updates stop when it is
		// destroyed.
		viewModel.getMenuNotificationCountLiveData().observe(this,
			this::updateMenuNotificationCount);
	}

	private void updateMenuNotificationCount(Integer countNotification) {
		// A null or non-positive count hides the badge; for example 3 shows "3", while 0 or null
		// sets it GONE.
		if (countNotification != null && countNotification > 0) {
			firstToolbarMenuCount.setVisibility(View.VISIBLE);
			firstToolbarMenuCount.setText(String.valueOf(countNotification));
		} else {
			firstToolbarMenuCount.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLocationPermissionGrant(int requestCode, @NonNull String[] permissions,
	                                      @NonNull int[] grantResults) {
		// Continues the flow by checking location settings, forwarding the same request code it
		// received.
		checkLocationSettingsAndRequest(requestCode);
	}

	@Override
	public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions,
	                                         @NonNull int[] grantResults) {
	}

	@Override
	public void onLocationSettingEnable(int requestCode) {
		// 4097 switches the view model to nearby mode; 4098 asks the address-bar state to pick the
		// best user address with a null argument; any other code is only logged.
		if (4097 == requestCode) {
			enableNearbyMode();
		} else if (4098 == requestCode) {
			viewModel.getObservableAddressBarState().selectBestUserAddress(null);
		} else {
			Timber.e("location granted with request code that not recognized: requestCode: %s",
				String.valueOf(requestCode));
		}
	}

	public final void enableNearbyMode() {
		viewModel.setToNearbyMode();
	}

	@Override
	public void onLocationSettingDisabled(int requestCode) {
		// Only the 4097 flow offers a retry: choosing "allow" reruns the settings check with the
		// same code, so the dialog can reappear until the user enables location or picks "not
		// now". A 4098 refusal is ignored.
		if (4097 == requestCode) {
			ConfirmDialog confirmDialog = new ConfirmDialog(BaseAddressBarObservingActivity.this,
				getString(R.string.allow),
				getString(R.string.notNow), getString(R.string.locationSettingDisableMessageError),
				new ConfirmDialog.Function() {
					@Override
					public void onYes() {
						checkLocationSettingsAndRequest(requestCode);
					}

					@Override
					public void onNo() {
						Timber.e("User select notNow button for the location setting.");
					}
				});
			confirmDialog.show();
		}
	}

	@Override
	public void onLocationSettingException(int requestCode) {
		// As with a disabled setting, only the 4097 flow reports a settings exception to the user.
		if (4097 == requestCode) {
			new ErrorDialog(BaseAddressBarObservingActivity.this,
				getString(R.string.location_setting_exception_error)).show();
		}
	}

	public final void observeAddressBarState() {
		// The anonymous ResourceObserver only forwards each state to the activity's overridable
		// onLoading, onSuccess and onError methods.
		viewModel.getObservableAddressBarState()
			.observe(
				this,
				new ResourceObserver<AddressBarState>(getResources()) {
					@Override
					public void onLoading(@Nullable AddressBarState data) {
						BaseAddressBarObservingActivity.this.onLoading(data);
					}

					@Override
					public void onSuccess(@Nullable AddressBarState data) {
						BaseAddressBarObservingActivity.this.onSuccess(data);
					}

					@Override
					public void onError(@Nullable AddressBarState data, @Nullable String message) {
						BaseAddressBarObservingActivity.this.onError(data, message);
					}
				}
			);
	}

	public void onLoading(AddressBarState state) {
		Timber.e("loadingDialog Show addressbarstate");
		// The dialog tag is the concrete subclass's simple name; onSuccess and onError hide it
		// with the same tag so the pair matches.
		showLoadingDialog(this.getClass().getSimpleName());
	}

	public void onError(AddressBarState data, String message) {
		Timber.e("loadingDialog Hide addressbarstate");
		hideLoadingDialog(this.getClass().getSimpleName());
		// The extra prompt runs only when the failed state is in nearby mode and the message
		// matches the location-unavailable constant.
		if (data.getMode() == AddressBarState.MODE_NEARBY &&
			LocationState.FAILURE_NOT_AVAILABLE_MESSAGE.equals(message)) {

			// Clearing the shared flag first means the requestLocationPermissionIfNotSeen call at
			// the end of this method does nothing, so the 4097 prompt is not followed by a second
			// 4098 prompt.
			sharedPreferences.edit().putBoolean("HAS_NOT_SEEN_LOCATION_PERMISSION_AND_LOCATION_SETTING", false)
				.apply();
			boolean locationPermissionGrantedDone = checkPermissionAndRequest(
				4097,
				new String[]
					{android.Manifest.permission.ACCESS_COARSE_LOCATION,
						android.Manifest.permission.ACCESS_FINE_LOCATION},
				getString(R.string.selectBestAddressLocationRuntimePermissionHint));
			// When the call returns true, the settings check follows directly with the same 4097
			// code.
			if (locationPermissionGrantedDone) {
				checkLocationSettingsAndRequest(4097);
			}
		}
		// Runs for every error, including ones outside nearby mode, so the one-time prompt can
		// still start from a failed load.
		requestLocationPermissionIfNotSeen();
	}

	public void onSuccess(AddressBarState data) {
		Timber.e("loadingDialog Hide addressbarstate");
		hideLoadingDialog(this.getClass().getSimpleName());
		setAddressBarUI(data);
		requestLocationPermissionIfNotSeen();
	}

	// Asks for location access only once; the flag is cleared before prompting.
	public final void requestLocationPermissionIfNotSeen() {
		// A missing key reads as true, so the first call on a fresh preferences file prompts;
		// onError clears the same key.
		if (sharedPreferences.getBoolean(
			"HAS_NOT_SEEN_LOCATION_PERMISSION_AND_LOCATION_SETTING", true)) {

			sharedPreferences.edit().putBoolean(
				"HAS_NOT_SEEN_LOCATION_PERMISSION_AND_LOCATION_SETTING", false).apply();
			boolean locationPermissionGrantedDone = checkPermissionAndRequest(
				4098,
				new String[]
					{android.Manifest.permission.ACCESS_COARSE_LOCATION,
						android.Manifest.permission.ACCESS_FINE_LOCATION},
				getString(R.string.selectBestAddressLocationRuntimePermissionHint));
			if (locationPermissionGrantedDone)
				checkLocationSettingsAndRequest(4098);
		}
	}

	public void setAddressBarUI(@NonNull AddressBarState addressBarState) {
		// Layouts without the address text view simply skip the update.
		if (currentAddressText == null) return;
		String addressBarText = addressBarState.getSubTitle();
		currentAddressText.setText(addressBarText);
	}
}
