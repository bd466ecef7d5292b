/*
 * Base fragment that fixes the order of setup hooks across the Android lifecycle and provides
 * shared loading-dialog, keyboard, runtime-permission and location-setting support. onCreate calls
 * checkPassedData and directionDependentStuff, and onViewCreated calls initUiFields.
 * onActivityCreated then calls initializeViewModel, observe and initializeUiComponent in that
 * order, so subclasses bind views before wiring them and have a view model before observing it.
 * Permission and location queries delegate to RuntimePermissionHelper,
 * LocationSettingResultCallbacks or PermissionResultCallbacks, passing this fragment. Results are
 * routed by the request code shifted right by 12 bits, so the high bits of a code choose its
 * group.
 */
package com.syvarex.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.LoadingContainer;
import com.syvarex.android.interfaces.LoadingDialogHelper;
import com.syvarex.android.interfaces.LocationSettingResultCallbacks;
import com.syvarex.android.interfaces.PermissionResultCallbacks;
import com.syvarex.android.interfaces.RuntimePermission;
import com.syvarex.android.interfaces.RuntimePermissionHelper;
import com.syvarex.android.util.PermissionUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings("unused")
public abstract class V4Fragment extends Fragment implements LoadingContainer, RuntimePermission, Injectable {

    /**
     * V4Fragment_MembersInjector assigns this directly, including when it is called from the
     * subclasses' injectors.
     */
    @Inject
    public AnalyticsHelper analyticsHelper;

    /**
     * Set from setUserVisibleHint. While it is true, each onResume calls onPageAppear.
     */
    public boolean pageVisible;
    /**
     * Boolean value to recognize is current device a RTL or LTR device.
     */
    public final boolean isRtl = true;
    /**
     * getLoadingDialog creates this lazily and setLoadingDialogToNull clears it, so the next
     * request builds a fresh dialog with the current context.
     */
    public LoadingDialog loadingDialog;
    /**
     * Guards requestRuntimePermissions. It is true from a request until
     * onRequestPermissionsResult, so overlapping requests are dropped rather than queued.
     */
    public boolean permissionRequestPending;
    /**
     * getLoadingIdsArray hands this out by reference, so callers change this fragment's own list.
     */
    public ArrayList<Integer> loadingIds = new ArrayList<>();

    /**
     * Checks if we have all of the required  permissions.
     *
     * @param permissions Permission to check
     * @return <code>true</code> if we have all of the required permissions, otherwise <code>false</code>.
     * @see RuntimePermission#checkPermission(String[] permissions)
     */
    @Keep
    @Override
    public boolean checkPermission(String[] permissions) {
        return RuntimePermissionHelper.hasAllPermissions(this, permissions);
    }

    @Keep
    @Override
    public void checkLocationSettingsAndRequest(int requestCode) {
        RuntimePermissionHelper.checkLocationSettings(this, requestCode);
    }

    @Keep
    @Override
    public boolean checkPermissionAndRequest(int requestCode, String[] permissions, String rationaleMessage) {
        return RuntimePermissionHelper.requestPermissionsWithHint(this, requestCode, permissions, rationaleMessage);
    }

    @Keep
    @Override
    public Context getRuntimePermissionContext() {
        return getContext();
    }

    @Keep
    @Override
    public FragmentActivity getRuntimePermissionActivity() {
        return getActivity();
    }

