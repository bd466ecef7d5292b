/*
 * Shows the app's slide-up navigation dialog, which holds a menu list built for either a signed-in
 * user or a guest, a language toggle, a close button and a looping scrolling background. Menu rows
 * come from buildMenuItems into menuItems, which the RecyclerView adapter displays. A row click
 * maps its position back to a menu id, and openMenuItem then launches the matching screen, dialog
 * or intent. The view model feeds an inbox count that is written into the inbox row, and onResume
 * rewrites the profile row with the current name. Closing, by the hide button or after logout,
 * tells the host listener and then dismisses the dialog.
 */
package com.syvarex.android.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.activity.DevSettingsActivity;
import com.syvarex.android.activity.FavouriteRestaurantsActivity;
import com.syvarex.android.activity.InboxActivity;
import com.syvarex.android.activity.IncreaseCreditActivity;
import com.syvarex.android.activity.OrderListActivity;
import com.syvarex.android.activity.RestaurantIntroduceActivity;
import com.syvarex.android.activity.SplashActivity;
import com.syvarex.android.activity.UploadPhotoActivityStep1;
import com.syvarex.android.activity.UserProfileActivity;
import com.syvarex.android.activity.VisitorClientActivity;
import com.syvarex.android.adapter.RecyclerViewNavigationMenuItemAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnHideButtonClickListener;
import com.syvarex.android.model.Campaign;
import com.syvarex.android.model.NavigationMenuItem;
import com.syvarex.android.model.User;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.NavigationViewModel;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class NavigationFragment extends BaseDialogFragment {
	/**
	 * Menu row ids; openMenuItem, refreshUserName and updateInboxCount all compare
	 * NavigationMenuItem ids against these, so each value must stay unique.
	 */
	public static final int ID_ENTER_OR_REGISTER = 1;
	public static final int ID_RESTAURANT_INTRODUCE = 3;
	public static final int ID_SUPPORT = 4;
	public static final int ID_EXIT = 5;
	public static final int ID_PROFILE = 6;
	public static final int ID_CREDIT = 7;
	public static final int ID_ORDER_LIST = 8;
	public static final int ID_FAVOURITES = 9;
	public static final int ID_UPLOAD_PHOTO = 11;
	public static final int ID_CAMPAIGNS = 12;
	public static final int ID_CHAT = 13;
	public static final int ID_SHARE = 14;
	public static final int ID_INBOX = 15;

	/**
	 * Two stacked copies of the background that updateBackgroundAnimation slides upward together,
	 * the second following directly under the first.
	 */
	private ImageView backgroundOne;
	private ImageView backgroundTwo;
	private ValueAnimator backgroundAnimator;
	/**
	 * Logo tap state: secretMenuOpen marks the one second window opened by the first tap, and
	 * secretTapCount counts the taps after it.
	 */
	private boolean secretMenuOpen = false;
	private int secretTapCount = 0;
	/**
	 * Set only when the host context implements the interface; otherwise it stays null and
	 * closeMenu just dismisses.
	 */
	private OnHideButtonClickListener hideListener;

	@Inject
	ViewModelProvider.Factory viewModelFactory;
	private NavigationViewModel viewModel;

	public static NavigationFragment newInstance() {
		return new NavigationFragment();
	}

	@Inject
	UserManager userManager;
	@Inject
	SharedPreferences sharedPreferences;

	private RecyclerViewNavigationMenuItemAdapter menuAdapter;
	/**
	 * Rows passed to the adapter; handleMenuItemClick indexes this list with the adapter's
	 * position, so positions here must line up with the rows shown.
	 */
	private ArrayList<NavigationMenuItem> menuItems;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnHideButtonClickListener) {
			hideListener = (OnHideButtonClickListener) context;
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Sets the slide-in window animation; the null check skips it when the dialog has no
		// window.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (dialog.getWindow() != null) {
			dialog.getWindow().getAttributes().windowAnimations = R.style.FragmentDialogSlideInDownToUp;
		}
		return dialog;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_navigation, container, false);
	}

	@Override
	public void initUiFields(View view) {
		super.initUiFields(view);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so a name changed while the menu was away shows when it returns.
		refreshUserName();
	}

	@Override
	public void onStart() {
		super.onStart();

		// A new animator is made on each start and cancelled in onStop, so it runs only while
		// visible; it goes from 0 to 1 linearly over 35 seconds, repeats forever, and each frame
		// calls updateBackgroundAnimation.
		backgroundAnimator = ValueAnimator.ofFloat(0f, 1f);
		backgroundAnimator.setRepeatCount(ValueAnimator.INFINITE);
		backgroundAnimator.setInterpolator(new LinearInterpolator());
		backgroundAnimator.setDuration(35000L);
		backgroundAnimator.addUpdateListener(this::updateBackgroundAnimation);
		backgroundAnimator.start();
	}

	@Override
	public void onStop() {
		if (backgroundAnimator != null && backgroundAnimator.isRunning()) {
			backgroundAnimator.cancel();
		}

		super.onStop();
	}

	@Override
	public void initializeUiComponent() {
		super.initializeUiComponent();

		// Each setup step looks views up through getView(), so the view must already be inflated;
		// setupBackgrounds fills the image fields that the animator callback reads.
		setupHideButton();
		setupLanguageButton();
		setupBackgrounds();
		setupMenuRecyclerView();
		setupLogoClick();
	}

	@Override
	public void initializeViewModel() {
		viewModel = new ViewModelProvider(this, viewModelFactory).get(NavigationViewModel.class);
	}

	@Override
	public void observe() {
		super.observe();
		observeNotificationCount();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupBackgrounds() {
		backgroundOne = getView().findViewById(R.id.background_one);
		backgroundTwo = getView().findViewById(R.id.background_two);

		ScrollView scrollView = getView().findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(this::consumeTouch);
	}

	private void setupHideButton() {
		ImageView button = getView().findViewById(R.id.imgHide);
		button.setOnClickListener(this::onCloseClick);
	}

	private void setupLanguageButton() {
		LocaleAwareTextView txtLang = getView().findViewById(R.id.txtChangeLang);
		// Labels the button with the language it switches to: an en locale shows FA, any other
		// locale shows EN.
		txtLang.setText(ApplicationUtility.with(getActivity()).getLocale().equals("en") ? "FA" : "EN");
		txtLang.setOnClickListener(v -> onLanguageClick(txtLang, v));
	}

	private void setupMenuRecyclerView() {
		menuItems = buildMenuItems();

		RecyclerView recyclerView = getView().findViewById(R.id.menuRecyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter reports only a row position; handleMenuItemClick turns it into a menu id
		// through menuItems.
		menuAdapter = new RecyclerViewNavigationMenuItemAdapter(getContext(), menuItems, position -> handleMenuItemClick(position));
		recyclerView.setAdapter(menuAdapter);
	}

	private void observeNotificationCount() {
		// Each emitted count goes to updateInboxCount, and the observer is tied to this fragment's
		// lifecycle.
		viewModel.getMenuNotificationCountLiveData().observe(this, this::updateInboxCount);
		viewModel.getMenuNotificationCountTriggerLiveData();
	}

	private void handleMenuItemClick(int position) {
		openMenuItem(menuItems.get(position).getId());
	}

	private void openMenuItem(int id) {
		// Ids that have an entry in the analytics map log a menu item event before the action
		// runs; other ids just run their action.
		if (AnalyticsHelper.navigationMenuItemsAction.containsKey(id)) {
			analyticsHelper.setEvent("menu item", AnalyticsHelper.navigationMenuItemsAction.get(id));
		}
		switch (id) {
			case ID_RESTAURANT_INTRODUCE:
				IntentHelper.startActivity(getActivity(), RestaurantIntroduceActivity.class);
				break;
			case ID_PROFILE:
				IntentHelper.startActivity(getActivity(), UserProfileActivity.class);
				break;
			case ID_ORDER_LIST:
				IntentHelper.startActivity(getActivity(), OrderListActivity.class);
				break;
			case ID_CREDIT:
				IntentHelper.startActivity(getActivity(), IncreaseCreditActivity.class);
				break;
			case ID_FAVOURITES:
				IntentHelper.startActivity(getActivity(), FavouriteRestaurantsActivity.class);
				break;
			case ID_SUPPORT:
				// Nothing happens when no support phone number is set.
				if (ValidatorHelper.isValidString(MyApplication.supportPhone)) {
					IntentHelper.call(getContext(), MyApplication.supportPhone);
				}
				break;
			case ID_CHAT:
				// Opens the support chat and adds the signed-in user's id and cellphone as custom
				// extras.
				Intent intent = new Intent(getContext(), VisitorClientActivity.class);
				intent.putExtra("site_id", 0);
				intent.putExtra("plan_id", 0);
				intent.putExtra("chat_server", "https://chatserver.comm100.com");
				User user = userManager.getUser();
				intent.putExtra("CUSTOM!UserId", String.valueOf(user.getUserId()));
				intent.putExtra("CUSTOM!Cellphone", user.getCellphone());
				startActivity(intent);
				break;
			case ID_UPLOAD_PHOTO:
				IntentHelper.startActivity(getActivity(), UploadPhotoActivityStep1.class);
				break;
			case ID_SHARE:
				String message = getString(R.string.shareSubject);
				String url = MyApplication.SHARE_APP_BODY_MESSAGE;
				IntentHelper.share(getContext(), url, message);
				break;
			case ID_EXIT:
				showLogoutConfirm();
				break;
			case ID_ENTER_OR_REGISTER:
				Bundle bundle = new Bundle();
				bundle.putInt(UserManager.ARG_LAUNCHER_ACTIVITY, UserManager.LAUNCHER_ACTIVITY_MAIN_PAGE_ACTIVITY);
				IntentHelper.startLoginActivity(getActivity(), bundle);
				break;
			case ID_CAMPAIGNS:
				Campaign campaign = userManager.getCampaign();
				// The campaign row does nothing when there is no campaign or its name is empty;
				// otherwise a second, campaign-named event is logged and the campaign URL opens in
				// a web view titled with the campaign name.
				if (campaign != null && campaign.getName().length() > 0) {
					analyticsHelper.setEvent("menu item", "campaign-" + campaign.getName());
					bundle = new Bundle();
					bundle.putString(WebViewActivity.Companion.getARG_TITLE(), campaign.getName());
					bundle.putString(WebViewActivity.Companion.getARG_URL(), campaign.getUrl());
					IntentHelper.startActivity(getActivity(), WebViewActivity.class, bundle);
				}
				break;
			case ID_INBOX:
				IntentHelper.startActivity(getActivity(), InboxActivity.class);
				break;
		}
	}

	private void updateInboxCount(Integer value) {
		if (value != null) {
			// Finds the inbox row with indexOf on an equal item, so the match depends on
			// NavigationMenuItem.equals. In the signed-in menu the inbox is at index 3 (after
			// profile, credit and order list); in the guest menu it is at index 1. If no row
			// matches, indexOf gives -1 and the count is dropped.
			int index = menuItems.indexOf(new NavigationMenuItem(ID_INBOX, getString(R.string.inbox), R.drawable.svg_navigation_inbox, "inbox"));
			if (index >= 0) {
				menuItems.get(index).setNotificationCount(value);
				menuAdapter.notifyItemChanged(index);
			}
		}
	}

	// The first tap on the logo opens a one second window; seven more taps in it open the developer settings.
	private void setupLogoClick() {
		final ImageView img = this.getView().findViewById(R.id.imgLogo);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!secretMenuOpen) {
					secretMenuOpen = true;
					secretTapCount = 0;
					// The handler posts to the click thread's looper. After 1000 ms the window
					// closes and the count resets, whatever the tap count has reached.
					final Handler handler = new Handler();
					handler.postDelayed(this::resetSecretMenu, 1000);
				} else {
					secretTapCount++;
					// Only the seventh extra tap opens the settings; later taps in the same window
					// pass 7 and do nothing.
					if (secretTapCount == 7) {
						analyticsHelper.setEvent("hidden menu", MyApplication.UDID);
						openDevSettings();
					}
				}
			}

			private void resetSecretMenu() {
				secretMenuOpen = false;
				secretTapCount = 0;
			}

			private void openDevSettings() {
				IntentHelper.startActivity(getActivity(), DevSettingsActivity.class);
			}
		});
	}

	private void showLogoutConfirm() {
		new ConfirmDialog(getContext(), getString(R.string.yes), getString(R.string.no), getString(R.string.logoutQuestion), new ConfirmDialog.Function() {
			@Override
			public void onYes() {
				logoutUser();
			}

			@Override
			public void onNo() {
			}
		}).show();
	}

	private void logoutUser() {
		// Logs out through the view model, then closes with true so the host can tell that this
		// close came from logout.
		viewModel.logout();
		closeMenu(true);
	}

	private void updateBackgroundAnimation(ValueAnimator animation) {
		// Worked example: a height of 800 px and a value of 0.25 give a translation of 200, so the
		// first image sits at -200 and the second at 600, directly under it. At value 1 the second
		// image reaches 0, where the first began, so the restart at 0 looks continuous.
		float value = (float) animation.getAnimatedValue();
		float height = backgroundOne.getHeight();
		float translation = height * value;
		backgroundOne.setTranslationY(-translation);
		backgroundTwo.setTranslationY(height - translation);
	}

	private void refreshUserName() {
		// Acts only for a signed-in user whose first row is the profile row; a guest menu starts
		// with the login row, so nothing changes. The name is rewritten only when it differs and
		// only once the adapter exists.
		if (userManager.isUserLogin()) {
			if (menuItems != null && menuItems.size() > 0 && menuItems.get(0).getId() == ID_PROFILE) {
				if (!menuItems.get(0).getName().equals(getFullName())) {
					if (menuAdapter != null) {
						menuItems.get(0).setName(getFullName());
						menuAdapter.updateData(menuItems);
					}
				}
			}
		}
	}

	@NonNull
	private String getFullName() {
		// First and last name joined by one space; getUser() must return a user here because it is
		// dereferenced twice.
		return (new StringBuilder()).append(userManager.getUser().getFirstname()).append(" ").append(userManager.getUser().getLastname()).toString();
	}

	private String getCreditText() {
		// The credit string must parse as an int, or Integer.parseInt throws
		// NumberFormatException. The number then goes through NumberHelper's formatting and
		// minus-sign steps before being placed into the userCredit template.
		String str = NumberHelper.with().formattedPersianNumber(Integer.parseInt(userManager.getUser().getCredit()));
		str = NumberHelper.with().changeMinusPosition(str);
		return String.format(getString(R.string.userCredit), str);
	}

	private void onCloseClick(View view) {
		closeMenu(false);
	}

	private void closeMenu(boolean logoutMenuClicked) {
		// Notifies the host first, passing whether the close came from logout, then dismisses the
		// dialog.
		if (hideListener != null) {
			hideListener.onHideButtonClick(logoutMenuClicked);
		}
		dismiss();
	}

	private void onLanguageClick(LocaleAwareTextView txtLang, View v) {
		txtLang.setText(toggleLocale());
	}

	@NonNull
	public String toggleLocale() {
		// Flips between en and fa, so any locale other than en becomes en. The choice is saved,
		// made the default locale and applied to this fragment's resources, then SplashActivity is
		// started through IntentHelper so the screens are rebuilt.
		String currentLang = ApplicationUtility.with(getActivity()).getLocale();
		String newLang = currentLang.equals("en") ? "fa" : "en";
		ApplicationUtility.with(getActivity()).setLocale(newLang);
		Locale locale = new Locale(newLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		IntentHelper.startActivityAndFinishThisByClearTop(getActivity(), SplashActivity.class);
		// Returns the old language in upper case, which is the label for switching back: from en
		// the new locale is fa and the label is EN.
		return currentLang.toUpperCase();
	}

	private ArrayList<NavigationMenuItem> buildMenuItems() {
		// The menu shape is chosen once, when the view is set up; a later login or logout is not
		// rebuilt here.
		if (userManager.isUserLogin()) {
			return buildLoggedInMenu();
		} else {
			return buildGuestMenu();
		}
	}

	private ArrayList<NavigationMenuItem> buildGuestMenu() {
		// Guest rows in order: login, inbox, optional campaign, restaurant introduce, chat when
		// enabled, support, and share only when a share message is set.
		ArrayList<NavigationMenuItem> menuItems = new ArrayList<>();

		menuItems.add(new NavigationMenuItem(ID_ENTER_OR_REGISTER, getString(R.string.loginAndRegister), R.drawable.svg_user_profile, "login and register"));

		menuItems.add(new NavigationMenuItem(ID_INBOX, getString(R.string.inbox), R.drawable.svg_navigation_inbox, "inbox"));

		addCampaignsItem(menuItems);

		menuItems.add(new NavigationMenuItem(ID_RESTAURANT_INTRODUCE, getString(R.string.introduceRestaurant), R.drawable.svg_introduce_restaurant, "introduce restaurant to dishly"));

		if (MyApplication.chatEnabled) {
			menuItems.add(new NavigationMenuItem(ID_CHAT, getString(R.string.chatWithSupport), R.drawable.svg_chat, "contact with Dishly support"));
		}

		menuItems.add(new NavigationMenuItem(ID_SUPPORT, getString(R.string.support), R.drawable.svg_support_navigation, "call dishly"));

		if (ValidatorHelper.isValidString(MyApplication.SHARE_APP_BODY_MESSAGE)) {
			menuItems.add(new NavigationMenuItem(ID_SHARE, getString(R.string.introduceToFiends), R.drawable.svg_share_app, "recommend us"));
		}

		return menuItems;
	}

	private ArrayList<NavigationMenuItem> buildLoggedInMenu() {
		// Signed-in rows: profile must stay first for refreshUserName, then credit, orders, inbox,
		// favourites, restaurant introduce, optional campaign, photo upload, chat when enabled,
		// support, share when set, and logout last.
		ArrayList<NavigationMenuItem> menuItems = new ArrayList<>();

		menuItems.add(new NavigationMenuItem(ID_PROFILE, getFullName(), R.drawable.svg_user_profile, "profile page"));

		menuItems.add(new NavigationMenuItem(ID_CREDIT, getCreditText(), R.drawable.svg_credit, "increase credit"));

		menuItems.add(new NavigationMenuItem(ID_ORDER_LIST, getString(R.string.orderList), R.drawable.svg_order_list, "orders list"));

		menuItems.add(new NavigationMenuItem(ID_INBOX, getString(R.string.inbox), R.drawable.svg_navigation_inbox, "inbox"));

		menuItems.add(new NavigationMenuItem(ID_FAVOURITES, getString(R.string.favouriteList), R.drawable.svg_favourites, "favorite restaurants"));

		menuItems.add(new NavigationMenuItem(ID_RESTAURANT_INTRODUCE, getString(R.string.introduceRestaurant), R.drawable.svg_introduce_restaurant, "introduce resturant"));

		addCampaignsItem(menuItems);

		menuItems.add(new NavigationMenuItem(ID_UPLOAD_PHOTO, getString(R.string.uploadImage), R.drawable.svg_upload_photo, "Upload icon"));

		if (MyApplication.chatEnabled) {
			menuItems.add(new NavigationMenuItem(ID_CHAT, getString(R.string.chatWithSupport), R.drawable.svg_chat, "contact with Dishly support"));
		}

		menuItems.add(new NavigationMenuItem(ID_SUPPORT, getString(R.string.support), R.drawable.svg_support_navigation, "call dishly"));

		if (ValidatorHelper.isValidString(MyApplication.SHARE_APP_BODY_MESSAGE)) {
			menuItems.add(new NavigationMenuItem(ID_SHARE, getString(R.string.introduceToFiends), R.drawable.svg_share_app, "recommend us"));
		}

		menuItems.add(new NavigationMenuItem(ID_EXIT, getString(R.string.exit), R.drawable.svg_logout, "Logout"));

		return menuItems;
	}

	// Swallows all touches so the background scroll view never scrolls.
	private boolean consumeTouch(View view, MotionEvent motionEvent) {
		return true;
	}

	public void addCampaignsItem(ArrayList<NavigationMenuItem> menuItems) {
		// Adds the campaign row whenever a campaign exists, even one with an empty name;
		// openMenuItem ignores clicks on such a row.
		Campaign campaign = userManager.getCampaign();
		if (campaign != null) {
			menuItems.add(new NavigationMenuItem(ID_CAMPAIGNS, campaign.getName(), campaign.getIcon(), campaign.getName()));
		}
	}
}
