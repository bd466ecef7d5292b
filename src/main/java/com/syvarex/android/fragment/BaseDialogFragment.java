/*
 * Base for full-screen dialog fragments that let touches outside them reach the windows behind.
 * Lifecycle callbacks fan out to empty hooks for subclasses: checkPassedData in onCreate,
 * initUiFields in onViewCreated, and then initializeViewModel, observe and initializeUiComponent,
 * in that order, in onActivityCreated. Permission and activity results are routed by the request
 * code shifted right 12 bits to location or phone callbacks. Those callbacks forward this fragment
 * to static helpers. A loading dialog is created lazily, and dismiss and show do nothing once the
 * fragment manager has saved its state.
 */
package com.syvarex.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.syvarex.android.R;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.LoadingContainer;
import com.syvarex.android.interfaces.LoadingDialogHelper;
import com.syvarex.android.interfaces.LocationSettingResultCallbacks;
import com.syvarex.android.interfaces.PermissionResultCallbacks;
import com.syvarex.android.interfaces.RuntimePermissionHelper;
import com.syvarex.android.util.PermissionUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseDialogFragment extends DialogFragment implements Injectable,
        com.syvarex.android.interfaces.RuntimePermission, LoadingContainer {

    @Inject
    public AnalyticsHelper analyticsHelper;

    public LoadingDialog loadingDialog;
    /**
     * Set while a permission request is in flight and cleared when any result arrives, so at most
     * one request is open at a time.
     */
    public boolean permissionRequested;
    /**
     * getLoadingIdsArray returns this live list, not a copy, so callers change it directly.
     */
    public ArrayList<Integer> loadingIds = new ArrayList<>();

    public final boolean isRtl = true;

    public void openKeyboard() {
        // Skipped until the view exists. toggleSoftInput flips the keyboard state, so calling this
        // while the keyboard is open closes it.
        if (this.getView() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public void hideKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isShowing() {
        // Returns false while the fragment is being removed, even if the dialog window is still
        // up.
        return getDialog() != null
                && getDialog().isShowing()
                && !this.isRemoving();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPassedData();
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

    }

    public void checkPassedData() {
    }

    /**
     * Returns a color resource id, not a color value. onCreateDialog resolves it with
     * ContextCompat.getColor.
     */
    public int getStatusBarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // getStyle supplies the animation style. A subclass can change it by overriding
            // getStyle, or by resetting the animation after calling this method, as
            // AreaPickerQuickSearchFragment does.
            dialog.getWindow().getAttributes().windowAnimations = getStyle();
            // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog window to the windows behind
            // it. Clearing FLAG_DIM_BEHIND removes the system dim, so any dimming has to come from
            // the layout.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Coloring the status bar needs API 21. On older versions the default status bar is
            // kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.getWindow().setStatusBarColor(ContextCompat.getColor(dialog.getContext(), getStatusBarColor()));
            }
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog, and then the window setup
        // is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // remove title area
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // requestFeature has to run before the window gets its content, which is why this
            // setup sits in onCreateView. The full-size layout and transparent background let the
            // fragment's own layout fill the screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUiFields(view);
    }

    public void initUiFields(View view) {
    }

    public void initializeUiComponent() {
    }

    public int getStyle() {
        return R.style.FragmentDialogFade;
    }

    @Override
    public void dismiss() {
        // DialogFragment.dismiss commits a fragment transaction, which the FragmentManager rejects
        // after state is saved. Here the call is simply ignored in that case, and also when there
        // is no manager.
        if (getFragmentManager() != null && !getFragmentManager().isStateSaved()) {
            super.dismiss();
        }
    }

    public void onBackKeyPressed() {
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the request type is kept in the bits above the lowest 12
        switch (requestCode >> 12) {
            // Only request type 1 is handled. RESULT_OK calls onLocationSettingEnable and
            // RESULT_CANCELED calls onLocationSettingDisabled, both with the full request code,
            // and other result codes are ignored.
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // All required changes were successfully made
                        Timber.e("User turned on location.");
                        onLocationSettingEnable(requestCode);
                        break;
                    case Activity.RESULT_CANCELED:
                        // The user was asked to change settings, but chose not to
                        Timber.e("User denied turning on location.");
                        onLocationSettingDisabled(requestCode);
                        break;
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so observers registered in observe can use views prepared in
        // initUiFields.
        initializeViewModel();
        observe();
        initializeUiComponent();
    }

    /**
     * override to initialize {@link androidx.lifecycle.ViewModel}
     */
    public void initializeViewModel() {
    }

    /**
     * override to follow {@link androidx.lifecycle.MutableLiveData}
     * for updating UI
     */
    public void observe() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Cleared before dispatch, so a callback can start a new request right away.
        permissionRequested = false;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For example, 4097 (0x1001) >> 12 is 1, a location request, and 8193 (0x2001) >> 12 is 2,
        // a phone request. Any other value is ignored.
        switch (requestCode >> 12) {
            case 1:
                // PermissionUtil.verifyPermissions picks between the grant and not-grant
                // callbacks.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    onLocationPermissionGrant(requestCode, permissions, grantResults);
                } else {
                    onLocationPermissionNotGrant(requestCode, permissions, grantResults);
                }
                break;
            case 2:
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    onPhonePermissionGrant(requestCode, permissions, grantResults);
                } else {
                    onPhonePermissionNotGrant(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    // ========================  Runtime Permission implementation    ==========================
    @Override
    public Context getRuntimePermissionContext() {
        return getContext();
    }

    @Override
    public FragmentActivity getRuntimePermissionActivity() {
        return getActivity();
    }

    @Override
    public boolean checkPermission(String[] permissions) {
        return RuntimePermissionHelper.hasAllPermissions(this, permissions);
    }

    @Override
    public boolean checkPermissionAndRequest(int requestCode, String[] permissions, String hint) {
        return RuntimePermissionHelper.requestPermissionsWithHint(this, requestCode, permissions, hint);
    }

    @Override
    public void requestRuntimePermissions(@NonNull String[] permissions, int requestCode) {
        //prevent calling two or multiple request at one time
        if (!permissionRequested) {
            // A request made while permissionRequested is set is dropped, not queued. The flag
            // stays set until onRequestPermissionsResult runs.
            permissionRequested = true;
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public boolean isLocationAvailable() {
        return RuntimePermissionHelper.isLocationEnabledWithPermission(this);
    }

    @Override
    public boolean isLocationSettingEnable() {
        return RuntimePermissionHelper.isNetworkOrGpsEnabled(this);
    }

    @Override
    public boolean isGPSLocationAvailable() {
        return RuntimePermissionHelper.isLocationPermissionAndGpsEnabled(this);
    }

    @Override
    public boolean isGPSLocationSettingEnable() {
        return RuntimePermissionHelper.isGpsProviderEnabled(this);
    }

    @Override
    public boolean isSimStateReady() {
        return RuntimePermissionHelper.isSimReady(this);
    }

    @Override
    public void checkLocationSettingsAndRequest(int requestCode) {
        RuntimePermissionHelper.checkLocationSettings(this, requestCode);
    }

    @Override
    public void onLocationPermissionGrant(int requestCode, String[] permissions, int[] grantResults) {
        // Grant and not-grant both forward to the same static helper, which receives the raw
        // grantResults to tell them apart. The phone pair below works the same way.
        PermissionResultCallbacks.onLocationPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallbacks.onLocationPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        // The location-setting callbacks pass this fragment and the request code to
        // LocationSettingResultCallbacks. onLocationSettingException is not called anywhere in
        // this class.
        LocationSettingResultCallbacks.onLocationSettingSuccess(this, requestCode);
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        LocationSettingResultCallbacks.onLocationSettingCanceled(this, requestCode);
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        LocationSettingResultCallbacks.onLocationSettingFailed(this, requestCode);
    }

    @Override
    public void onPhonePermissionGrant(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallbacks.onPhonePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPhonePermissionNotGrant(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallbacks.onPhonePermissionResult(this, requestCode, permissions, grantResults);
    }

    // ========================    Show and Hide Loading    ========================
    @Override
    public void showLoadingDialog(String loadingTag) {
        // Both loading calls pass this fragment, whose LoadingContainer methods below expose the
        // dialog and the id list.
        LoadingDialogHelper.showLoadingDialog(this, loadingTag);
    }

    @Override
    public void hideLoadingDialog(String loadingTag) {
        LoadingDialogHelper.hideLoadingDialog(this, loadingTag);
    }

    /**
     * This is used for release some resources.
     */
    @Override
    public void setLoadingDialogToNull() {
        // Drops the reference only, so the next getLoadingDialog call builds a new dialog.
        loadingDialog = null;
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        // Created on first use from the current context, so it needs the fragment to be attached.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }

        return loadingDialog;
    }

    @Override
    public ArrayList<Integer> getLoadingIdsArray() {
        return loadingIds;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after state is saved would commit a transaction that the FragmentManager
        // rejects, so the request is silently dropped.
        if (manager.isStateSaved()) {
            return;
        }
        super.show(manager, tag);
    }
}