    /**
     * Prefers the host BaseActivity's helper, so fragments in such an activity share it. The
     * injected field is used only for other hosts.
     */
    public AnalyticsHelper getAnalyticsHelper() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).analyticsHelper;
        } else return this.analyticsHelper;
    }

    @Keep
    @Override
    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getContext());
        return loadingDialog;
    }

    @Keep
    @Override
    public ArrayList<Integer> getLoadingIdsArray() {
        return this.loadingIds;
    }

    @Keep
    @Override
    public void setLoadingDialogToNull() {
        loadingDialog = null;
    }

    @Keep
    @Override
    public boolean isGPSLocationAvailable() {
        return RuntimePermissionHelper.isLocationPermissionAndGpsEnabled(this);
    }

    @Keep
    @Override
    public boolean isGPSLocationSettingEnable() {
        return RuntimePermissionHelper.isGpsProviderEnabled(this);
    }

    @Keep
    @Override
    public boolean isLocationAvailable() {
        return RuntimePermissionHelper.isLocationEnabledWithPermission(this);
    }

    @Keep
    @Override
    public boolean isLocationSettingEnable() {
        return RuntimePermissionHelper.isNetworkOrGpsEnabled(this);
    }

    @Keep
    @Override
    public boolean isSimStateReady() {
        return RuntimePermissionHelper.isSimReady(this);
    }

    @Keep
    @Override
    public void onLocationSettingDisabled(int requestCode) {
        LocationSettingResultCallbacks.onLocationSettingCanceled(this, requestCode);
    }

    @Keep
    @Override
    public void onLocationSettingEnable(int requestCode) {
        LocationSettingResultCallbacks.onLocationSettingSuccess(this, requestCode);
    }

    @Keep
    @Override
    public void onLocationSettingException(int requestCode) {
        LocationSettingResultCallbacks.onLocationSettingFailed(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Cleared before dispatch so that a result handler can request again immediately.
        permissionRequestPending = false;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The group is requestCode >> 12. For example, 4097 (0x1001) gives 1 and is handled as
        // location, 8197 (0x2005) gives 2 and is handled as phone, and codes below 4096 give 0 and
        // reach no handler. The grant hook runs only when PermissionUtil.verifyPermissions accepts
        // the results.
        switch (requestCode >> 12) {
            case 1:
                // Location permission.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    // All required permissions have been granted.
                    onLocationPermissionGrant(requestCode, permissions, grantResults);
                } else {
                    onLocationPermissionNotGrant(requestCode, permissions, grantResults);
                }
                break;
            case 2:
                // Phone permission.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    // All required permissions have been granted.
                    onPhonePermissionGrant(requestCode, permissions, grantResults);
                } else {
                    onPhonePermissionNotGrant(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    @Keep
    @Override
    public void onPhonePermissionGrant(int requestCode, String[] permissions, int[] grantResults) {
        // Grant and refusal both forward to the same PermissionResultCallbacks method with the raw
        // grant results; the two paths differ only in which hook a subclass overrides.
        PermissionResultCallbacks.onPhonePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Keep
    @Override
    public void onPhonePermissionNotGrant(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallbacks.onPhonePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Keep
    @Override
    public void onLocationPermissionGrant(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallbacks.onLocationPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Keep
    @Override
    public void onLocationPermissionNotGrant(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallbacks.onLocationPermissionResult(this, requestCode, permissions, grantResults);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before any view exists, so subclasses can use them when
        // building views. directionDependentStuff runs here and again on every onResume.
        checkPassedData();
        directionDependentStuff();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so views from initUiFields are available. The view model must
        // exist before observe subscribes and before any click handler can call it.
        super.onActivityCreated(savedInstanceState);
        initializeViewModel();
        observe();
        initializeUiComponent();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUiFields(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a visible hint that arrived before an activity was attached. The flag is not
        // reset here, so this repeats on later resumes until setUserVisibleHint clears it.
        if (pageVisible)
            onPageAppear();
        directionDependentStuff();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only group 1 is handled, and only RESULT_OK and RESULT_CANCELED; any other group or
        // result code is ignored.
        switch (requestCode >> 12) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:// All required changes were successfully made
                        Timber.e("User turned on location.");
                        onLocationSettingEnable(requestCode);
                        break;
                    case Activity.RESULT_CANCELED:// The user was asked to change settings, but chose not to
                        Timber.e("User denied turning on location.");
                        onLocationSettingDisabled(requestCode);
                        break;
                }
                break;
        }
    }

    /**
     * Empty hooks for subclasses; the lifecycle methods above fix the order in which they run.
     */
    public void initUiFields(View view) {
    }

    public void initializeUiComponent() {
    }

    public void initializeViewModel() {
    }

    public void observe() {
    }

    public void checkPassedData() {
    }

    public void onPageAppear() {
    }

    public void directionDependentStuff() {
    }

    @Override
    public void hideLoadingDialog(String loadingId) {
        LoadingDialogHelper.hideLoadingDialog(this, loadingId);
    }

    @Override
    public void showLoadingDialog(String loadingId) {
        LoadingDialogHelper.showLoadingDialog(this, loadingId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the hint is true while attached, the flag is set, cleared at once and onPageAppear is
        // called, so onResume will not repeat it. If the hint is true before attachment, the flag
        // stays true for onResume. A false hint just clears the flag.
        this.pageVisible = isVisibleToUser;
        if (this.pageVisible && getActivity() != null) {
            this.pageVisible = false;
            onPageAppear();
        }
    }

    public void hideKeyboard(@NonNull View view) {
        // getContext() must be non-null, so call this only while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void openKeyboard() {
        // Does nothing until the fragment has a view.
        if (getView() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(getView(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void requestRuntimePermissions(@NonNull String[] permissions, int requestCode) {
        // A request made while another is pending is dropped and not retried.
        if (!permissionRequestPending) {
            permissionRequestPending = true;
            requestPermissions(permissions, requestCode);
        }
    }
}
