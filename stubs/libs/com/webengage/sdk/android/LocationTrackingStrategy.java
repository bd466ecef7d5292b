// Stand-in for com.webengage.sdk.android.LocationTrackingStrategy (the WebEngage SDK is not
// served): the value the app uses.
package com.webengage.sdk.android;

public enum LocationTrackingStrategy {
    DISABLED
}
